package com.solvivex.toolkitx.core

import android.app.Application
import timber.log.Timber

/**
 * Base application of the toolkit: plants the log tree that the Timber calls of the apps write to.
 */
open class StandardApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Only one tree is planted per process, even when onCreate runs again in the same process.
        if (Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
    }
}
