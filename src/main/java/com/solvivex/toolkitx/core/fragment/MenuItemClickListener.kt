/*
 * Routes clicks on the settings screen's share, rate, privacy and version entries to
 * MenuActionHandler.handleMenuItem, passing the hosting activity, the matching app menu id and a
 * "from Settings Activity" origin label. SettingsFragment creates one instance per entry with
 * indices 0 to 3.
 */
package com.solvivex.toolkitx.core.fragment

import androidx.preference.Preference
import app.action.MenuActionHandler
import com.kb.SkyCalendar.R

class MenuItemClickListener(index: Int, fragment: Any) : Preference.OnPreferenceClickListener {
    val index: Int
    val fragment: Any

    init {
        this.index = index
        this.fragment = fragment
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // The Boolean from handleMenuItem becomes the click result. Any index outside 0 to 3
        // throws NullPointerException, and fragment must be a SettingsFragment that is attached to
        // an activity.
        return when (index) {
            0 -> MenuActionHandler.handleMenuItem(
                (fragment as SettingsFragment).activity!!,
                R.id.app_menu_share, "from Settings Activity"
            )

            1 -> MenuActionHandler.handleMenuItem(
                (fragment as SettingsFragment).activity!!,
                R.id.app_menu_rate, "from Settings Activity"
            )

            2 -> MenuActionHandler.handleMenuItem(
                (fragment as SettingsFragment).activity!!,
                R.id.app_menu_privacy, "from Settings Activity"
            )

            3 -> MenuActionHandler.handleMenuItem(
                (fragment as SettingsFragment).activity!!,
                R.id.app_menu_version, "from Settings Activity"
            )

            else -> throw NullPointerException()
        }
    }
}
