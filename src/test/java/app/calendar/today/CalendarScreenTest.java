/*
 * Robolectric tests that open MainActivity on the month calendar and compare each day cell with
 * EphemerisCalculator's values for the same 42 days. start fixes the clock format and the location
 * before building the activity. cells then idles until the current month's page has laid out every
 * cell. checkGrid locates the 1st and returns the first day shown, which engine uses as the start
 * of its run. The tests cover sunrise and moon-rise text, today and weekend backgrounds, the
 * moon-phase mode, tab navigation, and the tap that opens Today.
 */
package app.calendar.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.astro2.BodyEventFactory.CelestialBody;
import app.location.LocationManager2;
import app.sky.astro.ephemeris.BodyPosition;
import app.sky.astro.ephemeris.EphemerisCalculator;
import app.sky.calendar.adapter.MonthPagerAdapter;

import com.kb.SkyCalendar.R;
import com.kb.android.dailypager.view.MonthViewPager;
import com.solvivex.skycalendar.MainActivity;
import com.solvivex.skycalendar.widgets.LunarPhaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

/** The Calendar screen as MainActivity opens it (fragment=MONTH), at London in 24-hour time. */
@RunWith(RobolectricTestRunner.class)
public class CalendarScreenTest {

    private static final double LAT = 51.5074, LON = -0.1278;
    private MainActivity activity;

