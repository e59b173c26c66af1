/*
 * A Room database of StatisticsEntity alone, read and written through StatisticsDao.
 */
package com.welsalia.statistics.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.statistics.StatisticsDao
import com.welsalia.statistics.db.entity.StatisticsEntity

/**
 * Changing the entity needs a version bump and a migration.
 */
@Database(entities = [StatisticsEntity::class], version = 1, exportSchema = false)
abstract class StatisticsDatabase : RoomDatabase() {
    abstract fun statisticsDao(): StatisticsDao
}
