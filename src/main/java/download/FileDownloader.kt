package download

import android.os.Environment
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread
import net.api.ProgressListener
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a file into the gallery folder (the public Pictures directory), under the last segment
 * of its url. onStart is reported on the caller's thread; progress, the end and errors on the
 * download's own thread.
 */
class FileDownloader {

    fun download(url: String?, listener: ProgressListener) {
        listener.onStart()
        thread {
            val file = try {
                save(url!!, listener)
            } catch (e: Exception) {
                listener.onError(e.message)
                return@thread
            }
            listener.onHeader(file.absolutePath, file.name)
        }
    }

    private fun save(url: String, listener: ProgressListener): File =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.message}")
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val file = File(dir.apply { mkdirs() }, response.request.url.pathSegments.last())
            val body = response.body!!
            val total = body.contentLength()
            var done = 0L
            var percent = -1
            file.outputStream().use { out ->
                val buffer = ByteArray(8192)
                body.byteStream().use { input ->
                    while (true) {
                        val n = input.read(buffer).takeIf { it >= 0 } ?: break
                        out.write(buffer, 0, n)
                        done += n
                        // Reported when the whole percent changes; an unknown length reports none.
                        if (total > 0 && (done * 100 / total).toInt() != percent) {
                            percent = (done * 100 / total).toInt()
                            listener.onProgress(percent)
                        }
                    }
                }
            }
            file
        }

    private companion object {
        val client = OkHttpClient()
    }
}
