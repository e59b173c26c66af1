package com.welsalia.common.net

import java.net.URI

/**
 * The app server's address. The system property `app.server` (e.g. "http://127.0.0.1:8080") points
 * runs and tests at another server; it is read at each use.
 */
object UrlConfig {
    private val server: URI
        get() = URI(System.getProperty("app.server", "https://app-api.service.example:443"))

    val SCHEME: String get() = server.scheme
    val HOST: String get() = server.host
    val PORT: String get() = server.port.toString()
}
