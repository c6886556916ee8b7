/*
 * Turns broadcast alarms into sunrise, sunset and moon-phase notifications. A boot broadcast only
 * starts the update service. Any other broadcast goes through handleIntent first, which reads the
 * location, computes the day's solar data and the lunar phase lines, and posts the notification
 * chosen by the "notifications_type" extra. The service is then started only if that handling did
 * not throw. showNotification deletes channels whose ids are not in channelIds, makes sure both
 * app channels exist and posts to the channel mapped to the type.
 */
package com.solvivex.skycalendar

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.text.format.DateFormat
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import app.crash.reporting.ErrorReporter
import app.sky.astro.ephemeris.EphemerisCalculator
import app.astro2.BodyEventFactory.CelestialBody
import app.calendar.data.CalendarUtils
import app.location.LocationManager2 as LocationManager
import com.kb.SkyCalendar.R
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import timber.log.Timber

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // The boot broadcast skips handleIntent, so no notification is shown at boot.
            Intent.ACTION_BOOT_COMPLETED ->
                startUpdateService(context)

            else -> try {
                // An exception here is reported and also skips startUpdateService, because that
                // call follows in the same try.
                handleIntent(context, intent)
                startUpdateService(context)
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    private fun handleIntent(context: Context, intent: Intent) {
        val is24HourFormat = DateFormat.is24HourFormat(context)
        val dateTime = ZonedDateTime.now()
        val dateFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        // With no known location, handleIntent returns without a notification, and onReceive still
        // starts the service.
        val location = LocationManager.getInstance(context).location ?: return
        // Requests one day of data starting now and takes that first day's map. The last argument
        // is true when the device is not set to 24-hour time.
        val map = EphemerisCalculator.calculate(
            dateTime,
            1,
            location.latitude,
            location.longitude,
            !is24HourFormat
        )[0]
        val lunarPhaseTitles = context.resources.getStringArray(R.array.lunar_phases)
        val lunarPhaseTemplate = "%1\$s - %2\$s"
        // The phase lines are computed for every type, including the solar ones. Each pair's
        // second value is the display text, built with a two-argument positional template.
        val collectLunarPhases =
            CalendarUtils.companion.collectLunarPhases(location, dateTime, dateFormat, lunarPhaseTitles, lunarPhaseTemplate)
        // One expanded-style inbox per broadcast, filled with the same lines that each branch
        // joins into the collapsed text.
        val big = NotificationCompat.InboxStyle()
        Timber.d("receive intent - $intent")
        // A missing extra defaults to 0, as does any unlisted value; neither matches a branch, so
        // nothing is posted.
        when (intent.getIntExtra("notifications_type", 0)) {
            // 10051 and 10052 post the same phase list and differ only in title and id. Because
            // the id is passed to notify, each type replaces its own earlier notification.
            10051 -> {
                val sb = StringBuilder()
                for (lunarPhase in collectLunarPhases) {
                    big.addLine(lunarPhase.second)
                    sb.append(lunarPhase.second)
                    sb.append(";\n")
                }
                showNotification(
                    context,
                    10051,
                    sb,
                    context.getString(R.string.weather_moonphase_4),
                    big,
                    ChannelType.Lunar
                )
            }

            10052 -> {
                val sb2 = StringBuilder()
                for (lunarPhase2 in collectLunarPhases) {
                    big.addLine(lunarPhase2.second)
                    sb2.append(lunarPhase2.second)
                    sb2.append(";\n")
                }
                showNotification(
                    context,
                    10052,
                    sb2,
                    context.getString(R.string.weather_moonphase_0),
                    big,
                    ChannelType.Lunar
                )
            }

            10151 -> {
                val sbSun = StringBuilder()
                // If the map has no SOLAR entry, riseTime is null here.
                val solarDayData = map[CelestialBody.SOLAR]
                big.addLine(solarDayData?.riseTime)
                sbSun.append(solarDayData?.riseTime)
                sbSun.append(";\n")
                showNotification(
                    context,
                    10151,
                    sbSun,
                    context.getString(R.string.sunrise),
                    big,
                    ChannelType.Solar
                )
            }

            10152 -> {
                val sbSun = StringBuilder()
                // Same as the sunrise case, but reads dropTime and uses its own id and title.
                val solarDayData = map[CelestialBody.SOLAR]
                big.addLine(solarDayData?.dropTime)
                sbSun.append(solarDayData?.dropTime)
                sbSun.append(";\n")
                showNotification(
                    context,
                    10152,
                    sbSun,
                    context.getString(R.string.sunset),
                    big,
                    ChannelType.Solar
                )
            }
        }
    }

    private fun showNotification(
        context: Context, id: Int, text: CharSequence, textTitle: CharSequence,
        style: NotificationCompat.Style?, type: ChannelType
    ) {
        // Opening the notification starts MainActivity on top of its declared parent stack. All
        // notifications use request code 0 with FLAG_UPDATE_CURRENT, so they share one
        // PendingIntent, which is updated on each post.
        val stackBuilder =
            TaskStackBuilder.create(context)

        // Adds the back stack
        stackBuilder.addParentStack(MainActivity::class.java)

        // Adds the Intent to the top of the stack
        val resultIntent = Intent(context, MainActivity::class.java)
        stackBuilder.addNextIntent(resultIntent)
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ only channels that the app no longer creates are deleted: deleting a live
            // channel cancels its notifications, and the service's channel can't be deleted while
            // the service runs in the foreground.
            mNotificationManager.notificationChannels.filter { it.id !in channelIds }.forEach { mNotificationManager.deleteNotificationChannel(it.id) }
        }
        // Both channels are registered before every post. Registering an existing id again keeps
        // the user's importance settings.
        createChannel(context, ChannelType.Lunar)
        createChannel(context, ChannelType.Solar)
        // Both ChannelType values are keys in channelSettings, so the lookup finds an entry for
        // either type.
        val builder = NotificationCompat.Builder(context, channelSettings[type]!!.id)
        builder.setDefaults(Notification.DEFAULT_ALL)
        // Uses the drawable icon on Lollipop and later, and the launcher mipmap on older versions.
        builder.setSmallIcon(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) R.drawable.ic_solar_transit_36dp else R.mipmap.ic_launcher_sky_calendar_round)
        builder.setLargeIcon(
            BitmapFactory.decodeResource(
                context.resources,
                R.mipmap.ic_launcher_sky_calendar_round
            )
        )
        builder.setAutoCancel(true)
        builder.setTicker(context.getString(R.string.app_title))
        // The collapsed text is every line followed by ";\n", including the last one.
        builder.setContentText(text.toString())
        builder.setContentTitle(textTitle)
        builder.setStyle(style)
        // Finally, we can add the PendingIntent
        builder.setContentIntent(
            stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // id allows updating the notification later on.
        mNotificationManager.notify(id, builder.build())
    }

    /**
     * Selects the notification channel; the lunar types map to Lunar and the sunrise and sunset
     * types map to Solar.
     */
    enum class ChannelType {
        Lunar, Solar
    }

    private data class ChannelSettings(
        val id: String,
        val name: Int,
        val desc: Int
    )

    companion object Companion {
        /**
         * Channel id plus string resource ids for each type; the strings are resolved when the
         * channel is created. channelIds is derived from these values plus the service's channel
         * id.
         */
        private val channelSettings = hashMapOf(
            ChannelType.Lunar to ChannelSettings(
                "SkyCalendar.Lunar",
                R.string.planets_moon,
                R.string.text_notifications
            ),
            ChannelType.Solar to ChannelSettings(
                "SkyCalendar.Solar",
                R.string.planets_sun,
                R.string.text_notifications
            )
        )

        /** The ids of the channels that the app creates. */
        val channelIds = channelSettings.values.map { it.id } + AlarmService.CHANNEL_ID

        /**
         * On API 26+ the service is started as a foreground service, which Android requires to
         * call startForeground soon after starting.
         */
        fun startUpdateService(context: Context) {
            Timber.d("starting notification update service")
            val alarmService = Intent(context, AlarmService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(alarmService)
            } else {
                context.startService(alarmService)
            }
        }

        /**
         * Only API 26+ has channels; on older versions this does nothing and the builder's channel
         * id is ignored.
         */
        fun createChannel(context: Context, type: ChannelType) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Default importance makes a sound but does not show a heads-up notification.
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(
                    channelSettings[type]?.id,
                    context.getString(channelSettings[type]!!.name),
                    importance
                )
                channel.description =
                    context.getString(channelSettings[type]!!.desc)
                // Register the channel with the system; you can't change the importance
                // or other notification behaviors after this
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                channel.enableLights(true)
                channel.enableVibration(true)
                notificationManager.createNotificationChannel(channel)
            }
        }
    }
}
