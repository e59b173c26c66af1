// Stand-in for the TopOn ad SDK (not the real SDK): auto-loaded rewarded video ads.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Set;

/**
 * Each registered placement is loaded at once and again after every show; results reach the
 * listener given to {@link #init} on the main thread. With the system property
 * {@code anythink.fail=true} (read at each load) loads fail; with {@code anythink.closeEarly=true}
 * (read at each show) the user closes the ad before its reward.
 */
public final class ATRewardVideoAutoAd {
    private static final Set<String> placements = new HashSet<>();
    private static final Set<String> loading = new HashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static ATRewardVideoAutoLoadListener loadListener;

    private ATRewardVideoAutoAd() {
    }

    public static synchronized void init(Context context, String[] placementIds,
                                         ATRewardVideoAutoLoadListener listener) {
        loadListener = listener;
        if (placementIds == null) return;
        for (String placementId : placementIds) addPlacementId(placementId);
    }

    public static synchronized void addPlacementId(String placementId) {
        if (placementId == null) return;
        placements.add(placementId);
        load(placementId);
    }

    public static synchronized void removePlacementId(String placementId) {
        placements.remove(placementId);
        ready.remove(placementId);
    }

    public static synchronized boolean isAdReady(String placementId) {
        return ready.contains(placementId);
    }

    public static synchronized ATAdStatusInfo checkAdStatus(String placementId) {
        return new ATAdStatusInfo(ready.contains(placementId) ? new ATAdInfo(placementId) : null);
    }

    /** Plays a ready ad (start, reward, end, close, or start, close when closed early; one line on standard output) and then loads the next one. */
    public static synchronized void show(Activity activity, String placementId,
                                         ATRewardVideoAutoEventListener listener) {
        ATAdInfo adInfo = new ATAdInfo(placementId);
        if (!ready.remove(placementId)) {
            AdError error = new AdError("2", "no rewarded ad ready for placement " + placementId);
            post(() -> {
                if (listener != null) listener.onRewardedVideoAdPlayFailed(error, adInfo);
            });
            return;
        }
        boolean closeEarly = Boolean.parseBoolean(System.getProperty("anythink.closeEarly"));
        post(() -> {
            System.out.println("ad: rewarded shown, placement " + placementId + (closeEarly ? ", closed early" : ""));
            if (listener != null) {
                listener.onRewardedVideoAdPlayStart(adInfo);
                if (!closeEarly) {
                    listener.onReward(adInfo);
                    listener.onRewardedVideoAdPlayEnd(adInfo);
                }
                listener.onRewardedVideoAdClosed(adInfo);
            }
            synchronized (ATRewardVideoAutoAd.class) {
                if (placements.contains(placementId)) load(placementId);
            }
        });
    }

    /** Called with the class lock held; does nothing while the placement is ready or loading. */
    private static void load(String placementId) {
        if (ready.contains(placementId) || !loading.add(placementId)) return;
        boolean fail = Boolean.parseBoolean(System.getProperty("anythink.fail"));
        post(() -> {
            ATRewardVideoAutoLoadListener listener;
            synchronized (ATRewardVideoAutoAd.class) {
                loading.remove(placementId);
                if (!placements.contains(placementId)) return;
                if (!fail) ready.add(placementId);
                listener = loadListener;
            }
            if (listener == null) return;
            if (fail) {
                listener.onRewardVideoAutoLoadFail(placementId,
                        new AdError("1", "load failed (anythink.fail=true)"));
            } else {
                listener.onRewardVideoAutoLoaded(placementId);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
