/*
 * List activity built on a fixed header-layout binding. During onInit it adds the subclass's
 * header view, if one is returned, to the toolbar layout. It also keeps pull-to-refresh enabled
 * only while the app bar is fully expanded.
 */
package com.bririvik.pfront.module.base

import android.os.Bundle
import android.view.View
import com.welsalia.base.arch.list.BaseListActivity
import com.welsalia.base.arch.list.BaseListViewModel
import com.google.android.material.appbar.AppBarLayout
import com.bririvik.pfront.databinding.ActivityBaseListWithHeaderBinding

abstract class BaseListWithHeaderActivity<VM : BaseListViewModel<T>, T> :
    BaseListActivity<ActivityBaseListWithHeaderBinding, VM, T>() {

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

        getHeaderView()?.let {
            binding.toolbarLayout.addView(it)
        }

        // verticalOffset is 0 when fully expanded and negative while collapsing, so scrolling the
        // header up even one pixel disables refresh.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            binding.refreshLayoutView.isEnabled = verticalOffset >= 0
        })
    }

    /**
     * getHeaderView 创建头部view
     *
     * @return View
     */
    abstract fun getHeaderView(): View?
}
