/*
 * Configures the Retrofit and OkHttp stack for the main API. The base client calls these
 * overridden hooks to install a call adapter and an interceptor chain. mainApi then builds a
 * Retrofit instance against ahzyBaseUrl and creates the AhzyApi service. Interceptors run in the
 * order added: login gate, ApiInterceptor, common headers, optional domain fallback, then logging.
 * Subclasses can override isNeedAhzyMultipleDomainInterceptor and ahzyBaseUrl to change the
 * hostname check, the fallback and the target server.
 */
package com.welsalia.common.net

import android.app.Application
import com.welsalia.base.net.BaseRetrofitClient
import com.welsalia.common.IAhzyParamsProvider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.java.KoinJavaComponent.getKoin
import retrofit2.Retrofit

open class AhzyApiClient : BaseRetrofitClient() {

    override fun addCallAdapterFactories(builder: Retrofit.Builder) {
        builder.addCallAdapterFactory(ApiCallAdapterFactory.create(BaseRetrofitClient.getDefault()))
    }

    override fun addInterceptors(builder: OkHttpClient.Builder) {
        // Custom TLS setup is applied only when the configured scheme is https; plain http keeps
        // OkHttp's defaults.
        if (UrlConfig.SCHEME == "https") {
            if (isNeedAhzyMultipleDomainInterceptor) {
                builder.hostnameVerifier(SslHelper.getDomainHostnameVerifier("app-api.first.example", "app-api.second.example"))
            } else {
                builder.hostnameVerifier(SslHelper.getHostnameVerifier())
            }
            builder.sslSocketFactory(SslHelper.getSslSocketFactory(), SslHelper.getTrustManager())
        }
        // Added first, so requests that need login are answered with 401 before any header work or
        // network call.
        builder.addInterceptor(LoginInterceptor())
        builder.addInterceptor(ApiInterceptor())
        builder.addInterceptor(NetParamsInterceptor(ExtraHeaders.getHeaders()))
        if (isNeedAhzyMultipleDomainInterceptor) {
            builder.addInterceptor(DomainFallbackInterceptor(arrayOf("app-api.first.example", "app-api.second.example")))
        }
        // Logging is added last, so at BODY level it shows the request with every header added
        // above.
        builder.addInterceptor(HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT).apply {
            setLevel(
                if ((getKoin().get<Application>() as IAhzyParamsProvider).isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            )
        })
    }

    open val isNeedAhzyMultipleDomainInterceptor: Boolean
        get() = true

    open val ahzyBaseUrl: String
        get() = "${UrlConfig.SCHEME}://${UrlConfig.HOST}:${UrlConfig.PORT}/"

    protected fun genRetrofitClient(): Retrofit {
        return genRetrofitClient(ahzyBaseUrl)
    }

    /**
     * Each read calls genRetrofitClient and create again, so callers wanting one service instance
     * should keep the result.
     */
    val mainApi: AhzyApi
        get() {
            return genRetrofitClient().create(AhzyApi::class.java)
        }
}
