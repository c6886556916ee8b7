package com.solvivex.toolkitx.maps.service.history.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import dao.EntityAdapter
import dao.OpenHelperCallback
import dao.ProductDaoFactory

import history.LocationHistoryDao
import history.LocationHistoryStatement

import openhelper.RoomOpenHelper

import sqlite.SupportSQLiteDatabase
import sqlite.SupportSQLiteOpenHelper
import sqlite.SupportSQLiteOpenHelperConfiguration

@Suppress("unused")
public class LocationDatabase_Impl : LocationDatabase() {
    @Volatile
    private var _locationDao: LocationHistoryDao? = null

    /**
     * The version number and hash strings passed here must stay as they are; they are not derived
     * at runtime.
     */
    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback = RoomOpenHelper(config,
                OpenHelperCallback(this, 2), "81b2d30cd9f2818051e154d22619e5bf", "a7c075d3167ffd8031dcb09b1a26f356")
        val _sqliteConfig = SupportSQLiteOpenHelperConfiguration(
                config.context, config.name, _openCallback, false, false)
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * No shadow tables or views, so change notifications cover only the LocationHistory table.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, shadowTablesMap, viewTables, "LocationHistory")
    }

    public override fun clearAllTables() {
        // This must run off the main thread, because it blocks on a full delete and VACUUM.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `LocationHistory`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The checkpoint runs after the transaction ends, so the deleted rows are written from
            // the WAL into the main file before VACUUM.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM fails inside a transaction, so it is skipped while an outer transaction is
            // still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // LocationHistoryDao needs no type converters, so its list is empty.
        _typeConvertersMap.put(LocationHistoryDao::class.java, emptyList<Class<*>>())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec?>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec?>> = HashSet<Class<out AutoMigrationSpec?>>()
        return _autoMigrationSpecsSet
    }

    public override
    fun getAutoMigrations(autoMigrationSpecs: MutableMap<Class<out AutoMigrationSpec?>, AutoMigrationSpec?>):
            MutableList<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    public override fun locationDao(): LocationHistoryDao {
        // Fast path: one volatile read with no lock once the DAO exists.
        val existing = _locationDao
        if (existing != null) {
            return existing
        }
        // The lock plus a second null check means only one DAO is ever built when threads race.
        synchronized(this) {
            if (_locationDao == null) {
                val dao = LocationHistoryDao()
                dao.database = this
                dao.daoFactory = ProductDaoFactory(this, 2)
                dao.entityAdapter = EntityAdapter(this, 1)
                dao.statement = LocationHistoryStatement(this, 0)
                // The DAO is assigned only after every field is set, so the fast path never sees a
                // half-wired DAO.
                _locationDao = dao
            }
            return _locationDao!!
        }
    }
}
