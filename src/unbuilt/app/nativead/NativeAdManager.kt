/*
 * Loads native ads for one activity through ATNative, renders each loaded ad into a
 * caller-supplied ATNativeAdView, and forwards load, impression, click and video events both to an
 * optional caller listener and to AdSdkManager's global callback. Rendered ads are kept in
 * nativeAds so they can be paused, resumed or destroyed together. Tapping an express ad's close
 * button removes its view and its list entry.
 */
package app.nativead

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.welsalia.topon.TopOnGlobalCallBack.AdType
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.NativeAd
import app.topon.AdSdkManager
import app.log.AdLogger

class NativeAdManager(private var activity: Activity) {
    private val nativeAds: MutableList<NativeAd> = mutableListOf()

    /**
     * Destroys every tracked ad, then empties the list so later pause or resume calls never touch
     * a destroyed ad.
     */
    private fun destroyAds() {
        nativeAds.forEach {
            it.destory()
        }
        nativeAds.clear()
    }

    private fun pauseAds() {
        nativeAds.forEach {
            it.onPause()
        }
    }

    private fun resumeAds() {
        nativeAds.forEach {
            it.onResume()
        }
    }

    fun loadAd(
        placementId: String,
        atNativeAdView: ATNativeAdView,
        width: Int? = null,
        height: Int? = null,
        selfRenderView: View? = null,
        aTNativeNetworkListener: ATNativeNetworkListener? = null,
    ) {
        // Declared before assignment so the load listener, built inside the constructor call, can
        // read the ATNative instance that owns it.
        var atNative: ATNative? = null
        atNative = ATNative(activity, placementId, object : ATNativeNetworkListener {
            override fun onNativeAdLoadFail(p0: AdError?) {
                AdLogger.d("onNativeAdLoadFail, p0: ${p0?.fullErrorInfo}")
                aTNativeNetworkListener?.onNativeAdLoadFail(p0)
                AdSdkManager.getCallBack()?.onResultCallBack(AdType.NATIVE, p0)
            }

            override fun onNativeAdLoaded() {
                AdLogger.d("onNativeAdLoaded")
                aTNativeNetworkListener?.onNativeAdLoaded()
                // A null ad still reports onAdLoaded to the global callback, with null info,
                // before returning early.
                val nativeAd: NativeAd? = atNative?.nativeAd
                AdSdkManager.getCallBack()?.onAdLoaded(AdType.NATIVE, nativeAd?.adInfo)
                if (nativeAd == null) {
                    return
                }

                // Express ads are rendered with no custom view and get a dislike listener;
                // self-rendered ads are rendered only when selfRenderView was passed, but prepare
                // runs in both cases.
                if (nativeAd.isNativeExpress) {
                    nativeAd.setDislikeCallbackListener(object : ATNativeDislikeListener() {
                        override fun onAdCloseButtonClick(p0: ATNativeAdView?, p1: ATAdInfo?) {
                            (p0?.parent as? ViewGroup)?.removeView(p0)
                            nativeAds.remove(nativeAd)
                        }
                    })
                    nativeAd.renderAdContainer(atNativeAdView, null)
                } else {
                    selfRenderView?.let {
                        nativeAd.renderAdContainer(atNativeAdView, selfRenderView)
                    }
                }

                nativeAd.prepare(atNativeAdView, ATNativePrepareExInfo())

                nativeAd.setNativeEventListener(object : ATNativeEventListener {
                    override fun onAdImpressed(p0: ATNativeAdView?, p1: ATAdInfo?) {
                        AdSdkManager.getCallBack()?.onAdShowed(AdType.NATIVE, p1)
                    }

                    override fun onAdClicked(p0: ATNativeAdView?, p1: ATAdInfo?) {
                        AdSdkManager.getCallBack()?.onAdClicked(AdType.NATIVE, p1)
                    }

                    override fun onAdVideoStart(p0: ATNativeAdView?) {
                        AdSdkManager.getCallBack()?.onVideoStart(AdType.NATIVE, nativeAd.adInfo)
                    }

                    override fun onAdVideoEnd(p0: ATNativeAdView?) {
                        AdSdkManager.getCallBack()
                            ?.onVideoFinish(AdType.NATIVE, nativeAd.adInfo, true)
                    }

                    override fun onAdVideoProgress(p0: ATNativeAdView?, p1: Int) {
                    }
                })
                // Only ads that reach this point are tracked; failed loads and null ads are never
                // added.
                nativeAds.add(nativeAd)
            }
        })
        // Width defaults to the screen width and height to half the chosen width: on a 1080px
        // screen with no sizes given this is 1080x540, with width 600 it is 600x300; an explicit
        // height is used as is.
        atNative.setLocalExtra(
            mapOf(
                "key_width" to (width ?: activity.resources.displayMetrics.widthPixels),
                "key_height" to (height ?: ((width
                    ?: activity.resources.displayMetrics.widthPixels) / 2)),
                "gdtad_height" to -2,
            )
        )
        atNative.makeAdRequest()
    }
}
