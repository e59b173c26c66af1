/*
 * Shows a fixed list of fonts loaded by FontListViewModel and opens FontDetailFragment for the
 * item tapped. When the reward_ad setting is on, a tap first shows an unlock dialog. Confirming it
 * records the item and position, shows a progress dialog and loads a reward video through one
 * shared RewardAdHelper2. The reward callback sets rewarded, and only when that flag is set does
 * closing the video open the detail page for the recorded item. Destroying the fragment posts an
 * UpdateInterAdEvent.
 */
package com.bririvik.pfront.module.home

import listconfig.ListConfig

import toast.ToastUtils

import android.os.Bundle
import android.view.View

import com.welsalia.base.arch.list.adapter
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import com.welsalia.base.util.ActivityStarter
import com.welsalia.common.util.AppSettingsManager
import com.welsalia.topon.module.reward.RewardAdHelper2
import com.welsalia.topon.module.reward.RewardAdListener
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.bririvik.pfront.R
import com.bririvik.pfront.data.bean.FontItemModel
import com.bririvik.pfront.data.event.UpdateInterAdEvent
import com.bririvik.pfront.databinding.FragmentFontListBinding
import com.bririvik.pfront.module.base.MYBaseListFragment
import com.bririvik.pfront.module.dialog.ProgressDialog
import com.bririvik.pfront.module.dialog.UnLockDialog

import org.greenrobot.eventbus.EventBus

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FontListFragment :
    MYBaseListFragment<FragmentFontListBinding, FontListViewModel, FontItemModel>() {

    companion object {
        fun start(any: Any, bundle: Bundle?) {
            ActivityStarter
                .with(any)
                .setExtras(bundle)
                .openWithoutAnim(FontListFragment::class.java)
        }
    }


    /**
     * The whole list comes from one load, which onActivityCreated starts, so load-more is off too.
     */
    override fun isAutoRefresh(): Boolean {
        return false
    }


    override fun buildListConfig(): ListConfig.Builder {
        // Keeps the base configuration and only replaces the empty-state layout.
        return super.buildListConfig().apply { setEmptyLayoutRes(R.layout.layout_font_list_empty) }
    }

    override fun getLoadMoreType(): LoadMoreType {
        return LoadMoreType.NONE
    }


    /**
     * Koin passes this fragment's arguments to the view model, which reads its list index and
     * title from them.
     */
    override val viewModel: FontListViewModel by viewModel { parametersOf(arguments) }

    override val adapter: CommonAdapter<FontItemModel> = adapter(7, R.layout.item_font_listview, 4)

    /**
     * Stays null until the first unlock and is then kept for the fragment's life.
     */
    private var rewardAd: RewardAdHelper2? = null

    override fun onItemClick(itemView: View, view: View, item: FontItemModel, position: Int) {
        // 开启激励广告时需先看广告解锁
        if (AppSettingsManager.isEnabled("reward_ad")) {
            val dialog = UnLockDialog.newInstance("解锁此字体")
            dialog.setHorizontalMarginDp(58)
                .setCancelableFlag(false)
                .show(childFragmentManager.beginTransaction(), UnLockDialog::class.java.name)
            // The listener is attached after show() and starts the reward flow for the item that
            // was tapped.
            dialog.setClickListener {
                dialog.dismiss()
                downloadFont(item, position)
            }
        } else {
            // With rewards off, the detail page opens at once without a dialog.
            openFontDetail(item, position)
        }
    }

    // 打开字体详情
    private fun openFontDetail(item: FontItemModel, position: Int) {
        val bundle = Bundle()
        //将值放入Bundle
        bundle.putInt("intent_font_list_index", position)
        bundle.putString("intent_font_list_title", item.mName)
        bundle.putString("intent_font_family_name", item.mTypefaceName)
        FontDetailFragment.start(this, bundle)
    }

    private var progressDialog: ProgressDialog? = null

    /**
     * 显示加载进度并加载激励视频，获得奖励后打开字体详情
     */
    private fun downloadFont(item: FontItemModel, position: Int) {
        // The listener is built once and reads these fields rather than its own arguments, so each
        // click overwrites them and the most recent click decides which detail opens.
        pendingItem = item
        pendingPosition = position
        progressDialog = ProgressDialog.newInstance("下载中...")
        progressDialog?.setHorizontalMarginDp(65)?.setCancelableFlag(false)
            ?.show(childFragmentManager.beginTransaction(), ProgressDialog::class.java.name)
        // One RewardAdHelper2 per fragment, bound to this lifecycle; later clicks reuse it and its
        // listener.
        if (rewardAd == null) {
            rewardAd = RewardAdHelper2(
                requireActivity(),
                this,
                object : RewardAdListener() {
                    override fun onReward(adInfo: ATAdInfo?) {
                        super.onReward(adInfo)
                        // Only marks the reward; the detail page opens later, in
                        // onRewardedVideoAdClosed.
                        rewarded = true
                    }

                    override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
                        super.onRewardedVideoAdClosed(adInfo)
                        if (rewarded) {
                            // Cleared before opening, so a later close without a new reward does
                            // not open the detail page again.
                            rewarded = false
                            pendingItem?.let { openFontDetail(it, pendingPosition) }
                        }
                    }
                }
            )
        }
        // Runs on every click, including when rewardAd already existed.
        rewardAd!!.loadAd(
            "your_reward_placement_id",
            object : ATRewardVideoAutoLoadListener {
                override fun onRewardVideoAutoLoaded(placementId: String?) {
                    // The non-cancelable progress dialog is dismissed here and on a load failure,
                    // which also shows a toast.
                    if (progressDialog != null) progressDialog?.dismiss()
                }

                override fun onRewardVideoAutoLoadFail(placementId: String?, p1: AdError?) {
                    progressDialog?.dismiss()
                    // rewarded stays false here, so nothing opens until a later ad is rewarded and
                    // closed.
                    ToastUtils.show(this@FontListFragment, "加载有点慢，请稍后...")
                }

            })
    }

    /**
     * Set by onReward and cleared when a closed video opens the detail page.
     */
    private var rewarded = false

    private var pendingItem: FontItemModel? = null

    /**
     * Written together with pendingItem in downloadFont and only read while pendingItem is
     * non-null.
     */
    private var pendingPosition = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lifecycleOwner = this
        binding.page = this
        binding.viewModel = viewModel
        viewModel.refresh()
        // The left action finishes the whole activity, and the middle text is the title from the
        // arguments.
        binding.headerLayout.setLeftClickAndMidText(
            {
                activity?.finish()
            }, viewModel.title
        )
    }

    override fun onDestroy() {
        // Posted on every destroy with the value 0, whether or not a reward ad was shown.
        EventBus.getDefault().post(UpdateInterAdEvent(0))
        super.onDestroy()
    }
}
