/*
 * Ad source status listener for the splash ad that ignores every attempt, bidding and failure
 * event and forwards only a filled source load to AdSdkManager's global callback, tagged as a
 * splash ad. If no global callback is set, the event is dropped.
 */
package com.welsalia.topon.module.splash

import app.topon.AdSdkManager
import com.welsalia.topon.TopOnGlobalCallBack
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError

class SplashSourceStatusListener : ATAdSourceStatusListener {
    override fun onAdSourceAttempt(adInfo: ATAdInfo?) {
    }

    override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?) {
    }

    override fun onAdSourceBiddingFail(adInfo: ATAdInfo?, error: AdError?) {
    }

    override fun onAdSourceBiddingFilled(adInfo: ATAdInfo?) {
    }

    override fun onAdSourceLoadFail(adInfo: ATAdInfo?, error: AdError?) {
    }

    override fun onAdSourceLoadFilled(adInfo: ATAdInfo?) {
        AdSdkManager.getCallBack()?.onAdSourceLoadFilled(TopOnGlobalCallBack.AdType.SPLASH, adInfo)
    }
}
