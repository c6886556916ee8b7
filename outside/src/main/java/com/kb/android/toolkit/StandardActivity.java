/*
 * Serves as the shared base for the app's screens. onCreate reads the optional fullscreen and
 * orientation extras from the launching intent before super.onCreate, then sets up remote config,
 * the layout, toolbar and drawer, the optional mBillingProcessor and the navigation menu, and last
 * the rate prompt and RemoteConfigHelper. Subclasses supply the layout and activity name, and may
 * override the view ids, billing key and isMainActivity. isMainActivity switches the home button
 * and back key between drawer handling and plain back navigation. mBillingProcessor is created
 * only for a non-empty billing key, and each later use checks it for null.
 */
package com.kb.android.toolkit;

import a.a.a.d;
import a.a.a.e;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.XmlResourceParser;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.a.a.a.a.c;
import com.google.android.gms.internal.adg;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.kb.android.toolkit.analytics.AnalyticsLogger;
import com.kb.android.toolkit.menu.AppListHelper;
import com.kb.android.toolkit.menu.MenuActions;
import com.kb.android.toolkit.menu.MenuItemUpdater;
import com.kb.android.toolkit.locale.LocaleContextWrapper;
import com.kb.android.toolkit.preferences.PrefsHelper;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing NavigationView.a_2 lets onCreate pass this activity as the drawer's item listener;
 * onNavigationItemSelected below is the callback it supplies.
 */
