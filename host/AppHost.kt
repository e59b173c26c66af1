/*
 * Drives the app from a script of steps and prints what is on screen after each one. run starts
 * AppServer on the stubs data folder, publishes its address in the app.server system property,
 * registers two media permission groups and opens the manifest's launcher activity; each step then
 * runs, is followed by settle and ends with report. The activities list is the shared activity
 * stack: open pushes onto it, settle pops finished ones and routes the intents the app starts into
 * open or into request, and permission answers that request. dialog, roots, views and find locate
 * on-screen views for the steps and for report.
 */
package host

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.nio.file.Paths
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.AppServer

/**
 * The host of the start command: Android (Robolectric) running the app from its manifest's
 * launcher, with the server stand-in. It reads steps, one a line, from the file named by the
 * system property `steps`, and after each prints the activity, any dialog and toast, and the
 * visible texts, then the address of a web page on screen:
 *   tap TEXT|ID   item N   type ID TEXT   back   wait MS   grant PERMISSION   deny PERMISSION   shot FILE.png   set KEY VALUE
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Controllers of the open activities, oldest first, with the one on screen last; open pauses
     * the previous top, and settle resumes the new top after removing finished ones.
     */
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private var toast: String? = null
    private var lastToast: Any? = null
    /**
     * The pending permission request, which has no component; a newer request replaces one never
     * answered, and permission clears it once answered.
     */
    private var request: Intent? = null

    /**
     * last() throws on an empty stack, so a step that needs the top activity after the app has
     * closed fails and is printed as failed.
     */
    private val top get() = activities.last().get()

    @Test
    fun run() {
        // Frames wait for the clock, so an endless animation (a progress spinner) cannot keep idling from returning.
        ShadowChoreographer.setPaused(true)
        val server = AppServer.start(0, Paths.get("stubs/server/data"))
        // Set before the launcher activity opens, with any trailing slash dropped.
        System.setProperty("app.server", server.baseUrl().removeSuffix("/"))
        // The platform's media permission groups, which a permission's reason dialog shows (Robolectric registers none).
        listOf("READ_MEDIA_VISUAL" to "readMediaVisual", "READ_MEDIA_AURAL" to "readMediaAural").forEach { (group, label) ->
            shadowOf(app.packageManager).addPermissionGroupInfo(PermissionGroupInfo().apply {
                name = "android.permission-group.$group"
                labelRes = app.resources.getIdentifier("permgrouplab_$label", "string", "android")
                icon = app.resources.getIdentifier("perm_group_" + group.lowercase(), "drawable", "android")
            })
        }
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Takes the first launcher activity listed for this package; with none, first() throws and
        // run stops before any step.
        val launcher = app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
        // A copy of the launch intent with an explicit class, because open loads the activity
        // class from the intent's component.
        open(Intent(main).setClassName(app, launcher))
        settle(1000)
        report("start")
        File(System.getProperty("steps")).readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
            .forEach { line ->
                val (cmd, arg) = (line.split(" ", limit = 2) + "").let { it[0] to it[1] }
                // Appending an empty string gives one-word steps an empty argument: "back" becomes
                // cmd back with arg "", while "tap Save now" gives cmd tap with arg "Save now".
                // Any exception inside a step, such as find matching nothing, item N beyond the
                // list's laid-out children or type with no text, is printed as a failed step and
                // the run goes on. item counts from 1 among the laid-out children of the first
                // shown RecyclerView in the activity window.
                runCatching { when (cmd) {
                    "tap" -> tap(arg)
                    "item" -> views(roots().last()).filterIsInstance<RecyclerView>().first().getChildAt(arg.toInt() - 1).performClick()
                    "type" -> arg.split(" ", limit = 2).let { (id, text) -> (find(id) as EditText).setText(text) }
                    "back" -> dialog()?.onBackPressed() ?: top.onBackPressed()
                    "wait" -> settle(arg.toLong())
                    "grant", "deny" -> permission(arg, cmd == "grant")
                    "shot" -> shot(File(arg))
                    "set" -> arg.split(" ", limit = 2).let { (key, value) -> System.setProperty(key, value) }
                    else -> println("unknown step: $line")
                } }.onFailure { println("step failed: $line ($it)") }
                // Every step, failed ones too, gets 500 ms (ten slices) of app time before its
                // report.
                settle(500)
                report(line)
            }
        server.stop()
    }

    private fun open(intent: Intent) {
        activities.lastOrNull()?.pause()
        // setup() creates, starts and resumes the activity; component!! holds because settle only
        // opens intents that have a component.
        activities += Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
    }

    /** Lets ms of the app's time pass, starting the activities it starts and closing those it finishes. */
    private fun settle(ms: Long) {
        // Time passes in 50 ms slices, at least one: 1000 gives 20 slices, 30 gives 1 and 120
        // gives 2, so a remainder under 50 ms is dropped.
        repeat((ms / 50).toInt().coerceAtLeast(1)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Real time between slices lets work on other threads run and post back to the main
            // looper.
            Thread.sleep(25)
            // A permission request is an intent for the platform's dialog (no component): `grant`/`deny` answer it.
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { if (it.component != null) open(it) else request = it }
            // filter copies the list, so removing from activities inside forEach is allowed; each
            // finished activity goes through pause, stop and destroy.
            activities.filter { it.get().isFinishing }.forEach {
                activities.remove(it)
                it.pause().stop().destroy()
                activities.lastOrNull()?.resume()
            }
            // Only the latest toast is checked, so of two toasts shown within one slice only the
            // second is reported.
            ShadowToast.getLatestToast()?.takeIf { it !== lastToast }?.let {
                lastToast = it
                toast = ShadowToast.getTextOfLatestToast()
            }
            // Once the last activity has closed, no further slices run.
            if (activities.isEmpty()) return
        }
    }

    /** The showing dialog of the top activity: a covered activity's dialog is not on screen. */
    private fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && owner(it.context) === activities.lastOrNull()?.get() }

    /**
     * Unwraps context wrappers down to the activity, so a dialog built on a theme wrapper around
     * the activity still counts as that activity's.
     */
    private tailrec fun owner(context: Context): Context = if (context is ContextWrapper && context !is Activity) owner(context.baseContext) else context

    /**
     * Dialog window first, then the activity's, so find prefers a dialog's views, while item,
     * using last(), searches the activity window.
     */
    private fun roots(): List<View> = listOfNotNull(dialog()?.window?.decorView, activities.lastOrNull()?.get()?.window?.decorView)

    private fun views(root: View, sized: Boolean = true): Sequence<View> = sequence {
        // A hidden view, or when sized one with no visible area on screen, is skipped with its
        // whole subtree; report passes sized = false to reach a WebView, which has no size here.
        if (!root.isShown || sized && !root.getGlobalVisibleRect(Rect())) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i), sized))
    }

    /**
     * Only positive ids are looked up, and an id with no resource entry gives null instead of
     * failing the search; R.id.tab_layout yields tab_layout.
     */
    private fun idName(view: View) = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null

    /**
     * An exact text or id-name match anywhere wins over a partial text match; with neither,
     * first() throws and the step fails.
     */
    private fun find(what: String): View = roots().asSequence().flatMap { views(it) }
        .firstOrNull { (it as? TextView)?.text?.toString() == what || idName(it) == what }
        ?: roots().asSequence().flatMap { views(it) }.first { (it as? TextView)?.text?.contains(what) == true }

    private fun tap(what: String) {
        val view = find(what)
        val text = (view as? TextView)?.text
        val span = (text as? Spanned)?.getSpans(0, text.length, ClickableSpan::class.java)
            ?.firstOrNull { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == what }
        // Without a matching span, clicks the nearest clickable view from the match upward, or the
        // root when none is clickable, so tapping a label clicks the row holding it.
        if (span != null) span.onClick(view) else generateSequence(view) { it.parent as? View }.first { it.isClickable || it.parent !is View }.performClick()
    }

    private fun permission(names: String, granted: Boolean) {
        val list = names.split(" ").toTypedArray()
        if (granted) shadowOf(app).grantPermissions(*list) else shadowOf(app).denyPermissions(*list)
        val intent = request ?: return
        request = null
        val asked = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // The result covers every permission the app asked for, each with its current state, so
        // names not given in this step report whatever earlier steps set.
        shadowOf(top).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(asked.size) { top.checkSelfPermission(asked[it]) }))
    }

    private fun shot(file: File) {
        val view = dialog()?.window?.decorView ?: top.window.decorView
        // Kept at least 1 because a bitmap cannot be created with a zero width or height.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("shot: ${file.absolutePath}")
    }

    private fun report(step: String) {
        println("== $step")
        println("activity: " + (activities.lastOrNull()?.get()?.javaClass?.simpleName ?: "(none: the app has closed)"))
        dialog()?.let { println("dialog: " + texts(it.window!!.decorView)) }
        toast?.let { println("toast: $it") }
        toast = null
        activities.lastOrNull()?.let { println("texts: " + texts(it.get().window.decorView)) }
        // Robolectric neither draws nor sizes a WebView, so the page it loaded is named instead.
        activities.lastOrNull()?.let { views(it.get().window.decorView, sized = false) }?.filterIsInstance<WebView>()?.firstOrNull { it.url != null }?.let { println("web: " + it.url) }
    }

    private fun texts(root: View) = views(root).mapNotNull { (it as? TextView)?.text?.toString()?.takeIf { t -> t.isNotBlank() } }.joinToString(" | ")
}
