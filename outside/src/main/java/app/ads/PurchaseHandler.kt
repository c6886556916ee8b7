package app.ads

import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import b.c.a.a.a.c.c_2
import b.c.a.a.a.g_2
import com.google.android.material.navigation.NavigationView
import com.solvivex.toolkitx.core.activity.StandardActivity

class PurchaseHandler(private val activity: StandardActivity) : c_2 {

    override fun a(productId: String, details: g_2?) {
        // persist to storage
        with(activity.applicationContext) {
            val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
            editor.putBoolean("purchaser", true)
            editor.apply()
        }

        // hiding ads
        // 1. hide menu item
        (activity.findViewById<View>(activity.navigationId) as NavigationView)
                .menu.findItem(ResourceIds.app_menu_ads)?.apply { isVisible = false }

        // 2. hide ad banners
        activity.findViewById<ViewGroup>(ResourceIds.adMob)?.apply {
            if (childCount > 0) {
                visibility = View.GONE
            }
        }
    }

    override fun a(errorCode: Int, error: Throwable?) {}

    override fun a() {}
}
