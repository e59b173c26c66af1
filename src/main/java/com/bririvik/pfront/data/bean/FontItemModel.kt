package com.bririvik.pfront.data.bean

/** A font of FontCatalog: its shown name, the asset file of its typeface and its card colour. */
data class FontItemModel(val mName: String, val mTypefaceName: String, val mColor: String)
