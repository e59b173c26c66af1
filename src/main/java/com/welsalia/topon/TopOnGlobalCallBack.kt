/*
 * Defines the ad lifecycle hooks the app can receive, each tagged with the ad kind so that one
 * listener can serve native, splash, reward and interstitial ads.
 */
package com.welsalia.topon

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

/**
 * App-wide ad events, set through AdSdkManager.setCallBack; every method is empty by default.
 */
interface TopOnGlobalCallBack {

    enum class AdType { NATIVE, SPLASH, REWARD, INTERSTITIAL }

    fun onAdLoaded(adType: AdType, adInfo: ATAdInfo?) {}

    fun onAdLoadFailed(adType: AdType, adError: AdError?) {}

    fun onAdShow(adType: AdType, adInfo: ATAdInfo?) {}

    fun onAdClicked(adType: AdType, adInfo: ATAdInfo?) {}

    fun onAdClosed(adType: AdType, adInfo: ATAdInfo?) {}

    fun onAdPlayStart(adType: AdType, adInfo: ATAdInfo?) {}

    /**
     * isSuccess separates a play that ended normally from one that did not.
     */
    fun onAdPlayEnd(adType: AdType, adInfo: ATAdInfo?, isSuccess: Boolean) {}

    fun onReward(adInfo: ATAdInfo?) {}

    fun onAdSourceLoadFilled(adType: AdType, adInfo: ATAdInfo?) {}
}
