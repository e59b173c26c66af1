package com.welsalia.base.net

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Builds a Retrofit for a base URL with the subclass's interceptors and call adapters; JSON through Moshi. */
abstract class BaseRetrofitClient {

    abstract fun addCallAdapterFactories(builder: Retrofit.Builder)

    abstract fun addInterceptors(builder: OkHttpClient.Builder)

    protected fun genRetrofitClient(baseUrl: String): Retrofit {
        val client = OkHttpClient.Builder().also { addInterceptors(it) }.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(getDefault()))
            .also { addCallAdapterFactories(it) }
            .build()
    }

    companion object {
        private val moshi by lazy { MoshiProvider.provide() }

        /** The Moshi every client converts with. */
        fun getDefault(): Moshi = moshi
    }
}
