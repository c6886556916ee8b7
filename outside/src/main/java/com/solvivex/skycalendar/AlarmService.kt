package com.solvivex.skycalendar

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.Location
import android.os.Build
import android.preference.PreferenceManager
import app.astro.JulianDateConverter
import app.sky.astro.ephemeris.EphemerisCalculator
import app.astro.PlanetPosition
import app.astro2.EarthOrbit
import app.sky.astro.events.EventFinder
import app.astro2.MoonPhase
import app.sky.astro.events.SkyObject
import app.astro.TwilightTable
import app.sky.astro.types.Ephemeris
import app.sky.astro.types.EventType
import app.sky.location.manager.LocationManager
import com.kb.SkyCalendar.R
import h.b.k.w
import h.h.e.f
import m.a.a.p
import m.a.a.q
import m.a.a.s
import o.a.a.d

/**
 * Worker service that recomputes and re-registers the four sky notification alarms each time an
 * intent arrives.
 */
class AlarmService : IntentService("SkyCalendar.alarm") {

    override fun onCreate() {
        super.onCreate()

        // A channel must exist before a notification can use it on O and above, so it is created
        // before startForeground; creating an existing channel id again does not add a second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "SkyCalendar.alarm.channel"

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(NotificationChannel(
                    channelId,
                    getString(R.string.app_title_sky_calendar),
                    NotificationManager.IMPORTANCE_DEFAULT))

            // notification builder: b = title, a = text, a() = build
            val builder = f(this, channelId)
            builder.b(getString(R.string.app_title_sky_calendar))
            builder.a(getString(R.string.text_notifications))
            // The foreground notification id must be non-zero.
            startForeground(1, builder.a())
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        // Any exception from the calculation is handed to d.a and b.d.a.a.a instead of propagating
        // out of the worker.
        try {
            scheduleAlarms(this)
        } catch (e: Exception) {
            d.a(e)
            b.d.a.a.a(e)
        }
    }

