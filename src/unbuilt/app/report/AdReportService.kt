package app.report

import android.app.Application
import com.welsalia.common.data.bean.StoreAdvertisingAdIncome
import com.welsalia.common.data.bean.StoreAdvertisingEventOp

/**
 * 上报接口
 */
interface AdReportService {

    /**
     * 设置上报时间间隔
     */
    fun setReportInterval(gapMillis: Long)

    /**
     * 初始化
     * @param application Application对象
     * @param baseUrl     上报地址
     */
    fun init(application: Application, baseUrl: String)

    /**
     * 上报广告收入
     *
     * @param storeAdvertisingAdIncome 广告收入实体
     */
    suspend fun reportAdIncome(storeAdvertisingAdIncome: StoreAdvertisingAdIncome)


    /**
     * @param type     事件类型
     * @param extra    附加参数
     * @param callback 事件上报回调
     */
    suspend fun reportAdEvent(
        type: String,
        extra: Map<String, Any>?,
        callback: (success: Boolean, trackId: Long) -> Unit
    )

    /**
     * Unlike the reporting calls this is not suspending, so the ops for the given cvType are
     * returned synchronously.
     */
    fun queryEventOps(cvType: String): List<StoreAdvertisingEventOp>

    /**
     * 事件跟踪处理
     * @param trackId 跟踪ID
     */
    suspend fun markTrackReported(trackId: Long?)
}
