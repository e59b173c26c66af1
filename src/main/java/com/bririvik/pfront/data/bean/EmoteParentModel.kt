package com.bririvik.pfront.data.bean

/** The emote types (getEmoteType). */
data class EmoteParentModel(val urlPrefix: String?, val appFaceRoots: List<EmoteRootsModel>?)
