/*
 * Backs the mine page. The binding gets the fragment as page and its view model, so layout click
 * handlers reach these methods. An interstitial ad is shown when the activity is created and again
 * each time MineViewModel reports that tab index 2 was selected, in both cases only while the
 * interstitial_ad setting is on. The other handlers open policy pages or feedback, reset the font,
 * copy a contact email and toggle the personalized service flag.
 */
package com.bririvik.pfront.module.mine

import android.os.Bundle
import android.view.View
import com.welsalia.common.module.mine.feedback.FeedbackFragment
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.util.AppSettingsManager
import com.welsalia.common.util.PolicyUrlUtils
import com.welsalia.topon.module.interstitial.InterstitialAdHelper
import com.bririvik.pfront.common.SharedPrefsHelper
import com.bririvik.pfront.databinding.FragmentMineBinding
import com.bririvik.pfront.module.base.MYBaseFragment
import com.bririvik.pfront.module.dialog.RestoreFontDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import toast.ToastUtils
import app.util.FontUtils
import app.util.ObjectUtils

class MineFragment : MYBaseFragment<FragmentMineBinding, MineViewModel>(),
    MineViewModel.MineAction {
    private var interstitialAd: InterstitialAdHelper? = null

    override val isTransparent: Boolean get() = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set here so that MineViewModel can call onInterstitialAdRequested on this fragment.
        viewModel.setAction(this)
        binding.run {
            lifecycleOwner = this@MineFragment
            page = this@MineFragment
            viewModel = this@MineFragment.viewModel
        }
        if (AppSettingsManager.isEnabled("interstitial_ad")) {
            showInterstitialAd()
        }
    }



    /**
     * Creates the helper on first use and reuses it after that. The ad width is 80% of the
     * window's decor view in integer math, so 1080 px gives 1080 * 8 / 10 = 864.
     */
    private fun showInterstitialAd() {
        if (interstitialAd == null) {
            interstitialAd = InterstitialAdHelper(requireActivity(), this, null)
        }
        interstitialAd!!.show(
            "YOUR_PLACEMENT_ID",
            requireActivity().window.decorView.width * 8 / 10,
            null
        )
    }



    override fun onInterstitialAdRequested() {
        if (AppSettingsManager.isEnabled("interstitial_ad")) {
            showInterstitialAd()
        }
    }


    override val viewModel: MineViewModel by viewModel()


    fun onPrivacyPolicyClick(view: View) {
        val url = PolicyUrlUtils.getPrivacyUrl()
        url.let {
            WebPageFragment.openUrl(this, it, "隐私政策")
        }
    }

    fun onUserAgreementClick(view: View) {
        val url = PolicyUrlUtils.getUserUrl()
        url.let {
            WebPageFragment.openUrl(this, it, "用户协议")
        }
    }


    fun onFeedbackClick(view: View) {
        FeedbackFragment.startFeedback(this)
    }

    fun onRestoreFontClick(view: View) {
        val restoreFontDialog = RestoreFontDialog.newInstance()
        restoreFontDialog
            .setHorizontalMarginDp(25)
            .setCancelableFlag(false)
            .show(childFragmentManager, RestoreFontDialog::class.java.name)
        restoreFontDialog.setClickListener { view ->
            restoreFontDialog.dismiss()
            SharedPrefsHelper.setFontPath(requireActivity(), "")
            FontUtils.setActivityFont(requireActivity(), "")
        }
    }

    fun onCopyEmailClick(view: View) {
        ObjectUtils.copyText(requireActivity(), "support@mail.example")
        ToastUtils.show(this, "已复制邮箱地址");
    }

    fun onPersonalizedToggleClick(view: View) {
        // A null value counts as off, so the tap then turns the service on. The LiveData and the
        // saved flag are set together in both branches, so they stay in step.
        val enabled = viewModel.personalizedEnabled.value == true
        if (enabled) {
            // 用户正在关闭个性化，直接处理
            viewModel.personalizedEnabled.value = false
            SharedPrefsHelper.setGxFlag(requireActivity(), false)
            ToastUtils.show(this, "个性化服务已关闭");
        } else {
            viewModel.personalizedEnabled.value = true
            SharedPrefsHelper.setGxFlag(requireActivity(), true)
            ToastUtils.show(this, "个性化服务已开启");
        }
    }
}
