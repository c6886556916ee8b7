/*
 * Checks three view models against London on 2024-06-20: the Today summary, the minute-by-minute
 * chart series, and the month cells in solar and lunar-phase modes. Each test sets the model's
 * inputs, either through its LiveData setters or through loadMonth, and then waits on the output
 * LiveData with await. Results are computed off the main thread and delivered through the main
 * looper, so await both idles the looper and sleeps.
 */
package app.calendar.viewmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.os.Looper;
import android.provider.Settings;

import androidx.lifecycle.LiveData;

import app.astro.PlanetPosition;
import app.astro.model.TwilightType;
import app.astro2.BodyEventFactory.CelestialBody;
import app.calendar.data.CalendarDayData;
import app.calendar.data.TodaySummaryData;
import app.celestial.SunMoonMode;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

/**
 * The Today, Chart and Calendar view models on London, 2024-06-20 (sunrise 04:43, sunset 21:21
 * BST; civil twilight from 03:55 and until 22:09).
 */
@RunWith(RobolectricTestRunner.class)
public class ViewModelsTest {

    /**
     * Noon local time (BST) keeps the instant inside 20 June whatever zone the machine uses.
     */
    private static final ZonedDateTime DAY = ZonedDateTime.of(2024, 6, 20, 12, 0, 0, 0, ZoneId.of("Europe/London"));
    private Application app;
    /**
     * The provider string is only a label; latitude and longitude are set in setUp.
     */
    private final Location london = new Location("test");

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        london.setLatitude(51.5074);
        london.setLongitude(-0.1278);
    }

    /**
     * observeForever makes the LiveData active, because derived LiveData computes only while it is
     * observed. The loop then waits up to 500 × 10 ms, about five seconds, and returns null if no
     * value has arrived by then.
     */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        data.observeForever(value -> { });
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data.getValue();
    }

    @Test
    public void todayShowsSunTimesAndTheSunsTwilight() throws InterruptedException {
        EphemerisViewModel viewModel = new EphemerisViewModel(app);
        viewModel.getDatetime().setValue(DAY);
        viewModel.getLocation().setValue(london);
        TodaySummaryData today = await(viewModel.getResult());
        assertEquals("04:43", today.solarRiseTime);
        assertEquals("21:21", today.solarDropTime);
        // 21:21 − 04:43 = 16 h 38 min.
        assertEquals("Day length: 16:38", today.solarDaytime);
        // The morning span ends at sunrise and the evening span starts at sunset.
        assertArrayEquals(new String[]{"03:55 - 04:43", "21:21 - 22:09"}, today.solarTwilight.get(TwilightType.CIVIL));
        assertEquals("Waxing gibbous (13.9 d)", today.lunarPhaseName);
        assertEquals("Illumination: 97%", today.lunarVisibility);
        // full moon, last quarter, new moon and first quarter within the next 30 days
        assertEquals(4, today.lunarPhases.size());
        // Each phase entry's first value is its fraction of the lunar cycle, and 0.5 is the full
        // moon.
        assertEquals(0.5, today.lunarPhases.get(0).first, 0.02);
    }

    @Test
    public void chartFadesTheSunBelowTheHorizon() throws InterruptedException {
        CalendarViewModel viewModel = new CalendarViewModel(app);
        viewModel.getDateTimeLiveData().setValue(DAY);
        viewModel.getLocationLiveData().setValue(london);
        List<PlanetPosition> sun = await(viewModel.getCombinedLiveData()).get(CelestialBody.SOLAR);
        // 1440 = 24 × 60 entries, one per minute of the day.
        assertEquals(1440, sun.size());
        // one position a minute from 00:01 local time
        assertTrue(sun.get(4 * 60 + 41).isSolar());
        assertFalse(sun.get(4 * 60 + 45).isSolar());
        // Index 781 is 13:02 BST, near solar noon, where the solstice altitude of about 61.9°
        // applies.
        assertEquals(61.9, sun.get(13 * 60 + 1).getElevationDegrees(), 0.3);
    }

    @Test
    public void calendarCellsShowSunTimesAndMoonPhase() throws InterruptedException {
        MonthViewModel solar = new MonthViewModel(app);
        // The first cell is DAY's own date, and its text is sunrise and sunset joined by a
        // newline.
        solar.loadMonth(SunMoonMode.SOLAR, DAY, 2, 51.5074, -0.1278);
        List<CalendarDayData> days = await(solar.getDayItems());
        assertEquals(DAY.toLocalDate(), days.get(0).date);
        assertEquals("04:43\n21:21", days.get(0).text.toString());

        MonthViewModel phase = new MonthViewModel(app);
        phase.loadMonth(SunMoonMode.LUNAR_PHASE, DAY, 2, 51.5074, -0.1278);
        // 0.44 of the cycle, just short of the 0.5 of the full moon two days later.
        assertEquals(0.44f, await(phase.getDayItems()).get(0).phase, 0.01f);
    }
}
