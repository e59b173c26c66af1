// Stand-in for the TopOn ad SDK (not the real SDK): a splash ad shown as a placeholder view.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A load succeeds on the main thread, unless the system property {@code anythink.fail} is
 * "true" (read at each load). Loaded ads are kept per placement, so a preload by one instance
 * serves another. A shown ad stays {@value #SHOW_MILLIS} ms, ticking the skip listener each
 * second, then is dismissed; tapping the skip view dismisses it early.
 */
public class ATSplashAd {
    private static final long SHOW_MILLIS = 3000;
    private static final long TICK_MILLIS = 1000;
    private static final Set<String> ready = new HashSet<>();

    private final String placementId;
    private ATSplashAdListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private Object downloadListener;
    private Map<String, Object> localExtra;

    /**
     * The context, fetchAdTimeout and defaultAdSourceConfig are ignored in this stub, so
     * onAdLoadTimeout never fires and onAdLoaded always gets false, unlike the TopOn SDK, which
     * reports a timeout when a load outlasts fetchAdTimeout.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener,
                      int fetchAdTimeout, String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Empty in this stub, whereas the TopOn SDK records the visit to the scenario for its
     * statistics.
     */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }

    public void setAdDownloadListener(Object listener) {
        this.downloadListener = listener;
    }

    /**
     * Kept but never read in this stub, while the TopOn SDK hands these local extras on to the ad
     * sources when it loads.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public boolean isAdReady() {
        synchronized (ready) {
            return ready.contains(placementId);
        }
    }

    public void loadAd() {
        boolean fail = Boolean.parseBoolean(System.getProperty("anythink.fail"));
        ATAdInfo adInfo = new ATAdInfo(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            ATAdSourceStatusListener source = sourceStatusListener;
            if (source != null) source.onAdSourceAttempt(adInfo);
            if (fail) {
                AdError error = new AdError("1", "load failed (anythink.fail=true)");
                if (source != null) source.onAdSourceLoadFail(adInfo, error);
                if (listener != null) listener.onNoAdError(error);
            } else {
                synchronized (ready) {
                    ready.add(placementId);
                }
                if (source != null) source.onAdSourceLoadFilled(adInfo);
                if (listener != null) listener.onAdLoaded(false);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        show(activity, container, null);
    }

    /** Does nothing unless an ad is ready; the shown ad is used up. */
    public void show(Activity activity, ViewGroup container, ATSplashSkipInfo skipInfo) {
        synchronized (ready) {
            if (!ready.remove(placementId)) return;
        }
        new Showing(activity, container, skipInfo).start();
    }

    private final class Showing implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final ATAdInfo adInfo = new ATAdInfo(placementId);
        private final ViewGroup container;
        private final View adView;
        private final ATSplashSkipAdListener skipListener;
        private long remainder = SHOW_MILLIS;
        private boolean dismissed;

        Showing(Activity activity, ViewGroup container, ATSplashSkipInfo skipInfo) {
            this.container = container;
            this.skipListener = skipInfo == null ? null : skipInfo.listener;
            if (container == null) {
                adView = null;
            } else {
                // A plain text view stands in for the ad here, unlike the SDK, which renders the
                // ad source's own creative into the container.
                TextView view = new TextView(activity != null ? activity : container.getContext());
                view.setText("广告");
                view.setTextSize(28);
                view.setTextColor(Color.WHITE);
                view.setGravity(Gravity.CENTER);
                view.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
                view.setOnClickListener(v -> {
                    if (listener != null) listener.onAdClick(adInfo);
                });
                adView = view;
            }
            if (skipInfo != null && skipInfo.skipView != null) {
                skipInfo.skipView.setOnClickListener(v -> dismiss());
            }
        }

        void start() {
            if (adView != null) {
                container.addView(adView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (skipListener != null) skipListener.isSupportCustomSkipView(true);
            handler.post(() -> {
                if (listener != null) listener.onAdShow(adInfo);
                run();
            });
        }

        /** One tick of the countdown; the tick at zero is followed by the dismiss. */
        @Override
        public void run() {
            if (dismissed) return;
            if (skipListener != null) skipListener.onAdTick(SHOW_MILLIS, remainder);
            if (remainder <= 0) {
                dismiss();
                return;
            }
            remainder -= TICK_MILLIS;
            handler.postDelayed(this, TICK_MILLIS);
        }

        void dismiss() {
            if (dismissed) return;
            dismissed = true;
            handler.removeCallbacks(this);
            if (adView != null) container.removeView(adView);
            if (listener != null) listener.onAdDismiss(adInfo, new ATSplashAdExtraInfo());
        }
    }
}
