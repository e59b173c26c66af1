/*
 * Wraps one SDK splash ad for an activity: the constructor creates the ad with its listener, marks
 * it to be shown and reports the scenario, but starts no load. show() then either displays a ready
 * ad in the given container at once or starts a load that the listener displays when it completes.
 * The needShow and needLoadNext flags are shared by show(), the listener and loadAdIfNeeded(). A
 * follow-up preload clears needShow, so its result is cached rather than displayed. Events go to
 * the optional caller callback and to AdSdkManager's global callback, and the ad's listeners are
 * detached when the lifecycle owner is destroyed.
 */
package com.welsalia.topon.module.splash

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Point
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.topon.AdSdkManager
import com.welsalia.topon.TopOnGlobalCallBack
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.anythink.splashad.api.ATSplashSkipInfo
import logging.AdLogger

class SplashAdHelper(
    private val mActivity: Activity,
    private val mLifecycleOwner: LifecycleOwner,
    // 开屏广告通用配置字段
    mDefaultConfig: String,
    // Placement ID（必传）
    mPlacementId: String,
    // 场景id（可选）
    mScenarioId: String? = null,
    // 超时时间 毫秒
    mTimeout: Int = 5000,
    private val callback: SplashAdCallback? = null,
    // 自定义跳过按钮信息（可选）
    private val mSkipInfo: ATSplashSkipInfo? = null
) {
    // 广告容器
    private var adContainer: ViewGroup? = null

    // 添加需要加载下一个的标记
    private var needLoadNext = false

    /**
     * Starts a load using the application context and no listener, so nothing here learns of its
     * result; the default timeout is ten seconds rather than the constructor's five.
     */
    companion object SplashAdLoader {
        fun loadAd(app: Application, placementId: String, timeout: Int = 10_000) {
            ATSplashAd(app, placementId, null, timeout, "").loadAd()
        }
    }

    private val listener = object : ATSplashAdListener {
        override fun onAdClick(p0: ATAdInfo?) {
            AdLogger.log("onAdClick, p0: $p0")
            callback?.onAdClick(p0)
            AdSdkManager.getCallBack()?.onAdClicked(TopOnGlobalCallBack.AdType.SPLASH, p0)
        }

        override fun onAdDismiss(p0: ATAdInfo?, p1: ATSplashAdExtraInfo?) {
            AdLogger.log("onAdDismiss, p0: $p0, p1: $p1")
            adContainer?.removeAllViews()
            callback?.onAdDismiss(p0, p1)
            AdSdkManager.getCallBack()?.onAdClosed(TopOnGlobalCallBack.AdType.SPLASH, p0)
        }

        override fun onAdLoadTimeout() {
            AdLogger.log("onAdLoadTimeout")
            callback?.onAdLoadTimeout()
        }

        override fun onAdLoaded(isTimeout: Boolean) {
            AdLogger.log("onAdLoaded, isTimeout: $isTimeout")
            // A load that completes after its timeout is dropped here: it is not shown, not
            // reported as loaded, and no follow-up load starts.
            if (isTimeout) return

            // Shows only while the owner is resumed. Otherwise a load meant to be shown reports a
            // dismiss with nulls so the caller still moves on; a background preload reports nothing.
            if (mLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                // needShow is false for a preload started by loadAdIfNeeded. For example,
                // show(container, true) with a ready ad shows it, clears needShow and loads again,
                // and that second ad is not shown when it arrives.
                if (splashAd.isAdReady && needShow) {
                    if (mSkipInfo != null) {
                        splashAd.show(mActivity, adContainer, mSkipInfo)
                    } else {
                        splashAd.show(mActivity, adContainer)
                    }
                }
                callback?.onAdLoaded(false)
            } else if (needShow) {
                callback?.onAdDismiss(null, null)
            }

            // Starts the pending follow-up load if show() asked for one while the ad was not yet
            // ready, now that this ad has been shown.
            loadAdIfNeeded()
        }

        override fun onAdShow(p0: ATAdInfo?) {
            AdLogger.log("onAdShow, p0: $p0")
            callback?.onAdShow(p0)
            AdSdkManager.getCallBack()?.onAdShow(TopOnGlobalCallBack.AdType.SPLASH, p0)
        }

        override fun onNoAdError(p0: AdError?) {
            AdLogger.log("onNoAdError, p0: ${p0?.fullErrorInfo}")
            // Runs before the callbacks, so a pending next load still starts even if a callback
            // closes the screen. A failed background preload is not reported to the caller.
            val preload = !needShow
            loadAdIfNeeded()
            if (!preload) callback?.onNoAdError(p0)
            AdSdkManager.getCallBack()?.onAdLoadFailed(TopOnGlobalCallBack.AdType.SPLASH, p0)
        }
    }

    /**
     * The listener is declared above this but only touches splashAd inside callbacks, which arrive
     * after init has assigned it.
     */
    private val splashAd: ATSplashAd

    // 加载完成后是否需要展示
    private var needShow = false

    init {
        // Detaching on ON_DESTROY means later SDK events no longer reach this helper's listener or
        // its activity.
        mLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                clearListeners()
            }
        })

        splashAd = ATSplashAd(mActivity, mPlacementId, listener, mTimeout, mDefaultConfig)
        // 监听广告源状态信息
        splashAd.setAdSourceStatusListener(SplashSourceStatusListener())
        // Set before any load, so the first load, started by show(), is displayed when it
        // completes.
        needShow = true

        // 广告场景上报
        ATSplashAd.entryAdScenario(mPlacementId, mScenarioId)
    }

    /**
     * Consumes the one-shot flag and clears needShow before loading, so this load only preloads.
     */
    private fun loadAdIfNeeded() {
        if (needLoadNext) {
            needLoadNext = false
            needShow = false
            splashAd.loadAd()
        }
    }

    private fun clearListeners() {
        splashAd.setAdListener(null)
        splashAd.setAdDownloadListener(null)
        splashAd.setAdSourceStatusListener(null)
    }

    /**
     * 显示广告
     *
     * @param adContainer 广告展示容器
     * @param needLoadNext 是否需要加载下一个广告
     * @param width 广告容器宽度
     * @param height 广告容器高度
     */

    fun show(
        adContainer: ViewGroup,
        needLoadNext: Boolean = false,
        width: Int? = null,
        height: Int? = null
    ) {
        // Kept for the listener, which shows a late-loading ad in this container and empties it on
        // dismiss.
        this.adContainer = adContainer

        // 获取屏幕高度
        val screenHeight = height ?: run {
            // With no height given, uses the real display height including system bars, while the
            // width falls back to displayMetrics.
            val wm = mActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getRealSize(point)
            point.y
        }

        // 设置本地额外参数
        val localMap = mapOf(
            "key_width" to (width ?: mActivity.resources.displayMetrics.widthPixels),
            "key_height" to screenHeight
        )

        splashAd.setLocalExtra(localMap)
        // Set before branching, so either the immediate path below or the listener's onAdLoaded
        // can start the follow-up load.
        this.needLoadNext = needLoadNext

        // 判断广告是否准备好
        if (splashAd.isAdReady) {
            // 显示广告
            if (mSkipInfo != null) {
                splashAd.show(mActivity, adContainer, mSkipInfo)
            } else {
                splashAd.show(mActivity, adContainer)
            }
            // 按需加载下一个广告
            loadAdIfNeeded()
        } else {
            // 广告未准备好，尝试加载
            splashAd.loadAd()
            // 记录需要显示
            needShow = true
        }
    }
}
