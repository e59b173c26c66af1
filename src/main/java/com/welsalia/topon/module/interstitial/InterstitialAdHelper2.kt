/*
 * Preloads interstitials without showing them. Each load result goes to the app-wide callback as
 * INTERSTITIAL. The lifecycle observer is registered before init, so the placement is already set
 * to be removed on ON_DESTROY once loading starts. The helper itself holds no state between calls.
 */
package com.welsalia.topon.module.interstitial

import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.topon.AdSdkManager
import com.welsalia.topon.TopOnGlobalCallBack
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import logging.AdLogger

class InterstitialAdHelper2 {

    companion object {

        /**
         * 传入ComponentActivity，只加载placementId，不展示广告；加载结果报给全局回调。
         * The placement is removed when the activity is destroyed.
         */
        fun preload(activity: ComponentActivity, placementId: String) {
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) ATInterstitialAutoAd.removePlacementId(placementId)
            })
            ATInterstitialAutoAd.init(activity, arrayOf(placementId), object : ATInterstitialAutoLoadListener {
                override fun onInterstitialAutoLoaded(p0: String?) {
                    AdLogger.log("onInterstitialAutoLoaded, p0: $p0")
                    // The loaded event passes null ad info, because this listener receives only
                    // the placement id.
                    AdSdkManager.getCallBack()?.onAdLoaded(TopOnGlobalCallBack.AdType.INTERSTITIAL, null)
                }

                override fun onInterstitialAutoLoadFail(p0: String?, adError: AdError?) {
                    AdLogger.log("onInterstitialAutoLoadFail, p0: $p0, p1: ${adError?.fullErrorInfo}")
                    AdSdkManager.getCallBack()?.onAdLoadFailed(TopOnGlobalCallBack.AdType.INTERSTITIAL, adError)
                }
            })
        }
    }
}
