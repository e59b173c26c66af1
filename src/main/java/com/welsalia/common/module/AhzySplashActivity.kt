package com.welsalia.common.module

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.core.view.isVisible
import app.privacy.PrivacyPolicyDialog
import app.user.UserPreferences
import com.welsalia.base.util.ActivityStarter
import com.welsalia.common.AhzyApplication
import com.welsalia.common.R
import com.welsalia.common.util.AppSettingsManager
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.module.interstitial.InterstitialAdHelper2
import com.welsalia.topon.module.reward.RewardAdHelper2
import com.welsalia.topon.module.splash.SplashAdHelper
import com.welsalia.topon.module.splash.TopOnSplashAdActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.splashad.api.ATSplashSkipAdListener
import com.anythink.splashad.api.ATSplashSkipInfo
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import display.dpToPx
import logging.AdLogger

/**
 * 开屏入口
 */
abstract class AhzySplashActivity : TopOnSplashAdActivity(), CoroutineScope {

    /**
     * 是否是热启动
     */
    var hotLaunch = false
        private set

    /**
     * 主线程协程域
     */
    private val scope = MainScope()

    /**
     * Coroutines started with launch in this class run in the main scope that onDestroy cancels.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * 跳过按钮
     */
    private val skipButton by lazy {
        // 获取Activity上下文
        val activity = this

        QMUIRoundButton(activity).apply {
            // With a density of 3, margin is 30 px and btnM is 12 px. That gives a 180 x 96 button
            // with a 120 px top margin.
            val margin = activity.dpToPx(10)
            val btnM = activity.dpToPx(4)
            val container = activity.findViewById<View>(R.id.splashAdContainer)

            // 根据容器类型设置对应的LayoutParams
            layoutParams = if (container is FrameLayout) {
                // 如果是 FrameLayout
                FrameLayout.LayoutParams(margin * 6, (margin * 3.2).toInt()).apply {
                    setMargins(margin, btnM * 10, margin, 0)
                    // 设置gravity（FrameLayout特有的属性）
                    gravity = Gravity.END
                }
            } else {
                // 如果不是 FrameLayout
                ViewGroup.MarginLayoutParams(margin * 6, (margin * 3.2).toInt()).apply {
                    setMargins(margin, btnM * 10, margin, 0)
                }
            }
            gravity = Gravity.CENTER
            setBgData(ColorStateList.valueOf(Color.parseColor("#30000000")))
            (background as QMUIRoundButtonDrawable).setIsRadiusAdjustBounds(true)
            textSize = 10f
            setTextColor(Color.WHITE)
            // This is the text shown before the first tick arrives.
            text = "跳过 5"
        }
    }

    /**
     * 跳过信息
     */
    private val skipInfo by lazy {
        ATSplashSkipInfo(skipButton, object : ATSplashSkipAdListener {
            override fun isSupportCustomSkipView(isSupport: Boolean) {
                // 是否支持自定义跳过view
                AdLogger.log("isSupportCustomSkipView, isSupport: $isSupport")
                // The button is attached only when the SDK accepts a custom skip view. Otherwise
                // it is never added to the container.
                if (isSupport) {
                    // 添加自定义跳过按钮
                    findViewById<ViewGroup>(R.id.splashAdContainer).addView(skipButton)
                }
            }

            override fun onAdTick(duration: Long, remainder: Long) {
                // 时间倒计时
                // 参数一为开屏广告总时长，参数二为开屏广告剩余时长
                AdLogger.log("onAdTick, duration: $duration, remainder: $remainder")
                if (remainder > 0) {
                    // The remaining time is in milliseconds and is truncated. For example, 4500
                    // shows "跳过 4".
                    skipButton.text = "跳过 ${(remainder / 1000).toInt()}"
                } else {
                    // A remainder of zero or less hides the button instead of showing "跳过 0".
                    skipButton.isVisible = false
                }
            }
        })
    }

    override fun getSplashSkipInfo(): ATSplashSkipInfo? = skipInfo

    override fun getSplashTimeout(): Int = 10000

    /**
     * 开始开屏流程，未同意隐私协议时先弹出协议对话框
     */
    override fun loadSplashAd() {
        if (!UserPreferences.isAgreementAccepted(this)) {
            // After the user agrees, the flow always goes through checkSplashSwitch, whether or
            // not this is a hot launch.
            val privacyDialog = PrivacyPolicyDialog(this) {
                onPrivacyAgreed()
            }
            privacyDialog.show()
        } else {
            if (hotLaunch) startSplashCountdown() // 热启动，开始计时
            else checkSplashSwitch()
        }
    }

