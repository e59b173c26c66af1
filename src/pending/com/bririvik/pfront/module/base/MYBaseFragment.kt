package com.bririvik.pfront.module.base

import state.PageStateProvider
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.topon.module.common.PageState
import app.util.FontUtils
import com.bririvik.pfront.common.SharedPrefsHelper
import o0000Ooo.o000OOo_2

/**
 * MYBaseFragment
 */
abstract class MYBaseFragment<VB : ViewBinding, VM : BaseViewModel> : BaseVMFragment<VB, VM>(),
    PageStateProvider {

    /**
     * Starts as FOREGROUND; onPause and onResume switch it for PageStateProvider readers.
     */
    private var pageState = PageState.FOREGROUND

    override fun getPageState(): PageState {
        return pageState
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        o000OOo_2.OooOOOO(activity)
        o000OOo_2.OooOO0O(activity)
    }

    override fun onPause() {
        super.onPause()
        pageState = PageState.BACKGROUND
    }

    override fun onResume() {
        super.onResume()
        pageState = PageState.FOREGROUND
        // The saved font is reapplied on every resume, so a font changed elsewhere shows on
        // return.
        var fonts = SharedPrefsHelper.getFontPath(requireActivity())
        FontUtils.setActivityFont(requireActivity(),fonts)
    }
}
