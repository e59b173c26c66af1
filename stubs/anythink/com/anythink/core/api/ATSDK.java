// Stand-in for the TopOn ad SDK (not the real SDK): SDK-wide set-up.
package com.anythink.core.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class ATSDK {
    private static final String TAG = "anythink";
    private static volatile boolean networkLogDebug;

    private ATSDK() {
    }

    /**
     * Only logs in this stub, and only while network log debug is on, whereas the TopOn SDK sets
     * itself up with these keys here.
     */
    public static void init(Context context, String appId, String appKey) {
        log("init, appId: " + appId);
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }

    public static void integrationChecking(Context context) {
        log("integrationChecking: stand-in, no ad network adapters to check");
    }

    /** Reports a short description of this device to {@code callback} on the main thread. */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        if (callback == null) return;
        String info = "{\"brand\":\"" + Build.BRAND + "\",\"model\":\"" + Build.MODEL
                + "\",\"sdk_int\":" + Build.VERSION.SDK_INT + "}";
        new Handler(Looper.getMainLooper()).post(() -> callback.deviceInfo(info));
    }

    public static void setChannel(String channel) {
        log("channel: " + channel);
    }

    public static void setSubChannel(String subChannel) {
        log("subChannel: " + subChannel);
    }

    private static void log(String message) {
        if (networkLogDebug) Log.i(TAG, message);
    }
}
