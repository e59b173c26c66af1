/*
 * Shows one emote and saves it to the device, putting a rewarded ad in front of the save when the
 * reward_ad setting is on. A click reaches onUnlockClick through the layout's page variable. With
 * ads on, the click opens the unlock dialog and then showRewardAd, whose close callback requests
 * storage permissions only if onReward set isRewardUnlocked. With ads off, the click goes straight
 * to the permission request. When every permission is granted, downloadEmote fetches the view
 * model's URL and reports progress in a dialog. That dialog shares the progressDialog field with
 * the ad-loading dialog. An interstitial ad may also appear once the activity is created.
 */
package com.bririvik.pfront.module.emote

import android.Manifest
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.view.View
import com.permissionx.guolindev.PermissionX
import com.welsalia.base.util.ActivityStarter
import com.welsalia.common.util.AppSettingsManager
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.bririvik.pfront.databinding.FragmentEmoteDetailBinding
import com.bririvik.pfront.module.base.MYBaseFragment
import com.bririvik.pfront.module.dialog.ProgressDialog
import com.bririvik.pfront.module.dialog.UnLockDialog
import com.welsalia.topon.module.interstitial.InterstitialAdHelper
import com.welsalia.topon.module.reward.RewardAdHelper
import com.welsalia.topon.module.reward.RewardAdListener
import com.permissionx.guolindev.request.ExplainScope
import download.FileDownloader
import net.api.ProgressListener
import logging.AdLogger
import org.koin.core.parameter.parametersOf
import toast.toast
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmoteDetailFragment : MYBaseFragment<FragmentEmoteDetailBinding, EmoteDetailViewModel>() {

    /**
     * Koin passes the fragment arguments in as the view model's Bundle, so the emote URL must be
     * in those arguments.
     */
    override val viewModel: EmoteDetailViewModel by viewModel {
        parametersOf(arguments)
    }

    override val isToolbarVisible: Boolean
        get() = false

    private var interstitialAd : InterstitialAdHelper? = null
    private var rewardAd : RewardAdHelper? = null
    /**
     * Set by the reward callback and read when the ad closes; it is cleared when a download
     * reports its file or fails, so with ads on each later save needs a new reward.
     */
    var isRewardUnlocked = false
    private var progressDialog: ProgressDialog? = null
    private var permissions: ArrayList<String>? = ArrayList()

    private fun onPermissionResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        if (allGranted) {
            downloadEmote()
        } else {
            toast("请开启相应的权限才能正常使用")
        }
    }

    private fun requestStoragePermission() {
        // Android 13 (API 33) replaced the broad storage permissions with read permissions per
        // media type, so the set requested depends on the running SDK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions?.add(
                Manifest.permission.READ_MEDIA_IMAGES
            )
            permissions?.add(
                Manifest.permission.READ_MEDIA_VIDEO
            )
            permissions?.add(Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            permissions?.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions?.add(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        if (permissions == null) return
        // explainReasonBeforeRequest makes PermissionX run the explain callback before the system
        // prompt; the request callback then decides whether downloadEmote runs.
        PermissionX.init(requireActivity())
            .permissions(permissions!!)
            .explainReasonBeforeRequest()
            .onExplainRequestReason(   //  Dialog提示请求被拒绝的权限
                { scope: ExplainScope, deniedList: List<String> ->
                    explainPermissions(
                        scope,
                        deniedList
                    )
                })
            .request { allGranted: Boolean, grantedList: List<String>, deniedList: List<String> ->
                onPermissionResult(
                    allGranted,
                    grantedList,
                    deniedList
                )
            }
    }

    private fun downloadEmote() {
        AdLogger.log("下载地址：${viewModel.emoteItemUrl}")

        // A new dialog is made for each download, and it only appears when the downloader calls
        // onStart.
        progressDialog = ProgressDialog.newInstance("下载中")
        FileDownloader().download(viewModel.emoteItemUrl, object : ProgressListener {
            override fun onStart() {
                try {
                    progressDialog?.setHorizontalMarginDp(60)
                        ?.setCancelableFlag(false)
                        ?.show(childFragmentManager, ProgressDialog::class.java.name)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onProgress(progress: Int) {
                try {
                    if (progressDialog != null) {
                        // Progress is posted to the UI thread because the dialog's views may only
                        // be touched there; requireActivity throws once the page is detached, and
                        // the catch absorbs that.
                        requireActivity().runOnUiThread {
                            progressDialog?.updateProgress(
                                progress
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Gets the saved file's path; closing the dialog and clearing the unlock flag here
            // means the next save starts the unlock flow again when ads are on.
            override fun onHeader(filePath: String?, fileName: String?) {
                try {
                    if (progressDialog != null) {
                        progressDialog?.dismiss()
                        isRewardUnlocked = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A page left before the download ends has no activity, and nothing is shown.
                activity?.runOnUiThread {
                    // Scanning the path adds the new file to the media store, so the gallery and
                    // other media apps can see it.
                    MediaScannerConnection.scanFile(
                        activity,
                        arrayOf(filePath),
                        null
                    ) { path, uri -> "path=>$path" }
                    toast("已保存至相册")
                }
            }

            // A failure also clears the unlock flag, so a retry with ads on needs another reward;
            // a null message shows no toast.
            override fun onError(message: String?) {
                try {
                    if (progressDialog != null) {
                        progressDialog?.dismiss()
                        isRewardUnlocked = false
                    }
                    requireActivity().runOnUiThread {
                        if (message != null) {
                            toast(message)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * The dialog lists the denied permissions; confirming asks for them again, and cancelling ends
     * the request with allGranted false.
     */
    private fun explainPermissions(
        scope: ExplainScope,
        deniedList: List<String>
    ) {
        scope.showRequestReasonDialog(
            deniedList, "需要您同意以下权限才能正常使用", "同意", "取消"
        )
    }

    private fun finishActivity() {
        activity?.finish()
    }

    fun onUnlockClick(view: View) {

        // When the reward_ad setting is off, saving skips both the unlock dialog and the ad.
        if (AppSettingsManager.isEnabled("reward_ad")) {
            val mUnLockDialog: UnLockDialog =
                UnLockDialog.newInstance("解锁此表情")
            mUnLockDialog.setHorizontalMarginDp(58).setCancelableFlag(false).show(childFragmentManager, UnLockDialog::class.java.name)
            // The unlock dialog is dismissed before showRewardAd so that it does not stay under
            // the loading dialog.
            mUnLockDialog.setClickListener { unLockView ->
                mUnLockDialog.dismiss()
                showRewardAd()
            }
        } else {
            requestStoragePermission()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // These bindings let the layout follow this fragment's lifecycle, call onUnlockClick
        // through page and read the URL from viewModel.
        binding.lifecycleOwner = this
        binding.page = this
        binding.viewModel = viewModel

        binding.headerLayout.setOnLeftImageViewClickListener {
            finishActivity()
        }

        showInterstitialAd()
    }

    private fun showInterstitialAd() {
        if (AppSettingsManager.isEnabled("detail_interstitial_ad")) {
            // The helper is built once and reused by later calls.
            if (interstitialAd == null) {
                interstitialAd = InterstitialAdHelper(requireActivity(),this,null)
            }
            // The ad is 80% of the screen width, for example 1080 px gives 864, known before the
            // first layout. Multiplying before dividing keeps integer math from truncating 8/10 to 0.
            interstitialAd!!.show("YOUR_INTERSTITIAL_PLACEMENT_ID",resources.displayMetrics.widthPixels * 8 /10,null)
        }
    }

    private fun showRewardAd() {
        // This replaces any earlier dialog reference; it is dismissed when the ad loads, fails to
        // load or closes.
        progressDialog = ProgressDialog.newInstance("加载解锁中...")
        progressDialog?.setHorizontalMarginDp(65)?.setCancelableFlag(false)
            ?.show(childFragmentManager, ProgressDialog::class.java.name)

        // The helper and its listener are built once and reused on every unlock; the listener
        // reads progressDialog and isRewardUnlocked when it runs, so it always sees the newest
        // dialog.
        if (rewardAd == null) {
            rewardAd = RewardAdHelper(requireActivity(), this, object : RewardAdListener() {
                override fun onReward(adInfo: ATAdInfo?) {
                    super.onReward(adInfo)
                    isRewardUnlocked = true
                }

                // Closing the ad without a reward only dismisses the dialog, so no permission
                // request or download follows.
                override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
                    super.onRewardedVideoAdClosed(adInfo)
                    progressDialog?.dismiss()
                    // Once rewarded, continue with the save flow
                    if (isRewardUnlocked) {
                        requestStoragePermission()
                    }
                }
            })
        }
        rewardAd!!.autoShow("YOUR_REWARD_PLACEMENT_ID",object : ATRewardVideoAutoLoadListener {
            override fun onRewardVideoAutoLoaded(p0: String?) {
                if (progressDialog != null) {
                    progressDialog?.dismiss()
                }
            }

            // A load failure only closes the dialog and shows a toast; the unlock flag stays as it
            // was and no save starts.
            override fun onRewardVideoAutoLoadFail(p0: String?, p1: AdError?) {
                progressDialog?.dismiss()
                toast("加载有点慢，请稍后...")
            }
        })
    }

    companion object {
        /**
         * The bundle is passed as extras and should carry the intent_emote_item_url string that
         * the view model reads.
         */
        fun start(any: Any, bundle: Bundle?) {
            ActivityStarter.with(any).setExtras(bundle).openWithoutAnim(EmoteDetailFragment::class.java)
        }
    }
}
