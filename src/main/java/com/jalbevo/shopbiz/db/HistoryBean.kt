/*
 * Room entity for the history table: each row stores one content string under a generated key.
 */
package com.jalbevo.shopbiz.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = TABLE_NAME)
data class HistoryBean (
        val content: String,

        ){

    /**
     * Left at 0 so Room assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

}
const val TABLE_NAME = "history"
