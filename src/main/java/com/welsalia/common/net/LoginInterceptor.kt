/*
 * Gates requests marked with a NEED-LOGIN header. When the SDK reports no login, a synthetic 401
 * response is returned without touching the network. Otherwise the marker header is stripped and
 * the request continues.
 */
package com.welsalia.common.net

import android.app.Application
import com.welsalia.common.AhzySdkManager
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.internal.EMPTY_RESPONSE
import org.koin.java.KoinJavaComponent.getKoin

class LoginInterceptor : Interceptor {

    private val application by lazy {
        getKoin().get<Application>()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Only the presence of the header matters; its value is never read.
        if (request.header("NEED-LOGIN") != null) {
            if (!AhzySdkManager.isLoggedIn(application)) {
                return Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(401)
                    .body(EMPTY_RESPONSE)
                    .message("must login")
                    .build()
            }
            //请求头处理后删除
            request = request.newBuilder().removeHeader("NEED-LOGIN").build()
        }

        return chain.proceed(request)
    }
}
