/*
 * Shows the rise, transit and drop of a body as three rows, each with an icon, a time and an
 * angle, inflated from view_planet_events into this FrameLayout. Private getters reach the child
 * views through LazyDelegate fields, each built with this view and its own byte tag, and cast
 * their values. Times go through bindTimeText, which makes the AM/PM marker smaller and makes the
 * text clickable using the matching datetime and a PlanetEventsCallback. Angles are formatted to
 * two decimals and written straight to their text views. The CharSequence angle fields and the
 * datetime fields are only stored for callers to read back. A row's datetime must be set before
 * its time text, because bindTimeText captures it at that moment.
 */
package com.solvivex.skycalendar.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kb.SkyCalendar.R;

import j$.time.ZonedDateTime;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AddressCallback;
import unnamed.PlanetEventsCallback;
import unnamed.LazyDelegate;
import unnamed.PlanetEventsViewLookup;
import unnamed.TimeClickListener;
import unnamed.StyleableAttrs;
import unnamed.HtmlSpans;

public final class PlanetEventsView extends FrameLayout {

    /**
     * Each getter below casts this delegate's value to a fixed widget type, so a tag and its
     * getter's cast must agree; the drop azimuth uses tag 0.
     */
    public final LazyDelegate riseDrawableView = new LazyDelegate(new PlanetEventsViewLookup(this, (byte) 1));
    public final LazyDelegate riseTimeView = new LazyDelegate(new PlanetEventsViewLookup(this, (byte) 2));
    public final LazyDelegate riseAzimuthView = new LazyDelegate(new PlanetEventsViewLookup(this, (byte) 3));
    public final LazyDelegate transitDrawableView = new LazyDelegate(new PlanetEventsViewLookup(this, (byte) 4));
    public final LazyDelegate transitTimeView = new LazyDelegate(new PlanetEventsViewLookup(this, (byte) 5));
    public final LazyDelegate transitElevationView = new LazyDelegate(new PlanetEventsViewLookup(this, (byte) 6));
    public final LazyDelegate dropDrawableView = new LazyDelegate(new PlanetEventsViewLookup(this, (byte) 7));
    public final LazyDelegate dropTimeView = new LazyDelegate(new PlanetEventsViewLookup(this, (byte) 8));
    public final LazyDelegate dropAzimuthView = new LazyDelegate(new PlanetEventsViewLookup(this, (byte) 0));

    public ZonedDateTime riseDatetime;
    public CharSequence riseAzimuth;
    public ZonedDateTime transitDatetime;
    public CharSequence transitElevation;
    public ZonedDateTime dropDatetime;
    public CharSequence dropAzimuth;

    public PlanetEventsView(@NonNull final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflating into this view comes first so the child views exist before the setters below
        // reach them through the lookups.
        LayoutInflater.from(context).inflate(R.layout.view_planet_events, this, true);
        // Starting these as "" keeps the @NonNull getters from returning null; the Double setters
        // of the same names write only the text views and never change these fields.
        riseAzimuth = "";
        dropAzimuth = "";
        transitElevation = "";
        // Without attributes the rows keep whatever the layout defines.
        if (attrs != null) {
            // The indices below address StyleableAttrs.planetEventsView. An angle is read only
            // when present; otherwise its Double setter gets null and blanks the text.
            final var a = context.obtainStyledAttributes(attrs, StyleableAttrs.planetEventsView, defaultStyle, 0);
            setRiseDrawable(a.getDrawable(4));
            // No datetime has been stored yet, so the listener attached here carries a null
            // riseDatetime; the transit and drop times below are in the same position.
            setRiseTime(a.getText(5));
            if (a.hasValue(3)) {
                setRiseAzimuth((double) a.getFloat(3, 0));
            } else {
                setRiseAzimuth((Double)null);
            }
            setTransitDrawable(a.getDrawable(6));
            setTransitTime(a.getText(8));
            if (a.hasValue(7)) {
                setTransitElevation((double) a.getFloat(7, 0));
            } else {
                setTransitElevation((Double)null);
            }
            setDropDrawable(a.getDrawable(1));
            setDropTime(a.getText(2));
            if (a.hasValue(0)) {
                setDropAzimuth((double) a.getFloat(0, 0));
            } else {
                setDropAzimuth((Double)null);
            }
            a.recycle();
        }
    }

