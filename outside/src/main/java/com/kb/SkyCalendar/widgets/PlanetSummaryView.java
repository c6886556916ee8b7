/*
 * Builds a summary card by inflating a fixed layout into this FrameLayout, keeping references to
 * its child views, and filling them first from XML attributes and then through public setters.
 * Each constructor calls init once. Init sets the title and event texts, scales the event
 * drawables, and hides the lunar views. The setters then change text or visibility and request a
 * redraw and relayout. When no inflater is available, init returns early, the child fields stay
 * null, and the setters cannot be used. Call setLocation before setLunarPhase, because only
 * setLunarPhase triggers the lunar disc to redraw with the new angle.
 */
package com.kb.SkyCalendar.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.support.v4.util.Pair;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kb.SkyCalendar.R;
import com.kb.astronomy.twilight.TwilightType;

import java.util.List;
import java.util.Map;

/**
 * Planet summary view widget.
 * Shows planet name, rise, drop and transit times. Also shows twilights and lunar phases.
 * Lunar phase, rise, drop and transit times are represented by images at the left of their
 * corresponding texts.
 * <p>
 * Attributes provide way to define corresponding drawables and texts for every attribute mentioned
 * above.
 */
public class PlanetSummaryView extends FrameLayout {

    /**
     * Scale applied to the left drawables of the rise, drop and transit texts. It starts at 1;
     * init replaces it with the styled attribute value or, if that is absent, a dimension chosen
     * by the device's 24-hour setting.
     */
    private double mEventDrawableFactor = 1;

    private TextView mTitleTextView;
    private LunarPhaseView mLunarPhaseView;

    private TextView mEventRiseTextView;
    private TextView mEventDropTextView;
    private TextView mEventTransitTextView;

    /**
     * Parent rows whose children are looked up and toggled by setTwilight and setLunarPhases.
     */
    private View mTwilightContainerView;
    private View mLunarPhasesContainerView;

    private TextView mElevationTextView;
    private TextView mAzimuthTextView;

    /**
     * Constructor.
     *
     * @param context the context.
     */
    public PlanetSummaryView(Context context) {
        super(context);
        // With null attrs only default attribute values apply, so texts are set to null and no
        // drawables are attached.
        init(context, null);
    }

