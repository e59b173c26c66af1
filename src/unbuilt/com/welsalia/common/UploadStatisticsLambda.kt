/*
 * Saves each statistics entity through StatisticsManager, then uploads the whole list with the
 * Umeng channel through the Koin-injected AhzyApi. runCatching catches any exception, so a failure
 * at any step silently ends the remaining work.
 */
package com.welsalia.common

import com.welsalia.common.net.AhzyApi
import com.welsalia.statistics.StatisticsManager
import com.welsalia.statistics.db.entity.StatisticsEntity
import org.koin.java.KoinJavaComponent

internal suspend fun uploadStatisticsLambda(statisticsEntityList: List<StatisticsEntity>, ahzyApplication: AhzyApplication) {
    kotlin.runCatching {
        val ahzyApi = KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value
        statisticsEntityList.forEach { StatisticsManager.saveEntity(it) }
        val umengChannel = AhzySdkManager.getUmengChannel(ahzyApplication)
        ahzyApi.uploadStatistics(statisticsEntityList, umengChannel)
    }
}
