/*
 * Shows one emote category as a three-column grid, with the category title in a header whose left
 * button closes the host activity. The view model is built from the fragment arguments. The
 * binding is wired to this fragment and its view model, and only then is the list loaded with a
 * single refresh, because auto refresh and load-more are both off. Tapping a cell opens the detail
 * screen with that emote's full URL.
 */
package com.bririvik.pfront.module.emote

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import com.welsalia.base.util.ActivityStarter
import com.welsalia.base.arch.list.adapter.OnItemClickListener
import com.bririvik.pfront.R
import com.bririvik.pfront.common.ListHelper
import com.bririvik.pfront.data.bean.EmoteModel
import com.bririvik.pfront.databinding.FragmentEmoteClassifyListviewBinding
import com.bririvik.pfront.module.base.MYBaseListFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class EmoteClassifyListFragment :
    MYBaseListFragment<FragmentEmoteClassifyListviewBinding, EmoteClassifyListViewModel, EmoteModel>() {

    override val adapter: CommonAdapter<EmoteModel>
        get() = mAdapter

    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(requireActivity(), 3)

    override fun getLoadMoreType(): LoadMoreType {
        return LoadMoreType.NONE
    }

    override fun isAutoRefresh(): Boolean {
        return false
    }

    companion object {
        /**
         * Opens this screen with no transition animation; the extras should carry the type id,
         * index and title keys that EmoteClassifyListViewModel reads.
         */
        fun start(any: Any, extras: Bundle?) {
            ActivityStarter.with(any)
                .setExtras(extras)
                .openWithoutAnim(EmoteClassifyListFragment::class.java)
        }
    }

    /**
     * Uses item_classify_emote for every view type and sends taps to ItemClickListener, not to
     * this fragment's own onItemClick.
     */
    private val mAdapter = object :
        CommonAdapter<EmoteModel>(
            ListHelper.getSimpleItemCallback(),
            // data-binding variable ids used by the item layout
            7,
            4,
            onItemClickListener = ItemClickListener(this)
        ) {
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_classify_emote
        }

    }

    /**
     * The item url is already prefixed by the view model, so the detail screen gets a full address
     * under "intent_emote_item_url".
     */
    class ItemClickListener(private val fragment: EmoteClassifyListFragment) : OnItemClickListener<EmoteModel> {
        override fun onItemClick(itemView: View, view: View, item: EmoteModel, position: Int) {
            val bundle = Bundle()
            bundle.putString("intent_emote_item_url", item.url)
            EmoteDetailFragment.start(fragment, bundle)
        }
    }

    override fun onItemClick(itemView: View, view: View, item: EmoteModel, position: Int) {
    }


    /**
     * Lazy, so the arguments are read on first access and reach the view model's constructor
     * through Koin parameters.
     */
    override val viewModel: EmoteClassifyListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<EmoteClassifyListViewModel> { parametersOf(this.arguments) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.run {
            // The lifecycle owner lets LiveData-bound expressions in the layout update; page and
            // viewModel are the layout's variables.
            lifecycleOwner = this@EmoteClassifyListFragment
            page = this@EmoteClassifyListFragment
            viewModel = this@EmoteClassifyListFragment.viewModel
            headerLayout.setLeftClickAndMidText(::finishActivity, this@EmoteClassifyListFragment.viewModel.getTitle())
        }

        // Needed here because isAutoRefresh returns false; without this call the grid stays empty.
        viewModel.refresh()
    }

    private fun finishActivity() {
        activity?.finish()
    }
}
