package com.welsalia.base.arch

/** What a page shows: loading, its content, or an error with a message. */
data class PageState(val type: PageStateType, val message: String? = null) {

    fun withMessage(msg: String?): PageState = copy(message = msg)
}

enum class PageStateType { LOADING, NORMAL, ERROR }
