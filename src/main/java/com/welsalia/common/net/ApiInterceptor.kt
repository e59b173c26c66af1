package com.welsalia.common.net

import logging.AdLogger
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each API call with its HTTP status. */
class ApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request).also { AdLogger.log("${request.method} ${request.url} -> ${it.code}") }
    }
}
