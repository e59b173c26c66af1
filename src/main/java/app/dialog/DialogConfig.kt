/*
 * Holds dialog texts and optional button colors; the two view-click methods forward to overridable
 * no-op click hooks, so subclasses supply the actual button behavior.
 */
package app.dialog

import android.view.View

open class DialogConfig(
    val title: String? = null,
    val message: String? = null,
    val negativeLabel: String? = null,
    val positiveLabel: String? = null,
    val negativeColor: Int? = null,
    val positiveColor: Int? = null
) {

    open fun onPositiveClick() {

    }

    open fun onNegativeClick() {

    }

    fun onNegativeViewClick(view: View) {
        onNegativeClick()
    }

    fun onPositiveViewClick(view: View) {
        onPositiveClick()
    }
}
