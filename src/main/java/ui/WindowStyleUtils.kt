package ui

import android.app.Activity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

object WindowStyleUtils {

    /** Lets the page draw under a translucent status bar. */
    @JvmStatic
    fun applyWindowStyle(activity: Activity?) {
        activity?.let { QMUIStatusBarHelper.translucent(it) }
    }

    /** Dark status bar icons. */
    @JvmStatic
    fun applyBarStyle(activity: Activity?) {
        activity?.let { QMUIStatusBarHelper.setStatusBarLightMode(it) }
    }
}
