package com.welsalia.statistics

import android.app.Application
import androidx.room.Room
import com.welsalia.common.AhzySdkManager
import com.welsalia.common.net.AhzyApiClient
import com.welsalia.common.net.ServerTimeSync
import com.welsalia.statistics.db.StatisticsDatabase
import com.welsalia.statistics.db.entity.StatisticsEntity
import logging.AdLogger
import org.koin.java.KoinJavaComponent.getKoin

/** Stores the app's events in t_statistics and uploads the waiting ones to the server. */
object StatisticsManager {

    private val app get() = getKoin().get<Application>()

    private val dao by lazy {
        Room.databaseBuilder(app, StatisticsDatabase::class.java, "statistics.db").build().statisticsDao()
    }

    /** Stamps the event with the server's time. */
    fun fillCommonInfo(entity: StatisticsEntity) {
        entity.time = ServerTimeSync.getCurrentTime()
    }

    /** Stores the event; [upload] marks it to be sent by [uploadEvents]. */
    suspend fun saveEvent(entity: StatisticsEntity, upload: Boolean) {
        entity.status = if (upload) 1 else 0
        dao.insert(entity)
    }

    /** Sends the waiting events and marks them sent; on failure they wait for the next call. */
    suspend fun uploadEvents() {
        runCatching {
            val events = dao.queryPending(50)
            if (events.isEmpty()) return
            AhzyApiClient().mainApi.uploadStatistics(events, AhzySdkManager.getUmengChannel2(app))
            events.forEach { it.status = 0 }
            dao.updateStatistics(events)
        }.onFailure { AdLogger.e(it) }
    }
}
