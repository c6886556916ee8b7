/*
 * Starts MainActivity under Robolectric and checks what Application.onCreate registered before it:
 * links, the map action, the location manager and the time-zone rules. It also checks which
 * fragment the "fragment" extra selects, with Today as the default. A second test swaps screens
 * through the drawer and checks that back closes an open drawer before it finishes the activity.
 * shown idles the main looper first, because fragment transactions are posted.
 */
package com.solvivex.skycalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.kb.SkyCalendar.R;

import app.action.ApplicationActionRepository;
import app.action.ApplicationLinkRepository;
import app.calendar.today.CalendarFragment;
import app.calendar.today.ChartFragment;
import app.calendar.today.TodayFragment;
import app.location.LocationManager2;
import app.timezone.TzdbInitializer;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Robolectric runner starts the manifest's Application before each test.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Fragment shown(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    public void startsWithItsRegistrationsAndTheChosenScreen() {
        // Application.onCreate ran before the activity: links, the map item, location and zones
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        assertFalse(ApplicationLinkRepository.Companion.getInstance().getLinks().getValue().isEmpty());
        // The map item is the first registered action.
        assertEquals(R.id.app_menu_map, ApplicationActionRepository.Companion.getInstance()
                .actions.getValue().get(0).itemResId);
        assertNotNull(LocationManager2.instance);
        assertTrue(TzdbInitializer.initialized.get());

        MainActivity today = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(today) instanceof TodayFragment);

        Intent chart = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("fragment", "CHART");
        assertTrue(shown(Robolectric.buildActivity(MainActivity.class, chart).setup().get()) instanceof ChartFragment);
    }

    @Test
    public void drawerItemSwapsTheScreenAndBackClosesTheDrawerFirst() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = activity.findViewById(R.id.navigation);
        // The handler is called directly, not through a click; it replaces the fragment with a
        // posted transaction.
        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.app_menu_calendar));
        assertTrue(shown(activity) instanceof CalendarFragment);

        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        // false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(Gravity.START, false);
        activity.onBackPressed();
        // Robolectric draws no frames: run the drawer's closing slide frame by frame
        for (int frame = 0; frame < 30; frame++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
        // With the drawer already closed, the second back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
