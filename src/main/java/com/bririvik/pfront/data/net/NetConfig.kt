/*
 * Holds a mutable process-wide header map, empty until something assigns it.
 */
package com.bririvik.pfront.data.net

object NetConfig {

    var COMMON_HEADERS: Map<String, Any> = emptyMap()
}
