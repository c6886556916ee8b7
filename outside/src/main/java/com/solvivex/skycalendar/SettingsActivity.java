/*
 * Links notification preferences to their configs. Each time the screen resumes, every preference
 * whose key matches a NotificationConfigs entry gets a PreferenceClickListener bound to that
 * entry. When a shared preference with such a key changes, a RefreshNotificationsAction starts
 * with the last known location. Changes to other keys are handled only by the base class.
 */
package com.solvivex.skycalendar;

import android.content.SharedPreferences;
import android.location.Location;

import androidx.preference.Preference;

import com.kb.SkyCalendar.R;
import com.solvivex.toolkitx.core.fragment.SettingsFragment;

import j$.time.format.DateTimeFormatter;
import j$.time.format.FormatStyle;

import java.util.List;

import unnamed.LocationUtils;
import unnamed.NotificationArgs;
import unnamed.NotificationConfigs;
import unnamed.PreferenceBaseActivity;
import unnamed.PreferenceClickListener;
import unnamed.RefreshNotificationsAction;
import unnamed.d05;
import unnamed.iw0;
import unnamed.vb1;
import unnamed.xi4;

public final class SettingsActivity extends PreferenceBaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final int STABLE = 0;
    public final DateTimeFormatter formatter;

    public SettingsActivity() {
        // A localized format with a medium date part and a short time part, built once per
        // activity instance.
        DateTimeFormatter ofLocalizedDateTime = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT);
        this.formatter = ofLocalizedDateTime;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The settings fragment must already be in R.id.fragment_settings by onResume. If it is
        // absent, the method throws NullPointerException rather than skipping the wiring.
        iw0 findFragmentById = l().D(R.id.fragment_settings);
        if (findFragmentById != null) {
            SettingsFragment settingsFragment = (SettingsFragment) findFragmentById;
            for (NotificationArgs arg : (List<NotificationArgs>) NotificationConfigs.CONFIGS) {
                // Configs with no preference of the same key are skipped. A listener is assigned
                // again on every resume, replacing the one set before.
                Preference preference = settingsFragment.W(arg.key);
                if (preference != null) {
                    preference.L = new PreferenceClickListener(this, arg, (byte) 11);
                    preference.g();
                }
            }
            return;
        }
        throw new NullPointerException("null cannot be cast to non-null type com.solvivex.toolkitx.core.fragment.SettingsFragment");
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onSharedPreferenceChanged(sharedPreferences, key);
        NotificationArgs match = null;
        for (NotificationArgs notificationArgs : (Iterable<NotificationArgs>) NotificationConfigs.CONFIGS) {
            if (vb1.d(notificationArgs.key, key)) {
                match = notificationArgs;
                break;
            }
        }
        // No matching key or no last location means no refresh. The changed value itself is never
        // read here.
        if (match != null) {
            Location lastLocation = LocationUtils.getLastLocation(this);
            if (lastLocation != null) {
                xi4.l(d05.h(this), null, null, new RefreshNotificationsAction(this, lastLocation, null, (byte) 28), 3);
            }
        }
    }
}
