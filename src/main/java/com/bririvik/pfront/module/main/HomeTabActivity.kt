/*
 * Hosts the app's three-tab home screen and controls how back presses leave it. initView applies
 * window styling, links the view model and reads the bottom search tab setting before it builds
 * the tabs. Each tab switch records the position and posts an UpdateInterAdEvent on the default
 * EventBus, so other components can react to the selected tab. Back presses may first open a
 * configured web page, up to the count in the view model's backWebViewCount, and after that need
 * two presses within two seconds to exit.
 */
package com.bririvik.pfront.module.main

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.welsalia.base.util.ActivityStarter
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.util.AppSettingsManager
import com.bririvik.pfront.R
import com.bririvik.pfront.data.event.UpdateInterAdEvent
import com.bririvik.pfront.databinding.FragmentTabHomeBinding
import com.bririvik.pfront.module.base.MYBaseActivity
import com.bririvik.pfront.module.emote.EmoteFragment
import com.bririvik.pfront.module.home.HomeFragment
import com.bririvik.pfront.module.mine.MineFragment
import com.bririvik.pfront.widget.FragmentTabSwitcher
import org.greenrobot.eventbus.EventBus
import logging.AdLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import toast.ToastUtils
import ui.WindowStyleUtils
import app.util.ObjectUtils

class HomeTabActivity : MYBaseActivity<FragmentTabHomeBinding, HomeTabViewModel>(),
    HomeTabViewModel.HomeTabAction {
    /**
     * Read only once, in initView, from remote settings, and passed to the tab layout there.
     */
    private var bottomSearchTab: Boolean = false
    private var tabController: FragmentTabSwitcher? = null
    private var fragments: ArrayList<Fragment>? = null
    private var currentTabIndex = 0
    override fun isStatusBarDark(): Boolean {
        return false
    }


    private var backPressCount = 0
    /**
     * Time of the last back press that showed the exit toast. Because it starts at 0, the first
     * press always shows the toast.
     */
    private var lastBackPressTime: Long = 0

    /**
     * When remote settings enable the back web page and a back URL is set, each back press opens
     * that page instead of leaving. This repeats until backPressCount reaches backWebViewCount,
     * and then presses fall through to the double-press exit. The count is never reset, so it
     * spans this activity's whole life.
     */
    override fun onBackPressed() {
        val backUrl = AppSettingsManager.get("home_back_url")
        if (AppSettingsManager.isFeatureEnabled() && AppSettingsManager.getBoolean("home_back_webview") && ObjectUtils.isNotEmpty(backUrl)) {
            if (backPressCount < viewModel.backWebViewCount.value!!) {
                backUrl?.let {
                    WebPageFragment.openUrl(this@HomeTabActivity, it, "")
                }
                backPressCount++
            } else {
                handleBackPress()
            }
        } else {
            handleBackPress()
        }
    }

    /**
     * Needs two presses within 2000 ms to exit. With a press stored at 10000 ms, one at 11500 ms
     * (gap 1500) calls super and leaves, while one at 12500 ms (gap 2500) stores the new time and
     * shows the toast again.
     */
    private fun handleBackPress() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime < 2000) {
            // 双击退出
            super.onBackPressed()
        } else {
            lastBackPressTime = currentTime
            ToastUtils.show(this, "再点击一次返回桌面")
        }
    }

    companion object {
        /**
         * CLEAR_TOP with SINGLE_TOP brings back a running instance and removes the activities
         * above it, rather than stacking a second copy.
         */
        fun startHomeTab(any: Any) {
            ActivityStarter.with(any).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            ).startActivity(HomeTabActivity::class.java)
        }
    }


    /**
     * Reuses any fragment the fragment manager already holds under these tags, such as after the
     * activity is recreated, so a restored tab is not duplicated. The order of the adds sets each
     * fragment's index in the list given to FragmentTabSwitcher.
     */
    private fun initFragments() {
        fragments = ArrayList()
        val homeF = supportFragmentManager.findFragmentByTag("homeFragment") ?: HomeFragment()
        fragments?.add(homeF);

        val emoteF = supportFragmentManager.findFragmentByTag("emoteFragment") ?: EmoteFragment()
        fragments?.add(emoteF)

        val mineF = supportFragmentManager.findFragmentByTag("mineFragment") ?: MineFragment()
        fragments?.add(mineF)
    }

    override fun initView(savedInstanceState: Bundle?) {

        WindowStyleUtils.applyWindowStyle(this)
        WindowStyleUtils.applyBarStyle(this)
        viewModel.setAction(this)
        binding.lifecycleOwner = this

        bottomSearchTab = AppSettingsManager.isEnabled("main_bottom_search_tab");
        AdLogger.log("当前底部tab状态：" + bottomSearchTab)
        AdLogger.log("当前底部tab状态：" + AppSettingsManager.isEnabled("main_bottom_search_tab"))
        binding.tabGroupLayout.setBottomSearchView(bottomSearchTab)

        setupTabs()

    }

    private fun setupTabs() {
        initFragments()
        tabController = FragmentTabSwitcher(
            this,
            fragments,
            R.id.frame_content,
            binding.tabGroupLayout,
            0
        ).apply {
            setOnTabSwitchListener(object : FragmentTabSwitcher.TabSwitchListener() {
                override fun onTabSwitch(
                    radioGroup: ViewGroup?,
                    checkId: Int,
                    position: Int
                ) {
                    super.onTabSwitch(radioGroup, checkId, position)

                    // The same position goes out on EventBus, and MineViewModel acts only on index
                    // 2, the list slot that holds MineFragment.
                    currentTabIndex = position
                    EventBus.getDefault().post(UpdateInterAdEvent(position))

                }
            })
        }
    }

    override val viewModel: HomeTabViewModel by viewModel()
}
