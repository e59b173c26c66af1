/*
 * Exercises the reward and splash ad helpers, recording every callback as a string in one list so
 * the order across listeners can be asserted. RewardAdHelper gets a PageStateProvider lambda that
 * fixes the page as foreground or background for the helper's whole life, while RewardAdHelper2
 * reports both to the screen listener and to the AdSdkManager global callback. Setting the
 * "anythink.fail" property makes loads fail, and resetFail clears it after each test. The tests
 * cover showing only in the foreground, failure reporting, a preload that outlives its activity,
 * each helper showing the placement of the latest request, and a splash shown in and removed from
 * a container.
 */
package com.welsalia.topon

import android.os.Looper.getMainLooper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.topon.AdSdkManager
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider
import com.welsalia.topon.module.reward.RewardAdHelper
import com.welsalia.topon.module.reward.RewardAdHelper2
import com.welsalia.topon.module.reward.RewardAdListener
import com.welsalia.topon.module.splash.SplashAdCallback
import com.welsalia.topon.module.splash.SplashAdHelper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdHelpersTest {

    /**
     * Built once per test instance and shared by every helper in that test.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Shared by the screen, load and global listeners, so their interleaving shows in one order.
     */
    private val events = mutableListOf<String>()

    /** The screens' listener: a RewardAdListener subclass. */
    private val screenListener = object : RewardAdListener() {
        override fun onReward(p0: ATAdInfo?) { events += "reward" }
        override fun onRewardedVideoAdClosed(p0: ATAdInfo?) { events += "closed" }
    }

    /**
     * Records only whether an automatic load succeeded or failed.
     */
    private val loadListener = object : ATRewardVideoAutoLoadListener {
        override fun onRewardVideoAutoLoaded(p0: String?) { events += "loaded" }
        override fun onRewardVideoAutoLoadFail(p0: String?, p1: AdError?) { events += "failed" }
    }

    @After
    fun resetFail() {
        System.clearProperty("anythink.fail")
        stopKoin()
    }

    private fun autoShow(placementId: String, state: PageState) {
        val helper = RewardAdHelper(activity, PageStateProvider { state }, screenListener)
        // One looper run is enough for the load and, in the foreground, the show and its
        // callbacks.
        helper.autoShow(placementId, loadListener)
        shadowOf(getMainLooper()).idle()
        // Released after the run, so later callbacks cannot reach this helper.
        helper.release()
    }

    @Test
    fun rewardedAdInFrontRewardsThenCloses() {
        autoShow("reward_front", PageState.FOREGROUND)
        // The SDK loads the next ad after the show; that one is not shown.
        assertEquals(listOf("loaded", "reward", "closed", "loaded"), events)
    }

    @Test
    fun adLoadedInBackgroundIsNotShown() {
        autoShow("reward_back", PageState.BACKGROUND)
        // In the background the ad loads but is not shown, so no reward or close is recorded.
        assertEquals(listOf("loaded"), events)
    }

    @Test
    fun failedLoadReachesLoadListener() {
        System.setProperty("anythink.fail", "true")
        autoShow("reward_fail", PageState.FOREGROUND)
        // Only the failure arrives; nothing is shown.
        assertEquals(listOf("failed"), events)
    }

    @Test
    fun rewardAdHelper2ReportsRewardAndCloseToGlobalCallback() {
        AdSdkManager.setCallBack(object : TopOnGlobalCallBack {
            override fun onReward(adInfo: ATAdInfo?) { events += "global reward" }
            override fun onAdClosed(adType: TopOnGlobalCallBack.AdType, adInfo: ATAdInfo?) { events += "global closed $adType" }
        })
        RewardAdHelper2(activity, activity, screenListener).loadAd("reward_global")
        shadowOf(getMainLooper()).idle()
        // For each callback the screen listener comes first, then the global one, and the close is
        // reported with type REWARD.
        assertEquals(listOf("reward", "global reward", "closed", "global closed REWARD"), events)
    }

    @Test
    fun aPreloadedPlacementOutlivesItsScreenForTheNextScreensAds() {
        // The preloading activity is separate from the one that shows the ads, so its destruction
        // can be tested.
        val splash = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        RewardAdHelper2.preload(splash.get(), "reward_preload")
        shadowOf(getMainLooper()).idle()
        val helper = RewardAdHelper(activity, PageStateProvider { PageState.FOREGROUND }, screenListener)
        helper.autoShow("reward_preload")
        // The second show comes after the preloading activity is destroyed.
        splash.pause().stop().destroy()
        shadowOf(getMainLooper()).idle()
        helper.autoShow("reward_preload")
        shadowOf(getMainLooper()).idle()
        helper.release()
        // Two complete reward and close pairs, so the preloaded placement still serves after its
        // activity is gone.
        assertEquals(listOf("reward", "closed", "reward", "closed"), events)
    }

    @Test
    fun bothRewardHelpersShowThePlacementAskedForLast() {
        val listener = object : RewardAdListener() {
            // Records the ad info's string form, which carries the placement id.
            override fun onReward(p0: ATAdInfo?) { events += "$p0" }
        }
        val helper = RewardAdHelper(activity, PageStateProvider { PageState.FOREGROUND }, listener)
        val helper2 = RewardAdHelper2(activity, activity, listener)
        listOf("first", "second").forEach {
            helper.autoShow("reward_$it")
            shadowOf(getMainLooper()).idle()
        }
        helper.release()
        listOf("first", "second").forEach {
            helper2.loadAd("reward2_$it")
            shadowOf(getMainLooper()).idle()
        }
        // Each helper reports the placement asked for in each call, in request order.
        assertEquals(listOf("reward_first", "reward_second", "reward2_first", "reward2_second").map { "ATAdInfo(placementId=$it)" }, events)
    }

    @Test
    fun splashShowsInContainerThenDismisses() {
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val callback = object : SplashAdCallback {
            override fun onAdShow(adInfo: ATAdInfo?) { events += "show" }
            override fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) { events += "dismiss" }
        }
        // The ad is shown inside the given container.
        SplashAdHelper(activity, activity, "", "splash", callback = callback).show(container)
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("show"), events)
        // The ad view is added to the container while it shows.
        assertEquals(1, container.childCount)

        // After four seconds of looper time the splash has dismissed and its view has left the
        // container.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(listOf("show", "dismiss"), events)
        assertEquals(0, container.childCount)

        // A ready ad shows at once; the next one, loaded after the screen has moved on, reports nothing.
        events.clear()
        // Loads ahead on the application, so an ad is ready when the next screen asks.
        SplashAdHelper.loadAd(activity.application, "splash")
        shadowOf(getMainLooper()).idle()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // needLoadNext asks for another load after this show.
        SplashAdHelper(screen.get(), screen.get(), "", "splash", callback = callback).show(FrameLayout(screen.get()), needLoadNext = true)
        // The screen is paused before the looper runs, so the ad loaded next reports nothing and
        // only the first show is recorded.
        screen.pause()
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("show"), events)
    }
}
