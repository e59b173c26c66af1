/*
 * Base fragment that reports foreground or background through PageStateProvider, switching on
 * onPause and onResume. It applies window and bar styles once the host activity is created. On
 * every resume it reapplies the stored font path to the host activity.
 */
package com.bririvik.pfront.module.base

import com.welsalia.topon.module.common.PageStateProvider
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseFragment
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.topon.module.common.PageState
import app.util.FontUtils
import com.bririvik.pfront.common.SharedPrefsHelper
import ui.WindowStyleUtils

/**
 * MYBaseFragment
 */
abstract class MYBaseFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB, VM>(),
    PageStateProvider {

    /**
     * Starts as FOREGROUND, so the page reports foreground until its first onPause.
     */
    private var pageState = PageState.FOREGROUND

    override fun getPageState(): PageState {
        return pageState
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        WindowStyleUtils.applyWindowStyle(activity)
        WindowStyleUtils.applyBarStyle(activity)
    }

    override fun onPause() {
        super.onPause()
        pageState = PageState.BACKGROUND
    }

    override fun onResume() {
        super.onResume()
        pageState = PageState.FOREGROUND
        // Reads the stored path on each resume, so a font saved while this page was paused shows
        // when it returns.
        FontUtils.setActivityFont(requireActivity(),SharedPrefsHelper.getFontPath(requireActivity()))
    }
}
