/*
 * Declares the server endpoints as Retrofit suspend functions. Each result except downloadFile's
 * raw body is the data field that ApiCallAdapterFactory takes out of the wrapper.
 */
package com.welsalia.common.net

import com.welsalia.common.data.bean.Feedback
import com.welsalia.statistics.db.entity.StatisticsEntity
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The app server's API; answers are unwrapped by [ApiCallAdapterFactory]. */
interface AhzyApi {
    /** The switches and texts of AppSettingsManager. */
    @GET("api/config")
    suspend fun config(): Map<String, String>

    /**
     * Any? takes whatever data holds, including null.
     */
    @POST("api/feedback")
    suspend fun feedback(@Body feedback: Feedback): Any?

    @POST("api/statistics")
    suspend fun uploadStatistics(@Body list: List<StatisticsEntity>, @Query("channel") channel: String): Any?

    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): ResponseBody
}
