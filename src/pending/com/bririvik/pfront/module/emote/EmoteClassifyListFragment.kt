package com.bririvik.pfront.module.emote

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import com.welsalia.base.util.ActivityStarter
import com.welsalia.base.arch.list.adapter.ItemClickPresenter
import com.bririvik.pfront.R
import com.bririvik.pfront.data.bean.EmoteModel
import com.bririvik.pfront.databinding.FragmentEmoteClassifyListviewBinding
import com.bririvik.pfront.module.base.MYBaseListFragment
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class EmoteClassifyListFragment :
    MYBaseListFragment<FragmentEmoteClassifyListviewBinding, EmoteClassifyListViewModel, EmoteModel>() {

    override fun getAdapter(): CommonAdapter<EmoteModel> {
        return mAdapter
    }

    override fun getListViewModel(): EmoteClassifyListViewModel {
        return viewModel
    }

    /**
     * Three emotes per row.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(requireActivity(), 3)

    override fun getLoadMoreType(): LoadMoreType {
        // No paging: loadList returns one whole package in a single call.
        return LoadMoreType.NONE
    }

    override fun isAutoRefresh(): Boolean {
        return false
    }

    companion object {
        fun start(any: Any, extras: Bundle?) {
            ActivityStarter.putData(any)
                .setExtras(extras)
                .openWithoutAnim(EmoteClassifyListFragment::class.java)
        }
    }

    private val mAdapter = object :
        CommonAdapter<EmoteModel>(
            getItemCallback(),
            // data-binding variable ids used by the item layout
            7,
            4,
            itemClickPresenter = ItemClickListener(this)
        ) {
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.fragment_emote_classify_list_item
        }

    }

    class ItemClickListener(private val fragment: EmoteClassifyListFragment) : ItemClickPresenter<EmoteModel> {
        override fun onItemClick(itemView: View, view: View, item: EmoteModel, position: Int) {
            val bundle = Bundle()
            // item.url already has the response urlPrefix prepended by the view model's loadList.
            bundle.putString("intent_emote_item_url", item.url)
            EmoteDetailFragment.start(fragment, bundle)
        }
    }

    /**
     * Left empty; item clicks go through the ItemClickListener given to mAdapter.
     */
    override fun onItemClick(itemView: View, view: View, item: EmoteModel, position: Int) {
    }


    private val viewModel: EmoteClassifyListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The fragment arguments become the view model's Bundle, carrying the type id, index and
        // title keys.
        getViewModel<EmoteClassifyListViewModel> { parametersOf(this.arguments) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getBinding().run {
            lifecycleOwner = this@EmoteClassifyListFragment
            page = this@EmoteClassifyListFragment
            viewModel = getListViewModel()
            // The header's back action closes the whole host activity.
            headerLayout.setupHeader(::finishActivity, getListViewModel().getTitle())
        }

        // isAutoRefresh() returns false, so this call is what loads the list, once the binding has
        // its view model.
        getListViewModel().refresh()
    }

    private fun finishActivity() {
        activity?.finish()
    }
}
