package com.bririvik.pfront.data.net

import com.bririvik.pfront.data.bean.EmoteParentModel
import com.bririvik.pfront.data.bean.EmoteRootsModel
import o000O0O.OooOO0
import o000O0O.oo000o_2

/**
 * Both endpoints return nullable models, so callers must handle null results.
 */
interface FontApi {
    //获取表情类型
    @OooOO0("/resourceManage/app/face/type")
    suspend fun getEmoteType(
    ): EmoteParentModel?

    @OooOO0("/resourceManage/app/face/package")
    suspend fun getEmotePackage(
        @oo000o_2("typeId") typeId: Int,
    ): EmoteRootsModel?
}
