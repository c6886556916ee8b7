/*
 * Observable model for one day's sun and moon summary at one location, for views bound through
 * data binding. invalidate recomputes every derived field from mCalendar and mLocation: rise, set
 * and transit summaries, current azimuth and elevation, twilight times chosen by two preferences,
 * the moon's phase, and dates for the next four principal lunar phases. setDate, setLocation and
 * the two navigation handlers each change the calendar or the location, call invalidate and then
 * notifyChange, so bound views read fresh values.
 */
package com.kb.SkyCalendar.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.BaseObservable;
import android.location.Location;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.f.Pair;
import android.view.View;

import com.kb.SkyCalendar.R;
import com.kb.android.toolkit.HtmlText;
import com.kb.astro.bodies.Bodies;
import com.kb.astro.bodies.BodyPosition;
import com.kb.astro.bodies.LunarBody;
import com.kb.astro.bodies.LunarPhase;
import com.kb.astro.bodies.LunarState;
import com.kb.astro.bodies.SolarBody;
import com.kb.astro.calculators.BodyDay;
import com.kb.astro.calculators.DayCalculator;
import com.kb.astro.calculators.TwilightCalculator;
import com.kb.astro.constants.LunarCycle;
import com.kb.astro.types.TwilightType;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class TodayData extends BaseObservable {

    private final String solarName;
    private final String lunarName;
    private final int darkColor;
    private final String durationName, visibilityName, lunarPhasesNames[];
    private final boolean is24HourFormat;
    /**
     * Read from the today_twilight_hours preference, default true; when set, it adds astronomical,
     * nautical and civil twilights.
     */
    private final boolean useHoursForTwilights;

    /**
     * Read from the today_special_hours preference, default true; when set, it adds golden and
     * blue hours.
     */
    private final boolean useHoursForColoring;

    private final DateFormat dateFormat;

    private PlanetSummaryData solarData;
    private CharSequence solarElevation, solarAzimuth;

    private PlanetSummaryData lunarData;
    private CharSequence lunarElevation, lunarAzimuth;

    private double lunarPhase;
    /**
     * Pairs of phase value and label, one for each principal phase that lunarEventMilestones
     * finds.
     */
    private List<Pair<Double, String>> lunarPhases;

    private View.OnClickListener mOnShowDataPickerDialogListener;
    private Location mLocation;
    private Calendar mCalendar;

    @SuppressLint("SimpleDateFormat")
    public TodayData(Context context, Calendar calendar, Location location) {
        mCalendar = calendar;
        mLocation = location;

        solarName = context.getString(R.string.planets_sun);
        lunarName = context.getString(R.string.planets_moon);
        darkColor = ContextCompat.getColor(context, R.color.text_primary_dark);

        durationName = context.getString(R.string.duration);
        visibilityName = context.getString(R.string.visibility);
        lunarPhasesNames = context.getResources().getStringArray(R.array.lunar_phases);

        is24HourFormat = android.text.format.DateFormat.is24HourFormat(context);
        dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        useHoursForTwilights = preferences.getBoolean("today_twilight_hours", true);
        useHoursForColoring = preferences.getBoolean("today_special_hours", true);

        // Runs last, after every field that invalidate reads has been set.
        invalidate();
    }


    /**
     * Any exception, for example from a null location, is swallowed. Fields assigned before the
     * failure keep their new values, and the rest keep their old ones, which are null right after
     * construction.
     */
    public void invalidate() {
        // bodies day and position
        try {
            // When the stored date is today, it is replaced by the current moment so positions are
            // for now rather than the stored time of day. getCalendar then returns the new
            // instance.
            if (android.text.format.DateUtils.isToday(mCalendar.getTimeInMillis())) {
                mCalendar = Calendar.getInstance();
            }

            // Count 1 asks for one day, so get(0) is the only map.
            Map<Bodies.Kind, BodyDay> dayDataMap = DayCalculator.calculate(mCalendar, 1,
                mLocation.getLongitude(), mLocation.getLatitude(), !is24HourFormat).get(0);
            BodyDay solarDay = dayDataMap.get(Bodies.Kind.SOLAR);
            BodyDay lunarDay = dayDataMap.get(Bodies.Kind.LUNAR);

            BodyPosition solar = BodyPosition.calculate(new SolarBody(), mCalendar,
                mLocation.getLongitude(), mLocation.getLatitude());
            // Azimuth and elevation are shown only for today; other days get empty strings. Values
            // have two decimals in the default locale, so 123.456 becomes 123.46.
            if (android.text.format.DateUtils.isToday(mCalendar.getTimeInMillis())) {
                solarAzimuth = HtmlText.fromHtml("&uarr; " + String.format(Locale.getDefault(),"%.2f",
                    solar.coordinates.getAzimuth()) + "&deg;");
                solarElevation = HtmlText.fromHtml("&ang; " + String.format(Locale.getDefault(), "%.2f",
                    solar.coordinates.getElevation()) + "&deg;");
            } else {
                solarAzimuth = "";
                solarElevation = "";
            }

            BodyPosition lunar = BodyPosition.calculate(new LunarBody(), mCalendar,
                mLocation.getLongitude(), mLocation.getLatitude());
            if (android.text.format.DateUtils.isToday(mCalendar.getTimeInMillis())) {
                lunarAzimuth = HtmlText.fromHtml("&uarr; " + String.format(Locale.getDefault(),"%.2f",
                    lunar.coordinates.getAzimuth()) + "&deg;");
                lunarElevation = HtmlText.fromHtml("&ang; " + String.format(Locale.getDefault(),"%.2f",
                    lunar.coordinates.getElevation()) + "&deg;");
            } else {
                lunarAzimuth = "";
                lunarElevation = "";
            }

            // twilights
            Map<TwilightType, String[]> twilights = null;
            List<TwilightType> twilightTypes = new ArrayList<>();
            if (useHoursForTwilights) {
                twilightTypes.add(TwilightType.ASTRONOMICAL);
                twilightTypes.add(TwilightType.NAUTICAL);
                twilightTypes.add(TwilightType.CIVIL);
            }
            if (useHoursForColoring) {
                twilightTypes.add(TwilightType.GOLDEN_HOURS);
                twilightTypes.add(TwilightType.BLUE_HOURS);
            }

            // With both preferences off, the list is empty, no calculation runs and twilights
            // stays null, which PlanetSummaryData keeps as a null twilight map.
            if (twilightTypes.size() > 0) {
                // Twilight times come from the solar position at mCalendar, in the default time
                // zone.
                twilights = TwilightCalculator.calculate(solar, twilightTypes.toArray(new TwilightType[0]),
                    TimeZone.getDefault(), !is24HourFormat);
            }

            solarData = new PlanetSummaryData(solarName, durationName + ": " +
                dayDataMap.get(Bodies.Kind.SOLAR).duration, solarDay.rise, solarDay.riseAzimuth,
                solarDay.drop, solarDay.dropAzimuth, solarDay.transit, solarDay.transitElevation,
                twilights, darkColor);

            LunarState lunarPhase = dayDataMap.get(Bodies.Kind.LUNAR).lunarState;
            // Phase names are looked up by the phase type's ordinal, so the lunar_phases array
            // must follow the enum's order. An illumination of 0.4567 becomes "45.67%", and 1.0
            // becomes "100%".
            String moon = lunarPhasesNames[lunarPhase.phaseType.ordinal()] + "<br>" + visibilityName +
                ": " + new DecimalFormat("#.##").format(dayDataMap.get(Bodies.Kind.LUNAR)
                .lunarState.illumination*100) + "%";
            lunarData = new PlanetSummaryData(lunarName, moon, lunarDay.rise,
                lunarDay.riseAzimuth, lunarDay.drop, lunarDay.dropAzimuth, lunarDay.transit,
                lunarDay.transitElevation, null, darkColor);
            // this. is needed because the local LunarState variable shares the field's name.
            this.lunarPhase = lunarDay.lunarState.phase;

            // The pattern %1$s keeps only the date argument, so each label is just the formatted
            // date.
            lunarPhases = lunarEventMilestones(mLocation, mCalendar, lunarPhase, dateFormat,
                lunarPhasesNames, "%1$s");
        } catch (Exception e) {
        }
    }

    /**
     * Finds one date for each of the next four quarter points of the lunar cycle. It estimates
     * each quarter from the moon's age, then scans a five-day window around the estimate. It
     * returns pairs of the phase value on that date and a label built from lunarPattern with the
     * date and the phase name.
     */
    public static ArrayList<Pair<Double, String>> lunarEventMilestones(Location location,
                                                                       Calendar day, LunarState lunar,
                                                                       DateFormat dateFormat,
                                                                       String[] lunarPhasesNames,
                                                                       String lunarPattern) {
        ArrayList<Pair<Double, String>> phases = new ArrayList<>();
        // Days from the current age up to the next quarter boundary. With period P and age 0.3P,
        // ceil(1.2) is 2, giving 0.5P - 0.3P = 0.2P; an age exactly on a boundary gives 0.
        double phase = Math.ceil(lunar.age/ LunarCycle.PERIOD * 4) * (LunarCycle.PERIOD / 4) - lunar.age;
        // Works on a clone set to 00:00:01.001 of the given day, so the caller's calendar is left
        // untouched.
        Calendar dt = (Calendar) day.clone();
        dt.set(Calendar.MILLISECOND, 1);
        dt.set(Calendar.HOUR_OF_DAY, 0);
        dt.set(Calendar.MINUTE, 0);
        dt.set(Calendar.SECOND, 1);

        List<LunarPhase> phasesTypes = Arrays.asList(LunarPhase.FIRST_QUARTER,
                LunarPhase.LAST_QUARTER, LunarPhase.FULL_MOON, LunarPhase.NEW_MOON);

        for (int i = 0; i < 4; i++) {
            Calendar dtCurrent = (Calendar) dt.clone();
            // Offset in seconds to the i-th estimated quarter, where days times 86400 is truncated
            // by the int cast. The next line moves back two days so the five computed days start
            // before the estimate.
            dtCurrent.add(Calendar.SECOND, (int) (24  * 3600 * (phase + i*(LunarCycle.PERIOD /4))));
            dtCurrent.add(Calendar.DAY_OF_MONTH,-2);

            // Five consecutive days starting at dtCurrent; the last argument is fixed at true
            // here.
            List<Map<Bodies.Kind, BodyDay>> dayDataMap = DayCalculator.calculate(dtCurrent, 5,
                location.getLongitude(), location.getLatitude(), true);

            // The first day whose phase type is one of the four principal phases gives the entry.
            // dtCurrent moves one day per step, so the label date matches day x. If none of the
            // five days matches, that quarter adds no entry, so the list may hold fewer than four.
            for (int x = 0; x < dayDataMap.size(); x++) {
                if (phasesTypes.contains(dayDataMap.get(x).get(Bodies.Kind.LUNAR).lunarState.phaseType)) {
                    double milestone = dayDataMap.get(x).get(Bodies.Kind.LUNAR).lunarState.phase;
                    String format = String.format(Locale.getDefault(), lunarPattern,
                        dateFormat.format(dtCurrent.getTime()),
                        lunarPhasesNames[dayDataMap.get(x).get(Bodies.Kind.LUNAR).lunarState.phaseType.ordinal()]);
                    phases.add(new Pair<>(milestone, format));
                    break;
                }
                dtCurrent.add(Calendar.DAY_OF_MONTH,1);
            }
        }

        return phases;
    }

    public PlanetSummaryData getSolarData() {
        return solarData;
    }

    public CharSequence getSolarElevation() {
        return solarElevation;
    }

    public CharSequence getSolarAzimuth() {
        return solarAzimuth;
    }

    public PlanetSummaryData getLunarData() {
        return lunarData;
    }

    public CharSequence getLunarElevation() {
        return lunarElevation;
    }

    public CharSequence getLunarAzimuth() {
        return lunarAzimuth;
    }

    public double getLunarPhase() {
        return lunarPhase;
    }

    public Calendar getCalendar() {
        return mCalendar;
    }

    /**
     * Joins a short date and the time zone's short standard-time name through the
     * today_date_format string.
     */
    public String formatDate(Context context) {
        return String.format(context.getString(R.string.today_date_format),
            android.text.format.DateFormat.getDateFormat(context).format(mCalendar.getTime()),
            mCalendar.getTimeZone().getDisplayName(false, TimeZone.SHORT));
    }

    /**
     * month uses Calendar's zero-based numbering, with 0 for January. With a lenient calendar an
     * overflowing day rolls forward, so February 30 lands in early March.
     */
    public void setDate(int year, int month, int day) {
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
        mCalendar.getTime(); // normalize
        invalidate();
        notifyChange();
    }

    public List<Pair<Double, String>> getLunarPhases() {
        return lunarPhases;
    }

    public void setShowDatePickerDialogListener(View.OnClickListener listener) {
        mOnShowDataPickerDialogListener = listener;
    }

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        mLocation = location;
        invalidate();
        notifyChange();
    }

    /**
     * Forwards the click to the listener set through setShowDatePickerDialogListener; without one,
     * it does nothing.
     */
    public void onShowDatePickerDialog(View view) {
        if (mOnShowDataPickerDialogListener != null) {
            mOnShowDataPickerDialogListener.onClick(view);
        }
    }

    /**
     * Moves one day back; if that lands on today, invalidate switches to the current moment.
     */
    public void onClickNavBack(View view) {
        mCalendar.add(Calendar.DAY_OF_MONTH, -1);
        invalidate();
        notifyChange();
    }

    /**
     * Moves one day forward and recomputes the same way as onClickNavBack.
     */
    public void onClickNavNext(View view) {
        mCalendar.add(Calendar.DAY_OF_MONTH, 1);
        invalidate();
        notifyChange();
    }
}
