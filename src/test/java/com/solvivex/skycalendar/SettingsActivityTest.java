/*
 * Robolectric tests that reach the settings screen the way a user does, through MainActivity's
 * navigation drawer, and check what its preferences change. open() builds MainActivity, fires the
 * drawer's settings item, builds SettingsActivity from the intent that started, keeps it in
 * settings and returns its settings fragment. The alarm helpers search the shadow AlarmManager for
 * the alarm whose operation equals AlarmService's PendingIntent for request code 10051. Each test
 * acts on one preference, then checks the shared preferences, the alarms, the relaunch intent, the
 * notification channel or the billing state.
 */
package com.solvivex.skycalendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TimePicker;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.preference.PreferenceManager;
import app.ads.AdManager;
import app.location.LocationManager2;
import com.google.android.material.navigation.NavigationView;
import com.kb.SkyCalendar.R;
import com.solvivex.toolkitx.core.fragment.SettingsFragment;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The settings screen, opened as the program opens it: MainActivity's drawer item. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * The application context, whose default SharedPreferences are the store the screens under
     * test read and write, so saved values can be checked directly.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * Set only by open(); a test that reads it must call open() first, or it is still null.
     */
    private SettingsActivity settings;

    private SettingsFragment open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation)).getMenu()
                .performIdentifierAction(R.id.app_menu_settings, 0);
        // Takes the drawer action's start off the queue; if the action started nothing this is
        // null and reading intent throws.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Gives null if no fragment has that id; a fragment of another class makes the cast throw.
        return (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_settings);
    }

    private ShadowAlarmManager.ScheduledAlarm fullMoonAlarm() {
        // Request code 10051 is the same number the stored key "alarm_10051" carries in the
        // assertions below.
        PendingIntent operation = AlarmService.Companion.getAlarmIntent(context, PendingIntent.FLAG_NO_CREATE, 10051);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation.equals(operation)) return alarm;
        }
        // No alarm matched: fullMoonAlarmSet then gives false, and fullMoonAlarmTime throws
        // NullPointerException.
        return null;
    }

    private boolean fullMoonAlarmSet() {
        return fullMoonAlarm() != null;
    }

    private LocalTime fullMoonAlarmTime() {
        // The trigger's epoch milliseconds are read as wall-clock time in the JVM's default zone,
        // so the 10:00 and 7:45 checks compare local hours and minutes.
        return Instant.ofEpochMilli(fullMoonAlarm().getTriggerAtMs()).atZone(ZoneId.systemDefault()).toLocalTime();
    }

    @Test
    public void fullMoonSwitchSchedulesAndCancelsItsAlarm() {
        // A fixed custom location (48.2, 16.4) is set before the screen opens, so the alarms are
        // scheduled for a known place.
        LocationManager2.getInstance(context).setCustomLocation(48.2, 16.4, true);
        Preference fullMoon = open().findPreference("notifications_moon_1");

        fullMoon.performClick(); // off
        assertFalse(prefs.getBoolean("notifications_moon_1", true));
        assertFalse(fullMoonAlarmSet());
        // After cancelling, the stored trigger time is 0; the default of -1 tells a missing key
        // apart from a cleared one.
        assertEquals(0L, prefs.getLong("alarm_10051", -1));

        fullMoon.performClick(); // on
        assertTrue(fullMoonAlarmSet());
        // Switching back on stores a trigger time later than now.
        assertTrue(prefs.getLong("alarm_10051", 0) > System.currentTimeMillis());
        assertTrue(fullMoon.getSummary().toString().startsWith("\uD83D\uDD14 "));
    }

    @Test
    public void languageChangeRelaunchesWithTheNewLocale() {
        ((ListPreference) open().findPreference("language")).setValue("de");
        // Setting the value alone, with no click or dialog, starts the relaunch, and its intent
        // carries localeChanged set to true.
        Intent relaunch = shadowOf(settings).getNextStartedActivity();
        assertTrue(relaunch.getBooleanExtra("localeChanged", false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        assertEquals("de", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void timePickerStoresTheChosenTimeAndMovesTheMoonAlarms() {
        LocationManager2.getInstance(context).setCustomLocation(48.2, 16.4, true);
        SettingsFragment fragment = open();
        // Scheduled explicitly so the default time, 10:00, is in place before the picker changes
        // it.
        AlarmService.Companion.scheduleAlarms(context);
        assertEquals(LocalTime.of(10, 0), fullMoonAlarmTime());
        Preference time = fragment.findPreference("notifications_moon_time");
        time.performClick();
        // Runs the posted fragment transaction so the dialog exists before it is looked up by the
        // tag PreferenceFragmentCompat gives its preference dialogs.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceDialogFragmentCompat dialog = (PreferenceDialogFragmentCompat) fragment.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        TimePicker picker = ((unnamed.TimePickerPreferenceDialog) dialog).timePicker;
        picker.setHour(7);
        picker.setMinute(45);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The time is stored as zero-padded 24-hour text but summarised in 12-hour form with AM or
        // PM.
        assertEquals("07:45", prefs.getString("notifications_moon_time", null));
        assertEquals("7:45 AM", time.getSummary().toString());
        assertEquals(LocalTime.of(7, 45), fullMoonAlarmTime());
    }

    @Test
    public void openingKeepsTheRunningServicesChannel() {
        // AlarmService is created first, so its channel already exists when settings opens;
        // opening must leave it in place.
        Robolectric.buildService(AlarmService.class).create();
        open();
        assertFalse(shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .isChannelDeleted(AlarmService.CHANNEL_ID));
    }

    @Test
    public void purchaseEntryStaysUnpaid() {
        Preference ads = open().findPreference("ads");
        assertNotNull(settings.getBillingProcessor());
        // Clicking the ads entry and running the main looper must neither mark the no-ads product
        // bought nor switch ads off.
        ads.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.getBillingProcessor().isPurchased(context.getString(R.string.iap_noads)));
        assertTrue(AdManager.INSTANCE.shouldShowAds(context));
    }
}
