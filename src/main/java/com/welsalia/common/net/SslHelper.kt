package com.welsalia.common.net

import java.security.KeyStore
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** TLS of the app's clients: the system's trusted certificates and host name checks. */
object SslHelper {

    private val systemTrustManager: X509TrustManager by lazy {
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    fun getTrustManager(): X509TrustManager = systemTrustManager

    fun getSslSocketFactory(): SSLSocketFactory =
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(systemTrustManager), null) }.socketFactory

    fun getDefaultHostnameVerifier(): HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    fun getHostnameVerifier(): HostnameVerifier = getDefaultHostnameVerifier()

    /** Accepts a certificate made out to the host or to one of [domains] (the fallback domains of one service). */
    fun getDomainHostnameVerifier(vararg domains: String): HostnameVerifier {
        val default = getDefaultHostnameVerifier()
        return HostnameVerifier { host, session ->
            default.verify(host, session) || domains.any { default.verify(it, session) }
        }
    }
}
