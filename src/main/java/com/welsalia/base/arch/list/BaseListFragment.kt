/*
 * Base list page: initView attaches the adapter to the layout's RecyclerView, adds an optional
 * empty view, and passes each list the view model emits to the adapter. The adapter extension
 * builds a CommonAdapter that uses one layout for every view type and passes the page itself as
 * the click listener.
 */
package com.welsalia.base.arch.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bririvik.pfront.R
import com.bririvik.pfront.common.ListHelper
import com.welsalia.base.arch.BaseFragment
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.adapter.OnItemClickListener
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import listconfig.ListConfig

/** A page listing the view model's items in the layout's recyclerView. */
abstract class BaseListFragment<VB : ViewBinding, VM : BaseListViewModel<T>, T> : BaseFragment<VB, VM>(),
    OnItemClickListener<T> {

    abstract val adapter: CommonAdapter<T>

    open fun getLoadMoreType(): LoadMoreType = LoadMoreType.NONE

    /** Whether the list loads as soon as the page is created. */
    open fun isAutoRefresh(): Boolean = true

    open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(requireContext())

    open fun buildListConfig(): ListConfig.Builder = ListConfig.Builder()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The layout must contain a view with id recyclerView; otherwise the lookup returns null
        // and the next line throws.
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = createLayoutManager()
        recyclerView.adapter = adapter
        // An empty layout resource of 0 means no empty view. Otherwise the view is inflated
        // against the RecyclerView's parent to get its layout params, then added to that parent.
        val emptyView = buildListConfig().emptyLayoutRes.takeIf { it != 0 }?.let {
            LayoutInflater.from(view.context).inflate(it, recyclerView.parent as ViewGroup, false)
                .also { empty -> (recyclerView.parent as ViewGroup).addView(empty) }
        }
        viewModel.listData.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // Example: an empty list shows the empty view, and a list of three items hides it.
            emptyView?.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        // Pages that return false from isAutoRefresh must call refresh themselves.
        if (isAutoRefresh()) viewModel.refresh()
    }
}

/** A CommonAdapter of layoutId items whose clicks reach this page's onItemClick. */
fun <T> BaseListFragment<*, *, T>.adapter(variableId: Int, @LayoutRes layoutId: Int, clickVariableId: Int): CommonAdapter<T> =
    object : CommonAdapter<T>(ListHelper.getSimpleItemCallback(), variableId, clickVariableId, this) {
        // The viewType is ignored, so every item uses the same layoutId.
        override fun getLayoutId(viewType: Int) = layoutId
    }
