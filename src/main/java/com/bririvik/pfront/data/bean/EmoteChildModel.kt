package com.bririvik.pfront.data.bean

import java.io.Serializable

/** An emote pack of one type. */
data class EmoteChildModel(val typeId: Int, val name: String, val faceContents: List<EmoteModel>) : Serializable
