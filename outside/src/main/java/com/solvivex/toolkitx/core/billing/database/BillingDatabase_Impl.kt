/*
 * Implements the billing Room database. It builds the open helper from the configuration, watches
 * the LocalProduct and purchase_table tables for invalidation, and lazily creates one DAO of each
 * kind under a lock. clearAllTables empties both tables in one transaction, then checkpoints the
 * write-ahead log and vacuums. No auto-migrations or required specs are declared, and both DAOs
 * are registered with empty converter lists.
 */
package com.solvivex.toolkitx.core.billing.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import dao.EntityAdapter
import dao.LocalProductDao
import dao.OpenHelperCallback
import dao.PurchaseDao
import framework.FrameworkDatabase
import framework.FrameworkOpenHelper
import roomhelper.OpenHelperDelegate
import sqlite.SqlDatabase
import sqlite.SqlOpenHelper
import sqlite.SqlOpenHelperConfig
import java.util.Collections

class BillingDatabase_Impl : BillingDatabase() {
    @Volatile
    private var _localProductDao: LocalProductDao? = null
    @Volatile
    private var _purchaseDao: PurchaseDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SqlOpenHelper {
        val callback_: OpenHelperCallback = OpenHelperCallback(this, 0)
        val openHelper = OpenHelperDelegate(
            config, callback_, "b10bdc9ddf4d4f08216adc15deb10256",
            "656554ea72869a1a306ddcc7f54fd65a"
        )
        return config.c.create(
            SqlOpenHelperConfig(config.a, config.b, openHelper, false, false)
        )
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // There are no shadow tables or views, so both maps are empty and only the two entity
        // tables are watched.
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTablesMap = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, shadowTablesMap, viewTablesMap, "LocalProduct", "purchase_table")
    }

    override fun clearAllTables() {
        // Refuses to run on the main thread, since the deletes and the vacuum block.
        super.assertNotMainThread()
        val _db: SqlDatabase = (super.getOpenHelper() as FrameworkOpenHelper).getWritableDatabase()
        try {
            super.beginTransaction()
            _db.execSql("DELETE FROM `LocalProduct`")
            _db.execSql("DELETE FROM `purchase_table`")
            super.setTransactionSuccessful()
        } finally {
            // endTransaction runs even if a delete throws, so the transaction never stays open.
            // Without setTransactionSuccessful, both deletes roll back together.
            super.endTransaction()
            // The FULL checkpoint writes the log back into the main file before the vacuum.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still
            // open.
            if (!_db.inTransaction()) {
                _db.execSql("VACUUM")
            }
        }
    }

    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
        return _autoMigrations
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec?>?> {
        val _requiredAutoMigrationSpecs: MutableSet<Class<out AutoMigrationSpec?>?> =
            HashSet<Class<out AutoMigrationSpec?>?>()
        return _requiredAutoMigrationSpecs
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> =
            HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(LocalProductDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(PurchaseDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun localProductDao(): LocalProductDao {
        // Double-checked locking: the volatile field gives a lock-free fast path once it is set.
        // The second null check under the lock stops two threads from both building a DAO.
        if (_localProductDao != null) {
            return _localProductDao!!
        } else {
            synchronized(this) {
                if (_localProductDao == null) {
                    val dao = LocalProductDao()
                    // The DAO is fully wired before it is stored in the field, so no reader sees
                    // it half set up.
                    dao.database = this
                    dao.entityAdapter = EntityAdapter(this, 0)
                    _localProductDao = dao
                }
                return _localProductDao!!
            }
        }
    }

    override fun purchaseDao(): PurchaseDao {
        if (_purchaseDao != null) {
            return _purchaseDao!!
        } else {
            synchronized(this) {
                if (_purchaseDao == null) {
                    // Same pattern as localProductDao, except that the constructor takes the
                    // database directly.
                    _purchaseDao = PurchaseDao(this)
                }
                return _purchaseDao!!
            }
        }
    }

    companion object {
        /**
         * These static accessors reach the inherited mCallbacks and mDatabase fields. All three
         * getters return the same callback list.
         */
        @JvmStatic
        fun getCallbacks(impl: BillingDatabase_Impl): List<*>? {
            return impl.mCallbacks
        }

        @JvmStatic
        fun getCallbackList(impl: BillingDatabase_Impl): List<*>? {
            return impl.mCallbacks
        }

        @JvmStatic
        fun setDatabase(impl: BillingDatabase_Impl, mDatabase: FrameworkDatabase?) {
            impl.mDatabase = mDatabase
        }

        @JvmStatic
        fun getCallbackItems(impl: BillingDatabase_Impl): List<*>? {
            return impl.mCallbacks
        }
    }
}
