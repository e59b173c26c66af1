/*
 * Shows or hides a single ProgressBar, added lazily to the fragment's root view.
 */
package stateview

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.welsalia.base.arch.PageState
import com.welsalia.base.arch.PageStateType

/** The page-state view of a fragment: a progress indicator while the page is LOADING. */
class StateView private constructor(private val fragment: Fragment, private val onRetryListener: View.OnClickListener) {

    private var progress: View? = null

    fun show(pageState: PageState) {
        // Does nothing when the fragment has no view yet or when its root is not a ViewGroup.
        val root = fragment.view as? ViewGroup ?: return
        // The bar is created and added on the first call only. Later calls reuse it and change
        // only its visibility.
        val view = progress ?: ProgressBar(root.context).also {
            // The retry listener sits on the progress bar itself, so tapping the bar triggers a
            // retry.
            it.setOnClickListener(onRetryListener)
            root.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            progress = it
        }
        view.visibility = if (pageState.type == PageStateType.LOADING) View.VISIBLE else View.GONE
    }

    class Builder(val context: Fragment, val onRetryListener: View.OnClickListener) {
        fun build() = StateView(context, onRetryListener)
    }
}
