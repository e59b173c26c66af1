/*
 * Tests the feedback screen opened through FeedbackFragment.startFeedback and hosted in
 * FragmentContainActivity, against a local stub server. submit fills the layout's first two direct
 * EditText children, content then contact, and taps its only direct Button. assertToast then waits
 * for the expected toast, because the request finishes off the main thread. The tests cover local
 * rejection of empty content and of a 21-character contact, a valid send that reaches the server,
 * records a feedback statistics event and closes the screen, and a server failure that toasts and
 * keeps the screen open.
 */
package com.welsalia.common.module.mine.feedback

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.welsalia.base.arch.fragment.FragmentContainActivity
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AppServer

@RunWith(RobolectricTestRunner::class)
class FeedbackFragmentTest {

    private val server = AppServer.start(0, Paths.get("stubs/server/data"))
        .also { System.setProperty("app.server", "http://127.0.0.1:${it.port()}") }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    private fun frame() = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun open(): Activity {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The helper records the start on the throwaway activity, and that intent builds the real
        // host.
        FeedbackFragment.startFeedback(from)
        return Robolectric.buildActivity(FragmentContainActivity::class.java, shadowOf(from).nextStartedActivity)
            .setup().get().also { frame() }
    }

    /** Types both inputs and taps submit. */
    private fun submit(screen: Activity, content: String, contact: String) {
        // The first child of the content view is taken as the fragment's layout root, and the
        // inputs and button must be its direct children.
        val root = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // Destructuring takes the first two EditTexts in layout order and throws if there are
        // fewer than two.
        val (contentEdit, contactEdit) = root.children.filterIsInstance<EditText>().toList()
        contentEdit.setText(content)
        contactEdit.setText(contact)
        frame()
        // single() fails unless the root has exactly one direct Button child.
        root.children.filterIsInstance<Button>().single().performClick()
    }

    /** The request runs on a background thread: waits up to 10 s for the toast. */
    private fun assertToast(expected: String) {
        val end = System.currentTimeMillis() + 10_000
        // Ends on a match or at the deadline; the assertion after it reports the last toast seen.
        while (ShadowToast.getTextOfLatestToast() != expected && System.currentTimeMillis() < end) {
            frame()
            Thread.sleep(10)
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyContentOrLongContactIsRefusedAndNothingIsSent() {
        val screen = open()
        submit(screen, "", "")
        assertToast("您的心思我猜不到哦，请直接吩咐吧~")
        // A 21-character contact is refused while 20 characters pass in the next test, so the
        // limit lies between them.
        submit(screen, "字体很好看", "1".repeat(21))
        assertToast("请正确填写联系方式~")
        // Neither refused submission reached the server.
        assertTrue(server.feedbacks().isEmpty())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun validFeedbackReachesServerRecordsTheEventAndCloses() {
        val screen = open()
        submit(screen, "字体很好看", "1".repeat(20))
        assertToast("提交成功，感谢您的反馈")
        assertTrue(server.feedbacks().single().contains("\"content\":\"字体很好看\""))
        assertTrue(server.statistics().any { it.contains("\"action\":\"feedback\"") })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun serverFailureShowsFailureAndStays() {
        // The stub now answers the feedback endpoint with a failure.
        server.setFailing("/api/feedback", true)
        val screen = open()
        // An empty contact passes local checks, so the failure comes from the server.
        submit(screen, "字体很好看", "")
        assertToast("提交失败，请稍后再试")
        assertFalse(screen.isFinishing)
    }
}
