/*
 * Declares two Retrofit suspend GET calls on the resource paths below. The first takes no
 * parameters, and the second sends typeId as a query parameter; both may return null.
 */
package com.bririvik.pfront.data.net

import com.bririvik.pfront.data.bean.EmoteParentModel
import com.bririvik.pfront.data.bean.EmoteRootsModel
import retrofit2.http.GET
import retrofit2.http.Query

interface FontApi {
    //获取表情类型
    @GET("/resourceManage/app/face/type")
    suspend fun getEmoteType(
    ): EmoteParentModel?

    @GET("/resourceManage/app/face/package")
    suspend fun getEmotePackage(
        @Query("typeId") typeId: Int,
    ): EmoteRootsModel?
}
