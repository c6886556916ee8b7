/*
 * Checks that the LocationHistory table on a connection matches the schema this code expects. It
 * builds the expected description from eight columns with no foreign keys or indices, reads the
 * live description of the same table through read, and compares the two. A match returns success
 * with no message.
 */
package unnamed

import com.solvivex.toolkitx.maps.service.history.database.LocationDatabase_Impl

class LocationHistoryValidator(val database: LocationDatabase_Impl) {
    suspend fun validateLocationHistoryTable(connection: SQLiteConnection): ValidationResult {
        val _columnsLocationHistory: MutableMap<String, ColumnInfo> = mutableMapOf()
        _columnsLocationHistory.put("id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
        _columnsLocationHistory.put("title", ColumnInfo(0, "title", "TEXT", null, true, 1))
        _columnsLocationHistory.put("description", ColumnInfo(0, "description", "TEXT", null, true, 1))
        _columnsLocationHistory.put("latitude", ColumnInfo(0, "latitude", "REAL", null, true, 1))
        _columnsLocationHistory.put("longitude", ColumnInfo(0, "longitude", "REAL", null, true, 1))
        _columnsLocationHistory.put("tz", ColumnInfo(0, "tz", "INTEGER", null, true, 1))
        _columnsLocationHistory.put("created_at", ColumnInfo(0, "created_at", "INTEGER", null, true, 1))
        _columnsLocationHistory.put("updated_at", ColumnInfo(0, "updated_at", "INTEGER", null, true, 1))
        val _foreignKeysLocationHistory: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesLocationHistory: MutableSet<Index> = mutableSetOf()
        val _infoLocationHistory: TableInfo = TableInfo("LocationHistory", _columnsLocationHistory, _foreignKeysLocationHistory, _indicesLocationHistory)
        val _existingLocationHistory: TableInfo = read(connection, "LocationHistory")
        // Any difference that TableInfo equality detects returns failure. The message joins the
        // expected and found descriptions through their string forms, so both can be compared side
        // by side.
        if (!_infoLocationHistory.equals(_existingLocationHistory)) {
            return ValidationResult(false, """
                    |LocationHistory(com.solvivex.toolkitx.maps.service.history.database.LocationHistory).
                    | Expected:
                    |""".trimMargin() + _infoLocationHistory + """
                    |
                    | Found:
                    |""".trimMargin() + _existingLocationHistory)
        }
        return ValidationResult(true, null)
    }
}
