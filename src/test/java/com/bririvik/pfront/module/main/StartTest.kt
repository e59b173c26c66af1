/*
 * Drives the app's start-up flow from the launcher intent onward, against a local stub server
 * whose address is published through the "app.server" system property when the test instance is
 * built. Each test launches the splash activity and lets the main looper run in timed slices.
 * next() then takes each activity the app starts and builds it from the intent the app issued, so
 * the flow is followed one screen at a time. The tests cover the consent dialog and its links,
 * refusing consent, the switch-driven splash ad, and the home tabs with their interstitial, search
 * page and two-press back exit. tearDown stops the server and Koin so no Koin context carries over
 * into the next test.
 */
package com.bririvik.pfront.module.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.topon.AdSdkManager
import app.user.UserPreferences
import com.anythink.core.api.ATAdInfo
import com.bririvik.pfront.App
import com.bririvik.pfront.R
import com.bririvik.pfront.module.emote.EmoteFragment
import com.bririvik.pfront.module.home.HomeFragment
import com.bririvik.pfront.module.mine.MineFragment
import com.bririvik.pfront.module.splash.SplashActivity
import com.welsalia.base.arch.fragment.FragmentContainActivity
import com.welsalia.common.util.PolicyUrlUtils
import com.welsalia.topon.TopOnGlobalCallBack
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.AppServer

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * The real port is read back through port() and written into the property while the field
     * initialises, which is before any test body launches an activity.
     */
    private val server = AppServer.start(0, Paths.get("stubs/server/data"))
        .also { System.setProperty("app.server", "http://127.0.0.1:${it.port()}") }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * Advances the main looper in 50 ms steps, ms / 50 times by integer division: the default 500
     * gives 10 steps, 120 gives 2 steps (100 ms), and anything under 50 gives none. The 5 ms real
     * sleep between steps gives background threads time to post their results back to the looper.
     */
    private fun settle(ms: Long = 500) = repeat((ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }

    /** Starts the launcher as Android does. */
    private fun launch(): ActivityController<SplashActivity> {
        // The intent is the one Android builds for a launcher icon, limited to this app's package.
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails unless the manifest resolves exactly one launcher activity, and that
        // activity must be the splash screen.
        assertEquals(SplashActivity::class.java.name, app.packageManager.queryIntentActivities(main, 0).single().activityInfo.name)
        // setup() takes the activity through create, start and resume before the looper is
        // settled.
        return Robolectric.buildActivity(SplashActivity::class.java, main).setup().also { settle() }
    }

    /**
     * Returns null when no dialog was shown or the latest one is no longer showing, which is how
     * the second start proves the dialog was skipped.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tv_message)

    /**
     * Polls up to 200 times, each try running 100 ms of looper time (2 settle steps) plus about 60
     * ms of real sleep, so it waits roughly 12 s at most; firstNotNullOf throws if no start ever
     * appears. Each poll consumes the next recorded start, so the first activity started after the
     * last check is the one compared with cls.
     */
    private fun <T : Activity> next(cls: Class<T>): ActivityController<T> =
        (1..200).firstNotNullOf { settle(100); Thread.sleep(50); shadowOf(app).nextStartedActivity }.let {
            // component!! fails on an implicit intent, so the app must start the activity by
            // class.
            assertEquals(cls.name, it.component!!.className)
            Robolectric.buildActivity(cls, it).setup().also { settle() }
        }

    @Test
    fun firstStartAsksConsentItsLinksOpenTheAgreementsAndAgreeingOpensTheHomeTabs() {
        val splash = launch()
        val message = dialogText()!!
        val text = message.text as Spanned
        // Clicks every clickable span in text order; each click must record an activity start
        // whose "url" extra is collected, so the list keeps the order the links appear in.
        val urls = text.getSpans(0, text.length, ClickableSpan::class.java).map {
            it.onClick(message)
            shadowOf(app).nextStartedActivity.getStringExtra("url")
        }
        // The user agreement link is expected before the privacy link.
        assertEquals(listOf(PolicyUrlUtils.getUserUrl(), PolicyUrlUtils.getPrivacyUrl()), urls)

        // The submit button in the consent dialog is the agree action.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_submit).performClick()
        settle()
        assertTrue(UserPreferences.isAgreementAccepted(app))
        assertTrue(splash.get().isFinishing)
        val home = next(HomeTabActivity::class.java).get()
        assertTrue(home.supportFragmentManager.fragments.any { it is HomeFragment && it.isVisible })

        // A second start skips the dialog.
        launch()
        // The stored agreement from the first start persists in the same test's preferences, so no
        // consent dialog is showing.
        assertNull(dialogText())
        next(HomeTabActivity::class.java)
    }

    @Test
    fun disagreeingClosesTheApp() {
        val splash = launch()
        // Refusing consent from the dialog.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_disagree).performClick()
        assertTrue(splash.get().isFinishing)
        // Refusing must finish the splash without starting any other screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun splashAdShowsBeforeTheHomeTabsWhenItsSwitchIsOn() {
        // The switch is set before launch so the configuration the app loads during start-up
        // already has it on.
        server.setSwitch("splash_ad", "1")
        // Accepting beforehand keeps the consent dialog out of the way.
        UserPreferences.acceptAgreement(app)
        // Every ad shown through the global callback is recorded by type.
        val shown = mutableListOf<TopOnGlobalCallBack.AdType>()
        AdSdkManager.setCallBack(object : TopOnGlobalCallBack {
            override fun onAdShow(type: TopOnGlobalCallBack.AdType, adInfo: ATAdInfo?) { shown += type }
        })
        val splash = launch()
        // Three seconds of looper time for the splash ad to load and show.
        settle(3000)
        assertEquals(listOf(TopOnGlobalCallBack.AdType.SPLASH), shown)
        // An activity start only fails this check while the splash is still not finishing, so the
        // home screen must not open while the ad is up; the check also consumes any recorded
        // start.
        assertNull(shadowOf(app).nextStartedActivity?.takeIf { !splash.get().isFinishing })
        // Five more seconds for the ad to end and the splash to move on.
        settle(5000)
        assertTrue(splash.get().isFinishing)
        next(HomeTabActivity::class.java)
    }

    @Test
    fun tabsShowTheirPagesPostTheirIndexAndBackTwiceLeaves() {
        // Both switches are set before launch so the home screen is built with the search tab and
        // interstitial enabled.
        server.setSwitch("interstitial_ad", "1")
        server.setSwitch("main_bottom_search_tab", "1")
        UserPreferences.acceptAgreement(app)
        launch()
        val home = next(HomeTabActivity::class.java).get()
        // The callback is installed only after the home screen is open, so ads shown during
        // start-up are not recorded.
        val shown = mutableListOf<TopOnGlobalCallBack.AdType>()
        AdSdkManager.setCallBack(object : TopOnGlobalCallBack {
            override fun onAdShow(type: TopOnGlobalCallBack.AdType, adInfo: ATAdInfo?) { shown += type }
        })

        home.findViewById<android.view.View>(R.id.tab_category).performClick()
        settle()
        assertTrue(home.supportFragmentManager.fragments.any { it is EmoteFragment && it.isVisible })
        // The count before the mine-tab tap lets the check look only at ads shown by that tap.
        val before = shown.size
        home.findViewById<android.view.View>(R.id.tab_xcx).performClick()
        settle()
        assertTrue(home.supportFragmentManager.fragments.any { it is MineFragment && it.isVisible })
        // Switching to the mine tab shows exactly one interstitial.
        assertEquals(listOf(TopOnGlobalCallBack.AdType.INTERSTITIAL), shown.drop(before))

        // The search tab opens a web page in its own activity; the expected URL is the server's
        // base URL plus the search page path.
        home.findViewById<android.view.View>(R.id.tab_search).performClick()
        val search = shadowOf(app).nextStartedActivity
        assertEquals(FragmentContainActivity::class.java.name, search.component!!.className)
        assertEquals(server.baseUrl() + "pages/search.html", search.getStringExtra("url"))

        // The first back press shows the toast and keeps the screen open.
        home.onBackPressed()
        assertEquals("再点击一次返回桌面", ShadowToast.getTextOfLatestToast())
        assertTrue(!home.isFinishing)
        // A second back press finishes it.
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
