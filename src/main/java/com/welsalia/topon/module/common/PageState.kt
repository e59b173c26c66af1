package com.welsalia.topon.module.common

/**
 * Whether the page that asked for an ad is in front; ads that finish loading are shown only in FOREGROUND.
 */
enum class PageState { FOREGROUND, BACKGROUND }
