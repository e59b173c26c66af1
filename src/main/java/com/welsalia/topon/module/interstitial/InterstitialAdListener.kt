/*
 * Subclasses the SDK's interstitial auto-event listener, adding no overrides of its own.
 */
package com.welsalia.topon.module.interstitial

import com.anythink.interstitial.api.ATInterstitialAutoEventListener

class InterstitialAdListener : ATInterstitialAutoEventListener()
