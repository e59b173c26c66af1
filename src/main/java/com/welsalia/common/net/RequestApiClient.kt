/*
 * Builds a second Retrofit client for RequestApi against the configured scheme, host and port. It
 * uses the default hostname verifier and a lighter interceptor chain than the main client, with no
 * login gate, common headers or domain fallback.
 */
package com.welsalia.common.net

import android.app.Application
import com.welsalia.base.net.BaseRetrofitClient
import com.welsalia.common.IAhzyParamsProvider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.java.KoinJavaComponent.getKoin
import retrofit2.Retrofit

class RequestApiClient : BaseRetrofitClient() {

    val requestApi: RequestApi
        get() {
            return genRetrofitClient(
                "${UrlConfig.SCHEME}://${UrlConfig.HOST}:${UrlConfig.PORT}/",
            ).create(RequestApi::class.java)
        }

    /**
     * Adds no call adapter, unlike the main client.
     */
    override fun addCallAdapterFactories(builder: Retrofit.Builder) {
    }

    override fun addInterceptors(builder: OkHttpClient.Builder) {
        // TLS settings are applied whatever the scheme, unlike the https check in the main client.
        builder.hostnameVerifier(SslHelper.getDefaultHostnameVerifier())
        builder.sslSocketFactory(SslHelper.getSslSocketFactory(), SslHelper.getTrustManager())
        builder.addInterceptor(ApiInterceptor())
        builder.addInterceptor(HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT).apply {
            setLevel(
                if ((getKoin().get<Application>() as IAhzyParamsProvider).isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            )
        })
    }
}
