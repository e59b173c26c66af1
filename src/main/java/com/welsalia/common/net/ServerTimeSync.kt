/*
 * Keeps the offset between server and device clocks in memory and in shared preferences, so
 * corrected timestamps are available before this run's first response arrives.
 */
package com.welsalia.common.net

import android.app.Application
import org.koin.java.KoinJavaComponent.getKoin
import prefs.SpUtils

object ServerTimeSync {
    private var diffTime: Long? = null

    private val defaultDiffLazy: Lazy<Long> = lazy {
        val application = getKoin().get<Application>()
        SpUtils.getLong(application, "sp_diff_time", 0L)
    }

    private val defaultDiff: Long
        get() = defaultDiffLazy.value

    fun getCurrentTime(): Long {
        // 如果diffTime还没有，就去SP中取，不管有没有，都顶着用
        return System.currentTimeMillis() + (diffTime ?: defaultDiff)
    }

    fun isSynced(): Boolean {
        return diffTime != null
    }

    fun saveServerTime(time: Long) {
        // Example: a server time of 1,000,500 and a device time of 1,000,000 give a diffTime of
        // 500, so getCurrentTime adds 500 ms.
        diffTime = time - System.currentTimeMillis()
        // 存储到SP中
        SpUtils.put(getKoin().get<Application>(), "sp_diff_time", diffTime!!)
    }
}
