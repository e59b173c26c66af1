package com.welsalia.base.util

import android.app.Application
import android.provider.Settings

object DeviceUtils {
    /** The device's ANDROID_ID; empty when the system has none. */
    fun getDeviceId(app: Application): String =
        Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
