/*
 * Collects feedback text and an optional contact string, checks them, and submits them as a
 * Feedback built from these values plus the app id, channel, encoded device id and version code.
 * Inside the block passed to execute, the submission is followed by a statistics event and a data
 * sync. The chained onSuccess and onError callbacks show the result toast, and only success
 * reaches the registered listener. The Application must implement IAhzyParamsProvider, because the
 * cast inside execute would otherwise throw.
 */
package com.welsalia.common.module.mine.feedback

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.util.DeviceUtils.getDeviceId
import com.welsalia.common.AhzySdkManager
import com.welsalia.common.IAhzyParamsProvider
import com.welsalia.common.data.bean.Feedback
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.LogUtil
import com.welsalia.statistics.StatisticsManager
import com.welsalia.statistics.db.entity.StatisticsEntity
import toast.ToastUtils

open class FeedbackViewModel(
    app: Application, ahzyApi: AhzyApi
) : AhzyViewModel(app) {

    /**
     * Holds one listener; each call to setOnFeedbackListener replaces the previous one.
     */
    private var listener: FeedbackListener? = null
    val api: AhzyApi = ahzyApi
    val content = MutableLiveData("")
    val contact = MutableLiveData("")

    fun setOnFeedbackListener(action: FeedbackListener) {
        listener = action
    }

    open fun onSubmit(view: View) {
        // Null or empty text is rejected, but whitespace-only text passes.
        if (content.value.isNullOrEmpty()) {
            ToastUtils.show(app, "您的心思我猜不到哦，请直接吩咐吧~")
            return
        }
        // A missing contact counts as length 0 and is accepted; 20 characters pass, 21 are
        // rejected.
        if ((contact.value?.length ?: 0) > 20) {
            ToastUtils.show(app, "请正确填写联系方式~")
            return
        }
        execute {
            api.feedback(
                Feedback(
                    (app as IAhzyParamsProvider).getAppId(),
                    AhzySdkManager.getUmengChannel2(app),
                    content.value!!,
                    LogUtil.encode(getDeviceId(app)),
                    (app as IAhzyParamsProvider).getVersionCode(),
                    contact.value
                )
            )

            // 埋点
            val entity = StatisticsEntity().apply {
                name = "system"
                action = "feedback"
            }
            // Common info is filled in before saving, so the stored event already carries it when
            // uploadEvents sends it.
            StatisticsManager.fillCommonInfo(entity)
            StatisticsManager.saveEvent(entity, true)
            StatisticsManager.uploadEvents()

            AhzySdkManager.syncData()

        }.onSuccess {
            ToastUtils.show(app, "提交成功，感谢您的反馈")
            listener?.onSuccess()
        }.onError {
            ToastUtils.show(app, "提交失败，请稍后再试")
        }
    }


    interface FeedbackListener {
        fun onSuccess()
    }
}
