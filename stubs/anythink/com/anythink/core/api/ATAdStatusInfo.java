// Stand-in for the TopOn ad SDK (not the real SDK): the cache state of a placement.
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final ATAdInfo topAdInfo;

    /** {@code topAdInfo} is the ready ad, or null when none is ready. */
    public ATAdStatusInfo(ATAdInfo topAdInfo) {
        this.topAdInfo = topAdInfo;
    }

    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
