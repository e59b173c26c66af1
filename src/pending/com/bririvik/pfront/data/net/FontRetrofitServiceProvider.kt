package com.bririvik.pfront.data.net

import com.welsalia.common.net.ApiClient
import o000Oo0.OooO00o_2

class FontRetrofitServiceProvider : ApiClient() {

    fun getFontApi(): FontApi {
        // The port suffix is only appended when a port is set
        val port = "443".takeIf { it.isNotEmpty() }?.let { ":$it" } ?: ""
        OooO00o_2.OooO00o.OooO0O0("BaseUrl: https://app-api.service.example$port/")
        // With "443" the suffix is ":443", placed between host and trailing slash.
        return genRetrofitClient("https://app-api.service.example$port/").OooO0O0(FontApi::class.java)
    }
}
