/*
 * Declares a generic Retrofit service for arbitrary endpoints: a GET to a URL with a query map, a
 * form-encoded POST and a raw-body POST to a path. Each takes caller headers and returns the raw
 * response body.
 */
package com.welsalia.common.net

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RequestApi {

    @GET
    suspend fun fetch(
        @Url url: String,
        @QueryMap map: Map<String, String>?,
        @HeaderMap headers: Map<String, String>
    ): Response<ResponseBody>?

    @FormUrlEncoded
    @POST("{path}")
    suspend fun getByPath(
        @Path("path", encoded = true) url: String,
        @FieldMap map: Map<String, String>?,
        @HeaderMap headers: Map<String, String>
    ): Response<ResponseBody>?

    @POST("{path}")
    suspend fun postBody(
        @Path("path", encoded = true) url: String,
        @Body requestBody: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Response<ResponseBody>?
}
