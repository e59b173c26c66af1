/*
 * Shows auto-loaded reward video ads for one Activity. autoShow registers a placement and shows an
 * ad at once if one is ready. Otherwise it marks a show as pending, and the shared auto-load
 * callback shows the ad when one arrives, but only while the page is in the foreground. A set
 * tracks the registered placements, and the SDK is initialised only while that set is empty.
 */
package com.welsalia.topon.module.reward

import android.app.Activity
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.TopOnLib
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import timber.log.Timber

class RewardAdHelper(
    private val mActivity: Activity,
    private val mPageStateProvider: PageStateProvider,
    private val mATRewardVideoAutoEventListener: RewardAdListener? = null,
) {
    /**
     * Set by autoShow when no ad was ready. Every auto-load callback clears it, whether or not an
     * ad was shown.
     */
    private var mNeedShow = false
    // The placement and load listener of the latest autoShow, which the auto-load callback serves.
    private var mPlacementId = ""
    private var mLoadListener: ATRewardVideoAutoLoadListener? = null
    /**
     * Placements registered with the SDK. Its emptiness decides whether the next autoShow calls
     * init.
     */
    private val mAutoLoadRewardAdPlacementIdSet: MutableSet<String> = mutableSetOf()
    fun autoShow(placementId: String, loadListener: ATRewardVideoAutoLoadListener? = null) {
        mPlacementId = placementId
        mLoadListener = loadListener
        // Init runs only while the set is empty, so the first call's SDK listener handles every
        // later auto-load, until release() empties the set.
        if (mAutoLoadRewardAdPlacementIdSet.isEmpty()) {
            mAutoLoadRewardAdPlacementIdSet.add(placementId)
            ATRewardVideoAutoAd.init(mActivity, arrayOf(placementId), object : ATRewardVideoAutoLoadListener {
                override fun onRewardVideoAutoLoaded(p0: String?) {
                    Timber.d("onRewardVideoAutoLoaded, p0: $p0")
                    if (mNeedShow) {
                        // 只在前台才展示
                        if (mPageStateProvider.pageState == PageState.FOREGROUND) {
                            ATRewardVideoAutoAd.show(mActivity, mPlacementId, mATRewardVideoAutoEventListener)
                            TopOnLib.adShow(TopOnGlobalCallBack.AdType.REWARD)
                        }
                    }
                    // Cleared even when the page was in the background, so a pending show is
                    // dropped, not held for a later load.
                    mNeedShow = false
                    mLoadListener?.onRewardVideoAutoLoaded(p0)
                }

                override fun onRewardVideoAutoLoadFail(p0: String?, p1: AdError?) {
                    Timber.d("onRewardVideoAutoLoadFail, p0: $p0, p1: ${p1?.fullErrorInfo}")
                    mLoadListener?.onRewardVideoAutoLoadFail(p0, p1)
                }

            })
        }
        // Skipped for the first placement, which init already registered. Later placements are
        // added to the running auto-load.
        if (!mAutoLoadRewardAdPlacementIdSet.contains(placementId)) {
            mAutoLoadRewardAdPlacementIdSet.add(placementId)
            ATRewardVideoAutoAd.addPlacementId(placementId)
        }
        // With a cached ad, mNeedShow becomes false and the ad shows now. Without one, the show
        // waits for onRewardVideoAutoLoaded.
        mNeedShow = ATRewardVideoAutoAd.isAdReady(placementId).not()
        if (mNeedShow.not()) {
            // Reports the cached ad to the caller with "cache" in place of a placement id.
            loadListener?.onRewardVideoAutoLoaded("cache")
            ATRewardVideoAutoAd.show(mActivity, placementId, mATRewardVideoAutoEventListener)
            TopOnLib.adShow(TopOnGlobalCallBack.AdType.REWARD)
        }
    }

    /**
     * Removing the last placement empties the set, so the next autoShow calls init again.
     */
    fun removeAutoShow(placementId: String) {
        mAutoLoadRewardAdPlacementIdSet.remove(placementId)
        ATRewardVideoAutoAd.removePlacementId(placementId)
    }

    /**
     * 释放数据和广告
     */
    fun release() {
        mAutoLoadRewardAdPlacementIdSet.forEach {
            ATRewardVideoAutoAd.removePlacementId(it)
        }
        mAutoLoadRewardAdPlacementIdSet.clear()
    }
}
