/*
 * Hosts the app's three screens, Today, Calendar and Chart, in the R.id.fragment container,
 * choosing the first one from the launch intent. The activity adds navigation drawer entries for
 * those screens and swaps fragments when one is picked. Every location update reschedules the
 * notification alarms through AlarmService.scheduleAlarms off the main thread. The options menu
 * can also fire any of the four notification alarms after 500 ms or start the update service.
 */
package com.solvivex.skycalendar

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.AsyncTask
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.celestial.SunMoonMode
import app.calendar.today.CalendarFragment
import app.calendar.today.ChartFragment
import app.calendar.today.TodayFragment
import com.google.android.material.navigation.NavigationView
import com.kb.SkyCalendar.R
import androidx.core.app.AlarmManagerCompat
import com.crashlytics.android.Crashlytics
import com.solvivex.toolkitx.maps.activity.StandardActivityWithLocation
import java.util.Calendar
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import timber.log.Timber

/**
 *  Activity container where the Fragment will be inserted
 */
class MainActivity : StandardActivityWithLocation() {
    /**
     * Fragment shown on start, read from the "fragment" extra
     */
    enum class ViewMode {
        TODAY,
        MONTH,
        CHART
    }

    /**
     * Scheduling reads preferences and runs ephemeris work, so it is posted to AsyncTask's
     * executor rather than run on the calling thread. Exceptions are only logged. The location
     * argument is not used, because scheduleAlarms reads the location from LocationManager itself.
     */
    override fun onLocationChanged(location: Location?) {
        AsyncTask.execute {
            try {
                AlarmService.scheduleAlarms(this)
            } catch (e: Exception) {
                Timber.e(e)
                Crashlytics.logException(e)
            }
        }
    }

    override fun configureNavigation(view: NavigationView) {
        super.configureNavigation(view)

        // All three items sit in group 0 with orders 50 to 52, which sets their position in the
        // drawer. onNavigationItemSelected handles them by these ids.
        view.menu.add(0, R.id.app_menu_today, 50, R.string.today)
                .setIcon(R.drawable.ic_query_builder_black_24dp)

        view.menu.add(0, R.id.app_menu_calendar, 51, R.string.text_calendar)
                .setIcon(R.drawable.ic_insert_invitation_black_24dp)

        view.menu.add(0, R.id.app_menu_charts, 52, R.string.text_chart)
                .setIcon(R.drawable.ic_equalizer_36dp)
    }

    override fun getCoordinatorLayoutId(): Int {
        return R.id.coordinator_layout
    }

    override fun getActivityName(): String {
        return "main"
    }

    override fun getLicenseKey(): String {
        return "YOUR_PLAY_LICENSE_KEY"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun isDrawerEnabled(): Boolean {
        return true
    }

    /**
     * Replaces the current screen with a TodayFragment for the start of localDate in the system
     * zone. There is no back-stack entry, so Back does not return to the previous fragment.
     */
    fun showDate(localDate: LocalDate) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
                R.id.fragment,
                TodayFragment.newInstance(localDate.atStartOfDay(ZoneId.systemDefault()))
        )
        transaction.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // For these two request codes, a shown TodayFragment gets its current datetime written
            // back into itself, so observers of that value receive it again. A null or different
            // fragment is left alone.
            10501, 10502 -> {
                supportFragmentManager
                        .findFragmentById(R.id.fragment)
                        .let {
                            if (it is TodayFragment) {
                                it.viewModel.datetime.setValue(
                                        it.viewModel.datetime.getValue())
                            }
                        }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the one already shown.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment,
                    when (if (intent.hasExtra("fragment")) {
                        // The "fragment" extra must be an exact ViewMode name. Any other string
                        // makes valueOf throw. The "calendar-type" extra below must likewise be an
                        // exact SunMoonMode name.
                        ViewMode.valueOf(intent.getStringExtra("fragment")!!)
                    } else {
                        ViewMode.TODAY
                    }) {
                        ViewMode.TODAY -> TodayFragment.newInstance(ZonedDateTime.now())
                        ViewMode.CHART -> ChartFragment.newInstance(ZonedDateTime.now())
                        ViewMode.MONTH ->
                            if (intent.hasExtra("calendar-type")) {
                                CalendarFragment.create((Calendar.getInstance()),
                                        SunMoonMode.valueOf(intent.getStringExtra("calendar-type")!!))
                            } else {
                                CalendarFragment.create()
                            }
                    })
            transaction.commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.options, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The checks are separate if statements, not a chain, and every path ends in the
        // superclass call.
        if (item.itemId == R.id.app_menu_dev_notification_update) {
            AlarmReceiver.startUpdateService(this)
        }

        if (item.itemId == R.id.app_menu_dev_notification_display_moon_1) {
            (getSystemService(Context.ALARM_SERVICE) as AlarmManager).run {
                // The alarm fires 500 ms from now with the same request code and
                // FLAG_CANCEL_CURRENT as AlarmService.scheduleAlarm uses for this type. It
                // therefore replaces any alarm already scheduled for that type until
                // scheduleAlarms runs again, while the time stored under "alarm_<type>" stays
                // unchanged. The next three blocks work the same way for the other types.
                AlarmManagerCompat.setExactAndAllowWhileIdle(
                        this,
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + 500,
                        AlarmService.getAlarmIntent(this@MainActivity, PendingIntent.FLAG_CANCEL_CURRENT, 10051)!!)
            }
        }

        if (item.itemId == R.id.app_menu_dev_notification_display_moon_0) {
            (getSystemService(Context.ALARM_SERVICE) as AlarmManager).run {
                AlarmManagerCompat.setExactAndAllowWhileIdle(
                        this,
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + 500,
                        AlarmService.getAlarmIntent(this@MainActivity, PendingIntent.FLAG_CANCEL_CURRENT, 10052)!!)
            }
        }

        if (item.itemId == R.id.app_menu_dev_notification_display_sunrise) {
            (getSystemService(Context.ALARM_SERVICE) as AlarmManager).run {
                AlarmManagerCompat.setExactAndAllowWhileIdle(
                        this,
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + 500,
                        AlarmService.getAlarmIntent(this@MainActivity, PendingIntent.FLAG_CANCEL_CURRENT, 10151)!!)
            }
        }

        if (item.itemId == R.id.app_menu_dev_notification_display_sundrop) {
            (getSystemService(Context.ALARM_SERVICE) as AlarmManager).run {
                AlarmManagerCompat.setExactAndAllowWhileIdle(
                        this,
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + 500,
                        AlarmService.getAlarmIntent(this@MainActivity, PendingIntent.FLAG_CANCEL_CURRENT, 10152)!!)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Each drawer choice builds a new fragment for the current time, or a default
        // CalendarFragment, and replaces the container without adding a back-stack entry.
        if (item.itemId == R.id.app_menu_today) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment,
                    TodayFragment.newInstance(ZonedDateTime.now()))
            transaction.commit()
        }

        if (item.itemId == R.id.app_menu_calendar) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment,
                    CalendarFragment.create())
            transaction.commit()
        }

        if (item.itemId == R.id.app_menu_charts) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment,
                    ChartFragment.newInstance(ZonedDateTime.now()))
            transaction.commit()
        }

        return super.onNavigationItemSelected(item)
    }
}
