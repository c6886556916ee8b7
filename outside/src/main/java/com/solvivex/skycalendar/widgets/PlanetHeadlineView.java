/*
 * Shows a headline for a sky object, made of a title, up to three subtitles, an elevation and an
 * azimuth, plus either a plain icon or a LunarPhaseView. The constructor inflates the layout as a
 * child, then reads every value from XML attributes and routes it through the public setters,
 * which can also be called later. Empty subtitles are hidden, while an empty title shows a loading
 * string. A lunar phase value swaps the icon for the LunarPhaseView, and its angle is forwarded
 * only when one is given.
 */
package com.solvivex.skycalendar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kb.SkyCalendar.R;

import java.text.DecimalFormat;

import unnamed.LazyDelegate;
import unnamed.PlanetHeadlineViewLookup;
import unnamed.StyleableAttrs;

public final class PlanetHeadlineView extends FrameLayout {

    /**
     * Each private getter casts its delegate's value to a fixed type, so the byte tag and the cast
     * must match the layout.
     */
    public final LazyDelegate drawableView = new LazyDelegate(new PlanetHeadlineViewLookup(this, (byte) 0));
    public final LazyDelegate lunarPhaseView = new LazyDelegate(new PlanetHeadlineViewLookup(this, (byte) 1));
    public final LazyDelegate titleView = new LazyDelegate(new PlanetHeadlineViewLookup(this, (byte) 2));
    public final LazyDelegate subtitle1View = new LazyDelegate(new PlanetHeadlineViewLookup(this, (byte) 3));
    public final LazyDelegate subtitle2View = new LazyDelegate(new PlanetHeadlineViewLookup(this, (byte) 4));
    public final LazyDelegate subtitle3View = new LazyDelegate(new PlanetHeadlineViewLookup(this, (byte) 5));
    public final LazyDelegate planetElevationView = new LazyDelegate(new PlanetHeadlineViewLookup(this, (byte) 6));
    public final LazyDelegate planetAzimuthView = new LazyDelegate(new PlanetHeadlineViewLookup(this, (byte) 7));

    /**
     * attrs is used without a null check, so this view needs an AttributeSet, as when built from
     * XML.
     */
    public PlanetHeadlineView(@NonNull final Context context, @NonNull final AttributeSet attrs) {
        super(context, attrs);
        final var service = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout root's layout_ attributes are dropped and addView
        // gives it FrameLayout's default match_parent size.
        addView(((LayoutInflater) service).inflate(R.layout.view_planet_headline, null, false));
        // The indices below address StyleableAttrs.planetHeadlineView; a missing numeric value
        // becomes null and hides its view.
        final var a = context.obtainStyledAttributes(attrs, StyleableAttrs.planetHeadlineView, defaultStyle, 0);
        setTitle(a.getString(7));
        setSubtitle1(a.getString(4));
        setSubtitle2(a.getString(5));
        setSubtitle3(a.getString(6));
        if (a.hasValue(3)) {
            setPlanetElevation((double) a.getFloat(3, 0));
        } else {
            setPlanetElevation(null);
        }
        if (a.hasValue(2)) {
            setPlanetAzimuth((double) a.getFloat(2, 0));
        } else {
            setPlanetAzimuth(null);
        }
        if (a.hasValue(1)) {
            setLunarPhase((double) a.getFloat(1, 0));
        } else {
            setLunarPhase(null);
        }
        // The phase is applied before the angle, and a missing angle leaves the LunarPhaseView's
        // own value alone.
        if (a.hasValue(0)) {
            setLunarAngle((double) a.getFloat(0, 0));
        }
        a.recycle();
    }

    @NonNull
    private AppCompatImageView getDrawableView() {
        return (AppCompatImageView) drawableView.getValue();
    }

    @NonNull
    private LunarPhaseView getLunarPhaseView() {
        return (LunarPhaseView) lunarPhaseView.getValue();
    }

    @NonNull
    private AppCompatTextView getPlanetAzimuthView() {
        return (AppCompatTextView) planetAzimuthView.getValue();
    }

    @NonNull
    private AppCompatTextView getPlanetElevationView() {
        return (AppCompatTextView) planetElevationView.getValue();
    }

