/*
 * Shows a headline for a sky object: a title, two optional subtitles, elevation and azimuth
 * readouts, and either a static image or a LunarPhaseView. Every constructor runs initialize,
 * which inflates view_planet_headline into this frame. When XML attributes are given, initialize
 * then passes them through the same public setters that callers use later. Child views are looked
 * up lazily, so each lookup must come after inflation, or its non-null assertion throws. Null or
 * empty inputs hide the matching child, except the title, which falls back to a loading text.
 */
package com.solvivex.skycalendar.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.kb.SkyCalendar.R
import java.text.DecimalFormat

class PlanetHeadlineView : FrameLayout {
    /**
     * Each child is found on first access and then cached; the !! turns an id missing from the
     * inflated layout into an immediate exception.
     */
    private val mDrawableView by lazy {
        findViewById<AppCompatImageView>(R.id.drawable)!!
    }
    private val mLunarPhaseView by lazy {
        findViewById<LunarPhaseView>(R.id.lunarPhase)!!
    }
    private val mTitleTextView by lazy {
        findViewById<AppCompatTextView>(R.id.title)!!
    }
    private val mSubtitle1TextView by lazy {
        findViewById<AppCompatTextView>(R.id.subtitle1)!!
    }
    private val mSubtitle2TextView by lazy {
        findViewById<AppCompatTextView>(R.id.subtitle2)!!
    }
    private val mPlanetElevationTextView by lazy {
        findViewById<AppCompatTextView>(R.id.elevation)!!
    }
    private val mPlanetAzimuthTextView by lazy {
        findViewById<AppCompatTextView>(R.id.azimuth)!!
    }

    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initialize(context, attrs)
    }

    /**
     * invalidate asks for a redraw and requestLayout for a new measure pass, so a readout whose
     * text length changed can resize the view.
     */
    fun refresh() {
        invalidate()
        requestLayout()
    }

    @SuppressLint("InflateParams")
    fun initialize(context: Context, attrs: AttributeSet?) {
        // inflate view
        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a null root, the layout attributes on the inflated root are not applied, and
        // addView gives the child this FrameLayout's default parameters.
        addView(inflater.inflate(R.layout.view_planet_headline, null, false))

        attrs?.let {
            // styleable indices: 0 lunar angle, 1 lunar phase, 2 azimuth, 3 elevation,
            // 4 subtitle1, 5 subtitle2, 6 title
            val typedArray = context.obtainStyledAttributes(it, R.styleable.PlanetHeadlineView, 0, 0)
            setTitle(typedArray.getString(6))
            setSubtitle1(typedArray.getString(4))
            setSubtitle2(typedArray.getString(5))
            // hasValue tells an absent attribute apart from one set to 0, so a missing elevation,
            // azimuth or phase goes through the null branch of its setter instead of showing 0.
            if (typedArray.hasValue(3)) {
                setPlanetElevation(typedArray.getFloat(3, 0f).toDouble())
            } else {
                setPlanetElevation(null)
            }
            if (typedArray.hasValue(2)) {
                setPlanetAzimuth(typedArray.getFloat(2, 0f).toDouble())
            } else {
                setPlanetAzimuth(null)
            }
            if (typedArray.hasValue(1)) {
                setLunarPhase(typedArray.getFloat(1, 0f).toDouble())
            } else {
                setLunarPhase(null)
            }
            // The angle has no else branch; when the attribute is absent, setLunarAngle is not
            // called at all.
            if (typedArray.hasValue(0)) {
                setLunarAngle(typedArray.getFloat(0, 0f).toDouble())
            }
            // Recycled only after every value has been read; the array must not be used after
            // this.
            typedArray.recycle()
        }
    }

    /**
     * Null is ignored here rather than clearing anything, unlike the other setters.
     */
    fun setLunarAngle(lunarAngle: Double?) {
        lunarAngle?.let {
            mLunarPhaseView.setLunarAngle(it)
        }
    }

    /**
     * The image and the lunar view never show together: a phase shows the lunar view and hides the
     * image, and null does the reverse.
     */
    fun setLunarPhase(phase: Double?) {
        if (phase != null) {
            mDrawableView.visibility = View.GONE
            mLunarPhaseView.visibility = View.VISIBLE
            mLunarPhaseView.setLunarPhase(phase)
        } else {
            mDrawableView.visibility = View.VISIBLE
            mLunarPhaseView.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    fun setPlanetAzimuth(azimuth: Double?) {
        // The pattern "#.00" keeps exactly two decimals with no forced integer digit: 123.456
        // becomes "123.46" and 0.5 becomes ".50".
        val decimalFormat = DecimalFormat("#.00")
        if (azimuth != null) {
            mPlanetAzimuthTextView.visibility = View.VISIBLE
            mPlanetAzimuthTextView.text =
                "↖${decimalFormat.format(azimuth)}°"
        } else {
            mPlanetAzimuthTextView.visibility = View.GONE
            mPlanetAzimuthTextView.text = ""
        }

        // Of the setters, only this one calls refresh; setPlanetElevation changes text and
        // visibility without it.
        refresh()
    }

    @SuppressLint("SetTextI18n")
    fun setPlanetElevation(elevation: Double?) {
        // Same two-decimal format as the azimuth, but prefixed with the angle sign instead of the
        // arrow.
        val decimalFormat = DecimalFormat("#.00")
        if (elevation != null) {
            mPlanetElevationTextView.visibility = View.VISIBLE
            mPlanetElevationTextView.text =
                    "∡${decimalFormat.format(elevation)}°"
        } else {
            mPlanetElevationTextView.visibility = View.GONE
            mPlanetElevationTextView.text = ""
        }
    }

    fun setSubtitle1(subtitle1: CharSequence?) {
        // An empty string counts as absent, so both null and "" hide the subtitle while its
        // previous text stays in the hidden view.
        if (subtitle1 != null && subtitle1.isNotEmpty()) {
            mSubtitle1TextView.visibility = View.VISIBLE
            mSubtitle1TextView.text = subtitle1
        } else {
            mSubtitle1TextView.visibility = View.GONE
        }
    }

    fun setSubtitle2(subtitle2: CharSequence?) {
        if (subtitle2 != null && subtitle2.isNotEmpty()) {
            mSubtitle2TextView.visibility = View.VISIBLE
            mSubtitle2TextView.text = subtitle2
        } else {
            mSubtitle2TextView.visibility = View.GONE
        }
    }

    /**
     * Unlike the subtitles, the title is never hidden: null or empty shows the
     * R.string.text_loading text instead.
     */
    fun setTitle(title: CharSequence?) {
        if (title != null && title.isNotEmpty()) {
            mTitleTextView.visibility = View.VISIBLE
            mTitleTextView.text = title
        } else {
            mTitleTextView.visibility = View.VISIBLE
            mTitleTextView.text = context.getString(R.string.text_loading)
        }
    }
}
