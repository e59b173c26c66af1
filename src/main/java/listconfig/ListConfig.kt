package listconfig

import androidx.annotation.LayoutRes

/** How a list page looks; the empty layout shows in place of a list with no items. */
class ListConfig private constructor() {

    class Builder {
        @LayoutRes
        var emptyLayoutRes: Int = 0
            private set

        fun setEmptyLayoutRes(@LayoutRes layoutRes: Int) = apply { emptyLayoutRes = layoutRes }
    }
}
