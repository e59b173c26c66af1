/*
 * get hands Retrofit an adapter whose responseType is ResponseBody, so the wrapper is parsed here
 * rather than by a converter. adapt wraps each raw call in ApiCall, which unwraps on both execute
 * and enqueue. Suspend functions pass through this too, because Retrofit adapts them as Call.
 */
package com.welsalia.common.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Unwraps the server's answer `{"code","msg","data"}`: code 0 gives `data`, any other code fails the
 * call with an [IOException] carrying `msg`. Calls for a raw body or a [Response] are left alone.
 */
class ApiCallAdapterFactory private constructor(private val moshi: Moshi) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Only Call<X> is handled; returning null lets Retrofit ask the next factory.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val dataType = getParameterUpperBound(0, returnType)
        // Raw bodies (such as downloadFile) and whole Response results skip unwrapping.
        if (getRawType(dataType) == ResponseBody::class.java || getRawType(dataType) == Response::class.java) return null
        // The wrapper is read as an untyped map, so data stays a tree of maps, lists, strings and
        // numbers until fromJsonValue turns it into dataType.
        val wrapperAdapter = moshi.adapter(Map::class.java)
        val adapter = moshi.adapter<Any>(dataType)
        return object : CallAdapter<ResponseBody, Call<Any>> {
            override fun responseType(): Type = ResponseBody::class.java
            override fun adapt(call: Call<ResponseBody>): Call<Any> = ApiCall(call, wrapperAdapter, adapter)
        }
    }

    private class ApiCall<T>(
        private val call: Call<ResponseBody>,
        private val wrapperAdapter: JsonAdapter<Map<*, *>>,
        private val adapter: JsonAdapter<T>,
    ) : Call<T> {

        private fun unwrap(response: Response<ResponseBody>): Response<T> {
            // A null body (an error status, for example) becomes an HttpException carrying the
            // response.
            val body = response.body() ?: throw HttpException(response)
            // use closes the body once the wrapper is read.
            val wrapper = body.use { wrapperAdapter.fromJson(it.source()) }
            // Moshi reads JSON numbers in a map as Double, hence Number.toInt: 0.0 gives 0. A
            // missing or non-numeric code gives null, which fails too.
            val code = (wrapper?.get("code") as? Number)?.toInt()
            // Example: {"code":401,"msg":"expired"} fails with IOException("expired"); with no
            // msg, the text is "code 401".
            if (code != 0) throw IOException(wrapper?.get("msg")?.toString() ?: "code $code")
            // raw() keeps the real status and headers on the built Response.
            return Response.success(adapter.fromJsonValue(wrapper["data"]), response.raw())
        }

        override fun execute(): Response<T> = unwrap(call.execute())

        override fun enqueue(callback: Callback<T>) = call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(c: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A failed unwrap goes to onFailure, so a suspend caller gets the IOException or
                // HttpException thrown.
                runCatching { unwrap(response) }
                    .onSuccess { callback.onResponse(this@ApiCall, it) }
                    .onFailure { callback.onFailure(this@ApiCall, it) }
            }

            override fun onFailure(c: Call<ResponseBody>, t: Throwable) = callback.onFailure(this@ApiCall, t)
        })

        /**
         * Wraps a clone of the inner call, so the copy runs afresh with the same adapters.
         */
        override fun clone(): Call<T> = ApiCall(call.clone(), wrapperAdapter, adapter)
        override fun isExecuted() = call.isExecuted
        override fun cancel() = call.cancel()
        override fun isCanceled() = call.isCanceled
        override fun request(): Request = call.request()
        override fun timeout(): Timeout = call.timeout()
    }

    companion object {
        fun create(moshi: Moshi) = ApiCallAdapterFactory(moshi)
    }
}
