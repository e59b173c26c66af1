/*
 * An OkHttp interceptor that copies every entry of the given map into headers on each outgoing
 * request, then passes the rebuilt request down the chain. Any exception while adding headers is
 * logged and rethrown as an IOException.
 */
package com.bririvik.pfront.data.net

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderParamsInterceptor(private val mNetParas: Map<String, Any>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(this.processToHeader(request))
    }

    private fun processToHeader(request: Request): Request {
        val requestBuilder = request.newBuilder()
        try {
            for (key in mNetParas.keys) {
                // addHeader appends rather than replaces, so a key the request already carries
                // ends up with two values; each value is sent as its toString text.
                requestBuilder.addHeader(key, mNetParas[key].toString())
            }
            return buildRequest(requestBuilder)
        } catch (e: Exception) {
            e.printStackTrace()
            throw IOException("make header fail-->" + e.message)
        }

    }

    private fun buildRequest(requestBuilder: Request.Builder): Request {
        return requestBuilder.build()
    }
}
