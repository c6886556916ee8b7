/*
 * Shows rise and drop times for civil, nautical and astronomical twilight and for blue and golden
 * hours, grouped into a twilight section and a special-hours section. The constructor inflates the
 * layout and reads ten string attributes into rise/drop pairs. It collects those pairs in a map
 * keyed by TwilightType and hands the map to setTwilight, the same public entry point callers use
 * later. setTwilight decides section and row visibility from which keys are present and formats
 * every time through formatTimeText. The inflated layout is added before setTwilight runs, so the
 * first access to the LazyDelegate fields can reach the child views.
 */
package com.solvivex.skycalendar.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.kb.SkyCalendar.R;

import java.text.DateFormatSymbols;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ArrayUtils;
import unnamed.HtmlUtils;
import unnamed.LazyDelegate;
import unnamed.MapUtils3;
import unnamed.TwilightPair;
import unnamed.TwilightStyleable;
import unnamed.TwilightType;
import unnamed.ViewLookup;

public final class PlanetTwilightView extends FrameLayout {

    // Child views, resolved on first access
    public final LazyDelegate twilightContainerView = new LazyDelegate(new ViewLookup(this, (byte) 0));

    /**
     * Rise and drop text views for the three twilight rows; only setTwilight writes them, through
     * the getMTwilight accessors that cast each delegate's value to AppCompatTextView.
     */
    public final LazyDelegate twilightCivilRise = new LazyDelegate(new ViewLookup(this, (byte) 5));
    public final LazyDelegate twilightCivilDrop = new LazyDelegate(new ViewLookup(this, (byte) 6));
    public final LazyDelegate twilightNauticalRise = new LazyDelegate(new ViewLookup(this, (byte) 7));
    public final LazyDelegate twilightNauticalDrop = new LazyDelegate(new ViewLookup(this, (byte) 8));
    public final LazyDelegate twilightAstronomicalRise = new LazyDelegate(new ViewLookup(this, (byte) 9));
    public final LazyDelegate twilightAstronomicalDrop = new LazyDelegate(new ViewLookup(this, (byte) 10));


    /**
     * Container of the blue and golden hour rows; setTwilight hides it as a whole when neither
     * kind is present and looks up the row views under it by id.
     */
    public final LazyDelegate specialHoursContainerView =
            new LazyDelegate(new ViewLookup(this, (byte) 11));
    public final LazyDelegate twilightBlueHoursRise =
            new LazyDelegate(new ViewLookup(this, (byte) 1));
    public final LazyDelegate twilightBlueHoursDrop =
            new LazyDelegate(new ViewLookup(this, (byte) 2));
    public final LazyDelegate twilightGoldenHoursRise =
            new LazyDelegate(new ViewLookup(this, (byte) 3));
    public final LazyDelegate twilightGoldenHoursDrop =
            new LazyDelegate(new ViewLookup(this, (byte) 4));


    public PlanetTwilightView(Context context, AttributeSet attrs){
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_planet_twilight,null,false);
        // The layout must be added here, before setTwilight below, because that call reaches into
        // the child views.
        addView(view);

        // The styleable indices do not follow rise/drop order per kind, so each pair below picks
        // its own two indices; a missing attribute yields null, which formatTimeText shows as the
        // placeholder.
        TypedArray a = context.obtainStyledAttributes(attrs, TwilightStyleable.PlanetTwilightView, 0,0);

        // styleable indices: rise first, then drop
        TwilightPair civilTimePair = new TwilightPair(TwilightType.CIVIL,
                new String[]{
                        a.getString(5),
                        a.getString(4)});
        TwilightPair nauticalTimePair = new TwilightPair(TwilightType.NAUTICAL,
                new String[]{
                        a.getString(9),
                        a.getString(8)});
        TwilightPair astronomicalTimePair = new TwilightPair(TwilightType.ASTRONOMICAL,
                new String[]{
                        a.getString(1),
                        a.getString(0)});
        TwilightPair blueHoursTimePair = new TwilightPair(TwilightType.BLUE_HOURS,
                new String[]{
                        a.getString(3),
                        a.getString(2)});
        TwilightPair goldenHoursTimePair = new TwilightPair(TwilightType.GOLDEN_HOURS,
                new String[]{
                        a.getString(7),
                        a.getString(6)});

