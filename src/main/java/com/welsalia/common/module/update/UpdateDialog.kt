/*
 * Shows an update prompt whose confirm button installs a cached APK, downloads one from
 * downloadUrl, or sends the user to a market or app store. Confirm downloads directly when
 * useDownloadUrl is set and the URL is non-empty. Otherwise checkAndUpdate tries the market, then
 * the app store, then the URL, then the default market. A failed download clears the URL and
 * reruns checkAndUpdate, which then ends at a store or the default market. The dialog can't be
 * dismissed by back or outside touch, and a forced update also hides cancel.
 */
package com.welsalia.common.module.update

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.welsalia.base.util.ApkUtil
import com.welsalia.common.AhzySdkManager
import com.welsalia.common.R
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.UpdateUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/**
 * useDownloadUrl and downloadUrl are vars because a failed download resets them.
 */
class UpdateDialog(
    context: Context,
    content: String?,
    private val versionCode: Int,
    private val forceUpdate: Boolean,
    private var useDownloadUrl: Boolean,
    private var downloadUrl: String?
) : Dialog(context, R.style.mydialog), View.OnClickListener {

    private var cancelButton: TextView
    private var confirmButton: TextView

    init {
        val updateDialogConfig = AhzySdkManager.getConfig()
        // Any custom layout must contain views with the ids updateContent, updateCancel and
        // updateConfirm, plus topImage when a top image is configured.
        setContentView(updateDialogConfig.getUpdateLayoutId() ?: R.layout.dialog_update)
        // 设置背景图片
        updateDialogConfig.getUpdateTopImage()?.let {
            findViewById<ImageView>(R.id.topImage).setImageResource(it)
        }
        findViewById<TextView>(R.id.updateContent).text = content
        cancelButton = findViewById(R.id.updateCancel)
        confirmButton = findViewById(R.id.updateConfirm)
        updateDialogConfig.getUpdateConfirmBackground()?.let {
            confirmButton.background = AppCompatResources.getDrawable(context, it)
        }
        cancelButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)
        if (forceUpdate) {
            cancelButton.visibility = View.GONE
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    // return true if apk is not in the local
    private fun downloadApk(): Boolean {
        // The internal cache dir is used when external storage is unavailable.
        val path = context.externalCacheDir?.path ?: context.cacheDir.path
        // The file is keyed by version, e.g. versionCode 42 gives "<cache>/42.apk", so a later tap
        // installs the same file instead of downloading again.
        val fileName = "$path/$versionCode.apk"
        if (File(fileName).exists()) {
            ApkUtil.installApk(context, fileName)
            return false
        } else {
            MainScope().launch(Dispatchers.IO) {
                val responseBody = try {
                    KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value.run {
                        // Both callers only get here after checking that downloadUrl is non-empty.
                        downloadFile(downloadUrl!!)
                    }
                } catch (e: Exception) {
                    useDownloadUrl = false // 下载出错，改用跳转
                    downloadUrl = null
                    // checkAndUpdate opens activities and may touch the buttons, so it runs back
                    // on the main thread.
                    withContext(Dispatchers.Main) {
                        checkAndUpdate()
                    }
                    return@launch
                }
                UpdateUtil.saveApk(context, responseBody, fileName) { progress ->
                    confirmButton.text = "下载中... $progress%"
                }
            }
            // True means a download was started, and the caller then disables both buttons; false
            // means an install was launched.
            return true
        }
    }

    private fun checkAndUpdate() {
        // The first opener that reports success ends the chain.
        if (UpdateUtil.openMarket(context)) return
        if (UpdateUtil.openAppStore(context)) return
        downloadUrl?.run {
            if (isEmpty().not()) {
                if (downloadApk()) {
                    // 下载中，屏蔽按钮点击事件
                    cancelButton.isEnabled = false
                    confirmButton.isEnabled = false
                }
                // This returns whether the APK was installed or a download started, so the default
                // market is only opened for a null or empty URL.
                return
            }
        }
        UpdateUtil.openDefaultMarket(context)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.updateCancel -> dismiss()
            R.id.updateConfirm -> {
                // With direct download off, checkAndUpdate can still download, but only after both
                // store attempts fail.
                if (useDownloadUrl && downloadUrl.isNullOrEmpty().not()) {
                    if (downloadApk()) {
                        // 下载中，屏蔽按钮点击事件
                        cancelButton.isEnabled = false
                        confirmButton.isEnabled = false
                    }
                    return
                }
                checkAndUpdate()
            }
        }
    }
}
