package display

import android.content.Context

/** dp to pixels, rounded to the nearest pixel. */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
