/*
 * Builds the settings screen from an XML preference resource and gives each entry its behavior.
 * onCreatePreferencesFix inflates the screen, registers a language listener, fills in the version
 * entry, keeps or removes the ads entry, feeds the applications category from
 * ApplicationLinkRepository and attaches the click listeners. The hosting activity is cast to
 * SettingsActivity for billing and to StandardActivity for remote config, and onDestroy
 * unregisters the language listener.
 */
package com.solvivex.toolkitx.core.fragment

import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.preference.Preference
import app.action.ApplicationLinkRepository
import app.ads.AdManager
import app.ads.StringResources
import app.ads.XmlResources
import app.locale.CountryResolver
import app.locale.LanguageChangeListener
import com.solvivex.toolkitx.core.activity.SettingsActivity
import com.solvivex.toolkitx.core.activity.StandardActivity
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import com.kb.SkyCalendar.R
import com.takisoft.preferencex.PreferenceCategory
import com.takisoft.preferencex.PreferenceFragmentCompat
import com.solvivex.toolkitx.view.preference.TimePickerPreference
import unnamed.TimePickerPreferenceDialog
import java.util.Locale

class SettingsFragment : PreferenceFragmentCompat() {
    /**
     * Created in onCreatePreferencesFix and read in onDestroy to unregister it; it stays null
     * until the preferences are created.
     */
    var preferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? = null


    val preferenceXmlRes: Int
        get() =  XmlResources.preferences

    override fun onCreatePreferencesFix(savedInstanceState: Bundle?, rootKey: String?) {
        // The reminder-time preference opens its time-picker dialog.
        PreferenceFragmentCompat.registerPreferenceFragment(TimePickerPreference::class.java, TimePickerPreferenceDialog::class.java)
        setPreferencesFromResource(preferenceXmlRes, rootKey)
        val activity = this.activity!!
        // Set a change listener for the language preference
        preferenceChangeListener = LanguageChangeListener(activity)
        // Registration is skipped only when the launching intent sets OnLanguageChangeListener to
        // false; a missing extra counts as true.
        val needChangeListener = activity.intent.getBooleanExtra("OnLanguageChangeListener", true)
        if (needChangeListener) {
            PreferenceManager.getDefaultSharedPreferences(activity)
                .registerOnSharedPreferenceChangeListener(preferenceChangeListener)
        }

        // ---- Version Information Preference ----
        val prefVersion = findPreference<Preference>("version")
        if (prefVersion != null) {
            val suffixId =
                activity.getResources().getIdentifier("version_suffix", "string", activity.getPackageName())
            // getIdentifier returns 0 when the app defines no version_suffix string, and the
            // suffix is then empty.
            var versionSuffix = if (suffixId != 0) activity.getString(suffixId) else ""

            // Get screen dimensions and density
            val dm = DisplayMetrics()
            val display = activity.getWindowManager().getDefaultDisplay()
            display.getMetrics(dm)
            val density = activity.getResources().getDisplayMetrics().density
            // If the first package lookup throws NameNotFoundException, the version entry keeps
            // the title and summary from the XML.
            try {
                // Dividing pixels by density gives dp, and toInt truncates. Example: version name
                // 1.2, no suffix, density 2.75 and a 1080x2340 display give 1.2, the country code,
                // then 2x392x850.
                val pInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)

                // Build the readable version string
                val summary = String.format(
                    Locale.getDefault(),
                    "%s%s %s, %dx%dx%d",
                    pInfo.versionName,          // Readable version name
                    versionSuffix,              // Optional version suffix
                    CountryResolver.resolveCountryCode(activity.baseContext),   // Country code
                    density.toInt(),           // Screen density
                    (dm.widthPixels / density).toInt(),
                    (dm.heightPixels / density).toInt()
                )

                prefVersion.setTitle(summary as CharSequence)
                // Retrieve the version code using PackageManager
                val versionCode: Long = try {
                    // A null package manager, null package info or NameNotFoundException each fall
                    // back to 1, so the summary still shows a number.
                    if (activity.packageManager != null) {
                        val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                        if (packageInfo != null) {
                            // API 28 and later read longVersionCode; older releases widen the int
                            // versionCode.
                            if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode
                            else packageInfo.versionCode.toLong()
                        } else {
                            1L
                        }
                    } else {
                        1L
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    1L
                }

                // Show the version code as text
                prefVersion.setSummary(versionCode
                    .toString() as CharSequence)

            } catch (e: PackageManager.NameNotFoundException) {
            }
        }

        // ---- Ads Preference ----
        val prefAds = findPreference<Preference>("ads")
        setupAdsPreference(prefAds)

        // ---- Applications Category ----
        val catApplications = findPreference<Preference>("applications") as PreferenceCategory?
        if (catApplications != null) {
            // Observe application links from the repository.
            ApplicationLinkRepository.instance.links.observe(this, Observer { links ->
                ApplicationLinkRepository.populatePreferences(this.activity!!, catApplications, links)
            })
            // The observer is tied to this fragment's lifecycle, so the category is refilled
            // whenever the repository publishes new links. fetchApplications runs only when the
            // activity supplies a remote config, and it receives that config's apps string.
            val standardActivity = this.activity as StandardActivity
            val remoteConfig = standardActivity.getRemoteConfig()
            if (remoteConfig != null) {
                val json = remoteConfig.getString("apps")
                ApplicationLinkRepository.instance.fetchApplications(activity, json)
            }
        }

        // ---- Other Preferences ----
        val prefShare = findPreference<Preference>("share")
        // Indices 0 to 3 select share, rate, privacy and version inside MenuItemClickListener.
        if (prefShare != null) prefShare.onPreferenceClickListener = MenuItemClickListener(0,this)

        val prefRate = findPreference<Preference>("rate")
        if (prefRate != null) prefRate.onPreferenceClickListener = MenuItemClickListener(1,this)

        val prefPrivacy = findPreference<Preference>("privacy")
        if (prefPrivacy != null) prefPrivacy.onPreferenceClickListener = MenuItemClickListener(2,this)

        // The version entry is looked up again here, so it gets its click listener even when the
        // version text could not be built.
        val prefVersion2 = findPreference<Preference>("version")
        if (prefVersion2 != null) prefVersion2.onPreferenceClickListener = MenuItemClickListener(3,this)
    }

