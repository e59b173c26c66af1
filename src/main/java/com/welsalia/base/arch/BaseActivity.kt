/*
 * Base activities that inflate their ViewBinding in onCreate, set its root as the content view,
 * style the status bar and then call initView; BaseVMActivity adds an abstract view model. Because
 * binding is assigned before initView, subclasses can use it there, but reading it before
 * super.onCreate throws.
 */
package com.welsalia.base.arch

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.welsalia.base.util.ViewBindingUtil

/** An activity whose content is its binding VB, inflated from the subclass' type argument. */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB
        private set

    /**
     * Set through setFinishWithoutAnim and read only in finish.
     */
    private var finishWithoutAnim = false

    fun setFinishWithoutAnim(withoutAnim: Boolean) {
        finishWithoutAnim = withoutAnim
    }

    /** Dark status bar icons on a light bar. */
    open fun isStatusBarDark(): Boolean = true

    open fun initView(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingUtil.inflate(this, layoutInflater, null)
        setContentView(binding.root)
        if (isStatusBarDark()) QMUIStatusBarHelper.setStatusBarLightMode(this) else QMUIStatusBarHelper.setStatusBarDarkMode(this)
        initView(savedInstanceState)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish, so zero animations replace the exit transition.
        if (finishWithoutAnim) overridePendingTransition(0, 0)
    }
}

abstract class BaseVMActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity<VB>() {

    abstract val viewModel: VM
}
