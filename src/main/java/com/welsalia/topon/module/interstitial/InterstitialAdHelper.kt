/*
 * Shows interstitial ads for one page through the SDK's auto-load mode. The first show() call
 * initialises the auto-loader with its placement and a listener. Later calls add new placements to
 * the same loader, and the set makes sure each placement is added only once. When a show() request
 * finds no ready ad, mNeedShow stays set, and the next auto-load shows the ad, but only while the
 * page is in front. destroy() removes every placement and empties the set, so the next show() runs
 * init again.
 */
package com.welsalia.topon.module.interstitial

import android.app.Activity
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.TopOnLib
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import timber.log.Timber

class InterstitialAdHelper(
    private val mActivity: Activity,
    private val mPageStateProvider: PageStateProvider,
    private val mLoadListener: ATInterstitialAutoLoadListener? = null,
) {
    private var mNeedShow = false
    private var mListener: InterstitialAdListener? = null
    private val mAutoLoadInterstitialAdPlacementIdSet: MutableSet<String> = mutableSetOf()

    /**
     * A ready ad is shown at once; otherwise the next auto-load shows it if the page is in front.
     * The stand-in SDK takes no size, so width is not passed on.
     */
    fun show(placementId: String, width: Int, listener: InterstitialAdListener?) {
        mListener = listener
        // An empty set means init has not run for this helper. The first placement goes in here,
        // so the add on the following step returns false and addPlacementId is skipped for it.
        if (mAutoLoadInterstitialAdPlacementIdSet.isEmpty()) {
            mAutoLoadInterstitialAdPlacementIdSet.add(placementId)
            ATInterstitialAutoAd.init(mActivity, arrayOf(placementId), object : ATInterstitialAutoLoadListener {
                override fun onInterstitialAutoLoaded(p0: String?) {
                    Timber.d("onInterstitialAutoLoaded, p0: $p0")
                    // 只在前台才展示
                    if (mNeedShow && mPageStateProvider.pageState == PageState.FOREGROUND) {
                        showReadyAd(placementId)
                    }
                    // Cleared on every load, shown or not. A request made while the page was in
                    // the background is dropped, not kept for a later load.
                    mNeedShow = false
                    mLoadListener?.onInterstitialAutoLoaded(p0)
                }

                override fun onInterstitialAutoLoadFail(p0: String?, p1: AdError?) {
                    Timber.d("onInterstitialAutoLoadFail, p0: $p0, p1: ${p1?.fullErrorInfo}")
                    mLoadListener?.onInterstitialAutoLoadFail(p0, p1)
                }
            })
        }
        if (mAutoLoadInterstitialAdPlacementIdSet.add(placementId)) {
            ATInterstitialAutoAd.addPlacementId(placementId)
        }
        // The flag is true only when nothing is ready. In that case the ad is left to the
        // auto-load callback.
        mNeedShow = ATInterstitialAutoAd.isAdReady(placementId).not()
        if (mNeedShow.not()) showReadyAd(placementId)
    }

    private fun showReadyAd(placementId: String) {
        ATInterstitialAutoAd.show(mActivity, placementId, mListener)
        TopOnLib.adShow(TopOnGlobalCallBack.AdType.INTERSTITIAL)
    }

    /**
     * 释放数据和广告
     */
    fun destroy() {
        mAutoLoadInterstitialAdPlacementIdSet.forEach {
            ATInterstitialAutoAd.removePlacementId(it)
        }
        mAutoLoadInterstitialAdPlacementIdSet.clear()
    }
}
