/*
 * Robolectric tests of the emote feature against a local AppServer that serves stubs/server/data.
 * The tests cover the tab per emote type, a pack's picture grid and detail, saving a picture
 * through the media permission flow, and leaving the detail while a download is held. Each test
 * instance starts its own server on a free port. Pages started through ActivityStarter are
 * followed by building FragmentContainActivity from the last started intent. Loading spinners keep
 * the main looper busy, so waiting runs looper tasks one at a time until a condition holds.
 */
package com.bririvik.pfront.module.emote

import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bririvik.pfront.data.bean.EmoteModel
import com.welsalia.base.arch.fragment.FragmentContainActivity
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.util.ActivityStarter
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.AppServer

@RunWith(RobolectricTestRunner::class)
class EmoteTest {

    /**
     * Port 0 picks a free port. The address is published in the app.server property while the
     * fields are initialised, before any test body builds a page.
     */
    private val server = AppServer.start(0, Paths.get("stubs/server/data"))
        .also { System.setProperty("app.server", "http://127.0.0.1:${it.port()}") }
    /**
     * The expected picture urls are built from this base, so they match whatever port was picked.
     */
    private val base = server.baseUrl()

    @After
    fun tearDown() {
        // Stopped after each test, because each test instance starts its own server.
        server.stop()
        stopKoin()
    }

    /** Runs main-thread tasks one by one (a spinner's frames never let idle() end) until [done], ≤10 s. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // At most 50 tasks run per round. The sleep gives background threads, such as network
            // and download, time to post their results.
            repeat(50) { if (!done()) shadowOf(Looper.getMainLooper()).runOneTask() }
            Thread.sleep(10)
        }
        // Fails the test if the condition still does not hold after 10 seconds.
        assertTrue(done())
    }

    /** The page [from] started, in the FragmentContainActivity built from the started intent. */
    private inline fun <reified F : Fragment> opened(from: Activity): F =
        Robolectric.buildActivity(FragmentContainActivity::class.java, shadowOf(from).nextStartedActivity).setup()
            .get().supportFragmentManager.fragments.single() as F

    /**
     * Starts EmoteFragment from a throwaway activity and returns the fragment hosted in the
     * container activity built from that start.
     */
    private fun emotePage(): EmoteFragment = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        .also { ActivityStarter.with(it).startFragment(EmoteFragment::class.java) }.let { opened(it) }

    /**
     * Collects the text of every TextView under v in depth-first order, so each row's texts come
     * out in row order.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text, or null if there
     * is none.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Finds the list fragment for a pager position by its android:switcher:<pager id>:<position>
     * tag. The result is null until the pager has created that page.
     */
    private fun EmoteFragment.pageList(position: Int) =
        (childFragmentManager.findFragmentByTag("android:switcher:${binding.vpContent.id}:$position") as? EmoteListFragment)?.binding?.recyclerView

