/*
 * Keeps app-wide TopOn SDK setup in one object: init starts ATSDK, stores the channel values and
 * pushes the non-null ones to the SDK, and in debug mode turns on network logging, integration
 * checks and test device logging. A global callback is held separately, stays null until
 * setCallBack, and is read by ad loaders through getCallBack.
 */
package app.topon

import android.app.Application
import android.os.Build
import android.webkit.WebView
import com.welsalia.topon.TopOnGlobalCallBack
import com.anythink.core.api.ATSDK
import logging.AdLogger

object AdSdkManager {

    private var channel: String? = null
    private var subChannel: String? = null
    private var callBack: TopOnGlobalCallBack? = null


    /**
     * 初始化TopOn广告SDK。
     *
     * @param application Application实例。
     * @param appId       TopOn平台的App ID。
     * @param appKey      TopOn平台的App Key。
     * @param debug       是否为调试模式，默认为false。
     */
    fun init(
        application: Application,
        appId: String,
        appKey: String,
        debug: Boolean = false,
        channel: String? = null,
        subChannel: String? = null,
    ) {
        ATSDK.init(application, appId, appKey)
        this.channel = channel
        this.subChannel = subChannel
        // Called after ATSDK.init; null channel values are skipped rather than sent to the SDK.
        applyChannels()
        if (debug) {
            ATSDK.setNetworkLogDebug(true)
            ATSDK.integrationChecking(application)
            ATSDK.testModeDeviceInfo(application) { deviceInfo -> logDeviceInfo(deviceInfo) }
        }
    }

    private fun logDeviceInfo(deviceInfo: String?) {
        AdLogger.log("deviceInfo: $deviceInfo")
    }

    private fun applyChannels() {
        channel?.let { ATSDK.setChannel(it) }
        subChannel?.let { ATSDK.setSubChannel(it) }
    }

    fun getCallBack(): TopOnGlobalCallBack? {
        return callBack
    }


    /**
     * Android 9.0以上设置子进程数据目录的后缀。
     *
     * @param application Application实例。
     */
    fun setWebViewDataSuffix(application: Application) {
        // getProcessName needs API 28; only secondary processes, whose name differs from the
        // package name, get their own WebView data directory suffix, since WebView cannot share
        // one directory across processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (application.packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    /**
     * set ad callback
     */
    fun setCallBack(topOnGlobalCallBack: TopOnGlobalCallBack) {
        this.callBack = topOnGlobalCallBack
    }
}
