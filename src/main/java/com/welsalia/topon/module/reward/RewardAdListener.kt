/*
 * Open base listener for rewarded video auto events in which every callback is an empty override,
 * so a subclass overrides only the events it needs.
 */
package com.welsalia.topon.module.reward

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener

open class RewardAdListener() : ATRewardVideoAutoEventListener() {

    override fun onRewardedVideoAdPlayStart(p0: ATAdInfo?) {
    }

    override fun onRewardedVideoAdPlayEnd(p0: ATAdInfo?) {
    }

    override fun onRewardedVideoAdPlayFailed(p0: AdError?, p1: ATAdInfo?) {
    }

    override fun onRewardedVideoAdPlayClicked(p0: ATAdInfo?) {
    }

    override fun onRewardedVideoAdClosed(p0: ATAdInfo?) {
    }

    /**
     * Does nothing here, so no reward action happens unless a subclass overrides it.
     */
    override fun onReward(p0: ATAdInfo?) {
    }
}
