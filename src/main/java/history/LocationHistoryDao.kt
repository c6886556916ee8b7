package history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solvivex.toolkitx.maps.service.history.database.LocationHistory

/**
 * The location history. Every call blocks on the database, so none may run on the main thread.
 */
@Dao
interface LocationHistoryDao {
    /** Adds the place, or replaces the row with the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: LocationHistory): Long

    /** The newest first. */
    @Query("SELECT * FROM LocationHistory ORDER BY updated_at DESC")
    fun getAll(): List<LocationHistory>

    @Query("SELECT * FROM LocationHistory WHERE latitude = :latitude AND longitude = :longitude LIMIT 1")
    fun find(latitude: Double, longitude: Double): LocationHistory?
}
