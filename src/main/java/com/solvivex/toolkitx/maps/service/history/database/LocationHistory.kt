package com.solvivex.toolkitx.maps.service.history.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A place confirmed in the location picker. An id of 0 makes a new row; tz is the device's UTC
 * offset in seconds when the place was confirmed; the times are epoch milliseconds.
 */
@Entity(tableName = "LocationHistory")
data class LocationHistory(
        @PrimaryKey(autoGenerate = true) val id: Long,
        val title: String,
        val description: String,
        val latitude: Double,
        val longitude: Double,
        val tz: Long,
        @ColumnInfo(name = "created_at") val createdAt: Long,
        @ColumnInfo(name = "updated_at") val updatedAt: Long
)
