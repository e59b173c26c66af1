package com.welsalia.common.data.bean

/** A user's feedback as the server takes it. */
data class Feedback(
    val appId: String,
    val channel: String,
    val content: String,
    val deviceNum: String,
    val versionCode: Int,
    val contact: String?,
)