    companion object {
        /**
         * @param notificationType notification type, also used as the request code
         */
        fun getAlarmIntent(context: Context, pendingIntentFlags: Int, notificationType: Int): PendingIntent? {
            val intent = Intent(context.applicationContext, AlarmReceiver::class.java)
                    .setAction("com.kb.SkyCalendar.Notification")
                    .putExtra("notifications_type", notificationType)

            return PendingIntent.getBroadcast(context.applicationContext, notificationType, intent, pendingIntentFlags)
        }

        /**
         * Returns null without a location, when the calculator throws, or when no matching entry
         * falls after primeTime.
         */
        fun findMoonPhaseTime(
                location: Location?,
                primeTime: s,
                moonPhase: MoonPhase
        ): s? {
            if (location == null) {
                return null
            }

            var startDate = primeTime.b(0).c(0).f(0).e(1)

            val events: List<Map<SkyObject.CelestialBody, PlanetPosition>> = try {
                // The span is twice getSynodicMonth(), truncated; a value of 29.53 gives 59
                // entries, enough for each phase to appear at least once.
                EphemerisCalculator.findLunarEvents(
                        startDate,
                        (2 * TwilightTable.getSynodicMonth()).toInt(),
                        location.latitude,
                        location.longitude,
                        true)
            } catch (e: Exception) {
                return null
            }

            // each entry is taken as the next day
            for (i in events.indices) {
                val phase = events[i].get(SkyObject.CelestialBody.LUNAR)?.lunarPhase?.phase
                if (phase == moonPhase) {
                    // The comparison is strict, so a match not later than primeTime is skipped and
                    // the loop keeps looking for the next one.
                    if (startDate.i() > primeTime.i()) {
                        return startDate.b(10).c(0)
                    }
                }
                startDate = startDate.c(1L)
            }

            return null
        }

        /**
         * Looks at the day of s.o() and the two following days, and returns the first horizon
         * event that passes the b(s.o()) check, shifted by offsetMinutes. Returns null when
         * location or offset is null, or when none of the three days qualifies.
         */
        fun findRiseDropTime(
                location: Location?,
                offsetMinutes: Int?,
                eventType: EventType
        ): s? {
            location ?: return null
            offsetMinutes ?: return null

            val originDateTime = s.o()

            for (i in 0L..2L) {
                val riseDateTime: s? = EventFinder.findEvents(
                        EarthOrbit(),
                        originDateTime.c(i),
                        location.latitude,
                        location.longitude)
                        .filter(eventType)
                        ?.get(Ephemeris.HORIZON)
                        ?.let {
                            JulianDateConverter.toDateTime(it.jd)
                                    .a(q.j as p)
                                    .b(originDateTime.c(i).a())
                                    .b(offsetMinutes.toLong())
                        }

                // s.o() is read again on every pass, not reused from originDateTime.
                if (riseDateTime != null && riseDateTime.b(s.o())) {
                    return riseDateTime
                }
            }
            return null
        }

        @SuppressLint("ApplySharedPref")
        fun scheduleAlarm(
                preferences: SharedPreferences,
                context: Context,
                showNotification: Boolean,
                samplePrepareTime: s?,
                notificationType: Int
        ) {
            d.c("setup alarm $notificationType at $samplePrepareTime")
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // An alarm is set only when all three hold; otherwise any existing one is cancelled.
            if (showNotification && LocationManager.getInstance(context).location != null && samplePrepareTime != null) {
                // The stored trigger time matches the alarm; 0 means no alarm of this type.
                preferences.edit().putLong("alarm_$notificationType", samplePrepareTime.d().c()).apply()
                // FLAG_CANCEL_CURRENT replaces an earlier PendingIntent of the same type, so it
                // never returns null here.
                w.a(
                        alarmManager,
                        AlarmManager.RTC_WAKEUP,
                        samplePrepareTime.d().c(),
                        getAlarmIntent(context, PendingIntent.FLAG_CANCEL_CURRENT, notificationType)!!)
            } else {
                preferences.edit().putLong("alarm_$notificationType", 0).apply()
                // The FLAG_NO_CREATE probe keeps cancel from running when nothing is registered;
                // cancel matches on intent and request code, so flags 0 finds the same one.
                if (getAlarmIntent(context, PendingIntent.FLAG_NO_CREATE, notificationType) != null) {
                    alarmManager.cancel(getAlarmIntent(context, 0, notificationType))
                }
            }
        }

        @SuppressLint("ApplySharedPref")
        fun scheduleAlarms(context: Context) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

            // region Full Moon
            val moonNewShow = sharedPreferences.getBoolean("notifications_moon_1", true)
            // The request codes 10051, 10052, 10151 and 10152 are also used by the MainActivity
            // test menu items.
            scheduleAlarm(sharedPreferences, context,
                    moonNewShow,
                    findMoonPhaseTime(LocationManager.getInstance(context).location, s.o(), MoonPhase.FULL_MOON),
                    10051)
            // endregion

            // region New Moon
            val moonFullShow = sharedPreferences.getBoolean("notifications_moon_0", true)
            scheduleAlarm(sharedPreferences, context,
                    moonFullShow,
                    findMoonPhaseTime(LocationManager.getInstance(context).location, s.o(), MoonPhase.NEW_MOON),
                    10052)
            // endregion

            // region sunrise at
            val showNotificationSunriseAt = sharedPreferences.getString(
                    "notifications_sunrise", "0") != "0"
            scheduleAlarm(sharedPreferences, context,
                    showNotificationSunriseAt,
                    findRiseDropTime(
                            LocationManager.getInstance(context).location,
                            sharedPreferences.getString("notifications_sunrise", "0")?.toInt(),
                            EventType.RISE),
                    10151)
            // endregion

            // region sunset at
            val showNotificationSunDropAt = sharedPreferences.getString(
                    "notifications_sundrop", "0") != "0"
            scheduleAlarm(sharedPreferences, context,
                    showNotificationSunDropAt,
                    findRiseDropTime(
                            LocationManager.getInstance(context).location,
                            sharedPreferences.getString("notifications_sundrop", "0")?.toInt(),
                            EventType.DROP),
                    10152)
            // endregion
        }
    }
}