    /**
     * Null or empty time shows R.string.text_empty_time and returns before any listener or dotted
     * background is attached, so whatever was bound earlier stays on the view.
     */
    public final void bindTimeText(final CharSequence time, final ZonedDateTime datetime, final AppCompatTextView textView,
                              final AddressCallback onClick) {
        if (time == null || time.length() == 0) {
            textView.setText(getContext().getString(R.string.text_empty_time));
            return;
        }
        // Shrinks the localized AM/PM marker that follows the time
        final Pattern pattern = Pattern.compile("(?i) (" + TextUtils.join("|", DateFormatSymbols.getInstance().getAmPmStrings()) + ")");
        final Matcher matcher = pattern.matcher(time);
        // For "7:45 PM" the match is " PM", giving "7:45<small><small><small>
        // PM</small></small></small>"; the space stays inside the tags, and "pm" matches too
        // because case is ignored.
        final String formatted = matcher.replaceAll("<small><small><small> $1</small></small></small>");
        final Spanned spanned = HtmlSpans.fromHtml(formatted);
        textView.setText(new SpannableString(spanned));
        // The listener gets the datetime as it is now; a later datetime setter does not reach it
        // until the time is set again.
        textView.setOnClickListener(new TimeClickListener(datetime, this, onClick));
        textView.setBackground(getContext().getDrawable(R.drawable.dotted));
    }

    @NonNull
    public final CharSequence getDropAzimuth() {
        return dropAzimuth;
    }

    public final ZonedDateTime getDropDatetime() {
        return dropDatetime;
    }

    @NonNull
    public final CharSequence getRiseAzimuth() {
        return riseAzimuth;
    }

    public final ZonedDateTime getRiseDatetime() {
        return riseDatetime;
    }

    public final ZonedDateTime getTransitDatetime() {
        return transitDatetime;
    }

    @NonNull
    public final CharSequence getTransitElevation() {
        return transitElevation;
    }

    @NonNull
    public static final Intent putDropAzimuthExtra(@NonNull final PlanetEventsView view, @NonNull final Intent intent) {
        return intent.putExtra("description", view.getDropAzimuthView().getText());
    }

    @NonNull
    public static final Intent putRiseAzimuthExtra(@NonNull final PlanetEventsView view, @NonNull final Intent intent) {
        // Same as putDropAzimuthExtra, reading the rise azimuth text view.
        return intent.putExtra("description", view.getRiseAzimuthView().getText());
    }

    @NonNull
    public static final Intent putTransitElevationExtra(@NonNull final PlanetEventsView view, @NonNull final Intent intent) {
        // Same as putDropAzimuthExtra, reading the transit elevation text view.
        return intent.putExtra("description", view.getTransitElevationView().getText());
    }

    @NonNull
    private AppCompatTextView getDropAzimuthView() {
        return (AppCompatTextView) dropAzimuthView.getValue();
    }

    @NonNull
    private AppCompatImageView getDropDrawableView() {
        return (AppCompatImageView) dropDrawableView.getValue();
    }

    @NonNull
    private AppCompatTextView getDropTimeView() {
        return (AppCompatTextView) dropTimeView.getValue();
    }

    @NonNull
    private AppCompatTextView getRiseAzimuthView() {
        return (AppCompatTextView) riseAzimuthView.getValue();
    }

    @NonNull
    private AppCompatImageView getRiseDrawableView() {
        return (AppCompatImageView) riseDrawableView.getValue();
    }

    @NonNull
    private AppCompatTextView getRiseTimeView() {
        return (AppCompatTextView) riseTimeView.getValue();
    }

    @NonNull
    private AppCompatImageView getTransitDrawableView() {
        return (AppCompatImageView) transitDrawableView.getValue();
    }

