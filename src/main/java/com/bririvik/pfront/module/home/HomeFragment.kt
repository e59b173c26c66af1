/*
 * Shows the home screen: a vertical list of font groups, where each row holds its own horizontal
 * list of fonts, and it also drives the ads around that list. Tapping a group opens the font list
 * screen. Tapping a font either opens its detail screen at once or, when the reward_ad setting is
 * on, asks the user to unlock it, stores the choice in pendingFont and pendingIndex, and loads a
 * rewarded video. The detail screen then opens only after that video has rewarded and closed.
 * Interstitial ads show at startup and whenever the view model reports a return to the home tab,
 * each gated by its own setting.
 */
package com.bririvik.pfront.module.home

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.list.adapter.BaseViewHolder
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.adapter.OnItemClickListener
import com.welsalia.common.util.AppSettingsManager
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.interstitial.InterstitialAdHelper
import com.welsalia.topon.module.reward.RewardAdHelper
import com.welsalia.topon.module.reward.RewardAdListener
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.bririvik.pfront.R
import com.bririvik.pfront.common.ListHelper
import com.bririvik.pfront.common.SharedPrefsHelper
import com.bririvik.pfront.data.bean.FontItemModel
import com.bririvik.pfront.data.bean.HomeFontItemModel
import com.bririvik.pfront.databinding.FragmentHomeBinding
import com.bririvik.pfront.module.base.MYBaseFragment
import com.bririvik.pfront.module.dialog.ProgressDialog
import com.bririvik.pfront.module.dialog.UnLockDialog
import toast.ToastUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.welsalia.topon.module.common.PageStateProvider
import app.util.FontCatalog
import app.util.FontUtils

