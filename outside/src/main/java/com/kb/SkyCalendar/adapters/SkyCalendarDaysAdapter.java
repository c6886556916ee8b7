/*
 * Binds each cell of a month grid. It colors the cell for today, for weekends or for other days,
 * shows a loading view, and computes that day's sun and moon data for the stored location with
 * DayCalculator. When the result arrives, it fills the cell according to the stored format: solar
 * or lunar rise and set times, a lunar phase drawing, or daytime length. Each cell is tagged with
 * its day so that a late result for a reused cell is dropped. Changing the location or the format
 * asks the grid to bind again.
 */
package com.kb.SkyCalendar.adapters;

import android.content.Context;
import android.location.Location;
import android.support.v4.content.a.b_2;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.kb.SkyCalendar.R;
import com.kb.SkyCalendar.data.PlanetSummaryData;
import com.kb.SkyCalendar.widgets.LunarPhaseView;
import com.kb.SkyCalendar.widgets.SkyCalendarDaysFormat;
import com.kb.android.dailypager.adapters.DayGridAdapter;
import com.kb.android.toolkit.HtmlText;
import com.kb.astro.bodies.Bodies;
import com.kb.astro.calculators.BodyDay;
import com.kb.astro.calculators.DayCalculator;

import io.a.k;

import java.util.Map;

import org.b.a.DateTimeUtils;
import org.b.a.DayOfWeek;
import org.b.a.LocalDate;
import org.b.a.ZoneId;

public class SkyCalendarDaysAdapter extends DayGridAdapter {

    private Location mLocation;
    /**
     * Defaults to SOLAR, but the constructor overwrites it with its argument.
     */
    private SkyCalendarDaysFormat mFormat = SkyCalendarDaysFormat.SOLAR;

    public SkyCalendarDaysAdapter(Context context, LocalDate startDay, Location location,
                                  SkyCalendarDaysFormat format) {
        super(context, startDay);
        mLocation = location;
        mFormat = format;
    }

    /**
     * Calls notifyDataSetChanged so visible cells are bound again and recomputed for the new
     * location.
     */
    public void setLocation(Location location) {
        mLocation = location;
        notifyDataSetChanged();
    }

    /**
     * The result callback reads mFormat when the result arrives, so after notifyDataSetChanged
     * each rebound cell is drawn in the new format.
     */
    public void setFormat(SkyCalendarDaysFormat format) {
        mFormat = format;
        notifyDataSetChanged();
    }

