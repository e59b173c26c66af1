/*
 * Room access to the t_retry table, with single-row insert, update and delete plus a full read.
 */
package app.retry

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.welsalia.retry.db.entity.RetryEntity

@Dao
interface RetryDao {

    @Insert
    suspend fun insert(retryEntity: RetryEntity): Long

    @Update
    suspend fun update(retryEntity: RetryEntity): Unit

    /**
     * Strict less-than: a row whose expireTime equals currentTime is kept.
     */
    @Query("delete from t_retry where expireTime < :currentTime")
    suspend fun deleteExpired(currentTime: Long): Unit

    @Query("delete from t_retry where id = :id")
    suspend fun delete(id: Long): Unit

    @Query("select * from t_retry")
    suspend fun getAll(): List<RetryEntity>
}
