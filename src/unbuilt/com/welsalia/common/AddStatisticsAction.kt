/*
 * Builds a StatisticsEntity from the arguments, cutting name, action and obj to 50 characters and
 * storing extra as JSON text. It saves the entity locally only when withDeviceInfo is true, and
 * always uploads it.
 */
package com.welsalia.common

import com.welsalia.statistics.StatisticsManager
import com.welsalia.statistics.db.entity.StatisticsEntity
import logging.AdLogger
import org.json.JSONObject

internal suspend fun addStatisticsAction(action: String?, name: String, obj: String?, extra: JSONObject?, withDeviceInfo: Boolean): Unit {
    AdLogger.log("addStatistics, action: $action")
    val entity = StatisticsEntity()
    // 各字段最多保留 50 个字符
    entity.name = if (name.length > 50) name.substring(0, 50) else name
    entity.action = if ((action?.length ?: 0) > 50) action?.substring(0, 50) else action
    entity.obj = if ((obj?.length ?: 0) > 50) obj?.substring(0, 50) else obj
    entity.extra = extra?.toString()
    if (withDeviceInfo) {
        StatisticsManager.saveLocal(entity)
    }
    StatisticsManager.upload(entity)
}
