/*
 * Room database holding only the history table, built lazily as one instance per process; callers
 * go through getInstance and then historyDao.
 */
package com.jalbevo.shopbiz.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [HistoryBean::class], version = 1, exportSchema = false)
abstract class SquidwardDateBase : RoomDatabase() {
    abstract fun historyDao(): HistoryDao

    companion object {
        private const val DB_NAME = "SquidwardDateBase.db"
        /**
         * Volatile so a thread taking the unlocked fast path sees an instance fully published by
         * another thread.
         */
        @Volatile
        private var INSTANCE: SquidwardDateBase? = null

        fun getInstance(context: Context): SquidwardDateBase =
                INSTANCE ?: synchronized(this) {
                    // Checked again inside the lock so two threads that both saw null build only
                    // one database.
                    INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
                }

        /**
         * Uses the application context so the stored instance does not keep an Activity alive; no
         * allowMainThreadQueries is set, so DAO calls must run off the main thread.
         */
        private fun buildDatabase(context: Context) =
                Room.databaseBuilder(context.applicationContext,
                        SquidwardDateBase::class.java, DB_NAME)
                        .build()
    }
}
