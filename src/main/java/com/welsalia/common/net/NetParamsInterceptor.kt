/*
 * Adds common identification headers to each request, then uses the server's Date header to
 * calibrate client time. addCommonHeaders copies the non-null configured parameters, app id,
 * channel and version code. It fills deviceNum, timeStamp and content only when the caller has not
 * supplied them; content is derived from the timestamp, so the two travel together. The clock
 * offset is stored through ServerTimeSync until the first successful sync, and later timestamps
 * come from ServerTimeSync.getCurrentTime.
 */
package com.welsalia.common.net

import android.app.Application
import android.util.Base64
import com.welsalia.base.util.DeviceUtils
import com.welsalia.common.AhzySdkManager
import com.welsalia.common.IAhzyParamsProvider
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import logging.AdLogger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.java.KoinJavaComponent.getKoin

/**
 * 基础参数拦截器
 * @param [mNetParas] 参数键值对
 */
class NetParamsInterceptor(private val mNetParas: Map<String, Any?>) : Interceptor {

    private val mApp by lazy {
        getKoin().get<Application>()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        request = addCommonHeaders(request)
        // 正常执行请求
        val response = chain.proceed(request)

        // Once a sync has been stored, later responses skip date parsing entirely.
        if (!ServerTimeSync.isSynced()) {
            // 服务器返回的时间
            val responseDate = response.headers["Date"]
            if (responseDate != null) {
                AdLogger.log("intercept, responseDate: $responseDate")
                runCatching {
                    // 将服务器时间转成时间戳
                    val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH)
                    format.timeZone = TimeZone.getTimeZone("GMT")
                    val date = format.parse(responseDate)
                    val responseTimestamp = date?.time
                    AdLogger.log("responseTimestamp: $responseTimestamp")
                    // A null parse result throws here and lands in onFailure, so the clock stays
                    // unsynced and the next response tries again.
                    ServerTimeSync.saveServerTime(responseTimestamp!!)
                }.onFailure {
                    AdLogger.e(it)
                }
            }
        }
        return response
    }

    private fun addCommonHeaders(request: Request): Request {
        // Any failure while building headers is rethrown as IOException, the failure type OkHttp
        // calls expect.
        return try {
            val req = request.newBuilder()
            for (key in mNetParas.keys) {
                // Null values are skipped, so Authorization from ExtraHeaders is sent only when it
                // holds a value.
                mNetParas[key]?.let {
                    req.addHeader(key, it.toString())
                }
            }
            req.addHeader("appId", (mApp as IAhzyParamsProvider).appId)
            req.addHeader(
                "channel", AhzySdkManager.getUmengChannel2(mApp)
            )
            req.addHeader("versionCode", (mApp as IAhzyParamsProvider).versionCode.toString())

            // set device num
            if (request.headers["deviceNum"] == null) {
                val deviceNum = DeviceUtils.getDeviceId(mApp)
                req.addHeader("deviceNum", deviceNum.getEncryptedDeviceNum())
            }

            // set timestamp
            val timeStamp = if (request.headers["timeStamp"] == null) {
                val timestamp = ServerTimeSync.getCurrentTime().toString()
                req.addHeader("timeStamp", timestamp)
                timestamp
            } else {
                request.headers["timeStamp"]
            }

            if (request.headers["content"] == null) {
                // The IV is "aes" plus the timestamp; a 13-digit millisecond value makes that 16
                // bytes, the block size the CBC cipher requires.
                val encryptedContent = encryptAes(timeStamp + "CONTENT_SALT_PLACEHOLDER", "aes" + timeStamp)
                req.addHeader("content", encryptedContent)
            }
            buildRequest(req)
        } catch (e: Exception) {
            e.printStackTrace()
            throw IOException("make header fail-->" + e.message)
        }
    }

    private fun buildRequest(builder: Request.Builder): Request {
        return builder.build()
    }

    companion object ContentEncryptor {

        /**
         * Cached for the whole process, so the first encrypted device id is returned on every
         * later call.
         */
        private var cachedDeviceNum: String? = null

        fun String.getEncryptedDeviceNum(): String {
            if (cachedDeviceNum == null) {
                cachedDeviceNum = encryptAes(this, "732jdsH3hsh39lnV")
            }
            return cachedDeviceNum!!
        }

        private fun encryptAes(content: String, iv: String): String {
            var result: ByteArray? = null
            try {
                // With CBC and PKCS5 padding, the output length rounds up to the next 16-byte
                // block; Base64 with NO_WRAP keeps it on one line, valid as a header value.
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val skeySpec = SecretKeySpec("0000000000000000".toByteArray(), "AES")
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IvParameterSpec(iv.toByteArray()))
                result = cipher.doFinal(content.toByteArray())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return Base64.encodeToString(result, Base64.NO_WRAP)
        }
    }
}