    private void start(String calendarType) {
        Application app = RuntimeEnvironment.getApplication();
        // The 24-hour clock and the London location are set before the activity is built, so the
        // first layout already uses them and the cell times can match riseTime.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        LocationManager2.getInstance(app).setCustomLocation(LAT, LON, true);
        Intent intent = new Intent(app, MainActivity.class).putExtra("fragment", "MONTH");
        if (calendarType != null) {
            intent.putExtra("calendar-type", calendarType);
        }
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private MonthViewPager pager() {
        return activity.findViewById(R.id.monthViewPager);
    }

    private LocalDate shownMonth() {
        // The adapter keeps one LocalDate per page, and the one at the current item is the month
        // on screen.
        return ((MonthPagerAdapter) pager().getAdapter()).months.get(pager().getCurrentItem());
    }

    /** The 42 cells of the shown month's page, once every cell shows its view shownId. */
    private View[] cells(int shownId) throws InterruptedException {
        Fragment calendar = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Page fragments and their RecyclerView fill in asynchronously, so this polls up to 1000
        // times with 10 ms pauses (about 10 s), idling the main looper each round.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment page : calendar.getChildFragmentManager().getFragments()) {
                RecyclerView grid = page.getView().findViewById(R.id.days);
                // Pages for neighbouring months may already exist, so only the page whose month
                // equals the shown month counts, and only once all 42 cells (six weeks of seven
                // days) are laid out.
                if (((DaysFragment) page).getMonthDay().equals(shownMonth()) && grid.getChildCount() == 42) {
                    View[] cells = new View[42];
                    boolean shown = true;
                    for (int c = 0; c < 42; c++) {
                        cells[c] = grid.findViewHolderForAdapterPosition(c).itemView;
                        // The requested view must be visible in every cell; a change of mode
                        // changes which view shows, so this also waits for that redraw.
                        shown &= cells[c].findViewById(shownId).getVisibility() == View.VISIBLE;
                    }
                    if (shown) {
                        return cells;
                    }
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the days of " + shownMonth() + " did not show");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Cell c holds the day firstDay + c; the cell of the 1st sits at the weekday of the 1st (weeks start on Sunday). */
    private static LocalDate checkGrid(View[] cells, LocalDate month) {
        // java.time numbers the days Monday 1 to Sunday 7, and % 7 maps Sunday to 0, which gives
        // the Sunday-first column. A month starting on a Wednesday gives 3 % 7 = 3, so cells[3]
        // shows 1.
        int offset = java.time.LocalDate.of(month.getYear(), month.getMonthValue(), 1).getDayOfWeek().getValue() % 7;
        assertEquals("1", text(cells[offset], R.id.day));
        // The last day sits lengthOfMonth - 1 cells after the 1st: with 30 days and an offset of 3
        // it is cells[32].
        assertEquals(String.valueOf(month.lengthOfMonth()), text(cells[offset + month.lengthOfMonth() - 1], R.id.day));
        return month.minusDays(offset);
    }

    private static List<Map<CelestialBody, BodyPosition>> engine(LocalDate firstDay) {
        // Covers 42 days starting at the first cell's midnight in the system zone, giving one map
        // of bodies to positions per day, index-aligned with the cells.
        return EphemerisCalculator.INSTANCE.calculate(firstDay.atStartOfDay(ZoneId.systemDefault()), 42, LAT, LON, false);
    }

    @Test
    public void monthGridShowsSunriseMarksTodayAndWeekendsAndSwitchesToMoonPhase() throws InterruptedException {
        start(null);
        View[] cells = cells(R.id.text);
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        assertEquals(month, shownMonth());
        assertEquals("Sun", ((TextView) ((ViewGroup) activity.findViewById(R.id.weekdaysRow)).getChildAt(0)).getText().toString());
        LocalDate firstDay = checkGrid(cells, month);
        List<Map<CelestialBody, BodyPosition>> days = engine(firstDay);
        int colorToday = activity.getColor(R.color.monthview_today), colorWeekend = activity.getColor(R.color.monthview_weekends);
        for (int c = 0; c < 42; c++) {
            LocalDate day = firstDay.plusDays(c);
            assertTrue(day + ": " + text(cells[c], R.id.text), text(cells[c], R.id.text).startsWith(days.get(c).get(CelestialBody.SOLAR).riseTime + "\n"));
            ColorDrawable background = (ColorDrawable) cells[c].getBackground();
            if (day.equals(LocalDate.now())) {
                assertEquals(colorToday, background.getColor());
            } else if (day.getDayOfWeek().getValue() >= 6) {
                assertEquals(colorWeekend, background.getColor());
            } else {
                // Ordinary weekdays carry no background drawable at all.
                assertNull(background);
            }
        }

        // the options menu's spinner picks the moon phase: the cells draw the engine's phase, no text
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((Spinner) toolbar.getMenu().findItem(R.id.spinner).getActionView()).setSelection(3);
        cells = cells(R.id.lunarPhase);
        for (int c = 0; c < 42; c++) {
            // The view holds the phase as a float, so the engine's fraction is cast and compared
            // within 1e-6.
            assertEquals((float) days.get(c).get(CelestialBody.LUNAR).lunarPhase.fraction, ((LunarPhaseView) cells[c].findViewById(R.id.lunarPhase)).lunarPhase, 1e-6f);
            assertEquals(View.INVISIBLE, cells[c].findViewById(R.id.text).getVisibility());
        }
    }

    @Test
    public void launchModeMonthTabAndTapOnADayOpeningToday() throws InterruptedException {
        // The calendar-type extra starts the screen on moon rises, and the spinner has to show
        // entry 2 to match.
        start("LUNAR");
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        View[] cells = cells(R.id.text);
        List<Map<CelestialBody, BodyPosition>> days = engine(checkGrid(cells, month));
        for (int c = 0; c < 42; c++) {
            assertTrue(text(cells[c], R.id.text).startsWith(days.get(c).get(CelestialBody.LUNAR).riseTime + "\n"));
        }
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(2, ((Spinner) toolbar.getMenu().findItem(R.id.spinner).getActionView()).getSelectedItemPosition());

        // the tab after the current month's one jumps to the next month
        List<View> tabs = new ArrayList<>();
        collectTabs(activity.findViewById(R.id.monthIndicator), tabs);
        int current = pager().getCurrentItem();
        LocalDate next = month.plusMonths(1);
        // Tabs are collected in pager order, so the tab after the current index belongs to the
        // next month; its label is the year plus the full month name in the default locale.
        View tab = tabs.get(current + 1);
        assertEquals(next.getYear() + " " + java.time.Month.of(next.getMonthValue()).getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.getDefault()),
                text(tab, R.id.year) + " " + text(tab, R.id.month));
        tab.performClick();
        assertEquals(current + 1, pager().getCurrentItem());
        // cells is read again because the earlier views belong to the old page.
        LocalDate firstDay = checkGrid(cells = cells(R.id.text), next);

        // tapping a day opens Today for that day
        cells[20].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TodayFragment today = (TodayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Cell 20 holds firstDay + 20, the day Today must select.
        assertEquals(firstDay.plusDays(20), today.getSelectedDateTime().toLocalDate());
    }

    /**
     * Depth-first walk, so the tabs are collected in layout order.
     */
    private static void collectTabs(View view, List<View> tabs) {
        if (view instanceof CommonPagerTitleView) {
            tabs.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTabs(((ViewGroup) view).getChildAt(i), tabs);
            }
        }
    }
}
