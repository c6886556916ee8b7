/*
 * Shows rise and drop time pairs for civil, nautical and astronomical twilight and for blue and
 * golden hours, in a layout it inflates into itself. Every constructor calls init, which inflates
 * the layout and, when XML attributes are given, builds a twilight map from them, passes it to
 * setTwilight and then applies the two visibility attributes. setTwilight shows or hides each row
 * by whether its key is in the map and formats each time through formatTime. The child views are
 * found lazily by id, so they can only be read after init has added the inflated layout.
 */
package com.solvivex.skycalendar.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

import com.kb.SkyCalendar.R

import app.astro.model.TwilightType

import java.text.DateFormatSymbols

class PlanetTwilightView : FrameLayout
{
    // Each lookup runs on first access and searches the inflated child; the non-null assertion
    // throws if the layout lacks the id.
    private val mTwilightContainerView: View by lazy { findViewById<View>( R.id.twilight )!! }
    private val mTwilightCivilRise: AppCompatTextView by lazy { findViewById<AppCompatTextView>(
        R.id.twilightCivilRise
    )!! }
    private val mTwilightCivilDrop: AppCompatTextView by lazy { findViewById<AppCompatTextView>(
        R.id.twilightCivilDrop
    )!! }
    private val mTwilightNauticalRise: AppCompatTextView by lazy { findViewById<AppCompatTextView>(
        R.id.twilightNauticalRise
    )!! }
    private val mTwilightNauticalDrop: AppCompatTextView by lazy { findViewById<AppCompatTextView>(
        R.id.twilightNauticalDrop
    )!! }
    private val mTwilightAstronomicalRise: AppCompatTextView by lazy { findViewById<AppCompatTextView>(
        R.id.twilightAstronomicalRise
    )!! }
    private val mTwilightAstronomicalDrop: AppCompatTextView by lazy { findViewById<AppCompatTextView>(
        R.id.twilightAstronomicalDrop
    )!! }
    private val mSpecialHoursContainerView: View by lazy { findViewById<View>( R.id.specialHours )!! }
    private val mTwilightBlueHoursRise: AppCompatTextView by lazy { findViewById<AppCompatTextView>(
        R.id.twilightBlueHoursRise
    )!! }
    private val mTwilightBlueHoursDrop: AppCompatTextView by lazy { findViewById<AppCompatTextView>(
        R.id.twilightBlueHoursDrop
    )!! }
    private val mTwilightGoldenHoursRise: AppCompatTextView by lazy { findViewById<AppCompatTextView>(
        R.id.twilightGoldenHoursRise
    )!! }
    private val mTwilightGoldenHoursDrop: AppCompatTextView by lazy { findViewById<AppCompatTextView>(
        R.id.twilightGoldenHoursDrop
    )!! }

