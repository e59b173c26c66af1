package com.welsalia.topon.module.common;

/**
 * Tells the ad helpers whether the asking page is in front. Java, so Kotlin reads it both as
 * {@code pageState} and implements it as {@code getPageState()}.
 */
public interface PageStateProvider {
    PageState getPageState();
}
