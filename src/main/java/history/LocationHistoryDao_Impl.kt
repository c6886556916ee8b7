/*
 * Implements LocationHistoryDao directly on a RoomDatabase. insert goes through an
 * EntityInsertionAdapter inside a transaction, and both reads run a RoomSQLiteQuery through one
 * shared helper that maps cursor rows to LocationHistory. The column names used here have to match
 * the entity, because getColumnIndexOrThrow throws on a missing column.
 */
package history

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.solvivex.toolkitx.maps.service.history.database.LocationHistory

/**
 * LocationHistoryDao as Room 2.6.1's compiler writes it for these queries (the database is Kotlin,
 * which javac's annotation processing does not see, so it is written out here).
 */
class LocationHistoryDao_Impl(private val __db: RoomDatabase) : LocationHistoryDao {

    private val __insertionAdapterOfLocationHistory = object : EntityInsertionAdapter<LocationHistory>(__db) {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid; any other id
        // replaces the row that has that id.
        override fun createQuery(): String =
                "INSERT OR REPLACE INTO `LocationHistory` (`id`,`title`,`description`,`latitude`,`longitude`,`tz`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: LocationHistory) {
            // The bind indexes follow the placeholders in createQuery, starting at 1.
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.title)
            statement.bindString(3, entity.description)
            statement.bindDouble(4, entity.latitude)
            statement.bindDouble(5, entity.longitude)
            statement.bindLong(6, entity.tz)
            statement.bindLong(7, entity.createdAt)
            statement.bindLong(8, entity.updatedAt)
        }
    }

    override fun insert(item: LocationHistory): Long {
        // Fails at once when called from within a suspending transaction, because this call
        // blocks.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // Returns the rowid of the inserted or replaced row. The transaction is marked
            // successful only if this does not throw; otherwise endTransaction in the finally
            // block rolls it back.
            val _result = __insertionAdapterOfLocationHistory.insertAndReturnId(item)
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * The query has no placeholders, so it takes 0 arguments.
     */
    override fun getAll(): List<LocationHistory> =
            query(RoomSQLiteQuery.acquire("SELECT * FROM LocationHistory ORDER BY updated_at DESC", 0))

    override fun find(latitude: Double, longitude: Double): LocationHistory? {
        // Two argument slots for the two ? placeholders; query releases the pooled statement
        // afterwards.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocationHistory WHERE latitude = ? AND longitude = ? LIMIT 1", 2)
        _statement.bindDouble(1, latitude)
        _statement.bindDouble(2, longitude)
        // Null when no row has exactly these latitude and longitude values, because the match is
        // by equality of doubles.
        return query(_statement).firstOrNull()
    }

    private fun query(_statement: RoomSQLiteQuery): List<LocationHistory> {
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Indexes are looked up by column name once, so the mapping does not depend on the
            // table's column order.
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfTitle = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfDescription = getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfLatitude = getColumnIndexOrThrow(_cursor, "latitude")
            val _cursorIndexOfLongitude = getColumnIndexOrThrow(_cursor, "longitude")
            val _cursorIndexOfTz = getColumnIndexOrThrow(_cursor, "tz")
            val _cursorIndexOfCreatedAt = getColumnIndexOrThrow(_cursor, "created_at")
            val _cursorIndexOfUpdatedAt = getColumnIndexOrThrow(_cursor, "updated_at")
            // The capacity is taken from the row count, so the list does not need to regrow.
            val _result = ArrayList<LocationHistory>(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(LocationHistory(
                        _cursor.getLong(_cursorIndexOfId),
                        _cursor.getString(_cursorIndexOfTitle),
                        _cursor.getString(_cursorIndexOfDescription),
                        _cursor.getDouble(_cursorIndexOfLatitude),
                        _cursor.getDouble(_cursorIndexOfLongitude),
                        _cursor.getLong(_cursorIndexOfTz),
                        _cursor.getLong(_cursorIndexOfCreatedAt),
                        _cursor.getLong(_cursorIndexOfUpdatedAt)))
            }
            return _result
        } finally {
            // Both are released in finally, so a mapping error still closes the cursor and returns
            // the statement to the pool.
            _cursor.close()
            _statement.release()
        }
    }
}