    // With no attributes, init only inflates the layout, so the rows keep their layout defaults
    // until setTwilight is called.
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet ) : super(context, attrs)
    {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    {
        init(context, attrs)
    }

    // Renders the time as HTML with the AM/PM marker shrunk
    fun formatTime(time: String?): CharSequence
    {
        // A null time becomes the placeholder, which contains no AM/PM marker and so passes
        // through the regex unchanged.
        val timeString = time ?: "--:--"
        // The pattern matches a space followed by any of the default locale's AM/PM strings,
        // ignoring case; where those are AM and PM, "6:42 pm" becomes "6:42<small><small><small>
        // pm</small></small></small>", with the space moved inside the tags.
        val pattern = Regex("(?i) (" + TextUtils.join("|", DateFormatSymbols.getInstance().amPmStrings) + ")").replace(timeString, "<small><small><small> $1</small></small></small>" )

        // The flagged overload exists only from API 24, so older devices use the deprecated
        // single-argument form.
        return if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
            Html.fromHtml(pattern, Html.FROM_HTML_MODE_LEGACY)
        else
            @Suppress("DEPRECATION") Html.fromHtml( pattern )
    }

    @SuppressLint("InflateParams")
    fun init(context: Context, set: AttributeSet?)
    {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).let {
            // Inflating with no root drops the layout root's layout_ attributes, so addView gives
            // it the FrameLayout's default params.
            val view = it.inflate(R.layout.view_planet_twilight, null, false)
            addView(view)
        }
        // Without attributes nothing is read, so setTwilight is not called here.
        if( set == null ) return

        // Indices into R.styleable.PlanetTwilightView
        val attributes = context.obtainStyledAttributes(set, R.styleable.PlanetTwilightView, 0, 0)
        // Each array holds the rise string at index 0 and the drop string at index 1. All five
        // types are always put in the map, even when both strings are null, so an XML-declared
        // view shows every row, with "--:--" for any missing value.
        val twilight = mapOf(
            Pair( TwilightType.CIVIL, arrayOf( attributes.getString( 5 ), attributes.getString( 4 ) ) ),
            Pair( TwilightType.NAUTICAL, arrayOf( attributes.getString( 9 ), attributes.getString( 8 ) ) ),
            Pair( TwilightType.ASTRONOMICAL, arrayOf( attributes.getString( 1 ), attributes.getString( 0 ) ) ),
            Pair( TwilightType.BLUE_HOURS, arrayOf( attributes.getString( 3 ), attributes.getString( 2 ) ) ),
            Pair( TwilightType.GOLDEN_HOURS, arrayOf( attributes.getString( 7 ), attributes.getString( 6 ) ) )
        )

        // setTwilight makes the twilight container visible, so the visibility attributes must be
        // applied after it to take effect; both default to VISIBLE.
        setTwilight(twilight)
        setTwilightVisibility(attributes.getInteger(11, View.VISIBLE))
        setSpecialHoursVisibility(attributes.getInteger(10, View.VISIBLE))
        // Recycled only after the last attribute read, since the TypedArray must not be used
        // afterwards.
        attributes.recycle()
    }

    fun setSpecialHoursVisibility(visibility: Int )
    {
        mSpecialHoursContainerView.visibility = visibility
    }

    // A null or empty map hides both containers and returns without touching the rows. A non-empty
    // map shows the twilight container but leaves the special-hours container's visibility as it
    // was. Any array present must have at least two elements, because index 1 is read for every
    // key found.
    fun setTwilight( twilight: Map<TwilightType,Array<String?>>?)
    {
        if( twilight == null || twilight.isEmpty() )
        {
            mTwilightContainerView.visibility = View.GONE
            mSpecialHoursContainerView.visibility = View.GONE
            return
        }
        else
        {
            mTwilightContainerView.visibility = View.VISIBLE
        }

        if( twilight.containsKey( TwilightType.CIVIL ) )
        {
            // Row views are looked up on every call rather than cached like the time fields.
            mTwilightContainerView.findViewById<View>(R.id.twilightCivil)!!.visibility = View.VISIBLE
            mTwilightCivilRise.text = formatTime( twilight[TwilightType.CIVIL]?.get(0) )
            mTwilightCivilDrop.text = formatTime( twilight[TwilightType.CIVIL]?.get(1) )
        }
        else
        {
            mTwilightContainerView.findViewById<View>(R.id.twilightCivil)!!.visibility = View.GONE
        }
        if( twilight.containsKey( TwilightType.NAUTICAL ) )
        {
            mTwilightContainerView.findViewById<View>(R.id.twilightNautical)!!.visibility = View.VISIBLE
            mTwilightNauticalRise.text = formatTime( twilight[TwilightType.NAUTICAL]?.get(0) )
            mTwilightNauticalDrop.text = formatTime( twilight[TwilightType.NAUTICAL]?.get(1) )
        }
        else
        {
            mTwilightContainerView.findViewById<View>(R.id.twilightNautical)!!.visibility = View.GONE
        }
        if( twilight.containsKey( TwilightType.ASTRONOMICAL ) )
        {
            mTwilightContainerView.findViewById<View>(R.id.twilightAstronomical)!!.visibility = View.VISIBLE
            mTwilightAstronomicalRise.text = formatTime( twilight[TwilightType.ASTRONOMICAL]?.get(0) )
            mTwilightAstronomicalDrop.text = formatTime( twilight[TwilightType.ASTRONOMICAL]?.get(1) )
        }
        else
        {
            mTwilightContainerView.findViewById<View>(R.id.twilightAstronomical)!!.visibility = View.GONE
        }

        // Blue and golden hour rows sit in the special-hours container, so hiding that container
        // hides them regardless of what is set here.
        if( twilight.containsKey( TwilightType.BLUE_HOURS ) )
        {
            mSpecialHoursContainerView.findViewById<View>(R.id.twilightBlueHours)!!.visibility = View.VISIBLE
            mTwilightBlueHoursRise.text = formatTime( twilight[TwilightType.BLUE_HOURS]?.get(0) )
            mTwilightBlueHoursDrop.text = formatTime( twilight[TwilightType.BLUE_HOURS]?.get(1) )
        }
        else
        {
            mSpecialHoursContainerView.findViewById<View>(R.id.twilightBlueHours)!!.visibility = View.GONE
        }
        if( twilight.containsKey( TwilightType.GOLDEN_HOURS ) )
        {
            mSpecialHoursContainerView.findViewById<View>(R.id.twilightGoldenHours)!!.visibility = View.VISIBLE
            mTwilightGoldenHoursRise.text = formatTime( twilight[TwilightType.GOLDEN_HOURS]?.get(0) )
            mTwilightGoldenHoursDrop.text = formatTime( twilight[TwilightType.GOLDEN_HOURS]?.get(1) )
        }
        else
        {
            mSpecialHoursContainerView.findViewById<View>(R.id.twilightGoldenHours)!!.visibility = View.GONE
        }
    }

    // Overrides the container visibility that setTwilight sets; a later setTwilight call resets
    // it.
    fun setTwilightVisibility(visibility: Int )
    {
        mTwilightContainerView.visibility = visibility
    }
}
