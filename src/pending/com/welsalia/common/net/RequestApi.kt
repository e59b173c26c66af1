package com.welsalia.common.net

import o000O0O.o000oOoO_2
import o000O0O.o00Ooo_2
import o000O0O.o00oO0o_2
import o000O0O.o0OO00O_2
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.oo0o0Oo_2

interface RequestApi {

    @o000O0O.OooOO0
    suspend fun fetch(
        @o0OO00O_2 url: String,
        @o00oO0o_2 map: Map<String, String>?,
        @o000O0O.OooOOOO_2 headers: Map<String, String>
    ): oo0o0Oo_2<ResponseBody>?

    @o000O0O.OooO_2
    @o000oOoO_2("{path}")
    suspend fun getByPath(
        @o00Ooo_2("path", encoded = true) url: String,
        @o000O0O.OooO0o_2 map: Map<String, String>?,
        @o000O0O.OooOOOO_2 headers: Map<String, String>
    ): oo0o0Oo_2<ResponseBody>?

    @o000oOoO_2("{path}")
    suspend fun postBody(
        @o00Ooo_2("path", encoded = true) url: String,
        @o000O0O.OooO00o_2 requestBody: RequestBody,
        @o000O0O.OooOOOO_2 headers: Map<String, String>
    ): oo0o0Oo_2<ResponseBody>?
}
