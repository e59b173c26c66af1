/*
 * Exercises the mine page hosted the way the app opens it: a throwaway activity asks
 * ActivityStarter to start MineFragment, and the intent recorded on that activity builds the
 * FragmentContainActivity that holds the fragment. Rows are located by the text they show and
 * tapped through their nearest clickable ancestor, with 20 ms of main-looper time after each tap.
 * The tests check the intents of the policy and feedback rows, both buttons of the restore-font
 * dialog, copying the email, the personalisation switch and its persistence, and the interstitial
 * requested by a tab event. Every host is kept so tearDown can close it, and only the interstitial
 * test starts a stub server.
 */
package com.bririvik.pfront.module.mine

import android.content.ClipboardManager
import android.graphics.Typeface
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.topon.AdSdkManager
import app.util.FontUtils
import com.bririvik.pfront.R
import com.bririvik.pfront.common.SharedPrefsHelper
import com.bririvik.pfront.data.event.UpdateInterAdEvent
import com.bririvik.pfront.module.dialog.RestoreFontDialog
import com.welsalia.base.arch.fragment.FragmentContainActivity
import com.welsalia.base.util.ActivityStarter
import com.welsalia.common.AhzyApplication
import com.welsalia.common.module.mine.feedback.FeedbackFragment
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.util.PolicyUrlUtils
import com.anythink.core.api.ATAdInfo
import com.welsalia.topon.TopOnGlobalCallBack
import java.nio.file.Paths
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.AppServer

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    /**
     * Every host built by open(), including the second one a test may open, so tearDown can close
     * them all.
     */
    private val hosts = mutableListOf<ActivityController<FragmentContainActivity>>()
    /**
     * Stays null unless a test starts a server, in which case tearDown's ?. call stops it.
     */
    private var server: AppServer? = null

    @After
    fun tearDown() {
        // Takes each host through pause, stop and destroy, in the order Android would.
        hosts.forEach { it.pause().stop().destroy() }
        server?.stop()
        stopKoin()
    }

    /**
     * One 20 ms slice of main-looper time, enough for posted UI work to run.
     */
    private fun frame() = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))

    /** The mine page in its own activity. */
    private fun open(): MineFragment {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // ActivityStarter records the start on the throwaway activity; nextStartedActivity then
        // yields that intent to build the host.
        ActivityStarter.with(from).startFragment(MineFragment::class.java)
        val host = Robolectric.buildActivity(FragmentContainActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        hosts += host
        frame()
        // single() fails unless the host holds exactly one fragment.
        return host.get().supportFragmentManager.fragments.single() as MineFragment
    }

    /**
     * With FIND_VIEWS_WITH_TEXT a text view matches when its text contains the search text,
     * ignoring case; single() throws unless exactly one view on the page matches, so the text must
     * be unique.
     */
    private fun MineFragment.find(text: String, flags: Int = View.FIND_VIEWS_WITH_TEXT) =
        ArrayList<View>().also { requireView().findViewsWithText(it, text, flags) }.single()

    /** Taps the row that shows [text]. */
    private fun MineFragment.tap(text: String) {
        var row = find(text)
        // Climbs from the matched label to the first ancestor with a click listener; if none has
        // one, the cast fails when the climb passes the view root.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        frame()
    }

    /**
     * The switch image is found by its content description, and the result is the resource id its
     * drawable was created from, compared against the open and closed switch images.
     */
    private fun MineFragment.switchLook() =
        shadowOf((find("个性化服务", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) as ImageView).drawable).createdFromResId

    /**
     * The dialog is looked up as a child fragment tagged with its class name; dialog!! fails if it
     * was not shown yet.
     */
    private fun MineFragment.restoreDialogButton(id: Int): View =
        (childFragmentManager.findFragmentByTag(RestoreFontDialog::class.java.name) as RestoreFontDialog).dialog!!.findViewById(id)

    @Test
    fun rowsOpenThePolicyPagesAndTheFeedbackScreen() {
        val page = open()
        val host = shadowOf(page.requireActivity())
        // Each pair is a row's text and the URL its web page must be opened with.
        for ((row, url) in listOf("隐私政策" to PolicyUrlUtils.getPrivacyUrl(), "用户协议" to PolicyUrlUtils.getUserUrl())) {
            page.tap(row)
            val intent = host.nextStartedActivity
            // The "INTENT_FRAGMENT_NAME" extra names the fragment the container activity will
            // host.
            assertEquals(WebPageFragment::class.java.name, intent.getStringExtra("INTENT_FRAGMENT_NAME"))
            assertEquals(url, intent.getStringExtra("url"))
        }
        page.tap("意见反馈")
        assertEquals(FeedbackFragment::class.java.name, host.nextStartedActivity.getStringExtra("INTENT_FRAGMENT_NAME"))
    }

    @Test
    fun restoreFontCancelKeepsTheFontConfirmRestoresTheDefault() {
        val page = open()
        val activity = page.requireActivity()
        // The font is both stored and applied, so a text view on the page starts out with a
        // typeface other than the default.
        SharedPrefsHelper.setFontPath(activity, "katong1.ttf")
        FontUtils.setActivityFont(activity, "katong1.ttf")
        val text = page.find("隐私政策") as TextView
        // Kept to check by identity that cancelling leaves the same typeface object on the view.
        val applied = text.typeface
        assertNotSame(Typeface.defaultFromStyle(Typeface.NORMAL), applied)

        page.tap("恢复默认字体")
        // Cancel must keep the stored font path and the applied typeface.
        page.restoreDialogButton(R.id.btn_cancel).performClick()
        frame()
        assertEquals("katong1.ttf", SharedPrefsHelper.getFontPath(activity))
        assertSame(applied, text.typeface)

        page.tap("恢复默认字体")
        page.restoreDialogButton(R.id.btn_confirm).performClick()
        frame()
        // Confirm clears the stored path and puts the default typeface back on the view.
        assertEquals("", SharedPrefsHelper.getFontPath(activity))
        assertSame(Typeface.defaultFromStyle(Typeface.NORMAL), text.typeface)
    }

    @Test
    fun copyEmailAndPersonalisedSwitchIsStoredAndRestored() {
        val page = open()
        // The copy row fills the clipboard and shows a toast.
        page.tap("复制邮箱")
        val clipboard = page.requireContext().getSystemService(ClipboardManager::class.java)
        assertEquals("support@mail.example", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("已复制邮箱地址", ShadowToast.getTextOfLatestToast())

        // The switch starts in its closed image.
        assertEquals(R.drawable.ic_switch_close, page.switchLook())
        page.tap("个性化服务")
        assertEquals("个性化服务已开启", ShadowToast.getTextOfLatestToast())
        assertTrue(SharedPrefsHelper.getGxFlag(page.requireContext()))
        assertEquals(R.drawable.ic_switch_open, page.switchLook())
        page.tap("个性化服务")
        assertEquals("个性化服务已关闭", ShadowToast.getTextOfLatestToast())
        assertFalse(SharedPrefsHelper.getGxFlag(page.requireContext()))
        assertEquals(R.drawable.ic_switch_close, page.switchLook())

        // Left on, and a freshly opened page must show it on, so the state comes from the stored
        // flag, not from the first fragment.
        page.tap("个性化服务")
        assertEquals(R.drawable.ic_switch_open, open().switchLook())
    }

    @Test
    fun mineTabEventAsksForTheInterstitialWhenItsSwitchIsOn() {
        // Assigned to the field so tearDown stops it.
        val server = AppServer.start(0, Paths.get("stubs/server/data")).also { this.server = it }
        // Set before open() so the app's configuration request goes to this stub.
        System.setProperty("app.server", "http://127.0.0.1:${server.port()}")
        server.setSwitch("interstitial_ad", "1")
        val shown = mutableListOf<TopOnGlobalCallBack.AdType>()
        AdSdkManager.setCallBack(object : TopOnGlobalCallBack {
            override fun onAdShow(adType: TopOnGlobalCallBack.AdType, adInfo: ATAdInfo?) { shown += adType }
        })
        open()
        // Waits up to 10 s of real time, in 20 ms looper frames, for the configuration to load; if
        // it never does, the loop just ends and the final assertion fails.
        var loaded = false
        ApplicationProvider.getApplicationContext<AhzyApplication>().runAfterConfigLoaded { loaded = true }
        val end = System.currentTimeMillis() + 10_000
        while (!loaded && System.currentTimeMillis() < end) {
            frame()
            Thread.sleep(10)
        }
        frame()
        // Clears ads shown while the page opened, so only the event's effect is compared.
        shown.clear()

        // Posted from the test thread; the following frame lets main-thread subscribers run.
        EventBus.getDefault().post(UpdateInterAdEvent(2))
        frame()
        assertEquals(listOf(TopOnGlobalCallBack.AdType.INTERSTITIAL), shown)
    }
}
