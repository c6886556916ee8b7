/*
 * Declares a Room database that exposes DAOs for local products and purchases, with a volatile
 * shared INSTANCE slot for one database object.
 */
package com.solvivex.toolkitx.core.billing.database

import androidx.room.RoomDatabase
import dao.LocalProductDao
import dao.PurchaseDao

abstract class BillingDatabase : RoomDatabase() {
    companion object {
        @Volatile @JvmField var INSTANCE: BillingDatabase? = null
    }

    abstract fun localProductDao(): LocalProductDao
    abstract fun purchaseDao(): PurchaseDao
}
