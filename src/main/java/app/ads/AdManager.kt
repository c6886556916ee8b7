package app.ads

import android.content.Context
import android.preference.PreferenceManager

/**
 * Ads show until the remove-ads purchase is stored ("purchaser", written by PurchaseHandler).
 */
object AdManager {
    fun shouldShowAds(context: Context): Boolean {
        return !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("purchaser", false)
    }
}
