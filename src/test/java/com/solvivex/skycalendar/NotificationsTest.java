/*
 * Follows notification scheduling through the manifest under Robolectric in Vienna, with times
 * computed by the engine. Alarms are found in the shadow AlarmManager by their PendingIntent
 * request code. The same code is the notification id and, with an "alarm_" prefix, the preference
 * key that holds the trigger time, 0 when the alarm is off. Each test triggers AlarmService (by a
 * location change, a developer menu item or the boot broadcast), runs it until it stops itself,
 * then reads the alarms and preferences. setUp fixes the offsets, the clock format and the place
 * before each test.
 */
package com.solvivex.skycalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import app.astro.EventType;
import app.astro.JulianDateConverter;
import app.astro.model.Ephemeris;
import app.astro2.BodyEventFactory.CelestialBody;
import app.astro2.EarthOrbit;
import app.astro2.EventCalculator;
import app.astro2.MoonPhase;
import app.location.LocationManager2;
import app.sky.astro.ephemeris.EphemerisCalculator;

import com.kb.SkyCalendar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Notifications as the manifest joins them: a location change, the developer menu and the boot
 * broadcast reach AlarmService, which registers the alarms; a fired alarm reaches AlarmReceiver,
 * which posts the notification and starts AlarmService again. Vienna, times from the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private static final double LAT = 48.21, LON = 16.37;
    private Application app;
    private SharedPreferences prefs;
    private AlarmManager alarmManager;
    private NotificationManager notificationManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Sunrise "-10" places its alarm ten minutes before sunrise; sunset "0" turns its alarm
        // off.
        prefs.edit().putString("notifications_sunrise", "-10").putString("notifications_sundrop", "0").commit();
        // the instance outlives a test: drop the activities of earlier tests that observe it
        LocationManager2.getInstance(app).deleteObservers();
        LocationManager2.getInstance(app).setCustomLocation(LAT, LON, true);
        alarmManager = app.getSystemService(AlarmManager.class);
        notificationManager = app.getSystemService(NotificationManager.class);
    }

    /**
     * Matches on the request code and returns null if no alarm has it.
     */
    private ScheduledAlarm alarm(int type) {
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == type) return alarm;
        }
        return null;
    }

    /** Runs to its end the next service that was started, found through the manifest. */
    private void runStartedService() throws InterruptedException {
        // The assertion ties the intent to AlarmService through the manifest; the loop then allows
        // up to 2000 × 10 ms, about 20 s, for the service to call stopSelf.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class, intent).create().startCommand(0, 1);
        for (int i = 0; i < 2000 && !shadowOf(service.get()).isStoppedBySelf(); i++) Thread.sleep(10);
    }

    private MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the billing library binds its store service on start
        shadowOf(app).clearStartedServices();
        return activity;
    }

    private void menu(MainActivity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
    }

    @Test
    public void locationChangeSchedulesSunriseLessItsMinutesAndTheNextFullMoon() throws InterruptedException {
        startMain();
        // Taken before the location change, so the search below starts from the same day the
        // service used.
        ZonedDateTime now = ZonedDateTime.now();
        LocationManager2.getInstance(app).setCustomLocation(LAT, LON, true);
        // the sunset alarm comes last: "0" turns it off
        for (int i = 0; i < 2000 && !prefs.contains("alarm_10152"); i++) Thread.sleep(10);

        long sunrise = 0;
        // Walks forward a day at a time to the first horizon sunrise whose ten-minutes-earlier
        // time is still in the future; for example, in an afternoon run, today's sunrise has
        // passed and day 1 is used.
        for (int day = 0; sunrise == 0; day++) {
            double jd = EventCalculator.INSTANCE.getEvents(new EarthOrbit(), now.plusDays(day), LAT, LON)
                    .get(EventType.RISE).get(Ephemeris.HORIZON).getTime();
            long at = JulianDateConverter.INSTANCE.toDateTime(jd).toInstant(ZoneOffset.UTC).toEpochMilli() - 10 * 60_000;
            if (at > System.currentTimeMillis()) sunrise = at;
        }
        assertEquals(sunrise, alarm(10151).triggerAtTime);
        assertEquals(sunrise, prefs.getLong("alarm_10151", 0));

        // Starts from tomorrow's midnight; the full-moon alarm is expected at 10:00 on the first
        // day the engine marks FULL_MOON.
        ZonedDateTime day = now.truncatedTo(ChronoUnit.DAYS).plusDays(1);
        while (EphemerisCalculator.INSTANCE.calculate(day, 1, LAT, LON, false).get(0)
                .get(CelestialBody.LUNAR).lunarPhase.phase != MoonPhase.FULL_MOON) {
            day = day.plusDays(1);
        }
        assertEquals(day.withHour(10).toInstant().toEpochMilli(), alarm(10051).triggerAtTime);
        // The sunset alarm is off: nothing is registered, and its key holds 0.
        assertNull(alarm(10152));
        assertEquals(0, prefs.getLong("alarm_10152", -1));
    }

    @Test
    public void firedSunriseAlarmPostsTheSunriseOnTheSolarChannelAndSchedulesAgain() throws InterruptedException {
        MainActivity activity = startMain();
        // The developer item registers the sunrise alarm so that it can be fired here.
        menu(activity, R.id.app_menu_dev_notification_display_sunrise);
        shadowOf(alarmManager).fireAlarm(alarm(10151));
        shadowOf(Looper.getMainLooper()).idle();

        // The notification id equals the alarm's request code 10151.
        Notification notification = shadowOf(notificationManager).getNotification(10151);
        assertEquals("SkyCalendar.Solar", notification.getChannelId());
        assertEquals("Sunrise", notification.extras.getString(Notification.EXTRA_TITLE));
        String rise = EphemerisCalculator.INSTANCE.calculate(ZonedDateTime.now(), 1, LAT, LON, false).get(0)
                .get(CelestialBody.SOLAR).riseTime;
        // The body is the engine's sunrise time for today, followed by ";" and a newline.
        assertEquals(rise + ";\n", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
        // The last saved intent is the one the tap finally opens.
        assertEquals(MainActivity.class.getName(), tap[tap.length - 1].getComponent().getClassName());

        // The receiver started AlarmService again; once it has run, the sunrise alarm is
        // registered for the next occurrence.
        runStartedService();
        assertNotNull(alarm(10151));

        // the sunset notification comes beside the sunrise one, not in its place
        menu(activity, R.id.app_menu_dev_notification_display_sundrop);
        // Fires the sunset alarm that the developer item just registered.
        shadowOf(alarmManager).fireAlarm(alarm(10152));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sunset", shadowOf(notificationManager).getNotification(10152).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sunrise", shadowOf(notificationManager).getNotification(10151).extras.getString(Notification.EXTRA_TITLE));
        // and the service's channel, created when it ran, is not deleted
        assertFalse(shadowOf(notificationManager).isChannelDeleted(AlarmService.CHANNEL_ID));
    }

    @Test
    public void bootCompletedRegistersTheAlarmsAgain() throws InterruptedException {
        // Boot alone posts no notification; it only starts AlarmService, which then registers the
        // alarms.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notificationManager).size());
        runStartedService();
        assertNotNull(alarm(10051));
        assertNotNull(alarm(10052));
        assertNotNull(alarm(10151));
    }

    @Test
    public void disabledNotificationsAlarmIsCancelled() throws InterruptedException {
        MainActivity activity = startMain();
        // The update item only starts AlarmService, which registers all alarms the current
        // preferences allow.
        menu(activity, R.id.app_menu_dev_notification_update);
        runStartedService();
        assertNotNull(alarm(10052));

        // After this preference is off, the next run removes alarm 10052 and writes 0 to its key.
        prefs.edit().putBoolean("notifications_moon_0", false).commit();
        menu(activity, R.id.app_menu_dev_notification_update);
        runStartedService();
        assertNull(alarm(10052));
        assertEquals(0, prefs.getLong("alarm_10052", -1));
    }
}
