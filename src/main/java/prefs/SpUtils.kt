/*
 * Reads and writes Long values in a private preferences file named after the package. Each call
 * looks the file up again.
 */
package prefs

import android.content.Context
import androidx.core.content.edit

/** Values kept in the app's preferences file. */
object SpUtils {
    private fun prefs(context: Context) = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    fun getLong(context: Context, key: String, default: Long): Long = prefs(context).getLong(key, default)

    fun put(context: Context, key: String, value: Long) = prefs(context).edit { putLong(key, value) }
}
