/*
 * Holds a shared mutable list of Int codes and a private map of extras.
 */
package com.welsalia.base.net

object NetConfig {
    val codeList = mutableListOf<Int>()

    // 额外的参数
    private val extras = mutableMapOf<String, Any>()
}
