/*
 * Writes a Bitmap as a full-quality JPEG into a subfolder of the shared Pictures directory and
 * returns a Uri for it. On Android 10 and later it inserts a MediaStore row and streams the image
 * into it. On older versions it writes a File directly and broadcasts a media-scan request for it.
 */
package com.welsalia.base.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 保存图片的工具类
 */
object ImageSaver {

    /**
     * Returns null when storage is not mounted, the MediaStore row or stream cannot be opened,
     * compress reports failure, or an IOException is thrown. A MediaStore row that was inserted
     * but not written is deleted again.
     */
    fun Bitmap.saveBitmap(context: Context, dir: String, fileName: String): Uri? {

        if (!isExternalStorageMounted()) return null

        // Android 10
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                // Strips one JPEG suffix from the display name, e.g. "cat.jpg" becomes "cat".
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName.removeSuffix(".jpg").removeSuffix(".jpeg"))
                put(MediaStore.Images.ImageColumns.DESCRIPTION, "This is an $dir image")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                // For dir "shots" the relative path is "Pictures/shots".
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/$dir")
            }

            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues) ?: return null
            try {
                val stream = context.contentResolver.openOutputStream(uri) ?: throw IOException("no output stream for $uri")
                // use closes the stream even if compress throws, and the flushed result of
                // compress becomes saved.
                val saved = stream.use {
                    val compressed = compress(Bitmap.CompressFormat.JPEG, 100, it)
                    it.flush()
                    compressed
                }
                if (saved) return uri
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Reached after a failed compress or an IOException, so the inserted but unwritten row
            // is removed.
            context.contentResolver.delete(uri, null, null)
        } else {
            val imageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/${dir}"
            // Android 10以下
            val file = File(imageDir)// 公共图片文件夹
            try {
                // mkdir creates only the last folder level. If that fails, FileOutputStream
                // throws, which is caught below and ends in null.
                if (!file.exists()) file.mkdir()
                // "cat" becomes "cat.jpg", while "cat.jpeg" is kept as given.
                val imageFile = if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")) File(imageDir, fileName) else File(imageDir, "$fileName.jpg")
                val saved = FileOutputStream(imageFile).use {
                    val compressed = compress(Bitmap.CompressFormat.JPEG, 100, it)
                    it.flush()
                    compressed
                }
                if (!saved) return null
                //保存图片到系统媒体库，图库app中能看到
                val uri = Uri.fromFile(imageFile)
                // Asks the media scanner to index the new file so gallery apps list it.
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                return uri
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Only MEDIA_MOUNTED counts, so read-only or removed storage returns false.
     */
    private fun isExternalStorageMounted() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
}
