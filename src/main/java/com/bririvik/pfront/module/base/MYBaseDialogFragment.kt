/*
 * Base DialogFragment with the same behaviour as the other dialog base. The dialog has no window
 * background and defaults to non-cancelable. The VB binding is inflated before initView is called.
 * A MainScope drives coroutines and is cancelled in onDetach. Subclasses override
 * isDialogCancelable and isCanceledOnTouchOutside to let the dialog close.
 */
package com.bririvik.pfront.module.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.welsalia.base.util.ViewBindingUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/***
 * 架构 基类 MYBaseDialogFragment
 */
abstract class MYBaseDialogFragment<VB : ViewDataBinding> : DialogFragment(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
    /**
     * Each instance owns its own scope; after onDetach cancels it, coroutines launched through
     * this fragment no longer run.
     */
    private val coroutineScope = MainScope()
    protected lateinit var mViewBinding: VB

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), theme)
        dialog.window!!.setBackgroundDrawable(null)
        dialog.window!!.decorView.background = null
        // Both flags default to false, so by default only code can dismiss the dialog, since the
        // key listener below swallows every key, back included.
        dialog.setCancelable(isDialogCancelable())
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        // Key events are consumed unless cancelling on outside touch is allowed
        dialog.setOnKeyListener { _, _, _ ->
            !isCanceledOnTouchOutside()
        }
        return dialog
    }

    open fun isDialogCancelable() = false

    open fun isCanceledOnTouchOutside() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must precede initView, which relies on mViewBinding being set.
        mViewBinding = ViewBindingUtil.inflate(this, inflater, container)
        initView()
        return mViewBinding.root
    }

    abstract fun initView()

    override fun onDetach() {
        super.onDetach()
        cancel()
    }
}
