// Stand-in for the TopOn ad SDK (not the real SDK): events of a shown interstitial ad.
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/** Every callback is empty, so a subclass overrides only the events it needs. */
public abstract class ATInterstitialAutoEventListener {
    public void onInterstitialAdShow(ATAdInfo adInfo) {
    }

    public void onInterstitialAdClose(ATAdInfo adInfo) {
    }

    public void onInterstitialAdClicked(ATAdInfo adInfo) {
    }

    public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
    }

    public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
    }

    public void onInterstitialAdVideoError(AdError error) {
    }
}
