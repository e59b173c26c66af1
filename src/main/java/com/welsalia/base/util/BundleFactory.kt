package com.welsalia.base.util

import android.os.Bundle
import androidx.core.os.bundleOf

object BundleFactory {

    /** A Bundle of the key-to-value pairs given, as bundleOf makes it. */
    fun createBundle(vararg data: Any?): Bundle =
        bundleOf(*data.filterIsInstance<Pair<*, *>>().map { it.first.toString() to it.second }.toTypedArray())
}
