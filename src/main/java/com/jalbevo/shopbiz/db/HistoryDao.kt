/*
 * Room DAO over the history table that reads every row, inserts one row, or deletes all rows.
 */
package com.jalbevo.shopbiz.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface HistoryDao {

    /**
     * No ORDER BY, so the order of the returned rows is not set by this query.
     */
    @Query("SELECT * FROM ${TABLE_NAME}")
    fun getHistories(): List<HistoryBean>

    @Insert
    fun insertHistory(history: HistoryBean)

   @Query("DELETE FROM ${TABLE_NAME}")
   fun deleteAllHistory()

}
