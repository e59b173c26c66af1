/*
 * Wraps the TopOn auto-load rewarded video API so a screen can request a placement and have its ad
 * shown once cached, or only preload it. The first loadAd initialises the SDK with a load
 * listener, later placements join that session, and on destroy the tracked placements are removed
 * unless this is a preload. A show starts either in loadAd when the ad is ready or in the load
 * callback, guarded by the shared loading and preloadOnly flags.
 */
package com.welsalia.topon.module.reward

import android.app.Activity
import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.topon.AdSdkManager
import com.welsalia.topon.TopOnGlobalCallBack
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import kotlinx.coroutines.launch
import logging.AdLogger

@Suppress("MemberVisibilityCanBePrivate", "unused")
class RewardAdHelper2(
    private val mActivity: Activity,
    private val mLifecycleOwner: LifecycleOwner,
    private val mATRewardVideoAutoEventListener: RewardAdListener? = null
) {

    /**
     * Placements this helper has registered with the SDK; empty means init has not run yet, which
     * picks init over addPlacementId.
     */
    private val placementIds = linkedSetOf<String>()

    /**
     * When true, no path shows an ad and the destroy observer keeps the placements registered.
     */
    private var preloadOnly = false

    /**
     * True while a show waits for its ad to load; the load callback clears it so later loads do
     * not show again.
     */
    private var loading = false

    // The placement of the latest loadAd, which the auto-load callback shows once it is loaded.
    private var requestedPlacementId = ""

    /**
     * One forwarder is shared by every show call of this helper.
     */
    private val eventForwarder = EventForwarder()

    companion object {

        /**
         * 传入ComponentActivity，只加载placementId，不自动展示广告
         */
        fun preload(activity: ComponentActivity, placementId: String) {
            // The activity is both the showing Activity and the lifecycle owner; preloadOnly is
            // set before loadAd so that neither show path runs.
            RewardAdHelper2(activity, activity).run {
                preloadOnly = true
                loadAd(placementId)
            }
        }
    }

    init {
        // 生命周期观察者
        mLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Removes every placement added by this helper when the owner is destroyed, except
                // for a preload: later screens show from it, so the SDK keeps loading it for them.
                if (event == Lifecycle.Event.ON_DESTROY && !preloadOnly) {
                    removeAllPlacements()
                }
            }
        })
    }

    private fun removeAllPlacements() {
        // Unregisters each placement, then clears the set, so a later loadAd on this helper would
        // run init again.
        placementIds.forEach { ATRewardVideoAutoAd.removePlacementId(it) }
        placementIds.clear()
    }

    /**
     * Example: loadAd("A") then loadAd("B") runs init with A, then addPlacementId for B; a repeat
     * loadAd("A") registers nothing and only checks readiness. The SDK keeps only the
     * autoLoadListener of the first call; later ones are used just on the cached path.
     */
    fun loadAd(placementId: String, autoLoadListener: ATRewardVideoAutoLoadListener? = null) {
        requestedPlacementId = placementId
        // 需要保证每次只init一次
        if (placementIds.isEmpty()) {
            placementIds.add(placementId)
            ATRewardVideoAutoAd.init(
                mActivity,
                arrayOf(placementId),
                object : ATRewardVideoAutoLoadListener {
                    // Runs whenever the SDK finishes an auto-load of a registered placement, and
                    // shows only if a request is pending.
                    override fun onRewardVideoAutoLoaded(p0: String?) {
                        AdLogger.log("onRewardVideoAutoLoaded, p0: $p0")
                        // 请求展示时尚未缓存好，加载完成后展示
                        if (!preloadOnly && loading) {
                            mLifecycleOwner.lifecycleScope.launch {
                                // Uses requestedPlacementId, the latest request, rather than p0.
                                ATRewardVideoAutoAd.show(mActivity, requestedPlacementId, eventForwarder)
                            }
                        }
                        // 取消loading状态
                        loading = false
                        // The global callback gets ad info from checkAdStatus of the placement
                        // that loaded.
                        autoLoadListener?.onRewardVideoAutoLoaded(p0)
                        // 广告auto load 成功回调
                        AdSdkManager.getCallBack()?.onAdLoaded(
                            TopOnGlobalCallBack.AdType.REWARD,
                            ATRewardVideoAutoAd.checkAdStatus(p0)?.atTopAdInfo
                        )
                    }

                    override fun onRewardVideoAutoLoadFail(
                        p0: String?,
                        adError: AdError?
                    ) {
                        AdLogger.log("onRewardVideoAutoLoadFail, p0: $p0, p1: ${adError?.fullErrorInfo}")
                        // A failure leaves loading as it was, so a pending show waits for a later
                        // successful load.
                        autoLoadListener?.onRewardVideoAutoLoadFail(p0, adError)
                        // 广告auto load 失败回调
                        AdSdkManager.getCallBack()?.onAdLoadFailed(
                            TopOnGlobalCallBack.AdType.REWARD,
                            adError
                        )
                    }
                }
            )
        }

        // The first placement was already added by init, so this only registers later ones.
        if (!placementIds.contains(placementId)) { // 多场景
            placementIds.add(placementId)
            ATRewardVideoAutoAd.addPlacementId(placementId)
        }

        // Not ready leaves the show to the load callback; ready shows from here.
        loading = !ATRewardVideoAutoAd.isAdReady(placementId)

        // 已经缓存好了，直接展示
        if (!loading) {
            // Passes the literal "cache" in place of a placement id.
            autoLoadListener?.onRewardVideoAutoLoaded("cache")
            // 当前存在缓存条件，可直接展示，没有缓存则会自动触发展示流程
            if (!preloadOnly) {
                mLifecycleOwner.lifecycleScope.launch {
                    // launchWhenResumed holds the show until the owner is resumed.
                    mLifecycleOwner.lifecycleScope.launchWhenResumed {
                        ATRewardVideoAutoAd.show(mActivity, placementId, eventForwarder)
                    }
                }
            }
        }
    }

    /**
     * Sends each playback event to the constructor's listener, then to the global callback as a
     * REWARD event; a play failure reaches the global side as a play end with false.
     */
    private inner class EventForwarder : ATRewardVideoAutoEventListener() {
        override fun onReward(p0: ATAdInfo?) {
            mATRewardVideoAutoEventListener?.onReward(p0)
            AdSdkManager.getCallBack()?.onReward(p0)
        }

        override fun onRewardedVideoAdClosed(p0: ATAdInfo?) {
            mATRewardVideoAutoEventListener?.onRewardedVideoAdClosed(p0)
            AdSdkManager.getCallBack()?.onAdClosed(TopOnGlobalCallBack.AdType.REWARD, p0)
        }

        override fun onRewardedVideoAdPlayClicked(p0: ATAdInfo?) {
            mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayClicked(p0)
            AdSdkManager.getCallBack()?.onAdClicked(TopOnGlobalCallBack.AdType.REWARD, p0)
        }

        override fun onRewardedVideoAdPlayEnd(p0: ATAdInfo?) {
            mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayEnd(p0)
            AdSdkManager.getCallBack()?.onAdPlayEnd(TopOnGlobalCallBack.AdType.REWARD, p0, true)
        }

        override fun onRewardedVideoAdPlayFailed(adError: AdError?, p1: ATAdInfo?) {
            mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayFailed(adError, p1)
            AdSdkManager.getCallBack()?.onAdPlayEnd(TopOnGlobalCallBack.AdType.REWARD, p1, false)
        }

        override fun onRewardedVideoAdPlayStart(p0: ATAdInfo?) {
            mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayStart(p0)
            AdSdkManager.getCallBack()?.onAdPlayStart(TopOnGlobalCallBack.AdType.REWARD, p0)
        }
    }
}
