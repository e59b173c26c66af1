/*
 * Shows or hides a native ad inside a host FrameLayout based on app config switches and a policy
 * check, and loads the ad at most once. The helper observes its activity's lifecycle, so it makes
 * this decision again when a view is attached and on every onStart. Loading goes through a lazily
 * created NativeAdHelper2, whose callback reports success or failure to the optional listener.
 */
package com.welsalia.common.topon

import adcallback.NativeAdCallback
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welsalia.common.AdPolicyHolder
import com.welsalia.common.util.AppConfigUtil
import com.welsalia.topon.module.nativee.NativeAdHelper2
import com.bytedance.sdk.openadsdk.TTFeedAd

class AhzyNativeAdHelper(
    private val mActivity: FragmentActivity,
    private val mAdPlacementId: String,
    private val mAdSwitcher: String? = null,

): DefaultLifecycleObserver {

    /**
     * If the activity has already started, registering here delivers onStart at once, but
     * updateVisibility then returns early because no view is attached yet.
     */
    init {
        mActivity.lifecycle.addObserver(this)
    }

    private val nativeAdHelper by lazy { NativeAdHelper2(mActivity) }

    private var mAtNativeAdView: FrameLayout? = null
    private var nativeAdListener: ((loaded: Boolean) -> Unit)? = null

    /**
     * Set after the first load request and never cleared, so later onStart calls or reattaches
     * only toggle visibility, and a load that ends in onError is not requested again.
     */
    private var adRequested = false

    fun attachNativeAdView(atNativeAdView: FrameLayout, nativeAdListener: ((loaded: Boolean) -> Unit)? = null) {
        this.mAtNativeAdView = atNativeAdView
        this.nativeAdListener = nativeAdListener
        updateVisibility()
    }

    private fun updateVisibility() {
        mAtNativeAdView ?: return

        // The ad is shown only while ads are enabled, the optional switch is on and the policy check returns false
        if (
            (AppConfigUtil.isAdEnabled() && (mAdSwitcher == null || AppConfigUtil.isSwitchOn(mAdSwitcher)))
            && !AdPolicyHolder.isAvailable(mActivity)
        ) {
            showNativeAd()
        } else {
            hideNativeAd()
        }
    }

    private fun showNativeAd() {
        mAtNativeAdView?.visibility = View.VISIBLE

        if (adRequested) return
        nativeAdHelper.loadNativeAd(
            adPlacementId = mAdPlacementId,
            atNativeAdView = mAtNativeAdView ?: return,
            nativeAdCallback = object : NativeAdCallback() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    nativeAdListener?.invoke(false)
                }

                override fun onFeedAdLoad(ads: List<TTFeedAd?>?) {
                    super.onFeedAdLoad(ads)
                    nativeAdListener?.invoke(true)
                }
            }
        )

        adRequested = true
    }

    private fun hideNativeAd() {
        // Hiding leaves adRequested unchanged, so showing the view again later does not start a
        // new request.
        mAtNativeAdView?.visibility = View.GONE
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        updateVisibility()
    }
}
