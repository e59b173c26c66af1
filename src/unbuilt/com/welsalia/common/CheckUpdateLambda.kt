/*
 * Decides whether to show an update dialog by comparing the app's version code with the update
 * info held by AhzySdkManager, and returns true only when a dialog was shown. The checks run in
 * order: no newer version, an explicit request to show the dialog, a forced update within a
 * version range, then a recommended update that UserPreferences must allow.
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application
import com.welsalia.common.module.update.UpdateDialog
import app.user.UserPreferences

internal suspend fun checkUpdateLambda(app: Application, alwaysShowDialog: Boolean, activity: Activity): Boolean {
    // The cast throws ClassCastException unless the application implements AppInfoProvider, and
    // each !! throws NullPointerException if getUpdateInfo returns null.
    val currentInnerVersionCode = (app as AppInfoProvider).versionCode
    if (AhzySdkManager.getUpdateInfo()!!.versionCode <= currentInnerVersionCode) { // 已是最新版本, 直接返回
        return false
    }

    if (alwaysShowDialog) {
        UpdateDialog(
            activity,
            AhzySdkManager.getUpdateInfo()!!.content,
            AhzySdkManager.getUpdateInfo()!!.versionCode,
            false,
            AhzySdkManager.getUpdateInfo()!!.installPackageSwitch,
            AhzySdkManager.getUpdateInfo()!!.url,
        ).show()
        return true
    }
    // Missing limits default to 0 and Int.MAX_VALUE. For example, a lower limit of 5, no upper
    // limit and a current version of 7 count as in range, so the dialog gets true as its fourth
    // argument.
    if (AhzySdkManager.getUpdateInfo()!!.forceStatus && currentInnerVersionCode >= (AhzySdkManager.getUpdateInfo()!!.lowerLimit ?: 0) && currentInnerVersionCode <= (AhzySdkManager.getUpdateInfo()!!.upperLimit ?: Int.MAX_VALUE)) { // 强制更新
        UpdateDialog(
            activity,
            AhzySdkManager.getUpdateInfo()!!.content,
            AhzySdkManager.getUpdateInfo()!!.versionCode, true,
            AhzySdkManager.getUpdateInfo()!!.installPackageSwitch,
            AhzySdkManager.getUpdateInfo()!!.url,
        ).show()
        return true
    }
    // 推荐更新
    if (AhzySdkManager.getUpdateInfo()!!.recommendStatus && UserPreferences.shouldShowUpdateTip(activity, AhzySdkManager.getUpdateInfo()!!.remindCount)) {
        UpdateDialog(
            activity,
            AhzySdkManager.getUpdateInfo()!!.content,
            AhzySdkManager.getUpdateInfo()!!.versionCode,
            false,
            AhzySdkManager.getUpdateInfo()!!.installPackageSwitch,
            AhzySdkManager.getUpdateInfo()!!.url,
        ).show()
        return true
    }
    return false
}