    @NonNull
    private AppCompatTextView getTransitElevationView() {
        return (AppCompatTextView) transitElevationView.getValue();
    }

    @NonNull
    private AppCompatTextView getTransitTimeView() {
        return (AppCompatTextView) transitTimeView.getValue();
    }

    public final void setDropAzimuth(@NonNull final CharSequence dropAzimuth) {
        this.dropAzimuth = dropAzimuth;
    }

    /**
     * "#.00" keeps two decimals and drops a zero integer part, so 123.456 shows as the arrow,
     * 123.46 and a degree sign, and 0.5 as .50; null clears the text.
     */
    public final void setDropAzimuth(final Double dropAzimuth) {
        if(dropAzimuth != null) {
            final var decimalFormat = new DecimalFormat("#.00");
            getDropAzimuthView().setText("\u2196" + decimalFormat.format(dropAzimuth) + '\u00B0');
        } else {
            getDropAzimuthView().setText("");
        }
    }

    /**
     * Call before setDropTime so the time's click listener receives this value.
     */
    public final void setDropDatetime(final ZonedDateTime dropDatetime) {
        this.dropDatetime = dropDatetime;
    }

    public final void setDropDrawable(final Drawable dropDrawable) {
        getDropDrawableView().setImageDrawable(dropDrawable);
    }

    public final void setDropTime(final CharSequence dropTime) {
        // The callback tag pairs with the row: 1 here, 2 for rise, 0 for transit.
        bindTimeText(dropTime, dropDatetime, getDropTimeView(), new PlanetEventsCallback(this, (byte) 1));
    }

    public final void setRiseAzimuth(@NonNull final CharSequence riseAzimuth) {
        this.riseAzimuth = riseAzimuth;
    }

    /**
     * Same formatting as setDropAzimuth(Double): 45.0 becomes 45.00 between the arrow and the
     * degree sign.
     */
    public final void setRiseAzimuth(final Double riseAzimuth) {
        if (riseAzimuth != null) {
            final var decimalFormat = new DecimalFormat("#.00");
            getRiseAzimuthView().setText("\u2196" + decimalFormat.format(riseAzimuth) + '\u00B0');
        } else {
            getRiseAzimuthView().setText("");
        }
    }

    public final void setRiseDatetime(final ZonedDateTime riseDatetime) {
        this.riseDatetime = riseDatetime;
    }

    public final void setRiseDrawable(final Drawable riseDrawable) {
        getRiseDrawableView().setImageDrawable(riseDrawable);
    }

    public final void setRiseTime(final CharSequence riseTime) {
        bindTimeText(riseTime, riseDatetime, getRiseTimeView(), new PlanetEventsCallback(this, (byte) 2));
    }

    public final void setTransitDatetime(final ZonedDateTime transitDatetime) {
        this.transitDatetime = transitDatetime;
    }

    public final void setTransitDrawable(final Drawable transitDrawable) {
        getTransitDrawableView().setImageDrawable(transitDrawable);
    }

    public final void setTransitElevation(@NonNull final CharSequence transitElevation) {
        this.transitElevation = transitElevation;
    }

    /**
     * Uses the angle sign instead of the arrow; -3.2 formats as -3.20 and 0.25 as .25.
     */
    public final void setTransitElevation(final Double transitElevation) {
        if (transitElevation != null) {
            final var decimalFormat = new DecimalFormat("#.00");
            getTransitElevationView().setText("\u2221" + decimalFormat.format(transitElevation) + '\u00B0');
        } else {
            getTransitElevationView().setText("");
        }
    }

    public final void setTransitTime(final CharSequence transitTime) {
        // Reads transitDatetime at this moment, so setTransitDatetime must come first.
        bindTimeText(transitTime, transitDatetime, getTransitTimeView(), new PlanetEventsCallback(this, (byte) 0));
    }

    /**
     * Passed as defStyleAttr; 0 means no theme attribute supplies default values.
     */
    public static final int defaultStyle = 0;
}
