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
import com.solvivex.toolkitx.maps.activity.StandardActivityWithLocation
import h.b.k.w
import java.util.Calendar
import m.a.a.f
import m.a.a.p
import m.a.a.s
import o.a.a.d

/**
 *  Activity container where the Fragment will be inserted
 */
class MainActivity : StandardActivityWithLocation() {
    /**
     * Fragment shown on start, read from the "fragment" extra
     */
    enum class ViewMode {
        /**
         * Constant names must match the "fragment" extra exactly, because it is parsed with
         * valueOf.
         */
        TODAY,
        MONTH,
        CHART
    }

    override fun onLocationChanged(location: Location?) {
        // The alarm calculation runs off the main thread; exceptions are caught because one
        // escaping on the executor thread would end the process.
        AsyncTask.execute {
            try {
                AlarmService.scheduleAlarms(this)
            } catch (e: Exception) {
                d.a(e)
                b.d.a.a.a(e)
            }
        }
    }

    override fun configureNavigation(view: NavigationView) {
        super.configureNavigation(view)

        // Order values 50 to 52 place these entries relative to the items added by
        // super.configureNavigation.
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

    fun showDate(localDate: f) {
        val transaction = supportFragmentManager.a()
        transaction.a(
                R.id.fragment,
                TodayFragment.newInstance(localDate.a(p.d()))
        )
        transaction.a()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only acts when the current fragment is a TodayFragment, writing its date's current
            // value back to it; resultCode is not checked.
            10501, 10502 -> {
                supportFragmentManager
                        .a(R.id.fragment)
                        .let {
                            if (it is TodayFragment) {
                                it.viewModel2.date.a(
                                        it.viewModel2.date.a())
                            }
                        }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so it applies to views created there.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        // On recreation the FragmentManager restores the existing fragment, so adding one here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.a()
            transaction.a(R.id.fragment,
                    when (if (intent.hasExtra("fragment")) {
                        // The extra must be a ViewMode name; valueOf throws on any other string.
                        ViewMode.valueOf(intent.getStringExtra("fragment"))
                    } else {
                        ViewMode.TODAY
                    }) {
                        ViewMode.TODAY -> TodayFragment.newInstance(s.o())
                        ViewMode.CHART -> ChartFragment.newInstance(s.o())
                        ViewMode.MONTH ->
                            if (intent.hasExtra("calendar-type")) {
                                // "calendar-type" must be a SunMoonMode name.
                                CalendarFragment.create((Calendar.getInstance()),
                                        SunMoonMode.valueOf(intent.getStringExtra("calendar-type")))
                            } else {
                                CalendarFragment.create()
                            }
                    })
            transaction.a()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.options, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.app_menu_dev_notification_update) {
            AlarmReceiver.updateNotifications(this)
        }

        // These items fire the real alarm type 500 ms from now, replacing any alarm already
        // scheduled for it; the stored "alarm_" preference is left unchanged until the next
        // scheduleAlarms pass.
        if (item.itemId == R.id.app_menu_dev_notification_display_moon_1) {
            (getSystemService(Context.ALARM_SERVICE) as AlarmManager).run {
                w.a(
                        this,
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + 500,
                        AlarmService.getAlarmIntent(this@MainActivity, PendingIntent.FLAG_CANCEL_CURRENT, 10051)!!)
            }
        }

        if (item.itemId == R.id.app_menu_dev_notification_display_moon_0) {
            (getSystemService(Context.ALARM_SERVICE) as AlarmManager).run {
                w.a(
                        this,
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + 500,
                        AlarmService.getAlarmIntent(this@MainActivity, PendingIntent.FLAG_CANCEL_CURRENT, 10052)!!)
            }
        }

        if (item.itemId == R.id.app_menu_dev_notification_display_sunrise) {
            (getSystemService(Context.ALARM_SERVICE) as AlarmManager).run {
                w.a(
                        this,
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + 500,
                        AlarmService.getAlarmIntent(this@MainActivity, PendingIntent.FLAG_CANCEL_CURRENT, 10151)!!)
            }
        }

        if (item.itemId == R.id.app_menu_dev_notification_display_sundrop) {
            (getSystemService(Context.ALARM_SERVICE) as AlarmManager).run {
                w.a(
                        this,
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + 500,
                        AlarmService.getAlarmIntent(this@MainActivity, PendingIntent.FLAG_CANCEL_CURRENT, 10152)!!)
            }
        }

        // super is called even when one of the items above handled the selection.
        return super.onOptionsItemSelected(item)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Each item replaces the fragment with a new instance; super still runs afterwards.
        if (item.itemId == R.id.app_menu_today) {
            val transaction = supportFragmentManager.a()
            transaction.a(R.id.fragment,
                    TodayFragment.newInstance(s.o()))
            transaction.a()
        }

        if (item.itemId == R.id.app_menu_calendar) {
            val transaction = supportFragmentManager.a()
            transaction.a(R.id.fragment,
                    CalendarFragment.create())
            transaction.a()
        }

        if (item.itemId == R.id.app_menu_charts) {
            val transaction = supportFragmentManager.a()
            transaction.a(R.id.fragment,
                    ChartFragment.newInstance(s.o()))
            transaction.a()
        }

        return super.onNavigationItemSelected(item)
    }
}