        // All five kinds always go into the map, so a view built from XML starts with both
        // sections and every row visible, even when the layout sets no times.
        Map<TwilightType,String[]> times = MapUtils3.mapOf(civilTimePair,nauticalTimePair,astronomicalTimePair,
                blueHoursTimePair,goldenHoursTimePair);

        setTwilight(times);

        // Recycled only after setTwilight, once every string has been read out; the TypedArray
        // must not be used after this call.
        a.recycle();
    }



    /**
     * Turns a time string into styled text in which the default locale's AM/PM marker is drawn
     * three steps smaller. The pattern matches a space followed by any of the locale's AM/PM
     * symbols, ignoring case, and the captured marker is put back with its leading space inside
     * the nested small tags. For example, with English symbols "6:42 PM" becomes
     * "6:42<small><small><small> PM</small></small></small>", while "18:42" has no match and goes
     * to HtmlUtils.fromHtml as is.
     */
    public static Spanned formatTimeText(String timeText) {
        // The placeholder contains no AM/PM marker, so it passes the replacement untouched.
        if (timeText == null) {
            timeText = "--:--";
        }
        String[] amPm = DateFormatSymbols.getInstance().getAmPmStrings();
        Pattern pattern = Pattern.compile("(?i) ("+ TextUtils.join("|",amPm)+")");
        Matcher matcher = pattern.matcher(timeText);
        timeText = matcher.replaceAll("<small><small><small> $1</small></small></small>");

        return HtmlUtils.fromHtml(timeText);
    }

    /**
     * Each accessor below reads its LazyDelegate and casts the value, which throws
     * ClassCastException if the view found is not of the stated type.
     */
    private View getMSpecialHoursContainerView() {
        return (View) specialHoursContainerView.getValue();
    }

    private AppCompatTextView getMTwilightAstronomicalDrop() {
        return (AppCompatTextView) twilightAstronomicalDrop.getValue();
    }

    private AppCompatTextView getMTwilightAstronomicalRise() {
        return (AppCompatTextView) twilightAstronomicalRise.getValue();
    }

    private AppCompatTextView getMTwilightBlueHoursDrop() {
        return (AppCompatTextView) twilightBlueHoursDrop.getValue();
    }

    private AppCompatTextView getMTwilightBlueHoursRise() {
        return (AppCompatTextView) twilightBlueHoursRise.getValue();
    }

    private AppCompatTextView getMTwilightCivilDrop() {
        return (AppCompatTextView) twilightCivilDrop.getValue();
    }

    private AppCompatTextView getMTwilightCivilRise() {
        return (AppCompatTextView) twilightCivilRise.getValue();
    }

    private View getMTwilightContainerView() {
        return (View) twilightContainerView.getValue();
    }

    private AppCompatTextView getMTwilightGoldenHoursDrop() {
        return (AppCompatTextView) twilightGoldenHoursDrop.getValue();
    }

    private AppCompatTextView getMTwilightGoldenHoursRise() {
        return (AppCompatTextView) twilightGoldenHoursRise.getValue();
    }

    private AppCompatTextView getMTwilightNauticalDrop() {
        return (AppCompatTextView) twilightNauticalDrop.getValue();
    }

    private AppCompatTextView getMTwilightNauticalRise() {
        return (AppCompatTextView) twilightNauticalRise.getValue();
    }

    /**
     * Shows exactly the kinds present as keys and hides the rest, so a caller must pass every kind
     * it wants shown on each call. A kind mapped to null still shows its row, with the placeholder
     * for both times. For a non-null array, index 0 goes to the rise view and index 1 to the drop
     * view, so the array needs at least two entries.
     */
    public final void setTwilight(Map<TwilightType,String[]> twilight) {
        // Returns early without touching the rows, so their visibility and texts from the previous
        // call stay as they were under the hidden sections.
        if (twilight == null || twilight.isEmpty()) {
            getMTwilightContainerView().setVisibility(GONE);
            getMSpecialHoursContainerView().setVisibility(GONE);
            return;
        }
        // the twilight section is shown if any of its kinds is present
        boolean anyTwilight = false;
        for (Object type : (Iterable<?>) ArrayUtils.asList(
                new TwilightType[]{TwilightType.CIVIL, TwilightType.NAUTICAL, TwilightType.ASTRONOMICAL})) {
            if (twilight.containsKey(type)) {
                anyTwilight = true;
                break;
            }
        }
        // The section follows the scan above, and each row inside it is then shown or hidden by id
        // on its own, so a map holding only NAUTICAL shows the section with just the nautical row.
        getMTwilightContainerView().setVisibility(anyTwilight ? VISIBLE : GONE);
        if (twilight.containsKey(TwilightType.CIVIL)) {
            getMTwilightContainerView()
                    .findViewById(R.id.twilightCivil).setVisibility(VISIBLE);

            String[] civilTime = twilight.get(TwilightType.CIVIL);
            getMTwilightCivilRise().setText(formatTimeText(civilTime != null ? civilTime[0] : null));

            getMTwilightCivilDrop().setText(formatTimeText(civilTime != null ? civilTime[1] : null));
        }
        else {
            getMTwilightContainerView()
                    .findViewById(R.id.twilightCivil).setVisibility(GONE);
        }

        if (twilight.containsKey(TwilightType.NAUTICAL)) {
            getMTwilightContainerView()
                    .findViewById(R.id.twilightNautical).setVisibility(VISIBLE);

            String[] nauticalTime = twilight.get(TwilightType.NAUTICAL);
            getMTwilightNauticalRise().setText(formatTimeText(nauticalTime != null ? nauticalTime[0] : null));

            getMTwilightNauticalDrop().setText(formatTimeText(nauticalTime != null ? nauticalTime[1] : null));
        }
        else {
            getMTwilightContainerView()
                    .findViewById(R.id.twilightNautical).setVisibility(GONE);
        }

        if (twilight.containsKey(TwilightType.ASTRONOMICAL)) {
            getMTwilightContainerView()
                    .findViewById(R.id.twilightAstronomical).setVisibility(VISIBLE);

            String[] astronomicalTime = twilight.get(TwilightType.ASTRONOMICAL);
            getMTwilightAstronomicalRise().setText(
                    formatTimeText(astronomicalTime != null ? astronomicalTime[0] : null));

            getMTwilightAstronomicalDrop().setText(
                    formatTimeText(astronomicalTime != null ? astronomicalTime[1] : null));
        }
        else {
            getMTwilightContainerView()
                    .findViewById(R.id.twilightAstronomical).setVisibility(GONE);
        }

        // the special hours section is shown if blue or golden hours are present
        boolean anySpecialHours = false;
        for (Object type : (Iterable<?>) ArrayUtils.asList(
                new TwilightType[]{TwilightType.BLUE_HOURS, TwilightType.GOLDEN_HOURS})) {
            if (twilight.containsKey(type)) {
                anySpecialHours = true;
                break;
            }
        }
        // Same rule as the twilight section: a map holding only CIVIL hides this whole section,
        // while the row visibility below is still updated.
        getMSpecialHoursContainerView().setVisibility(anySpecialHours ? VISIBLE : GONE);

        if (twilight.containsKey(TwilightType.BLUE_HOURS)) {
            getMSpecialHoursContainerView()
                    .findViewById(R.id.twilightBlueHours).setVisibility(VISIBLE);

            String[] blueHourTime = twilight.get(TwilightType.BLUE_HOURS);
            getMTwilightBlueHoursRise().setText(formatTimeText(blueHourTime != null ? blueHourTime[0] : null));

            getMTwilightBlueHoursDrop().setText(formatTimeText(blueHourTime != null ? blueHourTime[1] : null));
        }
        else {
            getMSpecialHoursContainerView()
                    .findViewById(R.id.twilightBlueHours).setVisibility(GONE);
        }

        if (twilight.containsKey(TwilightType.GOLDEN_HOURS)) {
            getMSpecialHoursContainerView()
                    .findViewById(R.id.twilightGoldenHours).setVisibility(VISIBLE);

            String[] goldenHourTime = twilight.get(TwilightType.GOLDEN_HOURS);
            getMTwilightGoldenHoursRise().setText(formatTimeText(goldenHourTime != null ? goldenHourTime[0] : null));

            getMTwilightGoldenHoursDrop().setText(formatTimeText(goldenHourTime != null ? goldenHourTime[1] : null));
        }
        else {
            getMSpecialHoursContainerView()
                    .findViewById(R.id.twilightGoldenHours).setVisibility(GONE);
        }
    }
}
