/*
 * A compound view built on FrameLayout that inflates a fixed layout and shows one sky body's
 * title, azimuth, elevation, rise, transit and drop texts, plus optional lunar phase icons and
 * twilight rows. Every constructor goes through initView, which inflates the layout. When XML
 * attributes are present, it also reads the title, the event texts and the drawables, and scales
 * the event drawables by a factor from an attribute or from a 12h/24h dimen. Child views are
 * looked up lazily, so they resolve against the inflated layout. Most setters change one part,
 * hide it on empty input, then call invalidate and requestLayout.
 */
package com.solvivex.skycalendar.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Location
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.util.Pair
import astro.calc.sun.twilight.TwilightType
import com.kb.SkyCalendar.R

/**
 * Summary Element of a Planet/Solar Body with its name, current azimuth, elevation
 * and the next event times
 */
class PlanetSummaryView : FrameLayout
{
    // Each lookup runs once on first access and its result is kept, so none of these may be read
    // before initView has added the inflated layout.
    private val mTitleTextView: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.titleTextView) }
    private val mElevationTextView: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.elevationTextView) }
    private val mAzimuthTextView: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.azimuthTextView) }
    private val mLunarPhaseView: LunarPhaseView by lazy { findViewById<LunarPhaseView>(R.id.lunarPhaseView) }
    private val mEventRiseTextView: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.eventRiseTextView) }
    private val mEventTransitTextView: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.eventTransitTextView) }
    private val mEventDropTextView: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.eventDropTextView) }
    private val mTwilightContainerView: View by lazy { findViewById<View>(R.id.twilightContainer) }
    private val mLunarPhasesContainerView: View by lazy { findViewById<View>(R.id.lunarPhasesContainer) }
    // Multiplies the intrinsic size of the rise, transit and drop drawables; 1.0 keeps them at
    // their natural size until initView reads a value from the attributes.
    private var eventDrawableFactor: Double = 1.toDouble()

    // Passes null attributes, so only the layout is inflated and the texts, drawables and factor
    // keep their defaults.
    constructor(context: Context) : super(context)
    {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    {
        initView(context, attrs)
    }

    // Inflating with a null root means the root's XML layout attributes are not applied; addView
    // then gives it this FrameLayout's default parameters.
    @SuppressLint("InflateParams")
    fun initView(context: Context, attrs: AttributeSet?)
    {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_planet_summary, null, false)

        this.addView(view)

        // getting the attributes from our custom view
        if (attrs != null)
        {
            // Default style attribute and resource are both 0, so theme styles and the
            // constructor's defStyleAttr play no part; the numeric indices below are positions in
            // the PlanetSummaryView styleable array and shift if its attributes are reordered.
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.PlanetSummaryView, 0, 0)

            val factor = TypedValue()

            // The fallback factor depends on the device clock format; resolving references lets a
            // dimen that points to another resource still yield a float, e.g. a 12h dimen of 0.8
            // with no attribute at index 1 gives a factor of 0.8.
            getResources().getValue(if (DateFormat.is24HourFormat(context)) R.dimen.view_planet_summary_drawable_factor_24h
            else R.dimen.view_planet_summary_drawable_factor_12h, factor, true)
            eventDrawableFactor = attributes.getFloat(1, factor.getFloat()).toDouble()

            mTitleTextView.text = attributes.getString(8)
            // The title icon is never scaled, unlike the event icons.
            setScaledDrawable(mTitleTextView, attributes.getDrawable(0), 1.0)

            // Both lunar areas start hidden and appear only when setLunarPhase or setLunarPhases
            // receive data; this happens only on the attributes path.
            mLunarPhaseView.visibility = View.GONE
            mLunarPhasesContainerView.visibility = GONE
            mEventRiseTextView.text = attributes.getString(5)
            setScaledDrawable(mEventRiseTextView, attributes.getDrawable(4), eventDrawableFactor)

            mEventDropTextView.text = attributes.getString(3)
            setScaledDrawable(mEventDropTextView, attributes.getDrawable(2), eventDrawableFactor)

            mEventTransitTextView.text = attributes.getString(7)
            setScaledDrawable(mEventTransitTextView, attributes.getDrawable(6), eventDrawableFactor)

            // Must come after every read above, since the typed array may not be used once
            // recycled.
            attributes.recycle()
        }
    }

    /**
     * Set a Scaled Drawable to a TextView element
     * @param v - The TextView to add the Drawable to
     * @param d - the Drawable to scale
     * @param scale - A scale up/down factor
     */
    fun setScaledDrawable(v: AppCompatTextView, d: Drawable?, scale: Double)
    {
        if (d != null)
        {
            // Worked example: a 24x24 drawable with scale 0.7 gets bounds 0,0,16,16, because 16.8
            // is truncated by toInt.
            val height = d.intrinsicHeight.toDouble()
            val width = d.intrinsicWidth.toDouble()
            d.setBounds(0, // left
                    0, // top
                    (width * scale).toInt(), // right
                    (height * scale).toInt())  // bottom
            // setCompoundDrawables uses the bounds set just above rather than intrinsic bounds, so
            // setBounds must come first; the top, right and bottom slots are cleared. A null
            // drawable leaves the existing one in place.
            v.setCompoundDrawables(d, null, null, null)
        }
    }

    /**
     * Set the Azimuth
     * @param azimuth the azimuth to show
     */
    fun setAzimuth(azimuth: CharSequence?)
    {
        // Null or empty text hides the view with GONE so it takes no space; the old text stays in
        // it but is not shown.
        if (azimuth != null && azimuth.length > 0)
        {
            mAzimuthTextView.visibility = View.VISIBLE
            mAzimuthTextView.text = azimuth
        }
        else
            mAzimuthTextView.visibility = View.GONE
        invalidate()
        requestLayout()
    }

    /**
     * Set the elevation to show
     * @param elevation the elevation to show
     */
    fun setElevation(elevation: CharSequence?)
    {
        // Takes text, so it overloads rather than replaces the float elevation setter of View.
        if (elevation != null && elevation.length > 0)
        {
            mElevationTextView.visibility = View.VISIBLE
            mElevationTextView.text = elevation
        }
        else
            mElevationTextView.visibility = View.GONE
        invalidate()
        requestLayout()
    }

    /**
     * Set a factor to scale up or down the Rise and Drop drawables
     * @param factor - the scaling factor
     */
    fun setEventDrawableFactor(factor: Float)
    {
        // Only stores the factor; drawables already placed by initView keep the bounds computed
        // then.
        this.eventDrawableFactor = factor.toDouble()
        invalidate()
        requestLayout()
    }

    /**
     * Set the Drop timing
     * @param text - The drop time text
     */
    fun setEventDropText(text: CharSequence?)
    {
        // Unlike azimuth and elevation, null text leaves this view visible and just empties it.
        mEventDropTextView.text = text
        invalidate()
        requestLayout()
    }

    /**
     * Set the Rise timing
     * @param text - The Rise time text
     */
    fun setEventRiseText(text: CharSequence?)
    {
        mEventRiseTextView.text = text
        invalidate()
        requestLayout()
    }

    /**
     * Set the Transit timing
     * @param text - The Transit time text
     */
    fun setEventTransitText(text: CharSequence?)
    {
        mEventTransitTextView.text = text
        invalidate()
        requestLayout()
    }

    /**
     * Set the current Location (to determine if the north pole is up or down for the LunarPhaseView)
     * @param location - the current Location
     */
    fun setLocation(location: Location?)
    {
        // A null location changes nothing, so the angle from an earlier call remains.
        if (location == null)
            return

        // Latitudes from -5 to 5 inclusive get 90 and those below -5 get 180; e.g. -3 gives 90,
        // -12 gives 180, while 48 makes no call and keeps the previous angle.
        if (location.latitude <= 5 && location.latitude >= -5)
        {
            mLunarPhaseView.setLunarAngle(90.0)
        }

        if (location.latitude < -5)
        {
            mLunarPhaseView.setLunarAngle(180.0)
        }
    }

    /**
     * Set the Lunar Phase
     */
    fun setLunarPhase(lunarPhase: Double?)
    {
        // The title icon is removed on every call, even when the phase is null, so the title stays
        // without an icon afterwards.
        mTitleTextView.setCompoundDrawables(null, null, null, null)
        mLunarPhaseView.visibility = View.GONE
        if (lunarPhase != null)
        {
            mLunarPhaseView.visibility = View.VISIBLE
            mLunarPhaseView.setLunarPhase(lunarPhase)
        }
    }

    /**
     * Set the upcoming Lunar Phases with their titles
     */
    fun setLunarPhases(phases: List<Pair<Double, String>>?)
    {
        // Null or empty input hides the whole phase strip and leaves the slot contents as they
        // were.
        if (phases == null || phases.isEmpty())
        {
            mLunarPhasesContainerView.visibility = View.GONE
            invalidate()
            requestLayout()
            return
        }

        mLunarPhasesContainerView.visibility = View.VISIBLE
        // Fills at most four fixed slots in list order, and entries past the fourth are ignored.
        // Slots beyond the list size keep what an earlier call put there: with two phases, only
        // slots 1 and 2 are updated. A null first value in a pair throws on the non-null
        // assertion.
        if (phases.isNotEmpty())
        {
            val lp1 = mLunarPhasesContainerView.findViewById<View>(R.id.lunarPhase1) as LunarPhaseView
            lp1.setLunarPhase(phases[0].first!!)
            (mLunarPhasesContainerView.findViewById<View>(R.id.lunarPhase1Title) as AppCompatTextView).text = phases[0].second
        }

        if (phases.size > 1)
        {
            val lp1 = mLunarPhasesContainerView.findViewById<View>(R.id.lunarPhase2) as LunarPhaseView
            lp1.setLunarPhase(phases[1].first!!)
            (mLunarPhasesContainerView.findViewById<View>(R.id.lunarPhase2Title) as AppCompatTextView).text = phases[1].second
        }

        if (phases.size > 2)
        {
            val lp1 = mLunarPhasesContainerView.findViewById<View>(R.id.lunarPhase3) as LunarPhaseView
            lp1.setLunarPhase(phases[2].first!!)
            (mLunarPhasesContainerView.findViewById<View>(R.id.lunarPhase3Title) as AppCompatTextView).text = phases[2].second
        }

        if (phases.size > 3)
        {
            val lp1 = mLunarPhasesContainerView.findViewById<View>(R.id.lunarPhase4) as LunarPhaseView
            lp1.setLunarPhase(phases[3].first!!)
            (mLunarPhasesContainerView.findViewById<View>(R.id.lunarPhase4Title) as AppCompatTextView).text = phases[3].second
        }
        invalidate()
        requestLayout()
    }

    /**
     * Set the title text Element of the view
     * @param title - The text CharSequence to show
     */
    fun setTitleText(title: CharSequence?)
    {
        mTitleTextView.text = title
        invalidate()
        requestLayout()
    }

    /**
     * Display the Twilights for the local point on Earth
     */
    fun setTwilight(twilight: Map<TwilightType, Array<CharSequence>>?)
    {
        // Null or empty input hides the whole twilight block without touching its rows.
        if (twilight == null || twilight.isEmpty())
        {
            mTwilightContainerView.visibility = View.GONE
            invalidate()
            requestLayout()
            return
        }

        mTwilightContainerView.visibility = View.VISIBLE
        // Each twilight type gets its own row, shown only when its key is present; element 0 fills
        // the rise text and element 1 the drop text. An array shorter than two throws, and a null
        // array leaves both texts null. E.g. a map holding only CIVIL and GOLDEN_HOURS shows those
        // two rows and hides the other three.
        if (twilight.containsKey(TwilightType.CIVIL))
        {
            mTwilightContainerView.findViewById<View>(R.id.twilightCivil).visibility = View.VISIBLE
            (mTwilightContainerView.findViewById<View>(R.id.twilightCivilRise) as AppCompatTextView).text = twilight[TwilightType.CIVIL]?.get(0)
            (mTwilightContainerView.findViewById<View>(R.id.twilightCivilDrop) as AppCompatTextView).text = twilight[TwilightType.CIVIL]?.get(1)
        }
        else
        {
            mTwilightContainerView.findViewById<View>(R.id.twilightCivil).visibility = View.GONE
        }

        if (twilight.containsKey(TwilightType.NAUTICAL))
        {
            mTwilightContainerView.findViewById<View>(R.id.twilightNautical).visibility = View.VISIBLE
            (mTwilightContainerView.findViewById<View>(R.id.twilightNauticalRise) as AppCompatTextView).text = twilight[TwilightType.NAUTICAL]?.get(0)
            (mTwilightContainerView.findViewById<View>(R.id.twilightNauticalDrop) as AppCompatTextView).text = twilight[TwilightType.NAUTICAL]?.get(1)
        }
        else
        {
            mTwilightContainerView.findViewById<View>(R.id.twilightNautical).visibility = View.GONE
        }
        if (twilight.containsKey(TwilightType.ASTRONOMICAL))
        {
            mTwilightContainerView.findViewById<View>(R.id.twilightAstronomical).visibility = View.VISIBLE
            (mTwilightContainerView.findViewById<View>(R.id.twilightAstronomicalRise) as AppCompatTextView).text = twilight[TwilightType.ASTRONOMICAL]?.get(0)
            (mTwilightContainerView.findViewById<View>(R.id.twilightAstronomicalDrop) as AppCompatTextView).text = twilight[TwilightType.ASTRONOMICAL]?.get(1)
        }
        else
        {
            mTwilightContainerView.findViewById<View>(R.id.twilightAstronomical).visibility = View.GONE
        }

        if (twilight.containsKey(TwilightType.BLUE_HOURS))
        {
            mTwilightContainerView.findViewById<View>(R.id.twilightBlueHours).visibility = View.VISIBLE
            (mTwilightContainerView.findViewById<View>(R.id.twilightBlueHoursRise) as AppCompatTextView).text = twilight[TwilightType.BLUE_HOURS]?.get(0)
            (mTwilightContainerView.findViewById<View>(R.id.twilightBlueHoursDrop) as AppCompatTextView).text = twilight[TwilightType.BLUE_HOURS]?.get(1)
        }
        else
        {
            mTwilightContainerView.findViewById<View>(R.id.twilightBlueHours).visibility = View.GONE
        }

        if (twilight.containsKey(TwilightType.GOLDEN_HOURS))
        {
            mTwilightContainerView.findViewById<View>(R.id.twilightGoldenHours).visibility = View.VISIBLE
            (mTwilightContainerView.findViewById<View>(R.id.twilightGoldenHoursRise) as AppCompatTextView).text = twilight[TwilightType.GOLDEN_HOURS]?.get(0)
            (mTwilightContainerView.findViewById<View>(R.id.twilightGoldenHoursDrop) as AppCompatTextView).text = twilight[TwilightType.GOLDEN_HOURS]?.get(1)
        }
        else
        {
            mTwilightContainerView.findViewById<View>(R.id.twilightGoldenHours).visibility = View.GONE
        }
        // Runs after all five rows are set, so the whole block is laid out again once.
        invalidate()
        requestLayout()
    }
}