    @Test
    fun emotePageShowsOneTabPerTypeWithItsPacksAndATabReloadsItsType() {
        val page = emotePage()
        val tabs = page.binding.tabLayout
        waitFor { tabs.tabCount == 3 && page.pageList(0)?.childCount == 3 }

        assertEquals(listOf("Cute", "Funny", "Greetings"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        // Each pack row gives two texts, its name and then its emote count, so three packs make
        // six strings.
        assertEquals(listOf("Happy cat", "5个表情", "Sleepy bear", "3个表情", "Little bunny", "4个表情"), texts(page.pageList(0)!!))

        tabs.getTabAt(2)!!.select()
        // The test still reads page 0's list after tab 2 is selected, because the selected type's
        // packs are expected to replace its contents. The wait ends when the first Greetings pack
        // leads the list.
        waitFor { texts(page.pageList(0)!!).firstOrNull() == "Good morning" }
        assertEquals(listOf("Good morning", "4个表情", "Thank you", "3个表情", "See you", "5个表情"), texts(page.pageList(0)!!))
    }

    @Test
    fun packOpensItsGridOfPrefixedPicturesAndAnEmoteItsDetail() {
        val page = emotePage()
        waitFor { page.pageList(0)?.childCount == 3 }
        // The first row is Happy cat, whose count is 5, so its grid should hold five pictures.
        page.pageList(0)!!.getChildAt(0).performClick()

        val pack = opened<EmoteClassifyListFragment>(page.requireActivity())
        val grid = pack.binding.recyclerView
        waitFor { grid.childCount == 5 }
        assertTrue(texts(pack.binding.headerLayout).contains("Happy cat"))
        @Suppress("UNCHECKED_CAST")
        val urls = (grid.adapter as CommonAdapter<EmoteModel>).currentList.map { it.url }
        // Expected urls: the server base followed by files/emote/t1p1_1.png through t1p1_5.png.
        assertEquals((1..5).map { "${base}files/emote/t1p1_$it.png" }, urls)

        grid.getChildAt(0).performClick()
        // Tapping the first picture opens the detail page, which carries that picture's url in its
        // view model.
        assertEquals("${base}files/emote/t1p1_1.png", opened<EmoteDetailFragment>(pack.requireActivity()).viewModel.emoteItemUrl)
    }

    /** Answers the platform's permission request that [activity] started, as a user would. */
    private fun answerPermissionRequest(activity: Activity, granted: Boolean) {
        // The permission request shows up as a started activity with ACTION_REQUEST_PERMISSIONS.
        // Its extra lists the permission names asked for.
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.action)
        val asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // The app's permission state is set first, so the results built next from
        // checkSelfPermission match the chosen answer.
        shadowOf(activity.application).run { if (granted) grantPermissions(*asked) else denyPermissions(*asked) }
        // Delivers the result back to the activity with the names asked for and one result per
        // name.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(asked.size) { activity.checkSelfPermission(asked[it]) }))
    }

    @Test
    fun savingAsksForThePermissionThenDownloadsIntoTheGalleryOrShowsTheError() {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The platform's media permission groups, which the reason dialog lists.
        listOf("VISUAL", "AURAL").forEach {
            shadowOf(from.packageManager).addPermissionGroupInfo(PermissionGroupInfo().apply {
                // The groups are android.permission-group.READ_MEDIA_VISUAL and READ_MEDIA_AUDIO,
                // each with a platform label and icon.
                name = "android.permission-group.READ_MEDIA_$it"; labelRes = android.R.string.untitled; icon = android.R.drawable.ic_menu_gallery
            })
        }
        EmoteDetailFragment.start(from, Bundle().apply { putString("intent_emote_item_url", "${base}files/emote/t1p1_1.png") })
        val detail = opened<EmoteDetailFragment>(from)
        val save = detail.binding.root.withText("保存")!!
        // Finds the button with this text in the latest dialog, but only while that dialog is
        // showing, so a dismissed reason dialog counts as gone.
        val reasonButton = { text: String -> ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.withText(text) }

        // First round: cancelling the reason dialog shows the permission toast without any
        // platform request.
        save.performClick()
        waitFor { reasonButton("取消") != null }
        reasonButton("取消")!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "请开启相应的权限才能正常使用" }
        // Cleared so that the next wait cannot pass on this round's toast.
        ShadowToast.reset()

        save.performClick()
        waitFor { reasonButton("同意") != null }
        reasonButton("同意")!!.performClick()
        // Second round: after the user agrees, the platform request follows and is denied, which
        // leads to the same toast.
        answerPermissionRequest(detail.requireActivity(), granted = false)
        waitFor { ShadowToast.getTextOfLatestToast() == "请开启相应的权限才能正常使用" }

        save.performClick()
        waitFor { reasonButton("同意") != null }
        reasonButton("同意")!!.performClick()
        // Third round: permission is granted, so the download runs and the saved file must equal
        // the stub file byte for byte.
        answerPermissionRequest(detail.requireActivity(), granted = true)
        waitFor { ShadowToast.getTextOfLatestToast() == "已保存至相册" }
        // FileDownloader saves into the public Pictures directory under the url's last path
        // segment, here t1p1_1.png.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "t1p1_1.png")
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/emote/t1p1_1.png")), saved.readBytes())

        // Granted already: saving downloads at once, and a failed download shows its message.
        server.setFailing("/files/", true)
        // Permission is already held, so no reason dialog appears. The server answers 500, and
        // FileDownloader's "HTTP 500 Internal Server Error" message becomes the toast.
        save.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "HTTP 500 Internal Server Error" }
    }

    @Test
    fun leavingThePageBeforeTheDownloadEndsCrashesNothing() {
        // A server that answers the picture's load and the download only when released.
        val held = ServerSocket(0)
        // Every connection waits on this latch before answering, so the download cannot finish
        // before the page is destroyed.
        val release = CountDownLatch(1)
        thread(isDaemon = true) {
            // Accepts connections until held is closed. The accept that fails after the close is
            // swallowed by runCatching, which ends the loop.
            while (!held.isClosed) runCatching { held.accept() }.onSuccess { socket ->
                thread(isDaemon = true) {
                    socket.use {
                        // Reads the request headers up to the blank line, then holds back the
                        // answer.
                        it.getInputStream().bufferedReader().run { while (readLine().isNotEmpty()) continue }
                        release.await()
                        // Sends a one-byte 200 response with Connection: close, so the client
                        // stops reading after that byte.
                        it.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1\r\nConnection: close\r\n\r\nx".toByteArray())
                    }
                }
            }
        }
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The permissions are granted in advance, so the save tap goes straight to the download.
        shadowOf(from.application).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO)
        EmoteDetailFragment.start(from, Bundle().apply { putString("intent_emote_item_url", "http://127.0.0.1:${held.localPort}/held.png") })
        val screen = Robolectric.buildActivity(FragmentContainActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        (screen.get().supportFragmentManager.fragments.single() as EmoteDetailFragment).binding.root.withText("保存")!!.performClick()
        var download: Thread? = null
        // Identifies the download thread by a stack frame from download.FileDownloader. The wait
        // ends once that thread is inside the download.
        waitFor { download = Thread.getAllStackTraces().keys.firstOrNull { t -> t.stackTrace.any { it.className.startsWith("download.FileDownloader") } }; download != null }

        // Destroys the page while the download is still held back by the server.
        screen.pause().stop().destroy()
        var crash: Throwable? = null
        // The handler is set before the release. With Content-Length 1, the single byte reports
        // progress 100 and then onHeader, both after the page is gone, and any exception from
        // these is captured here.
        download!!.setUncaughtExceptionHandler { _, e -> crash = e }
        release.countDown()
        // Waits up to 10 seconds for the download thread to end before checking for a crash.
        download!!.join(10_000)
        assertNull(crash)
        held.close()
    }
}
