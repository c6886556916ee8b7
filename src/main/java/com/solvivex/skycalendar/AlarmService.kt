/*
 * Computes the next full moon, new moon, sunrise and sunset notification times for the device
 * location and registers each as an exact wake-up alarm that broadcasts to AlarmReceiver.
 * scheduleAlarms drives the flow: it reads the default SharedPreferences, asks findMoonPhaseTime
 * or findRiseDropTime for a time, and passes each result to scheduleAlarm. scheduleAlarm either
 * arms the alarm and records its epoch millis under "alarm_<type>", or writes 0 and cancels it.
 * getAlarmIntent builds the PendingIntent that both paths use, keyed by the notification type. The
 * IntentService runs scheduleAlarms on its worker thread, and MainActivity also calls the
 * companion functions directly.
 */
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
import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationCompat
import app.astro.JulianDateConverter
import app.sky.astro.ephemeris.EphemerisCalculator
import app.sky.astro.ephemeris.BodyPosition
import app.astro2.EarthOrbit
import app.astro2.EventCalculator
import app.astro2.MoonPhase
import app.astro2.BodyEventFactory.CelestialBody
import app.astro.TwilightTable
import app.astro.model.Ephemeris
import app.astro.EventType
import app.location.LocationManager2 as LocationManager
import com.crashlytics.android.Crashlytics
import com.kb.SkyCalendar.R
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import timber.log.Timber

class AlarmService : IntentService("SkyCalendar.alarm") {

    override fun onCreate() {
        super.onCreate()

        // On API 26 and later the service creates its channel and promotes itself to foreground
        // with notification id 1 before any intent is handled. Re-creating an existing channel
        // with the same id does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = CHANNEL_ID

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(NotificationChannel(
                    channelId,
                    getString(R.string.app_title_sky_calendar),
                    NotificationManager.IMPORTANCE_DEFAULT))

            val builder = NotificationCompat.Builder(this, channelId)
            builder.setContentTitle(getString(R.string.app_title_sky_calendar))
            builder.setContentText(getString(R.string.text_notifications))
            startForeground(1, builder.build())
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        // Any exception from the calculation is handed to Timber and Crashlytics instead of
        // propagating out of the worker.
        try {
            scheduleAlarms(this)
        } catch (e: Exception) {
            Timber.e(e)
            Crashlytics.logException(e)
        }
    }

