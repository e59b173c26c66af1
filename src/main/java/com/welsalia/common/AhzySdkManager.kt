package com.welsalia.common

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import app.user.UserPreferences
import com.welsalia.common.net.AhzyApiClient
import com.welsalia.common.util.AppSettingsManager

object AhzySdkManager {

    private val api get() = AhzyApiClient().mainApi

    /** The channel the app was packed for (manifest meta-data UMENG_CHANNEL); empty when none. */
    fun getUmengChannel2(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("UMENG_CHANNEL").orEmpty()

    /** Fetches the server's switches into AppSettingsManager. */
    suspend fun syncData() = AppSettingsManager.load(api)

    fun isLoggedIn(app: Application): Boolean = UserPreferences.getUser(app) != null

    fun getConfig(): UpdateDialogConfig = object : UpdateDialogConfig {}
}

/** What an app may change in the update dialog; null keeps the dialog's own. */
interface UpdateDialogConfig {
    fun getUpdateLayoutId(): Int? = null
    fun getUpdateTopImage(): Int? = null
    fun getUpdateConfirmBackground(): Int? = null
}
