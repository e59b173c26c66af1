/*
 * Base activity for a binding and view-model pair. After the parent onCreate runs, it sets the
 * status bar colour from the main_bg_colors resource.
 */
package com.bririvik.pfront.module.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMActivity
import com.welsalia.base.arch.BaseViewModel
import com.bririvik.pfront.R

abstract class MYBaseActivity<VB : ViewBinding, VM : BaseViewModel> : BaseVMActivity<VB, VM>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = getColor(R.color.main_bg_colors)
    }
}
