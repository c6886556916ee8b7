/*
 * On device boot, drops the cached lunar and solar calendar data and then calls c_2.f0 with the
 * context. Any other broadcast is ignored.
 */
package com.solvivex.skycalendar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import calendar.CalendarCache
import calendar.CalendarType
import com.bumptech.glide.c_2

class AlarmBootReceiver: BroadcastReceiver() {
    // Only reacts to the boot-completed broadcast
    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            // Perform cache invalidation
            CalendarCache.invalidate(context, CalendarType.Lunar)
            CalendarCache.invalidate(context, CalendarType.Solar)
            // Runs only after both calendar caches have been invalidated.
            c_2.f0(context)
        }
    }
}
