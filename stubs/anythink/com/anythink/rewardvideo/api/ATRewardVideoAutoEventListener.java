// Stand-in for the TopOn ad SDK (not the real SDK): playback events of a shown rewarded ad.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/** Every callback is empty, so a subclass overrides only the events it needs. */
public abstract class ATRewardVideoAutoEventListener {
    public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
    }

    public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
    }

    public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo adInfo) {
    }

    public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
    }

    public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
    }

    public void onReward(ATAdInfo adInfo) {
    }
}
