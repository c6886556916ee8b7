package com.solvivex.toolkitx.maps.service.history.database

import androidx.room.RoomDatabase

import history.LocationHistoryDao

/**
 * Abstract Room database; the DAO instance comes from the subclass that implements locationDao().
 */
abstract class LocationDatabase : RoomDatabase() {
    abstract fun locationDao(): LocationHistoryDao

    companion object {
        /**
         * Volatile so a write made on one thread is visible to reads on other threads.
         */
        @Volatile
        private var instance: LocationDatabase? = null
    }
}