class HomeFragment : MYBaseFragment<FragmentHomeBinding, HomeViewModel>(),
    HomeViewModel.AdTriggerListener {

    override val viewModel: HomeViewModel by viewModel()

    /**
     * Both helpers are created on first use and released in onDestroy. Whichever of showRewardAd
     * or showDownloadDialog runs first fixes the page-state provider that the reward helper keeps.
     */
    private var rewardAd: RewardAdHelper? = null
    private var interstitialAd: InterstitialAdHelper? = null
    private var progressDialog: ProgressDialog? = null

    /**
     * Written by the unlock dialog's confirm button and read when a rewarded video closes; they
     * are not cleared after use.
     */
    private var pendingFont: FontItemModel? = null
    private var pendingIndex: Int? = 0
    /**
     * Only onReward sets this, so closing a video that was skipped before its reward opens
     * nothing.
     */
    private var rewarded = false

    // Opens the font chosen before the rewarded video once the video has paid out and is closed
    private val rewardListener = object : RewardAdListener() {
        override fun onReward(adInfo: ATAdInfo?) {
            super.onReward(adInfo)
            rewarded = true
        }

        override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
            super.onRewardedVideoAdClosed(adInfo)
            if (rewarded) {
                // The reward is used up, so a later ad closed without reward opens nothing.
                rewarded = false
                val font = pendingFont ?: return
                val index = pendingIndex ?: return
                launchFontDetail(font, index)
            }
        }
    }

    /**
     * Builds a two-level list. The outer list and every row's inner list are both fed from
     * FontCatalog.getHomeFonts(), so the row at position n shows the fonts in element n's data.
     */
    private fun initRecycleView() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = object : CommonAdapter<HomeFontItemModel>(
            ListHelper.getSimpleItemCallback<HomeFontItemModel>(),
            7,
            4,
            onItemClickListener = object : OnItemClickListener<HomeFontItemModel> {
                override fun onItemClick(itemView: View, view: View, item: HomeFontItemModel, position: Int) {
                    val bundle = Bundle().apply {
                        // The row's position in the outer list goes under the same key that
                        // launchFontDetail fills with a font's position inside its row.
                        putInt("intent_font_list_index", position)
                        putString("intent_font_list_title", item.name)
                    }
                    FontListFragment.start(this@HomeFragment, bundle)
                }
            }
        ) {
            override fun getLayoutId(viewType: Int): Int = R.layout.item_home_layout

            // A new layout manager and inner adapter are attached on every bind, so a recycled row
            // never keeps the previous row's fonts. Each bind also applies the saved font path to
            // the row view.
            override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
                super.onBindViewHolder(holder, position)
                FontUtils.setViewFont(holder.itemView, SharedPrefsHelper.getFontPath(requireActivity()))
                val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)
                recyclerView.layoutManager =
                    LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
                recyclerView.adapter = object : CommonAdapter<FontItemModel>(
                    ListHelper.getSimpleItemCallback<FontItemModel>(),
                    7,
                    4,
                    onItemClickListener = UnlockFontClickListener(this@HomeFragment)
                ) {
                    override fun getLayoutId(viewType: Int): Int = R.layout.item_font_layout

                    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
                        super.onBindViewHolder(holder, position)
                        FontUtils.setViewFont(holder.itemView, SharedPrefsHelper.getFontPath(requireActivity()))
                    }
                }
                (recyclerView.adapter as CommonAdapter<FontItemModel>)
                    .submitList(FontCatalog.getHomeFonts()[position].data)
            }
        }
        (binding.recyclerView.adapter as CommonAdapter<HomeFontItemModel>).submitList(FontCatalog.getHomeFonts())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registers this fragment so HomeViewModel can call showAd when its tab event arrives.
        viewModel.setActionListener(this)

        binding.lifecycleOwner = this
        binding.page = this
        binding.viewModel = viewModel

        // The binding variables are set before the list is built and before any ad is requested.
        initRecycleView()

        // Each ad type is checked against its own setting; with both on, the interstitial is
        // requested first and then the reward video.
        if (AppSettingsManager.isEnabled("interstitial_ad")) {
            showInterstitialAd()
        }

        if (AppSettingsManager.isEnabled("reward_ad")) {
            showRewardAd()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The null-safe calls cover the case where neither ad was ever requested.
        interstitialAd?.destroy()
        rewardAd?.release()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The width is 80% of the screen, known before the first layout, with integer division, e.g.
     * 1080 px gives 1080 * 8 / 10 = 864.
     */
    private fun showInterstitialAd() {
        if (interstitialAd == null) {
            interstitialAd = InterstitialAdHelper(requireActivity(), this@HomeFragment, null)
        }
        // The ad takes 80% of the screen width
        interstitialAd!!.show(
            "YOUR_INTERSTITIAL_PLACEMENT_ID",
            (resources.displayMetrics.widthPixels * 8 / 10),
            null
        )
    }

    /**
     * The progress dialog cannot be cancelled and is dismissed when the video loads or fails to
     * load; a failure also shows a message.
     */
    private fun showDownloadDialog() {
        // Each call creates a new dialog and overwrites progressDialog, so the load callbacks
        // dismiss only the latest one.
        progressDialog = ProgressDialog.newInstance("下载中...")
        progressDialog?.setHorizontalMarginDp(65)?.setCancelableFlag(false)
            ?.show(childFragmentManager.beginTransaction(), ProgressDialog::class.java.name)

        if (rewardAd == null) {
            rewardAd = RewardAdHelper(requireActivity(), this@HomeFragment, rewardListener)
        }
        // rewardListener handles the reward and close events, while this listener only dismisses
        // the progress dialog. The pending font is opened later, from onRewardedVideoAdClosed.
        rewardAd!!.autoShow("YOUR_REWARD_PLACEMENT_ID", object : ATRewardVideoAutoLoadListener {
            override fun onRewardVideoAutoLoaded(adId: String?) {
                progressDialog?.dismiss()
            }

            override fun onRewardVideoAutoLoadFail(adId: String?, error: AdError?) {
                progressDialog?.dismiss()
                ToastUtils.show(this@HomeFragment, "加载有点慢，请稍后...")
            }
        })
    }

    private fun showRewardAd() {
        // The reward helper built here reports the page as being in the background. It is kept,
        // and showDownloadDialog reuses it, so in that case this fragment is never passed as the
        // page state.
        val pageState = BackgroundPageStateProvider()
        if (rewardAd == null) {
            rewardAd = RewardAdHelper(requireActivity(), pageState, rewardListener)
        }
        rewardAd!!.autoShow("YOUR_REWARD_PLACEMENT_ID", null)
    }

    /**
     * Called by HomeViewModel. The interstitial shows only when the back_home_interstitial_ad
     * setting is on, independent of the startup setting.
     */
    override fun showAd() {
        if (AppSettingsManager.isEnabled("back_home_interstitial_ad")) {
            showInterstitialAd()
        }
    }

    /**
     * Holds the fragment so that the inner font lists can write its pending fields and call its
     * private methods.
     */
    private class UnlockFontClickListener(private val fragment: HomeFragment) :
        OnItemClickListener<FontItemModel> {
        override fun onItemClick(itemView: View, view: View, item: FontItemModel, position: Int) {
            if (AppSettingsManager.isEnabled("reward_ad")) {
                UnLockDialog.newInstance("解锁此字体").apply {
                    setHorizontalMarginDp(58).setCancelableFlag(false)
                        .show(fragment.childFragmentManager.beginTransaction(), UnLockDialog::class.java.name)
                    setClickListener(
                        View.OnClickListener {
                            // The dialog closes first, and the choice is stored before the video
                            // is requested, so rewardListener finds it when the video closes.
                            dismiss()
                            fragment.pendingFont = item
                            fragment.pendingIndex = position
                            fragment.showDownloadDialog()
                        }
                    )
                }
            } else {
                // Without the reward setting the font opens at once, and the pending fields stay
                // untouched.
                fragment.launchFontDetail(item, position)
            }
        }
    }

    /**
     * index is the font's position inside its row's horizontal list, not the row's position in the
     * outer list.
     */
    private fun launchFontDetail(font: FontItemModel, index: Int) {
        FontDetailFragment.start(this, Bundle().apply {
            putInt("intent_font_list_index", index)
            putString("intent_font_list_title", font.mName)
            putString("intent_font_family_name", font.mTypefaceName)
        })
    }

    class BackgroundPageStateProvider : PageStateProvider {
        /**
         * Always reports BACKGROUND, whatever the fragment's real state is.
         */
        override fun getPageState() = PageState.BACKGROUND
    }
}