    /**
     * Constructor.
     *
     * @param context the context.
     * @param attrs   the attributes.
     */
    public PlanetSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Constructor.
     *
     * @param context      the context.
     * @param attrs        the attributes.
     * @param defStyleAttr the default style attributes.
     */
    public PlanetSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Initializes this view.
     *
     * @param context the context.
     * @param attrs   the attributes.
     */
    @SuppressLint("InflateParams")
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // The layout is inflated without a parent and then added as the single child, so
            // findViewById below searches this new tree.
            addView(inflater.inflate(R.layout.view_planet_summary, null, false));
        } else {
            // Returning here leaves every child field null.
            return;
        }
        mTitleTextView = (TextView) findViewById(R.id.title);
        mLunarPhaseView = (LunarPhaseView) findViewById(R.id.lunarPhase);
        mElevationTextView = (TextView) findViewById(R.id.elevation);
        mAzimuthTextView = (TextView) findViewById(R.id.azimuth);
        mEventRiseTextView = (TextView) findViewById(R.id.event_rise);
        mEventDropTextView = (TextView) findViewById(R.id.event_drop);
        mEventTransitTextView = (TextView) findViewById(R.id.event_transit);
        mTwilightContainerView = findViewById(R.id.twilight);
        mLunarPhasesContainerView = findViewById(R.id.phases);

        // Attributes come only from the XML set; no default style attribute or resource is
        // applied.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.PlanetSummaryView,
                0, 0
        );

        // The try/finally makes sure the TypedArray is recycled even if a lookup throws.
        try {
            TypedValue typedValue = new TypedValue();
            // Passing true resolves references so the dimension can be read as a plain float
            // default for the factor.
            getResources().getValue(DateFormat.is24HourFormat(context) ? R.dimen.view_planet_summary_drawable_factor_24h : R.dimen.view_planet_summary_drawable_factor_12h, typedValue, true);
            mEventDrawableFactor = typedArray.getFloat(R.styleable.PlanetSummaryView_eventDrawableAndTextFactor, typedValue.getFloat());
            mTitleTextView.setText(typedArray.getString(R.styleable.PlanetSummaryView_text));
            // The title icon keeps its intrinsic size (factor 1), unlike the event icons.
            setCompoundDrawable(mTitleTextView, typedArray.getDrawable(R.styleable.PlanetSummaryView_drawable), 1);
            // Both lunar views start hidden; setLunarPhase and setLunarPhases reveal them.
            mLunarPhaseView.setVisibility(View.GONE);
            mLunarPhasesContainerView.setVisibility(View.GONE);

            mEventRiseTextView.setText(typedArray.getString(R.styleable.PlanetSummaryView_eventRiseText));
            setCompoundDrawable(mEventRiseTextView, typedArray.getDrawable(R.styleable.PlanetSummaryView_eventRiseDrawable), mEventDrawableFactor);
            mEventDropTextView.setText(typedArray.getString(R.styleable.PlanetSummaryView_eventDropText));
            setCompoundDrawable(mEventDropTextView, typedArray.getDrawable(R.styleable.PlanetSummaryView_eventDropDrawable), mEventDrawableFactor);
            mEventTransitTextView.setText(typedArray.getString(R.styleable.PlanetSummaryView_eventTransitText));
            setCompoundDrawable(mEventTransitTextView, typedArray.getDrawable(R.styleable.PlanetSummaryView_eventTransitDrawable), mEventDrawableFactor);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Sets the left compound drawable of a text view.
     *
     * @param textView       the text view.
     * @param drawable       the drawable.
     * @param drawableFactor the factor to apply to drawables size.
     */
    private void setCompoundDrawable(TextView textView, Drawable drawable, double drawableFactor) {
        if (drawable != null) {
            // Bounds must be set because setCompoundDrawables draws using the drawable's bounds.
            // The int cast truncates: intrinsic 25 with factor 0.7 gives 17.5, so the bound is 17.
            // A null drawable leaves the text view's current drawables unchanged.
            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * drawableFactor), (int) (drawable.getIntrinsicHeight() * drawableFactor));
            // Only the left slot is filled; the top, right and bottom slots are cleared.
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Sets the planet name text.
     *
     * @param text the text.
     */
    public void setTitleText(CharSequence text) {
        // Text changes can alter the view's size, so the setters redraw and also request a new
        // layout.
        mTitleTextView.setText(text);
        invalidate();
        requestLayout();
    }

    /**
     * Sets the lunar phase.
     *
     * @param lunarPhase the lunar phase.
     */
    public void setLunarPhase(double lunarPhase) {
        // Removes the title icon so the lunar disc appears in its place.
        mTitleTextView.setCompoundDrawables(null, null, null, null);
        mLunarPhaseView.setVisibility(View.VISIBLE);
        mLunarPhaseView.setLunarPhase(lunarPhase);
    }

    /**
     * Sets the location (used to adapt lunar phases drawables).
     *
     * @param location the location.
     */
    public void setLocation(Location location) {
        // A null location leaves the angle as it was. Latitude in [-5, 5] gives 90 degrees and
        // below -5 gives 180. Above 5 there is no call, so the previous angle (initially 0) stays:
        // -3 gives 90, -20 gives 180, 40 gives no change.
        if (location != null) {
            if (location.getLatitude() <= 5 && location.getLatitude() >= -5) {
                mLunarPhaseView.setLunarAngle(90);
            }
            if (location.getLatitude() < -5) {
                mLunarPhaseView.setLunarAngle(180);
            }
        }
    }

    /**
     * Sets the event rise text.
     *
     * @param text the text.
     */
    public void setEventRiseText(CharSequence text) {
        mEventRiseTextView.setText(text);
        invalidate();
        requestLayout();
    }

    /**
     * Sets the event drop text.
     *
     * @param text the text.
     */
    public void setEventDropText(CharSequence text) {
        mEventDropTextView.setText(text);
        invalidate();
        requestLayout();
    }

    /**
     * Sets the event transit text.
     *
     * @param text the text.
     */
    public void setEventTransitText(CharSequence text) {
        mEventTransitTextView.setText(text);
        invalidate();
        requestLayout();
    }

    /**
     * Sets twilight.
     *
     * @param twilights twilights.
     */
    public void setTwilight(Map<TwilightType, CharSequence[]> twilights) {
        // A null or empty map hides the whole twilight block.
        if (twilights == null || twilights.size() == 0) {
            mTwilightContainerView.setVisibility(View.GONE);
            invalidate();
            requestLayout();
        } else {
            mTwilightContainerView.setVisibility(View.VISIBLE);
            // For each type, index 0 of its array is the rise text and index 1 is the drop text,
            // so an array shorter than 2 throws. Types missing from the map have their rows
            // hidden.
            if (twilights.containsKey(TwilightType.CIVIL)) {
                mTwilightContainerView.findViewById(R.id.twilightCivil).setVisibility(View.VISIBLE);
                ((TextView) mTwilightContainerView.findViewById(R.id.twilightCivilRise)).setText(twilights.get(TwilightType.CIVIL)[0]);
                ((TextView) mTwilightContainerView.findViewById(R.id.twilightCivilDrop)).setText(twilights.get(TwilightType.CIVIL)[1]);
            } else {
                mTwilightContainerView.findViewById(R.id.twilightCivil).setVisibility(View.GONE);
            }
            if (twilights.containsKey(TwilightType.NAUTICAL)) {
                mTwilightContainerView.findViewById(R.id.twilightNautical).setVisibility(View.VISIBLE);
                ((TextView) mTwilightContainerView.findViewById(R.id.twilightNauticalRise)).setText(twilights.get(TwilightType.NAUTICAL)[0]);
                ((TextView) mTwilightContainerView.findViewById(R.id.twilightNauticalDrop)).setText(twilights.get(TwilightType.NAUTICAL)[1]);
            } else {
                mTwilightContainerView.findViewById(R.id.twilightNautical).setVisibility(View.GONE);
            }
            if (twilights.containsKey(TwilightType.ASTRONOMICAL)) {
                mTwilightContainerView.findViewById(R.id.twilightAstronomical).setVisibility(View.VISIBLE);
                ((TextView) mTwilightContainerView.findViewById(R.id.twilightAstronomicalRise)).setText(twilights.get(TwilightType.ASTRONOMICAL)[0]);
                ((TextView) mTwilightContainerView.findViewById(R.id.twilightAstronomicalDrop)).setText(twilights.get(TwilightType.ASTRONOMICAL)[1]);
            } else {
                mTwilightContainerView.findViewById(R.id.twilightAstronomical).setVisibility(View.GONE);
            }
            if (twilights.containsKey(TwilightType.BLUE_HOURS)) {
                mTwilightContainerView.findViewById(R.id.twilightBlueHours).setVisibility(View.VISIBLE);
                ((TextView) mTwilightContainerView.findViewById(R.id.twilightBlueHoursRise)).setText(twilights.get(TwilightType.BLUE_HOURS)[0]);
                ((TextView) mTwilightContainerView.findViewById(R.id.twilightBlueHoursDrop)).setText(twilights.get(TwilightType.BLUE_HOURS)[1]);
            } else {
                mTwilightContainerView.findViewById(R.id.twilightBlueHours).setVisibility(View.GONE);
            }
            if (twilights.containsKey(TwilightType.GOLDEN_HOURS)) {
                mTwilightContainerView.findViewById(R.id.twilightGoldenHours).setVisibility(View.VISIBLE);
                ((TextView) mTwilightContainerView.findViewById(R.id.twilightGoldenHoursRise)).setText(twilights.get(TwilightType.GOLDEN_HOURS)[0]);
                ((TextView) mTwilightContainerView.findViewById(R.id.twilightGoldenHoursDrop)).setText(twilights.get(TwilightType.GOLDEN_HOURS)[1]);
            } else {
                mTwilightContainerView.findViewById(R.id.twilightGoldenHours).setVisibility(View.GONE);
            }
            invalidate();
            requestLayout();
        }
    }

    /**
     * Sets lunar phases.
     *
     * @param lunarPhases the lunar phases, with a phase explanation title. At most 4 are shown.
     */
    public void setLunarPhases(List<Pair<Double, String>> lunarPhases) {
        // A null or empty list hides the whole phases block.
        if (lunarPhases == null || lunarPhases.size() == 0) {
            mLunarPhasesContainerView.setVisibility(View.GONE);
            invalidate();
            requestLayout();
        } else {
            mLunarPhasesContainerView.setVisibility(View.VISIBLE);
            // Entry i fills slot i+1; entries after the fourth are ignored.
            if (lunarPhases.size() > 0) {
                ((LunarPhaseView) mLunarPhasesContainerView.findViewById(R.id.lunarPhase1)).setLunarPhase(lunarPhases.get(0).first);
                ((TextView) mLunarPhasesContainerView.findViewById(R.id.lunarPhase1Title)).setText(lunarPhases.get(0).second);
            }
            if (lunarPhases.size() > 1) {
                ((LunarPhaseView) mLunarPhasesContainerView.findViewById(R.id.lunarPhase2)).setLunarPhase(lunarPhases.get(1).first);
                ((TextView) mLunarPhasesContainerView.findViewById(R.id.lunarPhase2Title)).setText(lunarPhases.get(1).second);
            }
            if (lunarPhases.size() > 2) {
                ((LunarPhaseView) mLunarPhasesContainerView.findViewById(R.id.lunarPhase3)).setLunarPhase(lunarPhases.get(2).first);
                ((TextView) mLunarPhasesContainerView.findViewById(R.id.lunarPhase3Title)).setText(lunarPhases.get(2).second);
            }
            if (lunarPhases.size() > 3) {
                ((LunarPhaseView) mLunarPhasesContainerView.findViewById(R.id.lunarPhase4)).setLunarPhase(lunarPhases.get(3).first);
                ((TextView) mLunarPhasesContainerView.findViewById(R.id.lunarPhase4Title)).setText(lunarPhases.get(3).second);
            }
            // Slot 1 is never hidden here. Slots 2 to 4 are visible only when the list reaches
            // them; for example, size 2 shows slots 1 and 2 and hides 3 and 4. Hidden slots keep
            // their earlier values.
            mLunarPhasesContainerView.findViewById(R.id.lunarPhase2).setVisibility(lunarPhases.size() > 1 ? View.VISIBLE : View.GONE);
            mLunarPhasesContainerView.findViewById(R.id.lunarPhase2Title).setVisibility(lunarPhases.size() > 1 ? View.VISIBLE : View.GONE);
            mLunarPhasesContainerView.findViewById(R.id.lunarPhase3).setVisibility(lunarPhases.size() > 2 ? View.VISIBLE : View.GONE);
            mLunarPhasesContainerView.findViewById(R.id.lunarPhase3Title).setVisibility(lunarPhases.size() > 2 ? View.VISIBLE : View.GONE);
            mLunarPhasesContainerView.findViewById(R.id.lunarPhase4).setVisibility(lunarPhases.size() > 3 ? View.VISIBLE : View.GONE);
            mLunarPhasesContainerView.findViewById(R.id.lunarPhase4Title).setVisibility(lunarPhases.size() > 3 ? View.VISIBLE : View.GONE);
            invalidate();
            requestLayout();
        }
    }

    /**
     * Sets the elevation text.
     *
     * @param text the text.
     */
    public void setElevation(CharSequence text) {
        // Null or empty text hides the view without clearing it, so the old text remains behind
        // the hidden state.
        if (text != null && text.length() > 0) {
            mElevationTextView.setVisibility(View.VISIBLE);
            mElevationTextView.setText(text);
        } else {
            mElevationTextView.setVisibility(View.GONE);
        }
        invalidate();
        requestLayout();
    }

    /**
     * Sets the azimuth text.
     *
     * @param text the text.
     */
    public void setAzimuth(CharSequence text) {
        if (text != null && text.length() > 0) {
            mAzimuthTextView.setVisibility(View.VISIBLE);
            mAzimuthTextView.setText(text);
        } else {
            mAzimuthTextView.setVisibility(View.GONE);
        }
        invalidate();
        requestLayout();
    }

    /**
     * Sets the event drawable factor.
     *
     * @param eventDrawableFactor the factor.
     */
    public void setEventDrawableFactor(float eventDrawableFactor) {
        mEventDrawableFactor = eventDrawableFactor;
        // Index 0 is the left drawable. Bounds are recomputed from intrinsic size rather than
        // current bounds, so repeated calls do not compound: setting 2 and then 0.5 ends at half
        // the intrinsic size. A text view without a left drawable is skipped.
        setCompoundDrawable(mEventRiseTextView, mEventRiseTextView.getCompoundDrawables()[0], mEventDrawableFactor);
        setCompoundDrawable(mEventDropTextView, mEventDropTextView.getCompoundDrawables()[0], mEventDrawableFactor);
        setCompoundDrawable(mEventTransitTextView, mEventTransitTextView.getCompoundDrawables()[0], mEventDrawableFactor);
        invalidate();
        requestLayout();
    }
}
