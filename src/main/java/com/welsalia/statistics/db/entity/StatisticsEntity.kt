package com.welsalia.statistics.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A user event kept until it is uploaded; status 1 = waiting for upload, 0 = uploaded or local only. */
@Entity(tableName = "t_statistics")
class StatisticsEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var name: String? = null
    var action: String? = null
    var obj: String? = null
    var extra: String? = null
    var status: Int = 0
    var time: Long = 0
}
