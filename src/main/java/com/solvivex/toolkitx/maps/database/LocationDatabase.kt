/*
 * Declares an abstract RoomDatabase subclass that adds no members of its own.
 */
package com.solvivex.toolkitx.maps.database

import androidx.room.RoomDatabase

abstract class LocationDatabase : RoomDatabase()
