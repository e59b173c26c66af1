package com.bririvik.pfront.data.bean

/** An emote type with its packs (in the type list), or the packs of one type (getEmotePackage). */
data class EmoteRootsModel(
    val id: Int = 0,
    val name: String = "",
    val urlPrefix: String? = null,
    val facePackages: List<EmoteChildModel> = emptyList(),
)
