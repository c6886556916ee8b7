/*
 * Restarts the app in a new locale when the "language" preference changes. It reapplies the locale
 * to the activity's base context, then starts the app's launch intent with the clear-top and
 * new-task flags and a "localeChanged" extra. Other keys, null included, do nothing.
 */
package app.locale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Monitors language changes.
 */
public final class LanguageChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final Activity activity;

    /**
     * Constructor.
     *
     * @param activity The current activity.
     */
    public LanguageChangeListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(
            final SharedPreferences sharedPreferences,
            final String key
    ) {
        if (Intrinsics.areEqual((Object) key, (Object) "language")) {
            Context activityContext = this.activity.getBaseContext();
            // Mask 6 sets bits 2 and 4, so both null arguments become the current default Locale's
            // language and country. The returned context is not kept, so what lasts is the default
            // Locale that applyLocale sets, and nothing when the stored language is empty.
            LocaleManager.applyLocaleWithDefaults(
                    LocaleManager.INSTANCE,
                    activityContext,
                    null,
                    null,
                    6
            );

            if (this.activity.getBaseContext().getPackageManager() != null) {
                PackageManager packageManager =
                        this.activity.getBaseContext().getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage(
                        this.activity.getBaseContext().getPackageName());
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("localeChanged", true);
                    this.activity.startActivity(intent);
                }
            }
        }
    }

}
