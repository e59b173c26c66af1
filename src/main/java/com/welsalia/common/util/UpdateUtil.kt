package com.welsalia.common.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.welsalia.base.util.ApkUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/** Ways to get a newer version: the app's page in a market, or a downloaded apk. */
object UpdateUtil {

    /** Writes [body] to [path], telling the percent on the main thread, then installs the apk. */
    suspend fun saveApk(context: Context, body: ResponseBody, path: String, onProgress: (Int) -> Unit) {
        val total = body.contentLength()
        var done = 0L
        var shown = -1
        body.byteStream().use { input ->
            File(path).outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    val percent = if (total > 0) (done * 100 / total).toInt() else 0
                    if (percent != shown) {
                        shown = percent
                        withContext(Dispatchers.Main) { onProgress(percent) }
                    }
                }
            }
        }
        withContext(Dispatchers.Main) { ApkUtil.installApk(context, path) }
    }

    private fun marketIntent(context: Context) =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    private fun start(context: Context, intent: Intent): Boolean = try {
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    /** The app's page in the store that installed it; false when that is unknown or cannot open. */
    @Suppress("DEPRECATION")
    fun openMarket(context: Context): Boolean {
        val installer = context.packageManager.getInstallerPackageName(context.packageName) ?: return false
        return start(context, marketIntent(context).setPackage(installer))
    }

    /** The app's page in any market app; false when none is installed. */
    fun openAppStore(context: Context): Boolean = start(context, marketIntent(context))

    /** Lets the user choose where to open the app's market page. */
    fun openDefaultMarket(context: Context) {
        start(context, Intent.createChooser(marketIntent(context), null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
