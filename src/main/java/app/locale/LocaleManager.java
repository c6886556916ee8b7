package app.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Application {@link Locale} manager class.
 */
public final class LocaleManager {

    /**
     * Singleton INSTANCE.
     */
    public static final LocaleManager INSTANCE = new LocaleManager();

    /**
     * Updates the context, taking the language (bit 2) and the country (bit 4)
     * selected by the bit mask from the default {@link Locale}.
     *
     * @param manager       The manager.
     * @param contextSource The context.
     * @param language      The default language.
     * @param country       The default country.
     * @param defaults      Bit mask of the arguments to take from the default locale.
     * @return The updated context.
     */
    public static Context applyLocaleWithDefaults(
            final LocaleManager manager,
            final Context contextSource,
            String language,
            String country,
            final int defaults
    ) {
        // Bit 1 is not read. Mask 6 replaces both arguments, so nulls are fine then; a null left
        // unmasked is rejected by applyLocale.
        if ((defaults & 2) != 0) {
            language = Locale.getDefault().getLanguage();
        }
        if ((defaults & 4) != 0) {
            country = Locale.getDefault().getCountry();
        }
        return manager.applyLocale(contextSource, language, country);
    }

    /**
     * Updates the application context using the locale settings.
     * If there are no locale settings stored, returns the context unchanged.
     *
     * @param contextSource The context.
     * @param language      The default language.
     * @param country       The default country.
     * @return The updated context.
     */
    public Context applyLocale(
            final Context contextSource,
            final String language,
            final String country
    ) {
        if (contextSource == null) {
            Intrinsics.checkNotNullParameter(null, "contextSource");
            throw null;
        }
        if (language == null) {
            Intrinsics.checkNotNullParameter(null, "defaultLocale");
            throw null;
        }
        if (country == null) {
            Intrinsics.checkNotNullParameter(null, "defaultCountry");
            throw null;
        }
        Context context = contextSource;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
                contextSource.getApplicationContext());

        // A missing or empty stored language returns the context unchanged and leaves
        // Locale.getDefault() as it was.
        if (preferences.getString("language", "").length() == 0) {
            return context;
        }

        // The stored language is non-empty here, so only the country can fall back to its
        // argument.
        String localeCode = preferences.getString("language", language);
        String countryCode = preferences.getString("country", country);
        Locale locale = new Locale(localeCode, countryCode);

        // This is process-wide: later default-taking calls then read this locale from
        // Locale.getDefault().
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");

        Configuration configuration = resources.getConfiguration();
        // Working on a copy keeps the configuration held by resources unchanged until
        // updateConfiguration.
        configuration = new Configuration(configuration);

        // From API 17 only the returned context carries the locale; the passed one keeps its old
        // one. Below that, resources change in place and the same context returns.
        if (Build.VERSION.SDK_INT > 16) {
            configuration.setLocale(locale);
            if (Build.VERSION.SDK_INT >= 24) {
                LocaleList localeList = new LocaleList(new Locale[]{locale});
                LocaleList.setDefault(localeList);
                configuration.setLocales(localeList);
            }
            context = context.createConfigurationContext(configuration);
            Intrinsics.checkNotNullExpressionValue(context, "context.createConfigurationContext(configuration)");
        } else {
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return context;
    }

}
