/*
 * Runs a font detail screen where a font is first unlocked and then applied, with each step gated
 * by a rewarded video when the "reward_ad" setting is on. onUseClick shows a confirm dialog that
 * leads to loadRewardAd. Closing a rewarded ad calls useFont, which marks the font unlocked the
 * first time and saves and applies it after the next rewarded close. The two reward flags and the
 * view model's unlocked LiveData together decide which step a reward counts toward.
 */
package com.bririvik.pfront.module.home

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.welsalia.base.util.ActivityStarter
import com.welsalia.common.util.AppSettingsManager
import com.welsalia.topon.module.interstitial.InterstitialAdHelper
import com.welsalia.topon.module.reward.RewardAdHelper
import com.welsalia.topon.module.reward.RewardAdListener
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.bririvik.pfront.common.SharedPrefsHelper
import com.bririvik.pfront.data.event.UpdateInterAdEvent
import com.bririvik.pfront.databinding.FragmentFontDetailBinding
import com.bririvik.pfront.module.base.MYBaseFragment
import com.bririvik.pfront.module.dialog.ProgressDialog
import com.bririvik.pfront.module.dialog.UnLockDialog
import org.greenrobot.eventbus.EventBus
import toast.toast
import app.util.FontUtils
import logging.AdLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FontDetailFragment : MYBaseFragment<FragmentFontDetailBinding, FontDetailViewModel>() {
    private var interstitialAd: InterstitialAdHelper? = null
    private var rewardAd: RewardAdHelper? = null

    // Whether a reward was earned before / after the font was unlocked
    private var rewarded = false
    private var rewardClaimed = false

    /**
     * Koin hands the fragment's arguments Bundle to FontDetailViewModel as its bundle parameter.
     */
    override val viewModel by viewModel<FontDetailViewModel> { parametersOf(arguments) }
    /**
     * The dialog is replaced on each loadRewardAd call and dismissed by the ad load callbacks or
     * by showUnlockSuccess.
     */
    private var progressDialog: ProgressDialog? = null

    override val isToolbarVisible: Boolean
        get() = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // lifecycleOwner is required for bound LiveData such as unlocked to refresh the layout.
        binding.lifecycleOwner = this
        binding.page = this
        binding.viewModel = viewModel

        binding.headerLayout.setOnLeftImageViewClickListener {
            finishActivity()
        }
        loadInterstitialAd()
    }

    /**
     * For a locked font it marks the font unlocked after 200 ms. For an unlocked font it applies
     * the font only after an apply reward or when reward ads are off, and otherwise starts another
     * rewarded ad.
     */
    private fun useFont() {
        if (viewModel.unlocked.value == true) {
            // rewardClaimed is never cleared, so later taps on this screen apply the font without
            // another ad.
            if (rewardClaimed || !AppSettingsManager.isEnabled("reward_ad")) {
                SharedPrefsHelper.setFontPath(requireActivity(), viewModel.familyName.toString())
                FontUtils.setActivityFont(requireActivity(), viewModel.familyName)
                toast("已使用该字体")
            } else {
                loadRewardAd()
            }
        } else {
            Handler().postDelayed({
                showUnlockSuccess()
            }, 200)
        }
    }

    /**
     * This also closes the loading dialog that loadRewardAd opened.
     */
    private fun showUnlockSuccess() {
        viewModel.unlocked.value = true
        progressDialog?.dismiss()
        toast("字体下载成功")
    }

    private fun finishActivity() {
        activity?.finish()
    }

    /**
     * 解锁此字体
     */
    fun onUseClick(view: View) {
        AdLogger.log("status:${AppSettingsManager.isEnabled("reward_ad")}")
        // With reward ads off, the first tap unlocks through useFont and a second tap applies,
        // with no ad shown.
        if (!AppSettingsManager.isEnabled("reward_ad") || viewModel.unlocked.value == true) {
            useFont()
            return
        }
        val unLockDialog = UnLockDialog.newInstance("解锁此字体")
        // Because cancelable is set to false, the dialog closes only through its click listener,
        // which dismisses it and loads the ad.
        unLockDialog.setHorizontalMarginDp(58).setCancelableFlag(false)
            .show(childFragmentManager.beginTransaction(), UnLockDialog::class.java.name)
        unLockDialog.setClickListener { view ->
            onUnlockConfirmed(unLockDialog, view)
        }
    }

    private fun onUnlockConfirmed(dialog: UnLockDialog, view: View) {
        dialog.dismiss()
        loadRewardAd()
    }

    private fun loadInterstitialAd() {
        if (!AppSettingsManager.isEnabled("detail_interstitial_ad")) {
            return
        }
        // The helper is created once and reused on later calls.
        if (interstitialAd == null) {
            interstitialAd = InterstitialAdHelper(requireActivity(), this, null)
        }
        // The width is 80% of the screen, known before the first layout, so 1080 px gives 864 px,
        // with integer division truncating.
        interstitialAd!!.show("YOUR_INTERSTITIAL_PLACEMENT_ID", resources.displayMetrics.widthPixels * 8 / 10, null)

    }

    private fun loadRewardAd() {
        //show progress dialog
        progressDialog = ProgressDialog.newInstance("加载中...")
        progressDialog?.setHorizontalMarginDp(65)?.setCancelableFlag(false)
            ?.show(
                childFragmentManager.beginTransaction(),
                ProgressDialog::class.java.name
            )
        // The helper and its listener are built only on the first call, so both the unlock ad and
        // the apply ad report to this listener and these flags.
        if (rewardAd == null) {
            rewardAd = RewardAdHelper(requireActivity(), this, object : RewardAdListener() {

                override fun onReward(info: ATAdInfo?) {
                    super.onReward(info)
                    // A reward is counted according to unlocked at reward time: while the font is
                    // locked it is the unlock reward, and while unlocked it is the apply reward.
                    if (viewModel.unlocked.value == false) {
                        rewarded = true;
                    }
                    if (viewModel.unlocked.value == true) {
                        rewardClaimed = true;
                    }
                }

                override fun onRewardedVideoAdClosed(info: ATAdInfo?) {
                    super.onRewardedVideoAdClosed(info)
                    // 当rewarded为true，说明完成了激励行为，可以发放奖励
                    if (rewarded || rewardClaimed) {
                        // The unlock reward is used up here, so an apply ad closed without reward
                        // does nothing.
                        rewarded = false
                        // useFont shows dialogs and updates views, so it is posted to the UI
                        // thread.
                        requireActivity().runOnUiThread {
                            // 向用户发放奖励
                            useFont()
                        }
                    }
                }

            })

        }
        rewardAd!!.autoShow("YOUR_REWARD_PLACEMENT_ID", object : ATRewardVideoAutoLoadListener {
            // On a load failure the loading dialog is closed and a wait message is shown; no retry
            // is made here.
            override fun onRewardVideoAutoLoadFail(p0: String?, p1: AdError?) {
                progressDialog?.dismiss()
                toast("加载有点慢，请稍后...")
            }

            // Dismiss the loading dialog once the ad has loaded
            override fun onRewardVideoAutoLoaded(p0: String?) {
                if (progressDialog != null) progressDialog?.dismiss()
            }
        })
    }

    override fun onDestroy() {
        // This event is posted every time the fragment is destroyed, before super.onDestroy.
        EventBus.getDefault().post(UpdateInterAdEvent(0))
        super.onDestroy()
    }

    companion object {
        /**
         * Opens this screen through ActivityStarter with the given extras and no transition
         * animation.
         */
        fun start(any: Any, extras: Bundle?) {
            ActivityStarter.with(any).setExtras(extras).openWithoutAnim(FontDetailFragment::class.java)
        }
    }
}
