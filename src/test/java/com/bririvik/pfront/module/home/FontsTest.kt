/*
 * Robolectric tests of the font feature on a large screen. They follow the home page's categories
 * and fonts, a category's list, a font's detail, and "使用", which first downloads a font and then
 * applies it, with and without reward ads. Each test starts a local AppServer, turns on server
 * switches, waits for the app's config to load, and opens pages by building
 * FragmentContainActivity from each started intent. A global ad callback counts ads in rewardAds.
 * The anythink.fail and anythink.closeEarly properties make ad loads fail or close ads before
 * their reward.
 */
package com.bririvik.pfront.module.home

import android.app.Activity
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.topon.AdSdkManager
import app.util.FontCatalog
import com.anythink.core.api.ATAdInfo
import com.bririvik.pfront.R
import com.bririvik.pfront.common.SharedPrefsHelper
import com.bririvik.pfront.module.dialog.ProgressDialog
import com.bririvik.pfront.module.dialog.UnLockDialog
import com.bririvik.pfront.widget.MyTextView
import com.welsalia.base.arch.fragment.FragmentContainActivity
import com.welsalia.base.util.ActivityStarter
import com.welsalia.common.AhzyApplication
import com.welsalia.topon.TopOnGlobalCallBack
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowTypeface
import server.AppServer

/** The home page's categories, a category's font list, a font's detail and "use". */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1500dp-h1200dp")
class FontsTest {

    private val server = AppServer.start(0, Paths.get("stubs/server/data"))
        .also { System.setProperty("app.server", "http://127.0.0.1:${it.port()}") }
    /**
     * Every activity controller the test builds, kept so that tearDown can take them down.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * Raised by both onAdShow and onAdPlayStart from the global callback. The tests compare the
     * running total with the number of ads expected so far.
     */
    private var rewardAds = 0

    init {
        // Frames wait for the clock, so the progress dialog's endless spinner cannot keep idleFor from returning.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() {
        // Newest first, so each page is destroyed before the page that started it.
        opened.asReversed().forEach { it.pause().stop().destroy() }
        // These properties are process-wide, so clearing them keeps one test's ad behaviour out of
        // the next.
        System.clearProperty("anythink.fail")
        System.clearProperty("anythink.closeEarly")
        server.stop()
        stopKoin()
    }

