package com.solvivex.skycalendar.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import geo.LocationLookup
import logging.AppLogger
import updates.LocationUpdater

// Worker run by the notification scheduler
class NotificationWorker(context: Context, workerParams: WorkerParameters):
    Worker(context, workerParams) {
    // Is called on worker work time
    override fun doWork(): Result {
        // Log the run
        AppLogger.log("process notification scheduler")

        // Extract current context
        val context = this.getApplicationContext()
        // Extract current user position
        var location = LocationLookup.getLastLocation(context)
        // When location is not null
        location?.let {
            // Extract current context
            val context = this.getApplicationContext()
            // Pass the position on
            LocationUpdater.update(context, it)
        }

        // Report the result
        return Result.a()
    }
}
