// Stand-in for the TopOn ad SDK (not the real SDK): drives an app-supplied splash skip view.
package com.anythink.splashad.api;

public interface ATSplashSkipAdListener {
    void isSupportCustomSkipView(boolean isSupport);

    /** Both values in milliseconds: the ad's total time and the time left. */
    void onAdTick(long duration, long remainder);
}