    companion object {
        const val CHANNEL_ID = "SkyCalendar.alarm.channel"

        /**
         * @param notificationType notification type, also used as the request code
         */
        fun getAlarmIntent(context: Context, pendingIntentFlags: Int, notificationType: Int): PendingIntent? {
            // A PendingIntent matches an earlier one by action, component and request code, not by
            // extras. Using the type as request code therefore keeps the four alarms apart, and
            // lets a later call with the same type find or replace an earlier one.
            val intent = Intent(context.applicationContext, AlarmReceiver::class.java)
                    .setAction("com.kb.SkyCalendar.Notification")
                    .putExtra("notifications_type", notificationType)

            return PendingIntent.getBroadcast(context.applicationContext, notificationType, intent, pendingIntentFlags)
        }

        /**
         * Returns 10:00 on the first day strictly after primeTime's day whose lunar phase equals
         * moonPhase. The search covers a window of about two synodic months starting at
         * primeTime's midnight. It returns null without a location, when the ephemeris throws, or
         * when no day in the window matches.
         */
        fun findMoonPhaseTime(
                location: Location?,
                primeTime: ZonedDateTime,
                moonPhase: MoonPhase
        ): ZonedDateTime? {
            if (location == null) {
                return null
            }

            // The time is set 1 ns after midnight, so the first entry sits just after the day
            // boundary.
            var startDate = primeTime.withHour(0).withMinute(0).withSecond(0).withNano(1)

            val events: List<Map<CelestialBody, BodyPosition>> = try {
                // The day count is twice getSynodicMonth(), truncated by toInt().
                EphemerisCalculator.calculate(
                        startDate,
                        (2 * TwilightTable.INSTANCE.getSynodicMonth()).toInt(),
                        location.latitude,
                        location.longitude,
                        true)
            } catch (e: Exception) {
                return null
            }

            // each entry is taken as the next day
            for (i in events.indices) {
                val phase = events[i].get(CelestialBody.LUNAR)?.lunarPhase?.phase
                if (phase == moonPhase) {
                    // The comparison is on whole seconds, so primeTime's own day never qualifies
                    // unless primeTime is before 00:00:00. For example, with primeTime at 15:30 on
                    // day D, entry 0 (D at 00:00) is skipped and entry 1 (D+1 at 00:00) is the
                    // earliest possible match.
                    if (startDate.toEpochSecond() > primeTime.toEpochSecond()) {
                        return startDate.withHour(10).withMinute(0)
                    }
                }
                startDate = startDate.plusDays(1L)
            }

            return null
        }

        /**
         * Looks at the day of now() and the two following days, and returns the first horizon
         * event that is after now(), shifted by offsetMinutes. Returns null when
         * location or offset is null, or when none of the three days qualifies.
         */
        fun findRiseDropTime(
                location: Location?,
                offsetMinutes: Int?,
                eventType: EventType
        ): ZonedDateTime? {
            location ?: return null
            offsetMinutes ?: return null

            val originDateTime = ZonedDateTime.now()

            for (i in 0L..2L) {
                val riseDateTime: ZonedDateTime? = EventCalculator.getEvents(
                        EarthOrbit(),
                        originDateTime.plusDays(i),
                        location.latitude,
                        location.longitude)[eventType]
                        ?.get(Ephemeris.HORIZON)
                        ?.let {
                            // The event's Julian date becomes a date-time read as UTC, is moved to
                            // that day's zone, and then the offset is added. An offset of -30
                            // fires 30 minutes before the event.
                            JulianDateConverter.INSTANCE.toDateTime(it.time)
                                    .atZone(ZoneOffset.UTC as ZoneId)
                                    .withZoneSameInstant(originDateTime.plusDays(i).zone)
                                    .plusMinutes(offsetMinutes.toLong())
                        }

                // now() is read again on every pass, not reused from originDateTime.
                if (riseDateTime != null && riseDateTime.isAfter(ZonedDateTime.now())) {
                    return riseDateTime
                }
            }
            return null
        }

        /**
         * Arms or clears the alarm for one notification type. Arming requires showNotification, a
         * known location and a non-null time. In every other case the stored time becomes 0 and
         * any existing alarm for that type is cancelled.
         */
        @SuppressLint("ApplySharedPref")
        fun scheduleAlarm(
                preferences: SharedPreferences,
                context: Context,
                showNotification: Boolean,
                samplePrepareTime: ZonedDateTime?,
                notificationType: Int
        ) {
            Timber.i("setup alarm $notificationType at $samplePrepareTime")
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (showNotification && LocationManager.getInstance(context).location != null && samplePrepareTime != null) {
                preferences.edit().putLong("alarm_$notificationType", samplePrepareTime.toInstant().toEpochMilli()).apply()
                // The alarm uses wall-clock time and can fire while the device is idle.
                // FLAG_CANCEL_CURRENT drops the previous PendingIntent for this type, so only the
                // newest time stays armed.
                AlarmManagerCompat.setExactAndAllowWhileIdle(
                        alarmManager,
                        AlarmManager.RTC_WAKEUP,
                        samplePrepareTime.toInstant().toEpochMilli(),
                        getAlarmIntent(context, PendingIntent.FLAG_CANCEL_CURRENT, notificationType)!!)
            } else {
                preferences.edit().putLong("alarm_$notificationType", 0).apply()
                // FLAG_NO_CREATE only checks whether a PendingIntent exists, so cancel is reached
                // only when one does.
                if (getAlarmIntent(context, PendingIntent.FLAG_NO_CREATE, notificationType) != null) {
                    alarmManager.cancel(getAlarmIntent(context, 0, notificationType)!!)
                }
            }
        }

        /**
         * Recomputes all four alarms from the current preferences and location. The calls run in
         * sequence, so an exception in one step skips the steps after it. Both callers catch and
         * log it.
         */
        @SuppressLint("ApplySharedPref")
        fun scheduleAlarms(context: Context) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            // A malformed stored time makes parse throw. A valid one, through with(moonTime)
            // below, replaces the 10:00 that findMoonPhaseTime returns.
            val moonTime = LocalTime.parse(sharedPreferences.getString("notifications_moon_time", "10:00"))

            // region Full Moon
            val moonNewShow = sharedPreferences.getBoolean("notifications_moon_1", true)
            scheduleAlarm(sharedPreferences, context,
                    moonNewShow,
                    findMoonPhaseTime(LocationManager.getInstance(context).location, ZonedDateTime.now(), MoonPhase.FULL_MOON)?.with(moonTime),
                    10051)
            // endregion

            // region New Moon
            val moonFullShow = sharedPreferences.getBoolean("notifications_moon_0", true)
            scheduleAlarm(sharedPreferences, context,
                    moonFullShow,
                    findMoonPhaseTime(LocationManager.getInstance(context).location, ZonedDateTime.now(), MoonPhase.NEW_MOON)?.with(moonTime),
                    10052)
            // endregion

            // region sunrise at
            val showNotificationSunriseAt = sharedPreferences.getString(
                    "notifications_sunrise", "0") != "0"
            // Any value other than "0" enables this alarm and is parsed as a minute offset. A
            // non-numeric value throws NumberFormatException from toInt().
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
