package com.welsalia.base.arch.list.loadmore

/** How a list loads further pages; NONE: the whole list comes from one load. */
enum class LoadMoreType { NONE }