    @NonNull
    private AppCompatTextView getSubtitle1View() {
        return (AppCompatTextView) subtitle1View.getValue();
    }

    @NonNull
    private AppCompatTextView getSubtitle2View() {
        return (AppCompatTextView) subtitle2View.getValue();
    }

    @NonNull
    private AppCompatTextView getSubtitle3View() {
        return (AppCompatTextView) subtitle3View.getValue();
    }

    @NonNull
    private AppCompatTextView getTitleView() {
        return (AppCompatTextView) titleView.getValue();
    }

    /**
     * Null is ignored rather than clearing the angle.
     */
    public final void setLunarAngle(final Double lunarAngle) {
        if (lunarAngle != null) {
            getLunarPhaseView().setLunarAngle(lunarAngle);
        }
    }

    /**
     * A value hides the icon and shows the phase view; null does the reverse, so exactly one of
     * the two is visible.
     */
    public final void setLunarPhase(final Double lunarPhase) {
        if (lunarPhase != null) {
            getDrawableView().setVisibility(View.GONE);
            getLunarPhaseView().setVisibility(View.VISIBLE);
            getLunarPhaseView().setLunarPhase(lunarPhase);
        } else {
            getDrawableView().setVisibility(View.VISIBLE);
            getLunarPhaseView().setVisibility(View.GONE);
        }
    }

    /**
     * 182.5 shows as the arrow, 182.50 and a degree sign; null hides the view and clears its text.
     */
    public final void setPlanetAzimuth(final Double planetAzimuth) {
        if (planetAzimuth != null) {
            getPlanetAzimuthView().setVisibility(View.VISIBLE);
            final var decimalFormat = new DecimalFormat("#.00");
            getPlanetAzimuthView().setText("\u2196" + decimalFormat.format(planetAzimuth) + "\u00B0");
        } else {
            getPlanetAzimuthView().setVisibility(View.GONE);
            getPlanetAzimuthView().setText("");
        }
        // Requests a redraw and a new layout pass after the visibility and text change.
        invalidate();
        requestLayout();
    }

    public final void setPlanetElevation(final Double planetElevation) {
        if (planetElevation != null) {
            getPlanetElevationView().setVisibility(View.VISIBLE);
            final var decimalFormat = new DecimalFormat("#.00");
            // 12 formats as 12.00 after the angle sign.
            getPlanetElevationView().setText("\u2221" + decimalFormat.format(planetElevation) + "\u00B0");
        } else {
            getPlanetElevationView().setVisibility(View.GONE);
            getPlanetElevationView().setText("");
        }
    }

    /**
     * Null or empty hides the line but leaves its old text in the view.
     */
    public final void setSubtitle1(final CharSequence subtitle1) {
        if(subtitle1 == null || subtitle1.length() == 0) {
            getSubtitle1View().setVisibility(View.GONE);
        } else {
            getSubtitle1View().setVisibility(View.VISIBLE);
            getSubtitle1View().setText(subtitle1);
        }
    }

    public final void setSubtitle2(final CharSequence subtitle2) {
        if (subtitle2 == null || subtitle2.length() == 0) {
            getSubtitle2View().setVisibility(View.GONE);
        } else {
            getSubtitle2View().setVisibility(View.VISIBLE);
            getSubtitle2View().setText(subtitle2);
        }
    }

    public final void setSubtitle3(final CharSequence subtitle3) {
        if (subtitle3 == null || subtitle3.length() == 0) {
            getSubtitle3View().setVisibility(View.GONE);
        } else {
            getSubtitle3View().setVisibility(View.VISIBLE);
            getSubtitle3View().setText(subtitle3);
        }
    }

    /**
     * The title never hides: null or empty shows R.string.text_loading instead.
     */
    public final void setTitle(final CharSequence title) {
        if (title == null || title.length() == 0) {
            getTitleView().setVisibility(View.VISIBLE);
            getTitleView().setText(getContext().getString(R.string.text_loading));
        } else {
            getTitleView().setVisibility(View.VISIBLE);
            getTitleView().setText(title);
        }
    }

    /**
     * Passed as defStyleAttr; 0 means no theme attribute supplies defaults.
     */
    public static final int defaultStyle = 0;
}
