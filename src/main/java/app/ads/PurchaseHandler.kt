/*
 * Handles billing callbacks. After a purchase it stores a "purchaser" flag in the default shared
 * preferences and hides the ads menu item and the ad banner in the current activity. The error,
 * initialization and history-restore callbacks do nothing.
 */
package app.ads

import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.google.android.material.navigation.NavigationView
import com.kb.SkyCalendar.R
import com.solvivex.toolkitx.core.activity.StandardActivity

class PurchaseHandler(private val activity: StandardActivity) : BillingProcessor.IBillingHandler {

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        // persist to storage
        with(activity.applicationContext) {
            val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
            editor.putBoolean("purchaser", true)
            editor.apply()
        }

        // hiding ads
        // 1. hide menu item
        (activity.findViewById<View>(activity.navigationId) as NavigationView)
                .menu.findItem(R.id.app_menu_ads)?.apply { isVisible = false }

        // 2. hide ad banners
        activity.findViewById<ViewGroup>(R.id.adMobBanner)?.apply {
            // The banner is hidden only when it holds a child view; an empty container keeps its
            // visibility.
            if (childCount > 0) {
                visibility = View.GONE
            }
        }
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {}

    override fun onBillingInitialized() {}

    override fun onPurchaseHistoryRestored() {}
}
