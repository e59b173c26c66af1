/*
 * Holds headers added to every main-API request; NetParamsInterceptor skips null values.
 */
package com.welsalia.common.net

object ExtraHeaders {

    fun getHeaders(): Map<String, Any?> = headers

    private var headers = mutableMapOf<String, Any?>(
        "Authorization" to null
    )

}
