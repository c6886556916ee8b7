/*
 * A compound view that shows a sky object's rise, transit and drop, each as an icon, a time and an
 * angle. Every constructor calls applyAttributes, which inflates the child layout and then passes
 * any XML attribute values through the public setters. The lazy child lookups only work once that
 * inflation has run, so it must come before any setter. The time setters shrink a locale AM/PM
 * marker with HTML small tags, and the angle setters format the number to two decimals after a
 * prefix symbol.
 */
package com.solvivex.skycalendar.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.kb.SkyCalendar.R

import java.text.DateFormatSymbols
import java.text.DecimalFormat

class PlanetEventsView : FrameLayout {

    /**
     * Each lookup runs once, on first access, and then stays cached. If it runs before the layout
     * is inflated, findViewById returns null and the !! throws.
     */
    private val mRiseDrawable by lazy<AppCompatImageView> { findViewById(R.id.rise_drawable)!! }
    private val mRiseTimeTextView by lazy<AppCompatTextView> { findViewById(R.id.rise_time)!! }
    private val mRiseAzimuthTextView by lazy<AppCompatTextView> { findViewById(R.id.rise_azimuth)!! }

    private val mTransitDrawable by lazy<AppCompatImageView> { findViewById(R.id.transit_drawable)!! }
    private val mTransitTimeTextView by lazy<AppCompatTextView> { findViewById(R.id.transit_time)!! }
    private val mTransitElevationTextView by lazy<AppCompatTextView> { findViewById(R.id.transit_elevation)!! }

    private val mDropDrawable by lazy<AppCompatImageView> { findViewById(R.id.drop_drawable)!! }
    private val mDropTimeTextView by lazy<AppCompatTextView> { findViewById(R.id.drop_time)!! }
    private val mDropAzimuthTextView by lazy<AppCompatTextView> { findViewById(R.id.drop_azimuth)!! }

    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(context, attrs)
    }

    @SuppressLint("InflateParams")
    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with no parent, so its root's own layout params are ignored and
        // addView gives it default ones.
        addView(inflater.inflate(R.layout.view_planet_events, null, false))
        if (null != attrs) {
            // The numeric indices 0 to 8 are positions in the R.styleable.PlanetEventsView array,
            // so they must match that array's order.
            val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.PlanetEventsView, 0, 0)
            setRiseDrawable(styledAttributes.getDrawable(4))
            setRiseTime(styledAttributes.getText(5))
            // hasValue separates a missing attribute from a real 0. Without it, a missing angle
            // would show as ".00°" instead of staying blank.
            if (styledAttributes.hasValue(3)) setRiseAzimuth(styledAttributes.getFloat(3, 0f).toDouble())
            else setRiseAzimuth(null)

            setTransitDrawable(styledAttributes.getDrawable(6))
            setTransitTime(styledAttributes.getText(8))
            if (styledAttributes.hasValue(7)) setTransitElevation(styledAttributes.getFloat(7, 0f).toDouble())
            else setTransitElevation(null)

            setDropDrawable(styledAttributes.getDrawable(1))
            setDropTime(styledAttributes.getText(2))
            if (styledAttributes.hasValue(0)) setDropAzimuth(styledAttributes.getFloat(0, 0f).toDouble())
            else setDropAzimuth(null)

            // Recycle only after every read, because the TypedArray must not be used once it is
            // recycled.
            styledAttributes.recycle()
        }
    }

    fun setRiseDrawable(value: Drawable?) {
        mRiseDrawable.setImageDrawable(value)
    }

    fun setRiseTime(value: CharSequence?) {
        // A null or empty value shows the placeholder string instead.
        if (value?.isNotEmpty() == true) {
            // Shrink the AM/PM marker of the time text
            val html = value.replace(("(?i) (" + DateFormatSymbols.getInstance().amPmStrings.joinToString("|") + ")").toRegex(), "<small><small><small> $1</small></small></small>")
            // The regex matches a space followed by one of the default locale's AM/PM strings,
            // ignoring case. With AM and PM, "7:45 pm" becomes "7:45<small><small><small>
            // pm</small></small></small>", giving three nested size reductions. API 24 and newer
            // use the overload that takes flags.
            val spanned: Spanned = if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            else @Suppress("DEPRECATION") Html.fromHtml(html)
            mRiseTimeTextView.text = spanned
        } else mRiseTimeTextView.text = context.getString(R.string.text_empty_time)
    }

    @SuppressLint("SetTextI18n")
    fun setRiseAzimuth(azimuth: Double?) {
        // "#.00" always prints two decimals but no leading zero, so 123.456 becomes "123.46" and
        // 0.5 becomes ".50". The separator follows the default locale. Null clears the text.
        if (null != azimuth) mRiseAzimuthTextView.text = "↖" + DecimalFormat("#.00").format(azimuth) + "°"
        else mRiseAzimuthTextView.text = ""
    }

    fun setTransitDrawable(value: Drawable?) {
        mTransitDrawable.setImageDrawable(value)
    }

    /**
     * Works like setRiseTime: it shrinks the AM/PM marker, or shows the placeholder when the value
     * is null or empty.
     */
    fun setTransitTime(value: CharSequence?) {
        if (value?.isNotEmpty() == true) {
            // Shrink the AM/PM marker of the time text
            val html = value.replace(("(?i) (" + DateFormatSymbols.getInstance().amPmStrings.joinToString("|") + ")").toRegex(), "<small><small><small> $1</small></small></small>")
            val spanned: Spanned = if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            else @Suppress("DEPRECATION") Html.fromHtml(html)
            mTransitTimeTextView.text = spanned
        } else mTransitTimeTextView.text = context.getString(R.string.text_empty_time)
    }

    @SuppressLint("SetTextI18n")
    fun setTransitElevation(elevation: Double?) {
        // Uses the same "#.00" format as the azimuth setters, with an angle sign as prefix, so
        // 45.0 shows as "∡45.00°".
        if (null != elevation) mTransitElevationTextView.text = "∡" + DecimalFormat("#.00").format(elevation) + "°"
        else mTransitElevationTextView.text = ""
    }

    fun setDropDrawable(value: Drawable?) {
        mDropDrawable.setImageDrawable(value)
    }

    /**
     * Works like setRiseTime, but writes to the drop time view.
     */
    fun setDropTime(value: CharSequence?) {
        if (value?.isNotEmpty() == true) {
            // Shrink the AM/PM marker of the time text
            val html = value.replace(("(?i) (" + DateFormatSymbols.getInstance().amPmStrings.joinToString("|") + ")").toRegex(), "<small><small><small> $1</small></small></small>")
            val spanned: Spanned = if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            else @Suppress("DEPRECATION") Html.fromHtml(html)
            mDropTimeTextView.text = spanned
        } else mDropTimeTextView.text = context.getString(R.string.text_empty_time)
    }

    @SuppressLint("SetTextI18n")
    fun setDropAzimuth(azimuth: Double?) {
        // Uses the same "↖" prefix and format as setRiseAzimuth, and null clears the text.
        if (null != azimuth) mDropAzimuthTextView.text = "↖" + DecimalFormat("#.00").format(azimuth) + "°"
        else mDropAzimuthTextView.text = ""
    }
}
