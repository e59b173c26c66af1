/*
 * Retries a failed call against alternate hosts. When a request targets the first entry of the
 * domain list, an exception or a non-2xx response makes it resend the same request with the host
 * text swapped for the next entry. It recurses until one attempt succeeds or the list runs out.
 * Requests to any other host get a single attempt.
 */
package com.welsalia.common.net

import java.io.IOException
import logging.AdLogger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Retries a failed request on the next domain of [mDomainList] when it was sent to the first one.
 */
class DomainFallbackInterceptor(
    private val mDomainList: Array<String>,
) : Interceptor {

    /**
     * Set at the start of each intercept and read by every retry step of that request.
     */
    private var primaryHostMatched = false

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        primaryHostMatched = isPrimaryHost(request.url.host)

        return proceedWithFallback(chain, request, nowIndex = 0)
    }

    private fun isPrimaryHost(host: String): Boolean {
        return host == mDomainList.firstOrNull()
    }

    private fun proceedWithFallback(chain: Interceptor.Chain, request: Request, nowIndex: Int, nowResponse: Response? = null): Response {
        AdLogger.log("doRequest, url: ${request.url}")
        val response = kotlin.runCatching {
            // Closes the previous attempt's response before the next try, so its connection is
            // released.
            nowResponse?.close()

            val subResp = kotlin.runCatching {
                chain.proceed(request)
            }.getOrNull()

            // Example with two domains: the attempt on index 0 returns 503, so the URL is
            // rewritten to index 1 and retried. If that also fails, index 1 equals size - 1, and
            // the failed response itself is returned.
            if (primaryHostMatched && (subResp == null || !subResp.isSuccessful)) {
                if (nowIndex < mDomainList.size - 1) {
                    val index = nowIndex + 1
                    proceedWithFallback(chain, request.newBuilder().url(replaceDomain(request.url.toString(), nowIndex, index)).build(), index, subResp)
                } else {
                    subResp
                }
            } else {
                subResp
            }
        }.getOrNull()
        // Null only when the final attempt produced no response, because it threw; the IOException
        // keeps OkHttp's failure contract.
        return response ?: throw IOException()
    }

    private fun replaceDomain(url: String, oldIndex: Int, newIndex: Int) = if (newIndex < mDomainList.size && oldIndex < mDomainList.size) {
        url.replace(mDomainList[oldIndex], mDomainList[newIndex])
    } else {
        url
    }
}
