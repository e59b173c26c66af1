package com.welsalia.common.util

import com.welsalia.common.net.UrlConfig

/** The agreement pages: the server's addresses, else the pages under the app server's address. */
object PolicyUrlUtils {
    private fun page(name: String) = "${UrlConfig.SCHEME}://${UrlConfig.HOST}:${UrlConfig.PORT}/pages/$name.html"

    @JvmStatic
    fun getPrivacyUrl(): String = AppSettingsManager.get("privacy_policy_url") ?: page("privacy_policy")

    @JvmStatic
    fun getUserUrl(): String = AppSettingsManager.get("user_agreement_url") ?: page("user_agreement")
}
