/*
 * A Room-style implementation of LocationDatabase for a single LocationHistory table at schema
 * version 2. createOpenHelper wires OpenHelperCallback into the SQLite helper, which creates,
 * checks and opens the schema. After opening, the invalidation tracker watches LocationHistory.
 * The DAO is built lazily and shared, and clearAllTables empties the table and then compacts the
 * file.
 */
package com.solvivex.toolkitx.maps.service.history.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo

import history.LocationHistoryDao
import history.LocationHistoryDao_Impl

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("unused")
public class LocationDatabase_Impl : LocationDatabase() {
    @Volatile
    private var _locationDao: LocationHistoryDao? = null

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The first hash is the identity hash that createAllTables writes into room_master_table,
        // and an existing database whose stored hash differs fails the open check.
        val _openCallback = RoomOpenHelper(config,
                OpenHelperCallback(this, 2), "81b2d30cd9f2818051e154d22619e5bf", "a7c075d3167ffd8031dcb09b1a26f356")
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(
                config.context, config.name, _openCallback, false, false)
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // There are no FTS shadow tables or views, so change tracking covers LocationHistory
        // alone.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "LocationHistory")
    }

    public override fun clearAllTables() {
        // The delete and VACUUM block on disk I/O, so calls from the main thread are rejected.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `LocationHistory`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Checkpointing moves the write-ahead log into the main file before VACUUM, so the
            // compaction also covers rows deleted through the log.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite cannot VACUUM inside a transaction, so this step is skipped when the caller
            // still holds an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // The DAO needs no type converters, which the empty list records.
        _typeConvertersMap.put(LocationHistoryDao::class.java, emptyList<Class<*>>())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec?>> {
        // No auto-migrations are declared, so this set and the list below stay empty.
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec?>> = HashSet<Class<out AutoMigrationSpec?>>()
        return _autoMigrationSpecsSet
    }

    public override
    fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
            MutableList<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    public override fun locationDao(): LocationHistoryDao {
        // The volatile field is read once into a local, so the check and the return see the same
        // value.
        val existing = _locationDao
        if (existing != null) {
            return existing
        }
        synchronized(this) {
            if (_locationDao == null) {
                val dao = LocationHistoryDao_Impl(this)
                // The DAO is assigned only once it is built, so the fast path never sees a
                // half-built DAO.
                _locationDao = dao
            }
            // The field is non-null here, because the branch above assigned it under this same
            // lock.
            return _locationDao!!
        }
    }

    /**
     * Creates, opens and checks the version 2 schema (the one the identity hash stands for).
     */
    private class OpenHelperCallback(private val database: LocationDatabase_Impl, version: Int) : RoomOpenHelper.Delegate(version) {
        /**
         * The room_master_table row with id 42 stores the identity hash, and each later open
         * compares against it.
         */
        override fun createAllTables(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `LocationHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `tz` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '81b2d30cd9f2818051e154d22619e5bf')")
        }

        /**
         * Runs on destructive migration: the table is dropped, and then any registered callbacks
         * are told.
         */
        override fun dropAllTables(db: SupportSQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS `LocationHistory`")
            database.mCallbacks?.forEach { it.onDestructiveMigration(db) }
        }

        override fun onCreate(db: SupportSQLiteDatabase) {
            database.mCallbacks?.forEach { it.onCreate(db) }
        }

        override fun onOpen(db: SupportSQLiteDatabase) {
            // The database and invalidation tracker are ready before user callbacks run, so those
            // callbacks can query and observe.
            database.mDatabase = db
            database.internalInitInvalidationTracker(db)
            database.mCallbacks?.forEach { it.onOpen(db) }
        }

        override fun onPreMigrate(db: SupportSQLiteDatabase) {
            // Sync triggers are removed before migrations run, so that altered tables do not keep
            // them.
            dropFtsSyncTriggers(db)
        }

        override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
            val _columns = HashMap<String, TableInfo.Column>(8)
            // Column positions mark id as the only primary key (1), and every other column has 0.
            // All columns are NOT NULL with no default.
            _columns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
            _columns["title"] = TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
            _columns["description"] = TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
            _columns["latitude"] = TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
            _columns["longitude"] = TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
            _columns["tz"] = TableInfo.Column("tz", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
            _columns["created_at"] = TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
            _columns["updated_at"] = TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
            val _expected = TableInfo("LocationHistory", _columns, HashSet(), HashSet())
            val _existing = TableInfo.read(db, "LocationHistory")
            // Any drift fails the open, for example latitude found as TEXT instead of REAL, and
            // the message includes both table descriptions.
            if (_expected != _existing) {
                return RoomOpenHelper.ValidationResult(false, "LocationHistory(com.solvivex.toolkitx.maps.service.history.database.LocationHistory).\n" +
                        " Expected:\n" + _expected + "\n Found:\n" + _existing)
            }
            return RoomOpenHelper.ValidationResult(true, null)
        }
    }
}
