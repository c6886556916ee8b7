/*
 * Robolectric tests that fire the main screen's drawer and options-menu commands and check the
 * Intent each one starts, reading it from the shadow activity's queue of started activities. setUp
 * registers an installed app with a launcher activity in the shadow package manager before
 * MainActivity is built, so the apps submenu can tell installed apps from absent ones.
 * getNextStartedActivity removes one intent per call, so each check consumes the intent its own
 * command started.
 */
package app.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.navigation.NavigationView;
import com.kb.SkyCalendar.R;
import com.solvivex.skycalendar.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The drawer and options-menu commands of the main screen, started as the manifest starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuCommandsTest {

    /**
     * Store listing prefix: the share text and the rate and store links are checked to start with
     * it plus a package name.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private MainActivity activity;
    private ShadowActivity shadow;
    private NavigationView navigation;

    @Before
    public void setUp() {
        // An installed sister app with a launcher activity, before the drawer is filled.
        ComponentName earthquakes = new ComponentName("com.example.earthquakes", "com.example.earthquakes.Main");
        PackageInfo info = new PackageInfo();
        info.packageName = earthquakes.getPackageName();
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The package, its activity and a MAIN/LAUNCHER filter are all registered, so that a
        // launch intent for the app resolves to that activity.
        packages.installPackage(info);
        packages.addActivityIfNotPresent(earthquakes);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(earthquakes, launcher);

        // setup() drives the activity through create, start and resume until it is visible.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(activity);
        navigation = activity.findViewById(R.id.navigation);
        // Drops any intent started during startup, so each test sees only the intents it causes.
        shadow.getNextStartedActivity();
    }

    private Intent drawer(int id) {
        // A true result means the menu found the item and performed its action.
        assertTrue(navigation.getMenu().performIdentifierAction(id, 0));
        return shadow.getNextStartedActivity();
    }

    @Test
    public void drawerCommandsStartTheirIntents() throws InterruptedException {
        // Privacy and share are sent through a chooser, with the real intent held in EXTRA_INTENT.
        Intent privacy = drawer(R.id.app_menu_privacy);
        assertEquals(Intent.ACTION_CHOOSER, privacy.getAction());
        Intent page = privacy.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(activity.getString(R.string.privacy_url), page.getDataString());

        Intent details = drawer(R.id.app_menu_version);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + activity.getPackageName(), details.getDataString());

        Intent share = drawer(R.id.app_menu_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(STORE + activity.getPackageName()));

        Intent rate = drawer(R.id.app_menu_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().startsWith(STORE + activity.getPackageName()));

        Intent settings = drawer(R.id.app_menu_settings);
        assertEquals("com.solvivex.skycalendar.SettingsActivity", settings.getComponent().getClassName());

        // The options menu hands its items to the same commands; the map action runs off the
        // main thread and opens the location picker.
        assertTrue(shadow.clickMenuItem(R.id.app_menu_map));
        Intent picker = null;
        // The map command finishes on another thread, so the test idles the main looper and polls
        // the queue every 10 ms, up to 200 rounds (about 2 s), before failing.
        for (int i = 0; i < 200 && picker == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            picker = shadow.getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull(picker);
        assertEquals("com.solvivex.toolkitx.maps.activity.LocationActivity", picker.getComponent().getClassName());
        assertEquals(Intent.ACTION_PICK, picker.getAction());
    }

    /**
     * Finds a submenu item by its title string, or returns null when no item has that title.
     */
    private MenuItem app(SubMenu apps, int title) {
        for (int i = 0; i < apps.size(); i++) {
            if (activity.getString(title).contentEquals(apps.getItem(i).getTitle())) {
                return apps.getItem(i);
            }
        }
        return null;
    }

    @Test
    public void sisterAppsOpenInstalledAppOrStoreAndHideInvisibleOnes() {
        SubMenu apps = navigation.getMenu().findItem(R.id.app_menu_applications).getSubMenu();

        MenuItem installed = app(apps, R.string.app_title_earthquakes);
        // The submenu is a MenuBuilder, and its performItemAction runs the item's click handling
        // as a tap would.
        assertTrue(((MenuBuilder) apps).performItemAction(installed, 0));
        Intent open = shadow.getNextStartedActivity();
        assertEquals("com.example.earthquakes.Main", open.getComponent().getClassName());

        // An app that is not installed stays visible, and clicking it opens the store listing for
        // its package.
        MenuItem absent = app(apps, R.string.app_title_pills);
        assertTrue(absent.isVisible());
        ((MenuBuilder) apps).performItemAction(absent, 0);
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith(STORE + "com.example.pills"));

        // A false visibility bool hides its entry; this app itself is not listed.
        assertFalse(app(apps, R.string.app_title_traffic_signs_austria).isVisible());
        // Null, not just hidden: no item in the submenu carries this app's own title.
        assertNull(app(apps, R.string.app_title_sky_calendar));
    }
}
