package com.solvivex.toolkitx.core.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.action.ApplicationLinkRepository
import app.action.MenuActionHandler
import app.ads.AdManager
import app.ads.PurchaseHandler
import app.ads.RateAnalyticsListener
import app.analytics.ItemViewTracker
import app.locale.LocaleManager
import app.ui.listener.BackClickListener
import com.anjlab.android.iab.v3.BillingProcessor
import com.google.android.material.navigation.NavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.kb.SkyCalendar.R
import hotchemi.android.rate.AppRate

/**
 * Base of every screen: layout, toolbar, navigation drawer, menu commands, rating prompt, billing
 * and analytics. Subclasses give the layout and the name that analytics logs.
 */
abstract class StandardActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Hands the activity to listeners that act on it, such as the toolbar's back arrow.
     */
    inner class ActivityHost {
        val activity: StandardActivity
            get() = this@StandardActivity
    }

    var drawerLayout: DrawerLayout? = null

    /**
     * Only created when getLicenseKey gives a key; every use checks it for null.
     */
    var billingProcessor: BillingProcessor? = null

    open val navigationId: Int
        get() = R.id.navigation

    abstract fun getLayoutId(): Int

    abstract fun getActivityName(): String

    /**
     * The billing key; null or empty disables billing.
     */
    open fun getLicenseKey(): String? = null

    /**
     * True for the main screen: it gets the drawer toggle and the rating prompt, and back closes
     * an open drawer.
     */
    open fun isDrawerEnabled(): Boolean = false

    fun getRemoteConfig(): FirebaseRemoteConfig? = FirebaseRemoteConfig.getInstance()

    override fun attachBaseContext(base: Context) {
        // Every resource lookup of the activity goes through the context with the chosen language.
        super.attachBaseContext(LocaleManager.applyLocaleWithDefaults(LocaleManager.INSTANCE, base, null, null, 6))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        setTitle(R.string.app_title)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        drawerLayout = findViewById(R.id.drawer)

        val licenseKey = getLicenseKey()
        if (licenseKey != null && licenseKey.isNotEmpty()) {
            billingProcessor = BillingProcessor(this, licenseKey, PurchaseHandler(this))
        }

        findViewById<NavigationView>(navigationId)?.let {
            it.setNavigationItemSelectedListener(this)
            configureNavigation(it)
        }

        val drawer = drawerLayout
        if (isDrawerEnabled() && drawer != null) {
            val toggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_open, R.string.navigation_close)
            drawer.addDrawerListener(toggle)
            toggle.syncState()

            AppRate.with(this)
                    .setOnClickButtonListener(RateAnalyticsListener(getActivityName(), this))
                    .monitor()
            AppRate.showRateDialogIfMeetsConditions(this)
        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolbar?.setNavigationOnClickListener(BackClickListener(ActivityHost()))
        }
    }

    /**
     * Fills the drawer: the other applications and the remove-ads item.
     */
    open fun configureNavigation(view: NavigationView) {
        view.menu.findItem(R.id.app_menu_applications)?.let { applications ->
            ApplicationLinkRepository.instance.links.observe(this) { links ->
                ApplicationLinkRepository.populateMenu(this, applications, links)
            }
        }

        // The item stays only while ads are shown and a purchase can be started.
        view.menu.findItem(R.id.app_menu_ads)?.let { adsItem ->
            val processor = billingProcessor
            adsItem.isVisible = processor != null && AdManager.shouldShowAds(this)
            adsItem.setOnMenuItemClickListener {
                if (processor != null && processor.isInitialized) {
                    ItemViewTracker.instance.logScreen(this, "purchase-preview")
                    processor.purchase(this, getString(R.string.iap_noads))
                }
                true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        ItemViewTracker.instance.logScreen(applicationContext, getActivityName())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return MenuActionHandler.handleMenuItem(this, item.itemId, "from menu at " + getActivityName()) ||
                super.onOptionsItemSelected(item)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        drawerLayout?.closeDrawer(GravityCompat.START)
        return MenuActionHandler.handleMenuItem(this, item.itemId, "from nav at " + getActivityName())
    }

    override fun onBackPressed() {
        val drawer = drawerLayout
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Billing gets the result first; a result it handles goes no further.
        if (billingProcessor?.handleActivityResult(requestCode, resultCode, data) == true) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        billingProcessor?.release()
        super.onDestroy()
    }
}
