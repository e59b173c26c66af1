/*
 * Suspends for timeMillis milliseconds, then resumes the background splash ad.
 */
package com.welsalia.common

import kotlinx.coroutines.delay

internal suspend fun delayLambda(timeMillis: Long) {
    delay(timeMillis)
    AhzySdkManager.resumeBgSplashAd()
}