public abstract class StandardActivity extends AppCompatActivity
        implements NavigationView.a_2 {

    /**
     * Assigned in onCreate from getDrawerViewId(). The home, back and menu-key handlers use it
     * without a null check, so subclass layouts are expected to contain that view.
     */
    protected DrawerLayout mDrawerLayout;
    private c mBillingProcessor;
    /**
     * Set only when initFirebaseRemoteConfig gets a non-null app instance; otherwise it stays
     * null, and that null is what RemoteConfigHelper.init receives.
     */
    protected com.google.firebase.a.a_2 mFirebaseRemoteConfig;
    /**
     * Passed to the c constructor in onCreate. a() always records the ads purchase and refreshes
     * the ad layout. b() passes the iap_noads product id to mBillingProcessor.a: on true it
     * records the purchase and refreshes, and on false it records false without a refresh.
     */
    private c.b_2 mIBillingHandler = new c.b_2() {
        @Override
        public void a() {
            AdsHelper.setAdsPurchased(getApplicationContext(), true);
            AdsHelper.refreshAdsLayout(StandardActivity.this);
        }

        @Override
        public void b() {
            if (mBillingProcessor.a(getString(R.string.iap_noads))) {
                AdsHelper.setAdsPurchased(getApplicationContext(), true);
                AdsHelper.refreshAdsLayout(StandardActivity.this);
            } else {
                AdsHelper.setAdsPurchased(getApplicationContext(), false);
            }
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context before the activity uses it, so the resources read later by
        // setTitle and getString come through LocaleContextWrapper's context.
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before super.onCreate and setContentView, which is why
        // the extras are read first. Only the presence of the fullscreen extra matters, not its
        // value.
        if (getIntent().hasExtra("fullscreen")) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int uiFlags;
            // The system UI flag value depends on the platform level: API 19 and above gets one
            // value, older versions another.
            if (Build.VERSION.SDK_INT >= 19) {
                uiFlags = 4098;
            } else {
                uiFlags = 8;
            }
            getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        }

        if (getIntent().hasExtra("orientation")) {
            int orientation;
            // Any value other than portrait or landscape, for example "auto", maps to
            // SCREEN_ORIENTATION_UNSPECIFIED.
            switch (getIntent().getStringExtra("orientation")) {
                case "portrait":
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case "landscape":
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                    break;
            }

            // Requests a change only when the current requested orientation differs from the one
            // asked for.
            if (getRequestedOrientation() != orientation) {
                setRequestedOrientation(orientation);
            }
        }

        super.onCreate(savedInstanceState);

        // Runs before the layout is set, so mFirebaseRemoteConfig is already assigned, or still
        // null, when RemoteConfigHelper.init runs at the end of onCreate.
        initFirebaseRemoteConfig();

        // getViewLayoutId must name a layout holding the toolbar and drawer looked up below; the
        // navigation view is optional.
        setContentView(getViewLayoutId());
        setTitle(R.string.app_title);

        Toolbar toolbar = (Toolbar) findViewById(getToolbarViewId());
        setSupportActionBar(toolbar);

        mDrawerLayout = (DrawerLayout) findViewById(getDrawerViewId());

        // The default getBillingKey returns an empty string, which leaves mBillingProcessor null.
        // That turns off the purchase listener on the ads item and the billing branches in
        // onActivityResult and onDestroy.
        if (getBillingKey() != null && !getBillingKey().isEmpty()) {
            mBillingProcessor = new c(this, getBillingKey(), mIBillingHandler);
        }

        NavigationView navigationView = (NavigationView) findViewById(getNavigationViewId());
        // A missing navigation view is tolerated: the listener and the menu setup are then
        // skipped.
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(this);
            onCreateNavigationMenu(navigationView);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Only the main activity builds the drawer toggle and the fragment-manager callback;
            // other activities make only the actionBar.a(true) call.
            if (isMainActivity()) {
                final android.support.v7.app.a_2 drawerToggle = new android.support.v7.app.a_2(this,
                        mDrawerLayout, toolbar, R.string.navigation_open, R.string.navigation_close);
                mDrawerLayout.a(drawerToggle);

                // sync the drawer indicator with the current drawer state
                if (drawerToggle.b.c()) {
                    drawerToggle.b(1.0F);
                } else {
                    drawerToggle.b(0.0F);
                }
                if (drawerToggle.d) {
                    android.support.v7.d.a.b_2 indicator = drawerToggle.c;
                    int descriptionRes = drawerToggle.b.c() ? drawerToggle.f : drawerToggle.e;
                    if (!drawerToggle.h && !drawerToggle.a.c()) {
                        drawerToggle.h = true;
                    }
                    drawerToggle.a.a(indicator, descriptionRes);
                }

                // Registers a callback with getSupportFragmentManager().a. When it runs, it routes
                // the toolbar's navigation click to onBackPressed. It passes 0 or
                // R.drawable.ic_menu depending on whether c() is above zero, the same count
                // isDefaultState compares with zero.
                getSupportFragmentManager().a(() -> {
                    if (getSupportActionBar() != null) {
                        // After this callback runs, the navigation button goes through
                        // onBackPressed. In the default state, that calls mDrawerLayout.a()
                        // instead of going back.
                        toolbar.setNavigationOnClickListener(view -> onBackPressed());
                        if (getSupportFragmentManager().c() > 0) {
                            getSupportActionBar().a(0);
                        } else {
                            getSupportActionBar().a(R.drawable.ic_menu);
                        }

                        getSupportActionBar().a(true);
                    }
                });

                actionBar.a(true);
                actionBar.a(R.drawable.ic_menu);
            } else {
                actionBar.a(true);
            }
        }


        // The rate prompt is considered only on the main activity, and only while
        // MenuActions.isRated is false. Each call to onRateItDialog also bumps the stored launch
        // count.
        if (isMainActivity() && !MenuActions.isRated(this)) {
            onRateItDialog();
        }

        // Runs last, after the layout and menu exist, and receives null when Firebase was not
        // initialised.
        RemoteConfigHelper.init(this, getFirebaseRemoteConfig());
    }

    /**
     * The empty default means no billing; subclasses override it to get a non-null
     * mBillingProcessor.
     */
    protected String getBillingKey() {
        return "";
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logged in onStart rather than onCreate, so each return to the screen logs it again.
        AnalyticsLogger.logScreen(getApplicationContext(), getActivityName());
    }

    @SuppressLint("MissingPermission")
    protected void onCreateNavigationMenu(NavigationView navigationView) {
        // setup applications drawer
        MenuItem subMenuItem = navigationView.getMenu().findItem(R.id.app_menu_applications);
        // The app-list setup runs only when the menu has an app_menu_applications item that has a
        // submenu.
        if (subMenuItem != null && subMenuItem.hasSubMenu()) {
            Context applicationContext = getApplicationContext();
            // Stripping ".debug" lets a debug build match the release package name held in
            // resources. For example, "com.example.app.debug" becomes "com.example.app", so the
            // app still hides its own entry.
            String ownPackageName = applicationContext.getPackageName().replace(".debug", "");

            for (int i = 0; i < subMenuItem.getSubMenu().size(); i++) {
                MenuItem item = subMenuItem.getSubMenu().getItem(i);
                // Only items whose id is registered in MenuActions' item resources are touched;
                // the others keep their inflated visibility.
                if (MenuActions.getInstance().getItemResources().indexOfKey(item.getItemId()) >= 0) {
                    int resourceId = MenuActions.getInstance().getItemResources().get(item.getItemId());
                    String packageName = applicationContext.getResources().getString(resourceId);
                    // A stored preference keyed by the package name overrides the item's inflated
                    // visibility, which serves as the default.
                    boolean isVisible = PrefsHelper.getBoolean(applicationContext.getApplicationContext(), packageName, item.isVisible());

                    // if it is own package, set visible to false
                    if (packageName.equals(ownPackageName)) {
                        isVisible = false;
                    } else if (packageName.startsWith("chooser://")) {
                        List<String> packages = Arrays.asList(packageName.substring("chooser://".length()).split("\\|"));
                        if (packages.contains(ownPackageName)) {
                            isVisible = false;
                        }
                    }

                    item.setVisible(isVisible);
                }
            }

            // Runs after the visibility pass, so the preference and own-package rules are already
            // applied when the list is loaded.
            AppListHelper.loadAppList(applicationContext,
                    new MenuItemUpdater(subMenuItem, applicationContext));

            for (int i = 0; i < subMenuItem.getSubMenu().size(); i++) {
                android.support.v4.view.f.a(subMenuItem.getSubMenu().getItem(i), PorterDuff.Mode.DST);
            }
        }

        MenuItem adsItem = navigationView.getMenu().findItem(R.id.app_menu_ads);
        if (adsItem != null) {
            boolean enabled = false;

            // The purchase listener is attached only when billing exists and no ad purchase is
            // recorded. Its click calls mBillingProcessor.a with iap_noads only while
            // mBillingProcessor.c() is true, and the click is consumed either way.
            if (mBillingProcessor != null && !AdsHelper.isAdsPurchased(this)) {
                adsItem.setOnMenuItemClickListener(menuItem -> {
                    if (mBillingProcessor.c()) {
                        AnalyticsLogger.logScreen(this, "purchase-preview");
                        mBillingProcessor.a(this, getString(R.string.iap_noads), "inapp");
                    }
                    return true;
                });
                enabled = true;
            }

            // When adMob is on and a paid package name is configured, this listener replaces the
            // purchase listener set above, since a menu item keeps only one click listener.
            if (getResources().getBoolean(R.bool.adMob) && getString(R.string.app_package_paid).length() > 0) {
                adsItem.setOnMenuItemClickListener(menuItem -> {
                            Bundle selectedItem = new Bundle();
                            selectedItem.putString(FirebaseAnalytics.Param.VALUE, "paid version");
                            selectedItem.putString(FirebaseAnalytics.Param.ORIGIN, "from Settings Activity");
                            FirebaseAnalytics.getInstance(this).logEvent("generate_lead", selectedItem);

                            MenuActions.openApp(this, getString(R.string.app_package_paid));
                            return true;
                        }
                );
                enabled = true;
            }

            android.support.v4.view.f.a(adsItem, android.support.v4.content.a_2.b(this, R.color.bootstrap_danger));
            // The item is shown only if at least one of the two listeners was attached.
            adsItem.setVisible(enabled);
        }
    }

    @SuppressLint("MissingPermission")
    public void onRateItDialog() {
        // Configures the rating helper's c and d fields from integer resources and attaches an
        // analytics listener. It then updates the install date and launch count in the rating
        // preferences before the final a.a.a.a_2.a(this) call.
        a.a.a.a_2 rateItDialog = a.a.a.a_2.a((Context) this);
        rateItDialog.c = getResources().getInteger(R.integer.app_rate_days_limit);
        rateItDialog.d = getResources().getInteger(R.integer.app_rate_times_limit);

        // Maps the dialog button constant to "ok", "no", "later" or "unknown", then logs a "rate"
        // event with the activity name as its origin.
        d listener = button -> {
            String value;
            switch (button) {
                case android.content.DialogInterface.BUTTON_POSITIVE:
                    value = "ok";
                    break;
                case android.content.DialogInterface.BUTTON_NEGATIVE:
                    value = "no";
                    break;
                case android.content.DialogInterface.BUTTON_NEUTRAL:
                    value = "later";
                    break;
                default:
                    value = "unknown";
                    break;
            }

            Bundle selectedItem = new Bundle();
            selectedItem.putString(FirebaseAnalytics.Param.ORIGIN, getActivityName());
            selectedItem.putString(FirebaseAnalytics.Param.VALUE, value);
            FirebaseAnalytics.getInstance(this).logEvent("rate", selectedItem);
        };

        rateItDialog.b.q = new WeakReference<>(listener);

        // remember the first launch date
        if (rateItDialog.a_5.getSharedPreferences("android_rate_pref_file", 0)
                .getLong("android_rate_install_date", 0L) == 0L) {
            // The install date is written only while the stored value is still 0, so later
            // launches keep the first date.
            SharedPreferences.Editor editor = e.a(rateItDialog.a_5);
            editor.putLong("android_rate_install_date", new Date().getTime());
            editor.apply();
        }

        // count this launch
        Context rateContext = rateItDialog.a_5;
        // Stores one more than e.c returns; for example, 4 becomes 5 on this launch.
        int launchTimes = e.c(rateItDialog.a_5) + 1;
        SharedPreferences.Editor editor = e.a(rateContext);
        editor.putInt("android_rate_launch_times", launchTimes);
        editor.apply();

        a.a.a.a_2.a(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Calls mDrawerLayout.a() and consumes the event only for the main activity in its
            // default state with an idle start drawer. Otherwise it calls onBackPressed and still
            // falls through to MenuActions.handleMenuItem.
            if (isMainActivity() && isDefaultState() && mDrawerLayout.a(Gravity.START) == DrawerLayout.STATE_IDLE) {
                mDrawerLayout.a();
                return true;
            } else {
                onBackPressed();
            }
        }

        // When MenuActions does not handle the id, the framework default gets it.
        return MenuActions.handleMenuItem(this, item.getItemId(), "from menu at " + getActivityName()) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // mDrawerLayout.b() is called only while the start drawer reports STATE_IDLE.
        if (mDrawerLayout.a(Gravity.START) == DrawerLayout.STATE_IDLE) {
            mDrawerLayout.b();
        }

        // Non-main activities finish on the home item, but handleMenuItem still runs afterwards
        // with that id.
        if (!isMainActivity() && item.getItemId() == android.R.id.home) {
            finish();
        }

        return MenuActions.handleMenuItem(this, item.getItemId(), "from nav at " + getActivityName());
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested only when a non-main activity is left while
        // getSupportFragmentManager().c() is 0.
        if (!isMainActivity() && getSupportFragmentManager().c() == 0) {
            RemoteConfigHelper.showInterstitial();
        }

        // In the main activity's default state, a back press calls mDrawerLayout.a() instead of
        // leaving. This requires d() to be false and the start drawer to be idle.
        if (isMainActivity() && isDefaultState() && !mDrawerLayout.d() && mDrawerLayout.a(Gravity.START) == DrawerLayout.STATE_IDLE) {
            mDrawerLayout.a();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean drawActive = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                // KEYCODE_MENU has no break, so it reaches the default return with drawActive
                // true. The key is consumed whether or not mDrawerLayout.a() ran.
                if (!mDrawerLayout.d() && mDrawerLayout.a(Gravity.START) == DrawerLayout.STATE_IDLE) {
                    mDrawerLayout.a();
                }
                drawActive = true;
            default:
                return drawActive || super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing gets the first look at every result, and a true return consumes it. An
        // IllegalStateException is reported through FirebaseCrash.a, and the result then goes to
        // super.
        if (mBillingProcessor != null) {
            try {
                if (mBillingProcessor.a(requestCode, resultCode, data)) {
                    return;
                }
            } catch (IllegalStateException ill_ill) {
                FirebaseCrash.a(ill_ill);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (mBillingProcessor != null) {
            // release the billing service connection
            c billingProcessor = mBillingProcessor;
            // Unbinds only when c() is true and c_3 is set. An exception from unbindService is
            // logged, and b is cleared either way.
            if (billingProcessor.c() && billingProcessor.c_3 != null) {
                try {
                    billingProcessor.a.unbindService(billingProcessor.c_3);
                } catch (Exception ex) {
                    Log.e("iabv3", "Error in release", ex);
                }
                billingProcessor.b = null;
            }
        }
        super.onDestroy();
    }

    /**
     * Defaults to false. The main screen overrides it to get the drawer toggle, the drawer
     * handling on home and back, and the rate prompt.
     */
    protected boolean isMainActivity() {
        return false;
    }

    /**
     * True when getSupportFragmentManager().c() is 0. The home and back handlers use it to decide
     * whether to act on the drawer.
     */
    public boolean isDefaultState() {
        return getSupportFragmentManager().c() == 0;
    }

    protected void initFirebaseRemoteConfig() {
        // Proceeds only when com.google.firebase.a_2.a returns non-null for the application
        // context; otherwise mFirebaseRemoteConfig stays null.
        if (com.google.firebase.a_2.a(getApplicationContext()) != null) {
            mFirebaseRemoteConfig = com.google.firebase.a.a_2.a();
            com.google.firebase.a.a_2 remoteConfig = mFirebaseRemoteConfig;
            int defaultsResId = R.xml.remote_config_defaults;

            // skip parsing when these defaults are already applied
            boolean defaultsApplied = false;
            remoteConfig.e.readLock().lock();
            try {
                // Defaults count as applied when the entry stored under configns:firebase has this
                // resource id in its a field and the current remoteConfig.c.b in its b field.
                if (remoteConfig.c != null && remoteConfig.c.c != null
                        && remoteConfig.c.c.get("configns:firebase") != null) {
                    adg appliedDefaults = remoteConfig.c.c.get("configns:firebase");
                    if (defaultsResId == appliedDefaults.a && remoteConfig.c.b == appliedDefaults.b) {
                        Log.isLoggable("FirebaseRemoteConfig", Log.DEBUG);
                        defaultsApplied = true;
                    }
                }
            } finally {
                remoteConfig.e.readLock().unlock();
            }

            if (!defaultsApplied) {
                // read key/value entries from the defaults XML resource
                Map<String, Object> defaults = new HashMap<>();
                try {
                    XmlResourceParser parser = remoteConfig.d.getResources().getXml(defaultsResId);
                    String key = null;
                    String tag = null;
                    String value = null;
                    // Walks the XML events while tracking the current tag. Text under "key" or
                    // "value" is kept, and at each closing "entry" tag a complete pair is stored
                    // and both are reset. For example, <entry><key>k</key><value>v</value></entry>
                    // adds k→v.
                    for (int eventType = parser.getEventType(); eventType != XmlResourceParser.END_DOCUMENT;
                            eventType = parser.next()) {
                        if (eventType == XmlResourceParser.START_TAG) {
                            tag = parser.getName();
                        } else if (eventType == XmlResourceParser.END_TAG) {
                            if ("entry".equals(parser.getName()) && key != null && value != null) {
                                defaults.put(key, value);
                                value = null;
                                key = null;
                            }
                            // Clearing the tag on every end tag keeps whitespace text between
                            // elements from overwriting the key or value.
                            tag = null;
                        } else if (eventType == XmlResourceParser.TEXT) {
                            if ("key".equals(tag)) {
                                key = parser.getText();
                            } else if ("value".equals(tag)) {
                                value = parser.getText();
                            }
                        }
                    }
                    // The marker is recorded with the defaults, so the check above skips parsing
                    // on later calls with the same resource and the same c.b.
                    adg appliedDefaults = new adg(defaultsResId, remoteConfig.c.b);
                    remoteConfig.c.c.put("configns:firebase", appliedDefaults);
                    remoteConfig.a(defaults, "configns:firebase");
                } catch (Exception ex) {
                    Log.e("FirebaseRemoteConfig", "Caught exception while parsing XML resource. Skipping setDefaults.",
                            ex);
                }
            }

            // Runs whether or not defaults were applied, and registers a completion callback that
            // calls b() on the same instance.
            mFirebaseRemoteConfig.d().a(task -> mFirebaseRemoteConfig.b());
        }
    }

    public com.google.firebase.a.a_2 getFirebaseRemoteConfig() {
        return mFirebaseRemoteConfig;
    }

    /**
     * These three ids are overridable, and onCreate looks each one up after setContentView.
     */
    public int getToolbarViewId() {
        return R.id.toolbar;
    }

    public int getDrawerViewId() {
        return R.id.drawer_layout;
    }

    public int getNavigationViewId() {
        return R.id.navigation;
    }

    /**
     * The layout passed to setContentView in onCreate.
     */
    public abstract int getViewLayoutId();

    /**
     * Used for screen logging in onStart and as the origin in the rate and menu analytics.
     */
    public abstract String getActivityName();
}
