/*
 * Launch screen built on AhzySplashActivity: it sets its layout and supplies the splash placement
 * and the ads to preload. It moves on to the home tabs through navigateNext.
 */
package com.bririvik.pfront.module.splash

import android.os.Bundle
import com.bririvik.pfront.R
import com.bririvik.pfront.module.main.HomeTabActivity
import com.welsalia.common.module.AhzySplashActivity
import com.welsalia.topon.TopOnGlobalCallBack

/** The launcher: consent, the splash ad, then the home tabs. */
class SplashActivity : AhzySplashActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }

    override fun getSplashPlacementId() = "YOUR_SPLASH_PLACEMENT_ID"

    /**
     * Each entry pairs a placement with its ad type and the scene keys it serves; the interstitial
     * entry serves three keys.
     */
    override fun getAdConfigs() = listOf(
        PreLoadAdConfig("YOUR_REWARD_PLACEMENT_ID", TopOnGlobalCallBack.AdType.REWARD, arrayOf("reward_ad")),
        PreLoadAdConfig(
            "YOUR_INTERSTITIAL_PLACEMENT_ID", TopOnGlobalCallBack.AdType.INTERSTITIAL,
            arrayOf("interstitial_ad", "back_home_interstitial_ad", "detail_interstitial_ad")
        )
    )

    override fun navigateNext() {
        HomeTabActivity.startHomeTab(this)
        // Finishing keeps the splash screen out of the back stack.
        finish()
    }
}