    /**
     * Helper method to configure the Ads Preference.
     */
    fun setupAdsPreference(prefAds: Preference?) {
        if (prefAds == null) return

        // A false adMob flag always removes the entry, because both branches require it. A
        // configured paid package takes priority. The purchase route also needs an attached
        // activity, AdManager.shouldShowAds, a non-null billing processor and a non-empty
        // iap_noads id.
        if (resources.getBoolean(R.bool.adMob) &&
            getString(StringResources.app_package_paid).isNotEmpty()
        ) {
            // If a paid package is configured, clicking this preference opens it.
            prefAds.onPreferenceClickListener = PurchaseClickListener(0, this)
        } else if (this.activity != null && AdManager.shouldShowAds(this.activity!!) &&
            (this.activity as SettingsActivity).billingProcessor != null &&
            resources.getBoolean(R.bool.adMob) &&
            getString(StringResources.iap_noads).isNotEmpty()
        ) {
            // For in-app purchases to remove ads, initiate the purchase flow.
            prefAds.onPreferenceClickListener = PurchaseClickListener(1, this)
        } else {
            // Otherwise, remove the Ads preference from the screen.
            preferenceScreen.removePreference(prefAds)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        val context = activity
        // The listener is unregistered before super.onDestroy, while the activity is still
        // reachable.
        if (context != null && preferenceChangeListener != null) {
            PreferenceManager.getDefaultSharedPreferences(context)
                .unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Remove divider lines
        setDivider(ColorDrawable(Color.TRANSPARENT))
        // The transparent drawable hides each line, and the zero height removes the space it would
        // take.
        setDividerHeight(0)
    }
}
