/*
 * Robolectric tests for the unlock and progress dialog fragments. Each dialog is shown in a plain
 * AppCompatActivity with its transaction run at once, and views are read from the dialog window's
 * decor view. One test checks the unlock title and that its button reaches the listener. The other
 * follows the progress text from its message to a percentage and then to the finished text.
 */
package com.bririvik.pfront.module.dialog

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bririvik.pfront.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * Stops Koin so the global context does not carry over into the next test's application.
     */
    @After
    fun tearDown() = stopKoin()

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun unlockDialogShowsTitleAndCallsItsListener() {
        var clicked = false
        val dialog = UnLockDialog.newInstance("解锁字体")
        dialog.setClickListener { clicked = true }
        dialog.setHorizontalMarginDp(40).setCancelableFlag(false).show(activity.supportFragmentManager, "unlock")
        // Without this the show transaction stays pending, and dialog is still null.
        activity.supportFragmentManager.executePendingTransactions()

        val root = dialog.dialog!!.window!!.decorView
        assertEquals("解锁字体", root.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(root.findViewById<android.view.View>(R.id.btn_unlock).performClick())
        assertTrue(clicked)
    }

    @Test
    fun progressDialogShowsPercentThenDone() {
        val dialog = ProgressDialog.newInstance("下载中...")
        dialog.setHorizontalMarginDp(60).setCancelableFlag(false).show(activity.supportFragmentManager, "progress")
        activity.supportFragmentManager.executePendingTransactions()
        val text = dialog.dialog!!.window!!.decorView.findViewById<TextView>(R.id.tv_content)

        assertEquals("下载中...", text.text.toString())
        // At 42 the message gets a "：42%" suffix. At 100 the whole text is replaced by the
        // finished text.
        dialog.updateProgress(42)
        assertEquals("下载中...：42%", text.text.toString())
        dialog.updateProgress(100)
        assertEquals("加载完成!~", text.text.toString())
    }
}
