/*
 * Shows a tab strip over a pager of emote list pages, built only after the view model reports that
 * its parent data has loaded, and may show an interstitial ad. onActivityCreated registers this
 * fragment as the view model's listener and starts loadEmoteParent. The onLoaded callback then
 * builds the tabs and pages from rootNames and rootPackages. Selecting a tab posts
 * UpdateEmoteListData over EventBus with the id of the root at that position. The ad is shown at
 * creation and again when the view model calls onInterstitialAdShow, and both paths check the
 * "interstitial_ad" setting.
 */
package com.bririvik.pfront.module.emote

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.welsalia.common.util.AppSettingsManager
import com.welsalia.topon.module.interstitial.InterstitialAdHelper
import com.google.android.material.tabs.TabLayout
import com.bririvik.pfront.data.event.UpdateEmoteListData
import com.bririvik.pfront.databinding.FragmentEmoteBinding
import com.bririvik.pfront.module.base.MYBaseFragment
import org.greenrobot.eventbus.EventBus
import logging.AdLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.ObjectUtils

class EmoteFragment : MYBaseFragment<FragmentEmoteBinding, EmoteViewModel>(), EmoteViewModel.Listener {

    // 视图模型
    override val viewModel: EmoteViewModel by viewModel()

    /**
     * Stays null until the first show, then the same helper is reused for every later show.
     */
    private var interstitialAd: InterstitialAdHelper? = null

    private fun showInterstitialAd() {
        if (interstitialAd == null) interstitialAd = InterstitialAdHelper(requireActivity(), this, null)
        // The width passed is 80% of the decor view width, multiplied before dividing so integer
        // division loses little: 1080 px gives 1080*8/10 = 864.
        interstitialAd!!.show("YOUR_INTERSTITIAL_PLACEMENT_ID", requireActivity().window.decorView.width * 8 / 10, null)
    }

    private fun setupTabsAndPager() {
        viewModel.run {
            // Inside run, rootNames, rootPackages, parentLiveData and urlPrefixLiveData are the
            // view model's members, so this code needs its parent data to be loaded.
            rootNames.forEach { title -> binding.tabLayout.addTab(binding.tabLayout.newTab().apply { text = title }) }

            (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(0).isEnabled = true

            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { t ->
                        val position = t.position
                        // The tab position indexes appFaceRoots, so those roots must follow the
                        // order of rootNames. A null root list or id posts nothing.
                        val typeId = parentLiveData.value?.appFaceRoots?.get(position)?.id
                        typeId?.let { EventBus.getDefault().post(UpdateEmoteListData(it)) }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            })

            // Setting the limit to the page count keeps every page alive, so switching tabs does
            // not recreate the list fragments.
            binding.vpContent.offscreenPageLimit = rootNames.size
            // Uses childFragmentManager, so the pages belong to this fragment and not to the
            // activity.
            binding.vpContent.adapter = object : FragmentPagerAdapter(childFragmentManager) {

                override fun getCount() = rootNames.size

                override fun getItem(position: Int): Fragment {
                    // Both branches build an EmoteListFragment. A non-empty package list is passed
                    // through, and otherwise an empty list is passed. The URL prefix is read when
                    // the page is created, so it may be null if it has not loaded yet.
                    val fragment = if (ObjectUtils.isNotEmpty(
                            rootPackages[position]
                        )
                    ) {
                        AdLogger.log("####getItem1#####")
                        EmoteListFragment.newInstance(
                            childFragmentManager,
                            rootPackages[position] ?: ArrayList(),
                            urlPrefixLiveData.value
                        )
                    } else {
                        AdLogger.log("####getItem2#####")
                        EmoteListFragment.newInstance(
                            childFragmentManager,
                            ArrayList(),
                            urlPrefixLiveData.value
                        )
                    }
                    return fragment
                }

                override fun getPageTitle(position: Int): CharSequence = rootNames[position]
            }
            // Must run after the adapter is set. Tabs are then filled from getPageTitle, which
            // reads the same rootNames as the tabs added above.
            binding.tabLayout.setupWithViewPager(binding.vpContent)
        }
    }

    // 接口
    override fun onInterstitialAdShow() {
        // Uses the same setting check as onActivityCreated, so this callback shows nothing when
        // the feature is off.
        if (AppSettingsManager.isEnabled("interstitial_ad")) {
            showInterstitialAd()
        }
    }

    override fun onLoadError() {}

    /**
     * The view model calls this when the parent load completes, and only then are the tabs and
     * pager built.
     */
    override fun onLoaded() {
        setupTabsAndPager()
    }

    override val isTransparent: Boolean
        get() = false

    // 生命周期
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.lifecycleOwner = this
        // The listener is registered before loading starts, so onLoaded and onLoadError can reach
        // this fragment whenever the load finishes.
        viewModel.setListener(this)

        viewModel.loadEmoteParent()
        if (AppSettingsManager.isEnabled("interstitial_ad")) {
            showInterstitialAd()
        }
    }
}
