package com.bririvik.pfront.data.bean

import java.io.Serializable

/** One emote picture; [url] is relative to the answer's urlPrefix until a view model joins them. */
data class EmoteModel(var url: String) : Serializable
