package com.bririvik.pfront.data.net

import com.welsalia.common.net.AhzyApiClient
import com.welsalia.common.net.UrlConfig
import timber.log.Timber

class FontRetrofitServiceProvider : AhzyApiClient() {

    fun getFontApi(): FontApi {
        // The port suffix is only appended when a port is set
        val port = UrlConfig.PORT.takeIf { it.isNotEmpty() }?.let { ":$it" } ?: ""
        Timber.d("BaseUrl: ${UrlConfig.SCHEME}://${UrlConfig.HOST}$port/")
        // With "443" the suffix is ":443", placed between host and trailing slash.
        return genRetrofitClient("${UrlConfig.SCHEME}://${UrlConfig.HOST}$port/").create(FontApi::class.java)
    }
}
