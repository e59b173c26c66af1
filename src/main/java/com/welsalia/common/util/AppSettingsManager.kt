package com.welsalia.common.util

import com.welsalia.common.net.AhzyApi
import logging.AdLogger

/**
 * The server's switches and texts (GET api/config). A switch is on when its value is "1" or "true".
 * Until the first load has ended every switch is off.
 */
object AppSettingsManager {

    @Volatile
    private var config: Map<String, String> = emptyMap()

    @Volatile
    private var pending = true

    @Volatile
    private var loaded = false

    /** Fetches the values; on failure the previous ones stay. */
    suspend fun load(api: AhzyApi) {
        pending = true
        runCatching { api.config() }
            .onSuccess { config = it; loaded = true }
            .onFailure { AdLogger.e(it) }
        pending = false
    }

    /** True while a load is under way (and before the first one has ended). */
    fun isConfigPending(): Boolean = pending

    /** True once the server's values have arrived. */
    fun isFeatureEnabled(): Boolean = loaded

    fun isEnabled(key: String): Boolean = get(key).let { it == "1" || it == "true" }

    fun get(key: String): String? = config[key]

    fun getString(key: String): String = get(key).orEmpty()

    fun getInt(key: String): Int = get(key)?.toIntOrNull() ?: 0

    /** A switch read either way: a count above 0 or "1"/"true". */
    fun getBoolean(key: String): Boolean = getInt(key) > 0 || isEnabled(key)

    /** Notes that the user went through [event] (e.g. read the privacy policy). */
    fun record(event: String) = AdLogger.log("record: $event")
}
