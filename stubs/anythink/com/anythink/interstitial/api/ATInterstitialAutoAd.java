// Stand-in for the TopOn ad SDK (not the real SDK): auto-loaded interstitial ads.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Set;

/**
 * Each registered placement is loaded at once and again after every show; results reach the
 * listener given to {@link #init} on the main thread. With the system property
 * {@code anythink.fail=true} (read at each load) loads fail.
 */
public final class ATInterstitialAutoAd {
    private static final Set<String> placements = new HashSet<>();
    private static final Set<String> loading = new HashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static ATInterstitialAutoLoadListener loadListener;

    private ATInterstitialAutoAd() {
    }

    public static synchronized void init(Context context, String[] placementIds,
                                         ATInterstitialAutoLoadListener listener) {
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

    /** Shows a ready ad (show, close; one line on standard output) and then loads the next one. */
    public static synchronized void show(Activity activity, String placementId,
                                         ATInterstitialAutoEventListener listener) {
        ATAdInfo adInfo = new ATAdInfo(placementId);
        if (!ready.remove(placementId)) {
            AdError error = new AdError("2", "no interstitial ad ready for placement " + placementId);
            post(() -> {
                if (listener != null) listener.onInterstitialAdVideoError(error);
            });
            return;
        }
        post(() -> {
            System.out.println("ad: interstitial shown, placement " + placementId);
            if (listener != null) {
                listener.onInterstitialAdShow(adInfo);
                listener.onInterstitialAdClose(adInfo);
            }
            synchronized (ATInterstitialAutoAd.class) {
                if (placements.contains(placementId)) load(placementId);
            }
        });
    }

    /** Called with the class lock held; does nothing while the placement is ready or loading. */
    private static void load(String placementId) {
        if (ready.contains(placementId) || !loading.add(placementId)) return;
        boolean fail = Boolean.parseBoolean(System.getProperty("anythink.fail"));
        post(() -> {
            ATInterstitialAutoLoadListener listener;
            synchronized (ATInterstitialAutoAd.class) {
                loading.remove(placementId);
                if (!placements.contains(placementId)) return;
                if (!fail) ready.add(placementId);
                listener = loadListener;
            }
            if (listener == null) return;
            if (fail) {
                listener.onInterstitialAutoLoadFail(placementId,
                        new AdError("1", "load failed (anythink.fail=true)"));
            } else {
                listener.onInterstitialAutoLoaded(placementId);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
