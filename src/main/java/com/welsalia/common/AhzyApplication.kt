package com.welsalia.common

import android.content.pm.ApplicationInfo
import com.welsalia.base.arch.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the server's switches at start. The load begins on the main thread after onCreate has
 * returned (so a subclass has started Koin by then, which the API client needs) and runs on IO.
 */
open class AhzyApplication : BaseApplication(), IAhzyParamsProvider {

    private val afterConfig = mutableListOf<() -> Unit>()
    private var configDone = false

    override fun onCreate() {
        super.onCreate()
        MainScope().launch {
            withContext(Dispatchers.IO) { AhzySdkManager.syncData() }
            configDone = true
            afterConfig.forEach { it() }
            afterConfig.clear()
        }
    }

    /** Runs [block] on the main thread once the switches are in or failed to load; at once if they already have. */
    fun runAfterConfigLoaded(block: () -> Unit) {
        if (configDone) block() else afterConfig += block
    }

    override fun getAppId(): String = packageName

    @Suppress("DEPRECATION")
    override fun getVersionCode(): Int = packageManager.getPackageInfo(packageName, 0).versionCode

    override fun isDebug(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
