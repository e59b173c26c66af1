/*
 * Shows a vertical list of emote groups, and each row holds a horizontal list of that group's
 * faceContents. Tapping a row opens EmoteClassifyListFragment with the group's type id, row index
 * and name. Tapping an emote opens EmoteDetailFragment with its URL. Koin creates the view model
 * from this fragment's arguments, and newInstance fills those arguments with the group list and
 * URL prefix. The list is built in onActivityCreated and built again, with a fresh adapter, each
 * time the view model calls onLoaded. Each build reads from emoteListLiveData.
 */
package com.bririvik.pfront.module.emote

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.list.adapter.BaseViewHolder
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.adapter.OnItemClickListener
import com.bririvik.pfront.common.ListHelper
import com.bririvik.pfront.common.SharedPrefsHelper
import com.bririvik.pfront.R
import com.bririvik.pfront.data.bean.EmoteChildModel
import com.bririvik.pfront.data.bean.EmoteModel
import com.bririvik.pfront.databinding.FragmentEmoteListviewBinding
import com.bririvik.pfront.module.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.FontUtils

class EmoteListFragment : MYBaseFragment<FragmentEmoteListviewBinding, EmoteListViewModel>(), EmoteListViewModel.Listener {

    // 视图模型
    override val viewModel: EmoteListViewModel by viewModel { parametersOf(arguments) }

    // 页面适配
    private fun setupRecyclerView() {
        // The outer list scrolls vertically. Each row sets its own horizontal layout manager on
        // the inner RecyclerView.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = object : CommonAdapter<EmoteChildModel>(
            ListHelper.getSimpleItemCallback(), 7, 4,
            onItemClickListener = object : OnItemClickListener<EmoteChildModel> {
                override fun onItemClick(
                    itemView: View,
                    view: View,
                    item: EmoteChildModel,
                    position: Int
                ) {
                    // 跳转相关页面
                    val bundle: Bundle = Bundle()
                    // The type id, the row position and the group name go to
                    // EmoteClassifyListFragment under these keys.
                    bundle.putInt("intent_emote_classify_typeid", item.typeId)
                    bundle.putInt("intent_emote_classify_index", position)
                    bundle.putString("intent_emote_classify_title", item.name)
                    EmoteClassifyListFragment.start(this@EmoteListFragment, bundle)
                }
            }) {

            override fun getLayoutId(viewType: Int): Int = R.layout.item_emote_layout

            // On every bind, the row's inner RecyclerView gets a new layout manager and adapter.
            // Its items are taken from emoteListLiveData at the same position, so the order of
            // rows must match the order of that list. A null list value submits null for the row.
            override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
                super.onBindViewHolder(holder, position)
                val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)
                // The font path is read on each bind, so a changed font takes effect the next time
                // rows are bound.
                FontUtils.setViewFont(holder.itemView, SharedPrefsHelper.getFontPath(requireActivity()))
                recyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
                recyclerView.adapter = object : CommonAdapter<EmoteModel>(
                    ListHelper.getSimpleItemCallback(), 7, 4,
                    onItemClickListener = object : OnItemClickListener<EmoteModel> {
                        override fun onItemClick(itemView: View, view: View, item: EmoteModel, position: Int) {
                            // 跳转详情页面
                            val bundle = Bundle()
                            // Only the emote's URL is passed on to the detail page.
                            bundle.putString("intent_emote_item_url", item.url)
                            EmoteDetailFragment.start(this@EmoteListFragment, bundle)
                        }
                    }) {

                    override fun getLayoutId(viewType: Int): Int = R.layout.item_emote

                    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
                        super.onBindViewHolder(holder, position)
                        FontUtils.setViewFont(holder.itemView, SharedPrefsHelper.getFontPath(requireActivity()))
                    }
                }
                (recyclerView.adapter as CommonAdapter<EmoteModel>).submitList(
                    viewModel.emoteListLiveData.value?.get(position)?.faceContents
                )
            }
        }
        (binding.recyclerView.adapter as CommonAdapter<EmoteChildModel>).submitList(viewModel.emoteListLiveData.value)
    }

    // 接口
    override fun onLoadError() {}

    /**
     * This replaces the outer adapter with a new one filled from the current emoteListLiveData
     * value.
     */
    override fun onLoaded() {
        setupRecyclerView()
    }

    override val isTransparent: Boolean
        get() = false

    // 生命周期
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.setListener(this)

        binding.lifecycleOwner = this
        // page and viewModel are set on the binding so the layout's expressions can reach this
        // fragment and its view model.
        binding.page = this   // 绑定页面
        binding.viewModel = viewModel // 绑定视图模型

        // This builds the list right away from whatever emoteListLiveData holds now, before any
        // onLoaded callback arrives.
        setupRecyclerView()
    }

    companion object {
        fun newInstance(fragmentManager: FragmentManager, data: List<EmoteChildModel>, urlPrefix: String?): Fragment {
            // The fragment is created through the given manager's fragmentFactory, and its data
            // travels in the arguments bundle so that it is kept when the framework recreates the
            // fragment.
            val emoteListFragment = fragmentManager.fragmentFactory.instantiate(
                EmoteListFragment::class.java.classLoader!!,
                EmoteListFragment::class.java.name
            )

            val bundle = Bundle()
            // At runtime, data must be an ArrayList, because the cast throws for any other List.
            // The view model receives this bundle through parametersOf(arguments).
            bundle.putSerializable("intent_emote_list_data", data as ArrayList<EmoteChildModel>)
            bundle.putString("intent_emote_url_prefix", urlPrefix)

            emoteListFragment.setArguments(bundle)
            return emoteListFragment
        }
    }

}