    /**
     * 非热启动时预加载其他广告
     */
    @CallSuper
    override fun onSplashAdShow(adInfo: ATAdInfo?) {
        // Hot launches do not preload the reward and interstitial ads again.
        if (!hotLaunch) loadAllAds()
    }

    /**
     * 用户同意隐私协议后的处理
     */
    private fun onPrivacyAgreed() {
        // 保存同意记录
        UserPreferences.acceptAgreement(this)
        // 继续原有流程
        checkSplashSwitch()
    }

    /**
     * 子类实现此方法来提供需要预加载的广告配置
     *
     * @return 广告配置列表
     */
    protected abstract fun getAdConfigs(): List<PreLoadAdConfig>?

    // 静态类定义
    class PreLoadAdConfig(
        val placementId: String,
        val adType: TopOnGlobalCallBack.AdType,
        val adSwitcherArr: Array<String>,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PreLoadAdConfig) return false

            if (placementId != other.placementId) return false
            if (adType != other.adType) return false
            if (!adSwitcherArr.contentEquals(other.adSwitcherArr)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = placementId.hashCode()
            result = 31 * result + adType.hashCode()
            result = 31 * result + adSwitcherArr.contentHashCode()
            return result
        }

        override fun toString(): String =
            "PreLoadAdConfig(placementId=$placementId, adType=$adType, adSwitcherArr=${adSwitcherArr.contentToString()})"
    }

    /**
     * 检查开屏 广告开关
     */
    open fun checkSplashSwitch() {
        val app = application as AhzyApplication

        app.runAfterConfigLoaded {
            val splashIsSwitchOn = AppSettingsManager.isEnabled("splash_ad")

            if (splashIsSwitchOn) startSplashCountdown()
            else navigateNext()
        }
    }

    // 检查是否有任意开关开启
    protected fun isAnySwitchEnabled(switcherList: Array<String>?): Boolean {
        // A null switch list means no ad is preloaded for that config.
        if (switcherList == null) return false
        return switcherList.any { switcher -> AppSettingsManager.isEnabled(switcher) }
    }

    // 按开关预加载配置中的激励广告和插屏广告
    open fun loadAllAds() {
        getAdConfigs()?.forEach { config ->
            if (isAnySwitchEnabled(config.adSwitcherArr)) {
                // Ad types other than reward and interstitial are ignored.
                if (config.adType == TopOnGlobalCallBack.AdType.REWARD) {
                    RewardAdHelper2.preload(this, config.placementId)
                } else if (config.adType == TopOnGlobalCallBack.AdType.INTERSTITIAL) {
                    InterstitialAdHelper2.preload(this, config.placementId)
                }
            }
        }
    }

    protected fun startSplashCountdown() {
        // 预加载开屏广告
        if (AppSettingsManager.isConfigPending()) {
            SplashAdHelper.loadAd(application, getSplashPlacementId())
        }

        // 启动计时
        launch {
            // 获取配置总时长（秒）
            val time = getSplashTimeout() / 1000
            // The timeout is in milliseconds and is truncated to whole seconds, so any value under
            // 1000 becomes 0 and the ad loads at once. The default 10000 gives 10 polls.
            if (time < 1) {
                // Calls the superclass loadSplashAd directly, which skips the privacy check here
                // and avoids re-entering this countdown.
                super@AhzySplashActivity.loadSplashAd()
                return@launch
            }

            // Polls once per second. As soon as the config is no longer pending, the splash switch
            // decides the outcome.
            for (i in 1..time) {
                delay(1000)

                // 1. 无需继续等待：按开屏开关决定后续流程
                if (!AppSettingsManager.isConfigPending()) {
                    val splashIsSwitchOn = AppSettingsManager.isEnabled("splash_ad")
                    if (splashIsSwitchOn) super@AhzySplashActivity.loadSplashAd() else navigateNext()
                    return@launch // 无需执行后续循环
                }

                // 2. 计时结束
                if (i == time) {
                    // On the last poll the ad is loaded even though the switch value is still
                    // unknown.
                    super@AhzySplashActivity.loadSplashAd()
                }
            }
        }
    }

    companion object {

        /**
         * 热启动方法
         */
        fun launch(activity: Activity, splashActivityClass: Class<out AhzySplashActivity>) {
            // This key must match the one read in onCreate.
            ActivityStarter.with(activity).putData("hot_launch" to true).startActivity(splashActivityClass)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 判断是否是热启动
        hotLaunch = intent.getBooleanExtra("hot_launch", false)
        // Set before super.onCreate so that any splash flow the superclass starts during creation
        // already reads the hot-launch flag.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // 清除所有协程
        cancel()
        // Cancels the countdown first, so it cannot navigate or load an ad after the activity is
        // destroyed.
        super.onDestroy()
    }
}
