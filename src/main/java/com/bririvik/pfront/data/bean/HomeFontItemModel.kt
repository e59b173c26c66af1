package com.bririvik.pfront.data.bean

/** A font category of the home page with its fonts. */
data class HomeFontItemModel(val name: String, val data: List<FontItemModel>)
