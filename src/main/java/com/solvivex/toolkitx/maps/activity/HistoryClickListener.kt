/*
 * Lists the saved places in a dialog and records newly confirmed ones in the location history. The
 * read in onClick and the write in add both go through one single-thread executor, so a write
 * queued before a read finishes first; the read's result reaches the UI through runOnUiThread.
 * Choosing an entry passes its coordinates and title to LocationActivity.confirmLocation.
 */
package com.solvivex.toolkitx.maps.activity

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.location.CoordinateFormat
import com.google.android.gms.maps.model.LatLng
import com.kb.SkyCalendar.R
import com.solvivex.toolkitx.maps.service.history.database.LocationDatabase
import com.solvivex.toolkitx.maps.service.history.database.LocationHistory
import java.util.TimeZone
import java.util.concurrent.Executors

/**
 * The picker's history button: lists the places confirmed before, newest first, and picking one
 * selects it as a tap on the map would, with its title. The database work runs in order on one
 * background thread.
 */
object HistoryClickListener : View.OnClickListener {

    /**
     * One thread runs every database call, one at a time and in the order they were queued, since
     * the DAO blocks.
     */
    private val executor = Executors.newSingleThreadExecutor()

    override fun onClick(view: View) {
        var context: Context = view.context
        // Unwraps ContextWrapper layers until the LocationActivity is reached; a view hosted
        // anywhere else makes the cast below throw.
        while (context !is LocationActivity && context is ContextWrapper) {
            context = context.baseContext
        }
        val activity = context as LocationActivity
        executor.execute {
            val places = LocationDatabase.getInstance(activity).locationDao().getAll()
            activity.runOnUiThread { show(activity, places) }
        }
    }

    private fun show(activity: LocationActivity, places: List<LocationHistory>) {
        // The query can finish after the activity has started finishing, and then no dialog is
        // built for it.
        if (activity.isFinishing) {
            return
        }
        val builder = AlertDialog.Builder(activity).setTitle(R.string.text_map_history)
        if (places.isEmpty()) {
            builder.setMessage(R.string.text_map_empty_location)
        } else {
            builder.setItems(places.map { it.title }.toTypedArray()) { _, which ->
                val place = places[which]
                activity.confirmLocation(LatLng(place.latitude, place.longitude), place.title, true)
            }
        }
        builder.setNegativeButton(android.R.string.cancel, null).show()
    }

    /**
     * Records a confirmed place; one already there (same coordinates) gets the new title and time.
     */
    fun add(context: Context, latLng: LatLng, title: CharSequence?) {
        val appContext = context.applicationContext
        executor.execute {
            val dao = LocationDatabase.getInstance(appContext).locationDao()
            val now = System.currentTimeMillis()
            // The coordinates go to CoordinateFormat in millionths of a degree: 48.2 becomes
            // 48200000. This text is both the description and the title used when none is given.
            val coordinates = CoordinateFormat.format((latLng.latitude * 1E6).toLong(), (latLng.longitude * 1E6).toLong())
            val existing = dao.find(latLng.latitude, latLng.longitude)
            // A row with the same coordinates keeps its id and createdAt, so the REPLACE insert
            // overwrites it; id 0 makes a new row. An empty or null title falls back to the
            // coordinates text, and tz is the UTC offset in seconds.
            dao.insert(LocationHistory(existing?.id ?: 0, if (title.isNullOrEmpty()) coordinates else title.toString(),
                    coordinates, latLng.latitude, latLng.longitude, TimeZone.getDefault().getOffset(now) / 1000L,
                    existing?.createdAt ?: now, now))
        }
    }
}
