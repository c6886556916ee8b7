/*
 * Handles clicks on the settings screen's ads entry in one of two modes, which
 * SettingsFragment.setupAdsPreference picks. Index 0 logs an analytics lead and opens the paid app
 * package. Index 1 logs an item view and starts the no-ads in-app purchase through the
 * SettingsActivity billing processor. Both modes return false, and any other index throws
 * NullPointerException.
 */
package com.solvivex.toolkitx.core.fragment

import android.content.Context
import android.os.Bundle
import androidx.preference.Preference
import app.action.MenuActionHandler
import app.ads.StringResources
import com.google.firebase.analytics.FirebaseAnalytics
import com.solvivex.toolkitx.core.activity.SettingsActivity

class PurchaseClickListener(index: Int, fragment: Any) : Preference.OnPreferenceClickListener {
    val index: Int
    val fragment: Any

    init {
        this.index = index
        this.fragment = fragment
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (index) {
            0 -> {
                val bundle = Bundle()
                bundle.putString(
                    FirebaseAnalytics.Param.VALUE,
                    "paid version"
                )
                bundle.putString("origin", "from Settings Activity")
                val context: Context? = (fragment as SettingsFragment).context
                // The lead event is skipped when the fragment has no context, but the paid app is
                // still opened through the activity below.
                if (context != null) FirebaseAnalytics.getInstance(context).logEvent(
                    FirebaseAnalytics.Event.GENERATE_LEAD,
                    bundle
                )
                MenuActionHandler.openApp(
                    (fragment as SettingsFragment).activity!!,
                    (fragment as SettingsFragment).getString(StringResources.app_package_paid), null
                )
                return false
            }

            1 -> {
                if (((fragment as SettingsFragment).activity as SettingsActivity).billingProcessor == null) throw NullPointerException()
                // Unless the billing processor is initialized, the click ends here with no
                // event logged and no purchase started.
                if (!((fragment as SettingsFragment).activity as SettingsActivity).billingProcessor!!.isInitialized) return false
                val bundle = Bundle(Bundle())
                bundle.putString(
                    FirebaseAnalytics.Param.ITEM_ID,
                    "purchase-preview"
                )
                // The view event is logged before the purchase flow starts, so it is recorded
                // whatever the purchase outcome.
                FirebaseAnalytics.getInstance((fragment as SettingsFragment).activity!!)
                    .logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
                // The processor is checked again before purchase is called; the product id comes
                // from the iap_noads string resource.
                if (((fragment as SettingsFragment).activity as SettingsActivity).billingProcessor == null) throw NullPointerException()
                ((fragment as SettingsFragment).activity as SettingsActivity).billingProcessor!!.purchase(
                    (fragment as SettingsFragment).activity,
                    (fragment as SettingsFragment).getString(StringResources.iap_noads)
                )
                return false
            }

            else -> throw NullPointerException()
        }
    }
}
