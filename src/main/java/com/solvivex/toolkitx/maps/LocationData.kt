/*
 * Holds a location snapshot as plain values and rebuilds an Android Location from it, copying the
 * time, coordinates, altitude, speed and bearing.
 */
package com.solvivex.toolkitx.maps

import android.location.Location
import android.os.Bundle

data class LocationData(
    val permission: String?,
    val bearing: Float,
    val speed: Float,
    val altitude: Double,
    val longitude: Double,
    val latitude: Double,
    val provider: String?,
    val time: Long
) {
    fun toLocation(): Location {
        return Location(provider).apply {
            time = this@LocationData.time
            latitude = this@LocationData.latitude
            longitude = this@LocationData.longitude
            altitude = this@LocationData.altitude
            speed = this@LocationData.speed
            bearing = this@LocationData.bearing

            // Extras are set only when permission is non-null, so a null permission leaves the
            // Location's extras untouched.
            permission?.let {
                extras = Bundle().apply {
                    putString("permission", it)
                }
            }
        }
    }

    companion object
}
