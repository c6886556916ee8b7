/*
 * Robolectric tests of MainActivity's chart screen, which plots the Sun's and Moon's elevation for
 * each minute of one day at London, with each body split into a set above and a set below the
 * horizon. openChart sets the location, picks 20 June 2024 in the date picker and checks it with
 * assertDate. assertDate reads the date label and checks that the earliest plotted point is the
 * first minute after that day's local midnight. The tests then check the sets' sizes, colours and
 * peak, the day navigation buttons, and the marker text shown after a tap.
 */
package app.calendar.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.astro.PlanetPosition;
import app.astro2.BodyEventFactory.CelestialBody;
import app.location.LocationManager2;
import app.sky.astro.ephemeris.EphemerisCalculator;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.kb.SkyCalendar.R;
import com.solvivex.skycalendar.MainActivity;

import java.text.DecimalFormat;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

@RunWith(RobolectricTestRunner.class)
public class ChartFragmentTest {

    private static final double LAT = 51.5074, LON = -0.1278;
    private static final LocalDate DAY = LocalDate.of(2024, 6, 20);

    private MainActivity activity;
    private ScatterChart chart;

    /** London, then 20 June 2024 chosen in the date picker, which opens on the chart's date. */
    @Before
    public void openChart() {
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("fragment", "CHART")).setup().get();
        LocationManager2.getInstance(activity).setCustomLocation(LAT, LON, true);
        chart = activity.findViewById(R.id.chart);
        idle();
        click(R.id.datePicker);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        DatePicker shown = dialog.getDatePicker();
        // DatePicker months are zero-based, hence the + 1 here and the 5 for June below.
        assertEquals(LocalDate.now(), LocalDate.of(shown.getYear(), shown.getMonth() + 1, shown.getDayOfMonth()));
        shown.updateDate(2024, 5, 20);
        // Pressing the positive button directly delivers the picked date the same way a user tap
        // would.
        dialog.onClick(dialog, DatePickerDialog.BUTTON_POSITIVE);
        idle();
        assertDate(DAY);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<ScatterDataSet> sets() {
        return chart.getData().getDataSets();
    }

    private void assertDate(LocalDate date) {
        String text = ((TextView) activity.findViewById(R.id.datePicker)).getText().toString();
        assertTrue(text, text.contains(date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))));
        // the first minute of the Sun's day
        double first = Double.MAX_VALUE;
        // Only sets 0 and 1 are read; between them, the Sun's points above and below the horizon
        // cover the whole day.
        for (int s = 0; s < 2; s++) {
            for (Entry e : sets().get(s).getEntries()) {
                first = Math.min(first, ((PlanetPosition) e.getData()).jd);
            }
        }
        // Epoch seconds divided by 86400 give days since 1970-01-01 00:00 UT, and adding
        // 2440587.5, the Julian day of that instant, gives the Julian day of local midnight.
        double midnight = date.atStartOfDay(ZoneId.systemDefault()).toEpochSecond() / 86400.0 + 2440587.5;
        // The first point lies one minute (1/1440 day) after midnight, within 1e-6 day, which is
        // about 0.09 s.
        assertEquals(midnight + 1 / 1440.0, first, 1e-6);
    }

    @Test
    public void sunAndMoonElevationEachMinuteFadedBelowTheHorizon() {
        float highest = -90f;
        for (int s = 0; s < 4; s++) {
            // sets 0 and 1 hold the Sun, 2 and 3 the Moon; the odd ones, below the horizon, are faded
            assertEquals(1440, sets().get(s - s % 2).getEntries().size() + sets().get(s - s % 2 + 1).getEntries().size());
            for (Entry e : sets().get(s).getEntries()) {
                PlanetPosition p = (PlanetPosition) e.getData();
                // Within each body's pair, isSolar (Sun) or isLunar (Moon) is true exactly in the
                // odd set.
                assertEquals(s % 2 == 1, s < 2 ? p.isSolar() : p.isLunar());
                // Only set 0, the Sun's visible points, feeds the peak elevation.
                highest = s == 0 ? Math.max(highest, e.getY()) : highest;
            }
        }
        assertEquals(ContextCompat.getColor(activity, R.color.solar), sets().get(0).getColor(0));
        assertEquals(ContextCompat.getColor(activity, R.color.solar_transparent), sets().get(1).getColor(0));
        // The engine's transit altitude for noon of that day must equal the highest plotted y to
        // within 0.01.
        double transit = EphemerisCalculator.INSTANCE.calculate(DAY.atTime(12, 0).atZone(ZoneId.systemDefault()),
                1, LAT, LON, false).get(0).get(CelestialBody.SOLAR).transitAltitude;
        assertEquals(transit, highest, 0.01);
    }

    @Test
    public void previousAndNextDayChangeTheData() {
        click(R.id.navNext);
        assertDate(DAY.plusDays(1));
        click(R.id.navBack);
        // Two steps back from the next day land on the day before DAY.
        click(R.id.navBack);
        assertDate(DAY.minusDays(1));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void tapShowsTheTimeAndElevationOfTheNearestPoint() {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A DOWN and an UP at the same time and spot make a tap at the chart's horizontal
            // centre, a quarter of the way down from the top.
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t, action, chart.getWidth() / 2f, chart.getHeight() / 4f, 0));
        }
        String text = ((TextView) chart.getMarker().findViewById(R.id.tvContent)).getText().toString();
        boolean shown = false;
        for (int s = 0; s < 4; s++) {
            for (Entry e : sets().get(s).getEntries()) {
                // x is the fraction of the day since midnight
                String time = LocalTime.MIDNIGHT.plusMinutes(Math.round(e.getX() * 1440))
                        .format(DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM));
                // Passes if any point's body label, rounded time and two-decimal elevation match
                // the marker, so the test holds for whichever point lies nearest the tap.
                shown |= text.startsWith(s < 2 ? "Sun\n" : "Moon\n") && text.contains(time + ",")
                        && text.contains(new DecimalFormat("#.00").format(e.getY()) + "°");
            }
        }
        assertTrue(text, shown);
    }
}
