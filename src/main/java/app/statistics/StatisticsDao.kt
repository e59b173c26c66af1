/*
 * Room access to the t_statistics table, where rows with status 1 count as pending and are read,
 * counted or fetched by name, while deletes and updates work on single ids or lists.
 */
package app.statistics

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.welsalia.statistics.db.entity.StatisticsEntity

@Dao
interface StatisticsDao {
    @Insert
    suspend fun insert(statisticsEntity: StatisticsEntity): Long

    /**
     * 查询
     * @param count 最大数量
     */
    @Query("select * from t_statistics where status = 1 limit :count")
    suspend fun queryPending(count: Int): List<StatisticsEntity>


    @Query("select * from t_statistics where status = 1 and name = :name")
    suspend fun queryByName(name: String): List<StatisticsEntity>


    @Query("select count(*) from t_statistics where status = 1")
    suspend fun countPending(): Int

    /**
     * Removes the single row with the smallest id, whatever its status; on an empty table the
     * subquery gives null and nothing is deleted.
     */
    @Query("delete from t_statistics where id = (select id from t_statistics order by id asc limit 1)")
    suspend fun deleteOldest()

    @Query("delete from t_statistics where id = :id")
    suspend fun delete(id: Long)

    @Update
    suspend fun updateStatistics(statisticsEntityList: List<StatisticsEntity>): Int
}
