package toast

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/** Short toasts; the target is a Fragment, an Activity or any Context. */
object ToastUtils {

    @JvmStatic
    fun show(target: Any, msg: String) {
        val context = when (target) {
            is Fragment -> target.context
            is Activity -> target
            is Context -> target
            else -> null
        } ?: return
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }
}

fun Fragment.toast(msg: String) = ToastUtils.show(this, msg)
