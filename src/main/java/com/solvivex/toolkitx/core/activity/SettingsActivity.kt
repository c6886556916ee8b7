package com.solvivex.toolkitx.core.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import com.kb.SkyCalendar.R
import com.solvivex.toolkitx.core.fragment.SettingsFragment

/**
 * Settings screen of the toolkit: hosts SettingsFragment in R.id.fragment_settings. Apps extend it
 * and override onSharedPreferenceChanged to react to their own keys.
 */
open class SettingsActivity : StandardActivity() {

    companion object properties {
        /**
         * The implicit intent that opens the settings screen of the given package.
         */
        fun createIntent(packageName: String): Intent {
            return Intent(Intent.ACTION_APPLICATION_PREFERENCES).setPackage(packageName)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_settings

    override fun getActivityName(): String = "settings"

    override fun getLicenseKey(): String? = getString(R.string.license_key)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the FragmentManager restores the fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_settings, SettingsFragment())
                    .commitNow()
        }
    }

    open fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
    }
}
