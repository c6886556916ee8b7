/*
 * A Room database exposing the location-history DAO, with one instance per process built lazily
 * under double-checked locking on the companion.
 */
package com.solvivex.toolkitx.maps.service.history.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

import history.LocationHistoryDao

abstract class LocationDatabase : RoomDatabase() {
    abstract fun locationDao(): LocationHistoryDao

    companion object {
        /**
         * Volatile makes a published instance visible to the unlocked first read on other threads.
         */
        @Volatile
        private var instance: LocationDatabase? = null

        /** The one database of the process, built on first use from the application context. */
        @JvmStatic
        fun getInstance(context: Context): LocationDatabase =
                instance ?: synchronized(this) {
                    // The second check inside the lock stops two threads that both passed the
                    // first check from building two databases.
                    instance ?: Room.databaseBuilder(context.applicationContext, LocationDatabase::class.java, "location_history")
                            .build().also { instance = it }
                }
    }
}
