package com.welsalia.topon.module.splash

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo

/**
 * Per-screen splash ad events from SplashAdHelper; every method is empty by default.
 */
interface SplashAdCallback {
    fun onAdLoaded(isTimeout: Boolean) {}

    fun onAdLoadTimeout() {}

    fun onNoAdError(adError: AdError?) {}

    fun onAdShow(adInfo: ATAdInfo?) {}

    fun onAdClick(adInfo: ATAdInfo?) {}

    fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {}
}