    @Override
    protected void bindDayOfMonth(View view, int position) {
        super.bindDayOfMonth(view, position);

        // Each grid position holds a LocalDate, so getItem is cast to one.
        LocalDate day = (LocalDate) getItem(position);
        TextView text = view.findViewById(R.id.text);
        View loading = view.findViewById(R.id.loading);
        LunarPhaseView lunarPhase = view.findViewById(R.id.lunarPhase);
        // The today test comes first, so a Saturday or Sunday that is today gets the today color;
        // the test is day.c(LocalDate.now()).
        if (day.c(LocalDate.now())) {
            view.setBackgroundColor(b_2.a(view.getResources(),
                    R.color.monthview_today));
        } else if (day.getDayOfWeek() == DayOfWeek.SUNDAY || day.getDayOfWeek() == DayOfWeek.SATURDAY) {
            view.setBackgroundColor(b_2.a(view.getResources(),
                    R.color.monthview_weekends));
        } else {
            view.setBackgroundColor(b_2.a(view.getResources(),
                    R.color.background_primary));
        }

        boolean is24HourFormat = DateFormat.is24HourFormat(view.getContext());
        // Reset the cell to its loading state first, because a reused view may still show another
        // day's text or phase.
        text.setVisibility(View.GONE);
        lunarPhase.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        // Tag the view with the day this bind is for; the result callback compares against this
        // tag.
        view.setTag(R.id.text, day);
        // Without a location nothing is computed, and the cell keeps showing the loading view.
        if (mLocation != null) {
            // One day (count 1) is computed from that day's start in the system default zone, so
            // list.get(0) below is that day's map.
            k.a(() -> DayCalculator.calculate(DateTimeUtils.toGregorianCalendar(day
                    .atStartOfDay(ZoneId.systemDefault())), 1, mLocation.getLongitude(),
                    mLocation.getLatitude(), !is24HourFormat))
                    .b(io.a.g.Schedulers.a())
                    .a(io.a.a.b.AndroidSchedulers.mainThread())
                    .a(list -> {
                        // If the view has since been bound to another day, this result is stale
                        // and is dropped.
                        if (!day.equals(view.getTag(R.id.text))) {
                            return;
                        }
                        Map<Bodies.Kind, BodyDay> dayDataMap = list.get(0);
                        text.setVisibility(View.VISIBLE);
                        lunarPhase.setVisibility(View.GONE);
                        loading.setVisibility(View.GONE);

                        // Stays empty for LUNAR_PHASE, so setText below clears any earlier text.
                        CharSequence value = new SpannableString("");
                        switch (mFormat) {
                            case SOLAR: {
                                String sunrise = PlanetSummaryData.timeFormat(dayDataMap
                                                .get(Bodies.Kind.SOLAR).rise,
                                        PlanetSummaryData.time12hoursTemplateMedium);
                                String dropTime = PlanetSummaryData.timeFormat(dayDataMap
                                                .get(Bodies.Kind.SOLAR).drop,
                                        PlanetSummaryData.time12hoursTemplateMedium);
                                // Up and down arrows are added only when is24HourFormat is true.
                                // Each time passes through timeFormat, which shrinks an AM/PM
                                // marker if one is present. The two times are split by <br />.
                                value = HtmlText.fromHtml((is24HourFormat ? "&uarr;" : "") + sunrise + "<br />" +
                                        (is24HourFormat ? "&darr;" : "") + dropTime);
                                break;
                            }
                            case LUNAR: {
                                String moonRise = PlanetSummaryData.timeFormat(dayDataMap
                                                .get(Bodies.Kind.LUNAR).rise,
                                        PlanetSummaryData.time12hoursTemplateMedium);
                                String moonSet = PlanetSummaryData.timeFormat(dayDataMap
                                                .get(Bodies.Kind.LUNAR).drop,
                                        PlanetSummaryData.time12hoursTemplateMedium);
                                value = HtmlText.fromHtml((is24HourFormat ? "&uarr;" : "") + moonRise + "<br />" +
                                        (is24HourFormat ? "&darr;" : "") + moonSet);
                                break;
                            }
                            case LUNAR_PHASE:
                                text.setVisibility(View.GONE);
                                lunarPhase.setVisibility(View.VISIBLE);
                                // Only the phase view is shown here, and its angle below depends
                                // on latitude.
                                lunarPhase.setLunarPhase(dayDataMap.get(Bodies.Kind.LUNAR)
                                        .lunarState.phase);
                                // Both bounds are inclusive: a latitude of 5.0 or -5.0 gets 90°,
                                // while 5.01 gets 0° and -5.01 gets 180°.
                                if (mLocation != null) {
                                    // Latitudes from -5° to 5° get 90° and latitudes south of -5°
                                    // get 180°. Northern ones get 0°.
                                    if (mLocation.getLatitude() <= 5.0 && mLocation
                                            .getLatitude() >= -5.0) {
                                        lunarPhase.setLunarAngle(90.0);
                                    }
                                    if (mLocation.getLatitude() < -5.0) {
                                        lunarPhase.setLunarAngle(180.0);
                                    }
                                    if (mLocation.getLatitude() > 5.0) {
                                        lunarPhase.setLunarAngle(0.0);
                                    }
                                }
                                break;
                            case SOLAR_DAYTIME:
                                // Shows the solar duration string as given, read as HTML.
                                value = HtmlText.fromHtml(dayDataMap.get(Bodies.Kind.SOLAR).duration);
                                break;
                        }
                        text.setText(value);
                    });
        }
    }
}
