/*
 * Adapts TTAdSdk to the ATInitMediation init interface as a lazily created singleton. The
 * constructor reflectively asks the toutiao init manager whether CSJ mediation is on; if so,
 * initSDK hands the call to that manager. Otherwise initSDK succeeds at once when the SDK is
 * already running, or queues the callback under a lock and starts one SDK init on the main thread,
 * whose outcome notifyCallbacks delivers to every queued callback.
 */
package com.alex;

import android.content.Context;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.MediationInitCallback;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class GromoreInitMediation extends ATInitMediation {


    /**
     * Volatile so threads passing the unsynchronised null check in getInstance see a fully
     * constructed object.
     */
    private static volatile GromoreInitMediation instance;

    /**
     * Guards pendingCallbacks and initializing together, so queuing and draining cannot
     * interleave.
     */
    private final Object lock = new Object();
    private final String adapterClassName = "com.anythink.network.toutiao.TTATInitManager";
    /**
     * Set only after TTAdSdk.start succeeds, letting initSDK answer at once on later calls.
     */
    private boolean sdkStarted;
    /**
     * Set once in the constructor; stays false if the adapter or its isMediationCSJ method is
     * missing.
     */
    private boolean isCsjMediation = false;

    /**
     * True sends direct-download types {1, 2, 3, 4, 5} to the SDK config, false sends only {2}.
     */
    private boolean includeAllNetworkTypes = true;

    /**
     * True from the call that starts the SDK until notifyCallbacks runs; callers in between only
     * queue their callback.
     */
    private AtomicBoolean initializing = new AtomicBoolean(false);
    private List<MediationInitCallback> pendingCallbacks;

    /**
     * Applied to the SDK config only when non-null, and only if set before the main-thread init
     * runs.
     */
    TTCustomController customController;

    MediationConfig.Builder mediationConfigBuilder;

    private GromoreInitMediation() {
        readMediationFlag();
    }


    /**
     * Builds the adapter with its no-arg constructor, even if private, then calls its public
     * getInstance and returns that shared object; any failure yields null.
     */
    private Object loadAdapterInstance() {
        try {
            Class<?> adapterClass = Class.forName(adapterClassName).asSubclass(ATInitMediation.class);
            Constructor<?> defaultConstructor = adapterClass.getDeclaredConstructor();
            defaultConstructor.setAccessible(true);


            ATInitMediation adapter = (ATInitMediation) defaultConstructor.newInstance();
            Method getInstanceMethod = adapter.getClass().getMethod("getInstance");
            return getInstanceMethod.invoke(adapter);
        } catch (Throwable throwable) {
            if (ATSDK.isNetworkLogDebug()) {
                throwable.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static GromoreInitMediation getInstance() {
        if (instance == null) {
            synchronized (GromoreInitMediation.class) {
                if (instance == null) {
                    instance = new GromoreInitMediation();
                }
            }
        }
        return instance;
    }


    @Override
    public String getNetworkName() {
        return "Gromore";
    }

    @Override
    public String getNetworkSDKClass() {
        return "com.bytedance.sdk.openadsdk.TTAdSdk";
    }


    @Override
    public String getNetworkVersion() {
        try {
            return TTAdSdk.getAdManager().getSDKVersion();
        } catch (Throwable e) {
        }
        return "";
    }


    @Override
    public List getProviderStatus() {
        List<String> providerStatus = new ArrayList<>();
        providerStatus.add("com.bytedance.sdk.openadsdk.multipro.TTMultiProvider");
        providerStatus.add("com.bytedance.sdk.openadsdk.TTFileProvider");
        return providerStatus;
    }


    @Override
    public void initSDK(Context context, Map<String, Object> serviceExtras, MediationInitCallback callback) {
        InitConfigHelper.applyConfig(context, serviceExtras);
        if (isCsjMediation) {
            // A null adapter makes getClass throw, so the catch falls through to the direct init
            // below instead of returning.
            try {
                Object adapter = loadAdapterInstance();
                Method initMethod = adapter.getClass().getMethod("initSDK",
                        Context.class,
                        Map.class,
                        MediationInitCallback.class);
                initMethod.invoke(adapter, context, serviceExtras, callback);
                return;
            } catch (Throwable throwable) {
                if (ATSDK.isNetworkLogDebug()) throwable.printStackTrace();
            }
        }
        // No lock is taken when the SDK is ready or an earlier start succeeded.
        if (TTAdSdk.isSdkReady() || sdkStarted) {
            if (callback != null) callback.onSuccess();
        } else {
            synchronized (lock) {
                // A start is already in flight; its outcome will reach this callback too.
                if (initializing.get()) {
                    if (callback != null) pendingCallbacks.add(callback);
                    return;
                }
                if (pendingCallbacks == null) pendingCallbacks = new ArrayList<>();
                // Setting the flag inside the lock lets exactly one caller go on to start the SDK.
                initializing.set(true);
                if (callback != null) pendingCallbacks.add(callback);
            }
            final String appId = ATInitMediation.getStringFromMap(serviceExtras, "app_id");
            final int[] pangleDirectDownloadNetworkType;
            if (includeAllNetworkTypes) {
                pangleDirectDownloadNetworkType = new int[]{1, 2, 3, 4, 5};
            } else {
                pangleDirectDownloadNetworkType = new int[]{2};
            }
            final Context appContext = context.getApplicationContext();
            final String appName = context.getPackageManager().getApplicationLabel(
                    context.getApplicationInfo()).toString();
            // Init and start run on the main thread; a throw while building the config or in init
            // fails every queued callback with an empty code.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        TTAdConfig.Builder configBuilder = new TTAdConfig.Builder()
                                .appId(appId)
                                .useMediation(true)
                                .useTextureView(true)
                                .appName(appName)
                                .titleBarTheme(1)
                                .directDownloadNetworkType(pangleDirectDownloadNetworkType)
                                .supportMultiProcess(false);
                        if (ATSDK.isNetworkLogDebug()) {
                            configBuilder.debug(true);
                        }
                        if (customController != null) {
                            configBuilder.customController(customController);
                        }
                        if (mediationConfigBuilder != null) {
                            configBuilder.setMediationConfig(mediationConfigBuilder.build());
                        }
                        TTAdSdk.init(appContext, configBuilder.build());
                        TTAdSdk.start(new TTAdSdk.Callback() {
                            @Override
                            public void fail(int code, String msg) {
                                notifyCallbacks(false, code + "", msg);
                            }

                            @Override
                            public void success() {
                                // continue on the thread pool
                                runOnThreadPool(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Set before notifying, so a callback that calls initSDK
                                        // again takes the fast path.
                                        sdkStarted = true;
                                        notifyCallbacks(true, null, null);
                                    }
                                });
                            }
                        });
                    } catch (Throwable throwable) {
                        notifyCallbacks(false, "", throwable.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Calls each queued callback under the lock, then clears the queue and resets initializing so
     * a later initSDK after a failure starts afresh; failure text joins code and msg, e.g. fail(3,
     * "x") gives "3 | x".
     */
    private void notifyCallbacks(boolean success, String code, String msg) {
        synchronized (lock) {
            final int N = pendingCallbacks.size();
            for (int i = 0; i < N; i++) {
                MediationInitCallback callback = pendingCallbacks.get(i);
                if (callback != null) {
                    if (success) {
                        callback.onSuccess();
                    } else {
                        callback.onFail(code + " | " + msg);
                    }
                }
            }
            pendingCallbacks.clear();
            initializing.set(false);
        }
    }

    /**
     * Any failure or a non-Boolean result leaves isCsjMediation false, selecting the direct init
     * path.
     */
    private void readMediationFlag() {
        try {
            Object adapter = loadAdapterInstance();
            Method method = adapter.getClass().getMethod("isMediationCSJ");
            Object result = method.invoke(adapter);
            if (result instanceof Boolean) isCsjMediation = (Boolean) result;
        } catch (Throwable throwable) {
            if (ATSDK.isNetworkLogDebug()) {
                throwable.printStackTrace();
            }
        }
    }

}