    /**
     * Advances the main looper's clock by ms and runs everything that falls due in that time.
     */
    private fun idle(ms: Long = 100) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) { idle(20); Thread.sleep(5) }
        assertTrue(condition())
    }

    /** Turns the given server switches on and lets the app load them, then opens the home page. */
    private fun openHome(vararg switches: String): FragmentActivity {
        // Switches are set on the server before the config load is awaited, so the loaded config
        // already contains them.
        switches.forEach { server.setSwitch(it, "1") }
        // Installed before any page opens, so every ad in the test is counted.
        AdSdkManager.setCallBack(object : TopOnGlobalCallBack {
            // Endless ads end in a failed load, so the test fails instead of hanging.
            override fun onAdShow(adType: TopOnGlobalCallBack.AdType, adInfo: ATAdInfo?) { if (++rewardAds > 10) System.setProperty("anythink.fail", "true") }
            override fun onAdPlayStart(adType: TopOnGlobalCallBack.AdType, adInfo: ATAdInfo?) { rewardAds++ }
        })
        var loaded = false
        // The block sets loaded once the config has loaded. waitFor keeps idling the looper until
        // that happens.
        ApplicationProvider.getApplicationContext<AhzyApplication>().runAfterConfigLoaded { loaded = true }
        waitFor { loaded }
        val launcher = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { opened += it }.get()
        ActivityStarter.with(launcher).startFragment(HomeFragment::class.java)
        return next(launcher)
    }

    /**
     * Builds the container activity from the last intent the previous page started, records it for
     * tearDown, and lets it settle for 100 ms.
     */
    private fun next(from: Activity): FragmentActivity =
        Robolectric.buildActivity(FragmentContainActivity::class.java, shadowOf(from).nextStartedActivity).setup()
            .also { opened += it; idle() }.get()

    private fun page(activity: FragmentActivity) = activity.supportFragmentManager.fragments.single()

    /**
     * Only shown TextViews with non-blank text count, so hidden views and empty labels do not
     * shift the expected lists.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }.filter { it.isShown && it.text.isNotBlank() }

    private fun texts(activity: FragmentActivity) = textViews(page(activity).requireView()).map { it.text.toString() }

    /** Taps the text as a finger would: the nearest clickable view under it gets the click. */
    private fun tap(activity: FragmentActivity, text: String) {
        val view = textViews(page(activity).requireView()).first { it.text.toString() == text }
        // Walks up the parent chain, starting from the text view itself, to the first clickable
        // view.
        generateSequence<View>(view) { it.parent as? View }.first { it.isClickable }.performClick()
        idle()
    }

    private fun unlock(activity: FragmentActivity) {
        // The unlock dialog is found on the page's child fragment manager, tagged with its class
        // name.
        val dialog = page(activity).childFragmentManager.findFragmentByTag(UnLockDialog::class.java.name) as UnLockDialog
        dialog.requireDialog().findViewById<View>(R.id.btn_unlock).performClick()
        idle(500)
    }

    /**
     * Reads the family name that Robolectric's shadow typeface recorded for the view, for example
     * songti3.ttf.
     */
    private fun typefaceOf(view: TextView) = Shadow.extract<ShadowTypeface>(view.typeface).fontDescription.familyName

    /**
     * rewardAds is a running total, so ads is the count across the whole test, not just for this
     * tap.
     */
    private fun useAndExpect(detail: FragmentActivity, toast: String, ads: Int, withUnlockDialog: Boolean = false) {
        tap(detail, "使用")
        if (withUnlockDialog) unlock(detail)
        idle(500)
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        assertEquals(ads, rewardAds)
    }

    @Test
    fun categoriesOpenTheirListAndFontsOpenDirectlyThenUseUnlocksAndApplies() {
        val home = openHome()
        val catalog = FontCatalog.getHomeFonts()
        // Expected home texts: each category name followed by the names of its fonts, in catalog
        // order.
        assertEquals(catalog.flatMap { listOf(it.name) + it.data.map { font -> font.mName } }, texts(home))

        tap(home, "宋体")
        val list = next(home)
        waitFor { "叛逆明朝" in texts(list) }
        // The tapped 宋体 category is expected to list catalog[3]'s fonts under its title.
        assertEquals(listOf("宋体") + catalog[3].data.map { it.mName }, texts(list))

        tap(list, "叛逆明朝")
        val detail = next(list)
        assertEquals(listOf("叛逆明朝", "永和九年，岁在癸丑 AaBbCc 123", "使用"), texts(detail))
        // Without reward ads, the first tap only downloads the font and stores no path. The second
        // tap applies it and stores songti3.ttf.
        useAndExpect(detail, "字体下载成功", 0)
        assertEquals("", SharedPrefsHelper.getFontPath(detail))
        useAndExpect(detail, "已使用该字体", 0)
        assertEquals("songti3.ttf", SharedPrefsHelper.getFontPath(detail))
        // Plain TextViews on the detail page take the applied font. MyTextView instances are left
        // out of the check.
        val applied = textViews(page(detail).requireView()).filter { it !is MyTextView }
        assertEquals(listOf("songti3.ttf", "songti3.ttf"), applied.map { typefaceOf(it) })

        // Back on the home page the stored font is applied again when it resumes.
        opened.single { it.get() === home }.pause().resume()
        // 卡通 is a category name on the home page. After the resume, its text view uses the stored
        // font.
        assertEquals("songti3.ttf", typefaceOf(textViews(page(home).requireView()).first { it.text == "卡通" }))
    }

    @Test
    fun withRewardAdOnFontsOpenAfterTheUnlockDialogsAdAndEachUseTakesAnAd() {
        val home = openHome("reward_ad")
        tap(home, "阿朱泡泡体")
        // With reward_ad on, a font tap opens nothing until the unlock dialog's ad has been
        // watched.
        assertNull(shadowOf(home).peekNextStartedActivity())
        unlock(home)
        assertEquals(1, rewardAds)
        assertEquals("阿朱泡泡体", next(home).let { texts(it).first() })

        // An ad closed before its reward opens nothing, though the one before paid out.
        System.setProperty("anythink.closeEarly", "true")
        tap(home, "胡晓波男神体")
        unlock(home)
        // The early-closed ad still counts, making 2, but it pays no reward, so no page is
        // started.
        assertEquals(2, rewardAds)
        assertNull(shadowOf(home).peekNextStartedActivity())
        System.clearProperty("anythink.closeEarly")

        tap(home, "手写体")
        val list = next(home)
        waitFor { "王强书法体" in texts(list) }
        tap(list, "王强书法体")
        assertNull(shadowOf(list).peekNextStartedActivity())
        unlock(list)
        // A font on a category list goes through the same unlock and takes the third ad.
        assertEquals(3, rewardAds)
        val detail = next(list)
        assertEquals("王强书法体", texts(detail).first())

        // Fourth ad: the detail's first tap asks for an unlock, then downloads the font.
        useAndExpect(detail, "字体下载成功", 4, withUnlockDialog = true)
        // Closed before its reward, the apply ad applies nothing and brings no further ad.
        System.setProperty("anythink.closeEarly", "true")
        // Fifth ad: no unlock dialog this time. The apply ad closes early, so the toast is still
        // the download one and no font path is stored.
        useAndExpect(detail, "字体下载成功", 5)
        assertEquals("", SharedPrefsHelper.getFontPath(detail))
        System.clearProperty("anythink.closeEarly")
        // Sixth ad: this time the reward arrives, so the font is applied and shouxieti7.ttf is
        // stored.
        useAndExpect(detail, "已使用该字体", 6)
        assertEquals("shouxieti7.ttf", SharedPrefsHelper.getFontPath(detail))
    }

    /**
     * True only while the progress dialog exists under its class-name tag and its dialog is
     * showing. False if it was never added or has been dismissed.
     */
    private fun progressShowing(activity: FragmentActivity) =
        (page(activity).childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as ProgressDialog?)?.dialog?.isShowing == true

    @Test
    fun adLoadFailureToastsAndClosesTheProgressDialog() {
        // Set before home opens, so every ad load in this test fails.
        System.setProperty("anythink.fail", "true")
        val home = openHome("reward_ad")
        tap(home, "卡通")
        val list = next(home)
        waitFor { "千图小兔体" in texts(list) }
        tap(list, "千图小兔体")
        unlock(list)

        // A failed ad load shows the slow-loading toast, closes the progress dialog and starts no
        // page.
        assertEquals("加载有点慢，请稍后...", ShadowToast.getTextOfLatestToast())
        assertFalse(progressShowing(list))
        assertNull(shadowOf(list).peekNextStartedActivity())

        // The detail's own unlock ends the same way.
        ShadowToast.reset()
        // Opens the detail directly, because the failed unlock never opened it. The extras supply
        // the title and the font file name.
        FontDetailFragment.start(list, Bundle().apply { putString("intent_font_list_title", "千图小兔体"); putString("intent_font_family_name", "katong6.ttf") })
        val detail = next(list)
        tap(detail, "使用")
        unlock(detail)
        assertEquals("加载有点慢，请稍后...", ShadowToast.getTextOfLatestToast())
        assertFalse(progressShowing(detail))
    }
}
