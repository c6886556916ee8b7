/*
 * Drives the Today screen inside MainActivity under Robolectric, first with no place set and then
 * with London on 2024-03-20. It compares the shown times with EphemerisCalculator's results for
 * the same days, so the check follows the engine rather than fixed strings. It then moves one day
 * forward and clicks the position card. Each step idles the main looper before it reads the views.
 * The order matters: the location must be set before showDate, and the started-activity queue must
 * be drained before the card is clicked.
 */
package app.calendar.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.astro2.BodyEventFactory.CelestialBody;
import app.location.LocationManager2;
import app.sky.astro.ephemeris.BodyPosition;
import app.sky.astro.ephemeris.EphemerisCalculator;
import app.ui.databinding.PlanetsBinding;

import com.kb.SkyCalendar.R;
import com.solvivex.skycalendar.MainActivity;
import com.solvivex.toolkitx.maps.activity.LocationActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

/** The Today screen as MainActivity shows it: no place yet, then London from 2024-03-20. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the package named here holds no class): the Application this test starts
// installs the time-zone rules, which other classes' tests in a shared sandbox have loaded before.
@Config(instrumentedPackages = "app.calendar.today.sandbox")
public class TodayScreenTest {

    /**
     * Central London in decimal degrees; the same pair feeds both the screen and the direct engine
     * call, so the two results describe one place.
     */
    private static final double LAT = 51.5074, LON = -0.1278;

    /**
     * Runs pending main-thread work, such as fragment transactions and posted updates, so the
     * fragment in R.id.fragment holds current data before its view's binding is read.
     */
    private static PlanetsBinding binding(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.fragment).getView();
        return DataBindingUtil.getBinding(root);
    }

    /**
     * Looks up a TextView inside an included layout such as solarEvents, so the same ids
     * (rise_time, drop_time) serve both the Sun block and the Moon block.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEnginesDayForThePlaceMovesByDayAndOpensThePicker() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Fixes the 24-hour clock so the displayed times do not depend on the device default.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        // Turns the twilight table off; the visibility checks further down depend on this.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("today_twilight_hours", false).commit();
        // setup() takes the activity through create, start and resume, so its fragment is
        // attached.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        PlanetsBinding binding = binding(activity);
        // no location yet: empty times
        assertEquals("--:--", text(binding.solarEvents, R.id.rise_time));
        assertEquals("--:--", text(binding.lunarEvents, R.id.drop_time));

        // The place has to exist before showDate; otherwise the screen keeps the "--:--"
        // placeholders checked above.
        LocationManager2.getInstance(app).setCustomLocation(LAT, LON, true);
        activity.showDate(LocalDate.of(2024, 3, 20));
        binding = binding(activity);
        // Two days from local midnight: index 0 is 20 March, and index 1 is 21 March, which is
        // reached after the next-day click.
        List<Map<CelestialBody, BodyPosition>> engine = EphemerisCalculator.INSTANCE.calculate(
                LocalDate.of(2024, 3, 20).atStartOfDay(ZoneId.systemDefault()), 2, LAT, LON, false);
        BodyPosition sun = engine.get(0).get(CelestialBody.SOLAR);
        assertTrue(binding.datePicker.getText().toString().startsWith("Mar 20, 2024"));
        assertEquals(sun.riseTime, text(binding.solarEvents, R.id.rise_time));
        assertEquals(sun.dropTime, text(binding.solarEvents, R.id.drop_time));
        assertTrue(text(binding.lunarHeadline, R.id.subtitle1).startsWith("Waxing gibbous"));
        // 51.5074° is 51° plus 0.5074 × 60 = 30.444', and 0.444 × 60 = 26.6", which rounds to 27".
        assertEquals("51°30'27\"N", binding.caption2.getText().toString());
        // the twilight table follows its preference (off here), the golden and blue hours theirs
        assertEquals(View.GONE, binding.twilight.findViewById(R.id.twilight).getVisibility());
        assertEquals(View.VISIBLE, binding.twilight.findViewById(R.id.specialHours).getVisibility());

        // Advancing one day posts the update to the main thread, so the looper is idled before the
        // views are read again.
        binding.navNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BodyPosition nextSun = engine.get(1).get(CelestialBody.SOLAR);
        assertTrue(binding.datePicker.getText().toString().startsWith("Mar 21, 2024"));
        // Proves the two days differ, so the next assertion really shows the screen moved rather
        // than kept the old time.
        assertNotEquals(sun.riseTime, nextSun.riseTime);
        assertEquals(nextSun.riseTime, text(binding.solarEvents, R.id.rise_time));
        assertEquals(nextSun.dropTime, text(binding.solarEvents, R.id.drop_time));

        // the position card runs the map action on a worker thread, which opens the picker
        ShadowActivity shadow = shadowOf(activity);
        // Empties the queue of already started intents, so the next one found must come from the
        // card click.
        while (shadow.getNextStartedActivity() != null) { } // the location permission request
        binding.positionCard.performClick();
        Intent started = null;
        // Polls for up to 200 × 10 ms, about two seconds, because the map action starts the picker
        // from a worker thread; if nothing arrives, started stays null and the test fails on it.
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(10);
            started = shadow.getNextStartedActivity();
        }
        assertEquals(LocationActivity.class.getName(), started.getComponent().getClassName());
    }
}
