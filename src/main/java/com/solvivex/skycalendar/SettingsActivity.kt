/*
 * Shows the settings screen, keeps notification channels limited to the receiver's list, and
 * reschedules alarms when notification preferences change. onCreate sets the theme, registers this
 * activity as a listener on the default shared preferences and rebuilds channels; onResume then
 * attaches summary providers and the sound shortcut to preferences in the settings fragment. The
 * nested providers call back into formatNotificationSummary with a fixed alarm id per index, so
 * each notification preference shows the time stored for its alarm.
 */
package com.solvivex.skycalendar

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.kb.SkyCalendar.R
import com.solvivex.toolkitx.core.fragment.SettingsFragment
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import timber.log.Timber

class SettingsActivity : com.solvivex.toolkitx.core.activity.SettingsActivity(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Localized pattern with a medium-length date and a short time, shared by both summary
     * provider classes through their activity reference.
     */
    val dateTimeFormat = DateTimeFormatter
        .ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)


    // The summary shows the scheduled alarm time stored under "alarm_<id>", or "no" when none is set
    fun formatNotificationSummary(preference: Preference, notificationId: Int, format: DateTimeFormatter): CharSequence {

        // A missing key reads as 0, the same value a stored 0 has, so both produce the same
        // summary.
        val notification = preference.sharedPreferences!!.getLong("alarm_" + notificationId, 0)
        Timber.i("update summary for ${preference.key} - $notification")

        // Example: a stored 86400000 is read as epoch milliseconds, moved into the device's
        // default zone and formatted with the given formatter after a fixed prefix; a stored 0
        // takes the first branch.
        val summary = if (notification == 0L) {
            getString(android.R.string.no)
        } else {
            "\uD83D\uDD14 " + Instant.ofEpochMilli(notification).atZone(ZoneId.systemDefault()).format(format)
        }
        return summary
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place before the base class builds
        // its views.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)


        PreferenceManager.getDefaultSharedPreferences(this)
            .registerOnSharedPreferenceChangeListener(this)

        // Channels that the app no longer creates are deleted, and Lunar and Solar are created, so
        // only the app's own channels remain after onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // List subtraction drops every id that appears in AlarmReceiver.channelIds, so only
            // channels absent from it are deleted.
            val existingChannels = notificationManager.notificationChannels.map { it.id } - AlarmReceiver.channelIds
            existingChannels.forEach {
                notificationManager.deleteNotificationChannel(it)
            }
        }

        AlarmReceiver.createChannel(this, AlarmReceiver.ChannelType.Lunar)
        AlarmReceiver.createChannel(this, AlarmReceiver.ChannelType.Solar)

    }

    override fun onResume() {
        super.onResume()

        // The cast is non-null, so onResume throws if no SettingsFragment sits under
        // R.id.fragment_settings.
        val settingsFragment = supportFragmentManager.findFragmentById(R.id.fragment_settings) as SettingsFragment


        // Providers are reinstalled on every resume; notifications_moon_1 gets index 0 and
        // notifications_moon_0 gets index 1, and the provider classes map each index to the alarm
        // id whose stored time is shown.
        val notificationsMoon1 =
            settingsFragment.findPreference<Preference>("notifications_moon_1") as SwitchPreferenceCompat?
        notificationsMoon1?.setSummaryProvider(
            SwitchPreferenceSummaryProvider<SwitchPreferenceCompat>(0, this)
        )
        val notificationsMoon0 =
            settingsFragment.findPreference<Preference>("notifications_moon_0") as SwitchPreferenceCompat?
        notificationsMoon0?.setSummaryProvider(
            SwitchPreferenceSummaryProvider<SwitchPreferenceCompat>(1, this)
        )

        val notificationSunrise = settingsFragment.findPreference<Preference>("notifications_sunrise") as ListPreference?
        notificationSunrise?.setSummaryProvider(ListPreferenceSummaryProvider<ListPreference>(0, this))

        val notificationSundrop = settingsFragment.findPreference<Preference>("notifications_sundrop") as ListPreference?
        notificationSundrop?.setSummaryProvider(ListPreferenceSummaryProvider<ListPreference>(1, this))

        // The per-app notification settings screen is available from API 26, so below that the
        // sound preference gets no click handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationSound = settingsFragment.findPreference<Preference>("sound")
            notificationSound?.setOnPreferenceClickListener(Preference.OnPreferenceClickListener { _ ->
                startActivity(
                    Intent()
                        .setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra("android.provider.extra.APP_PACKAGE", packageName)
                )
                true
            })
        }
    }


    /**
     * key can be null, which contains() never matches, so such a callback schedules nothing.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        super.onSharedPreferenceChanged(sharedPreferences, key)

        // notifications_moon and notifications_moon_time also trigger rescheduling, although this
        // class attaches no summary provider to them.
        val reloadSchedule = listOf(
            "notifications_moon",
            "notifications_moon_time",
            "notifications_moon_1",
            "notifications_moon_0",
            "notifications_sunrise",
            "notifications_sundrop"
        )

        if (reloadSchedule.contains(key)) {
            // Exceptions are logged and swallowed, so a scheduling failure does not propagate out
            // of the listener callback.
            try {
                AlarmService.scheduleAlarms(this)
            } catch (e: Exception) {
                Timber.e(e, "scheduleAlarms failed after change of $key")
            }
        }
    }

    /**
     * Index 0 reads the value stored as alarm_10051 and index 1 reads alarm_10052; any other index
     * throws when a summary is requested, not when the provider is built.
     */
    @Suppress("NAME_SHADOWING")
    class SwitchPreferenceSummaryProvider<T : Preference>(private val index: Int, private val activity: SettingsActivity) :
        Preference.SummaryProvider<T> {
        override fun provideSummary(preference: T): CharSequence {
            return when (index) {
                0 -> {
                    val preference = (preference as SwitchPreferenceCompat)
                    activity.formatNotificationSummary(preference, 10051, activity.dateTimeFormat)
                }
                1 -> {
                    val preference = (preference as SwitchPreferenceCompat)
                    activity.formatNotificationSummary(preference, 10052, activity.dateTimeFormat)
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Same scheme for list preferences: index 0 shows alarm_10151 and index 1 shows alarm_10152.
     */
    @Suppress("NAME_SHADOWING")
    class ListPreferenceSummaryProvider<T : Preference>(private val index: Int, private val activity: SettingsActivity) :
        Preference.SummaryProvider<T> {
        override fun provideSummary(preference: T): CharSequence {
            return when (index) {
                0 -> {
                    val preference = (preference as ListPreference)
                    activity.formatNotificationSummary(preference, 10151, activity.dateTimeFormat)
                }
                1 -> {
                    val preference = (preference as ListPreference)
                    activity.formatNotificationSummary(preference, 10152, activity.dateTimeFormat)
                }
                else -> throw NullPointerException()
            }
        }
    }

}
