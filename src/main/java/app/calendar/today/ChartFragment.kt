/*
 * Plots the elevation of solar and lunar bodies across one day as a scatter chart, and lets the
 * user change the day. The date lives in the view model's dateTimeLiveData. The fragment seeds it
 * from arguments or saved state, the picker and back/next listeners replace it, and while resumed
 * a timer moves it to the current time if it is today. The view model's combinedLiveData supplies
 * position lists per body, which are split into solid and transparent series and drawn. Location
 * changes reach locationLiveData between onStart and onStop.
 */
package app.calendar.today

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.astro.PlanetPosition
import app.astro2.BodyEventFactory
import app.ui.databinding.ScatterBaseBinding
import app.ui.databinding.ScatterCalendarBinding
import app.celestial.EphemerisMarkerView
import app.calendar.viewmodel.CalendarViewModel
import app.location.LocationManager2
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.kb.SkyCalendar.R
import java.util.Locale
import java.util.Observable
import java.util.Observer
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToLong
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.format.TextStyle
import timber.log.Timber

class ChartFragment : Fragment(), Observer {

    /**
     * Scoped to this fragment through ViewModelProvider(this); the click listeners reach the date
     * through this property.
     */
    val viewModel: CalendarViewModel by lazy {
        ViewModelProvider(this).get(CalendarViewModel::class.java)
    }

    /**
     * Needs the fragment to be attached on first access, because activity!! throws otherwise.
     */
    val locationManager: LocationManager2 by lazy {
        LocationManager2.getInstance(activity!!.applicationContext)
    }
    /**
     * Created in onResume and cancelled in onPause. A fresh Timer is made each time because a
     * cancelled java.util.Timer cannot schedule again.
     */
    private var timer: Timer? = null
    /**
     * Starts at now and may be replaced from arguments or saved state in onCreateView; the x-axis
     * formatter reads it to find the day's midnight.
     */
    private var dateTime: ZonedDateTime = ZonedDateTime.now()

    companion object {
        // The date is stored under "datetime", the same key that onCreateView reads and
        // onSaveInstanceState writes.
        fun newInstance(dateTime: ZonedDateTime): ChartFragment {
            val fragment = ChartFragment()
            val bundle = Bundle()
            bundle.putSerializable("datetime", dateTime)
            fragment.arguments = bundle
            return fragment
        }

        // Builds one chart series from a body's positions. Only positions matching predicate are
        // plotted, with x as days since the list's first position and y as elevation in degrees.
        // Each entry carries its PlanetPosition as data.
        fun createDataSet(
            context: Context,
            title: String,
            lineColorRes: Int,
            planetPoitionList: List<PlanetPosition>,
            predicate: (PlanetPosition) -> Boolean
        ): ScatterDataSet {
            // The offset comes from the unfiltered list, so the two sets split from one list share
            // an origin. first() throws on an empty list, so the list must hold a position. For
            // example, a first jd of 2460000.5 and a sample at 2460000.75 give x 0.25.
            val firstPosition = planetPoitionList.first()
            val firstJd = firstPosition.jd
            return ScatterDataSet(
                planetPoitionList.filter(predicate).map {
                    Entry(
                        (it.jd - firstJd).toFloat(),
                        it.elevationDegrees.toFloat(),
                        it
                    )
                },
                title
            ).apply {
                val color = ContextCompat.getColor(context, lineColorRes)
                setColor(color)
                // Point size is 2 dp converted to pixels for the screen density.
                scatterShapeSize =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics)
                setDrawValues(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Saved state is read after arguments, so a restored date wins over the initial one. Any
        // exception while reading leaves dateTime as it was.
        try {
            arguments?.let {
                if (it.containsKey("datetime")) {
                    dateTime = it.getSerializable("datetime") as ZonedDateTime
                }
            }
            if (savedInstanceState != null && savedInstanceState.containsKey("datetime")) {
                dateTime = savedInstanceState.getSerializable("datetime") as ZonedDateTime
            }
        } catch (ignore: Exception) {
        }

        val binding: ScatterBaseBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_chart,
                container,
                false
            )
        binding.lifecycleOwner = this

        // The cast gives access to datePicker, and later uses of binding see it as that type.
        val calendarBinding = binding as ScatterCalendarBinding
        calendarBinding.datePicker.setOnClickListener(DatePickerClickListener(this))
        binding.navBack.setOnClickListener(ShiftDateClickListener(0, this))
        binding.navNext.setOnClickListener(ShiftDateClickListener(1, this))

        viewModel.also {
            // Each new date rewrites the picker button text through today_date_format, using the
            // localized medium date and the short weekday name.
            it.dateTimeLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer { dateTime ->
                dateTime?.apply {
                    binding.datePicker.text = String.format(
                        getString(R.string.today_date_format),
                        dateTime.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
                        dateTime.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                    )
                }
            })
            // Each emission rebuilds all four series. For each body, the same position list is
            // split by complementary predicates into a solid set and a transparent set, so every
            // position lands in exactly one of them.
            it.combinedLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer { entriesByBody ->
                val chartData = ScatterData()
                chartData.addDataSet(
                    createDataSet(
                        context!!,
                        getString(R.string.planets_sun),
                        R.color.solar,
                        entriesByBody[BodyEventFactory.CelestialBody.SOLAR].orEmpty(),
                        { !it.isSolar }
                    )
                )

                // transparent
                chartData.addDataSet(
                    createDataSet(
                        context!!,
                        "",
                        R.color.solar_transparent,
                        entriesByBody[BodyEventFactory.CelestialBody.SOLAR].orEmpty(),
                        { it.isSolar }
                    )
                )

                chartData.addDataSet(
                    createDataSet(
                        context!!,
                        getString(R.string.planets_sun),
                        R.color.lunar,
                        entriesByBody[BodyEventFactory.CelestialBody.LUNAR].orEmpty(),
                        { !it.isLunar }
                    )
                )

                // transparent
                chartData.addDataSet(
                    createDataSet(
                        context!!,
                        "",
                        R.color.lunar_transparent,
                        entriesByBody[BodyEventFactory.CelestialBody.LUNAR].orEmpty(),
                        { it.isLunar }
                    )
                )

                binding.chart.let { chart ->
                    chart.data = chartData
                    // Makes the chart redraw with the new data.
                    chart.invalidate()
                }
            })
        }

        val colorOnPrimaryTypedValue = TypedValue()
        // Resolves the theme's colorOnPrimary. With resolveRefs true, data holds the final color
        // used for all axis text.
        activity!!.theme.resolveAttribute(
            R.attr.colorOnPrimary,
            colorOnPrimaryTypedValue,
            true
        )
        val colorOnPrimary = colorOnPrimaryTypedValue.data
        // region Chart style
        binding.chart.let {
            // The marker is shown for tapped points, since highlight per tap is enabled below.
            it.setMarker(
                EphemerisMarkerView(
                    this.context!!,
                    R.layout.view_position_marker
                )
            )
            it.legend.isEnabled = false
            it.setPinchZoom(false)
            it.setDoubleTapToZoomEnabled(true)
            it.setHighlightPerTapEnabled(true)
            it.description.isEnabled = false

            it.axisLeft.textColor = colorOnPrimary
            // Both y axes span -90 to 90, the full range of an elevation in degrees.
            it.axisLeft.axisMinimum = -90f
            it.axisLeft.axisMaximum = 90f
            it.axisLeft.setDrawLabels(true)

            it.axisRight.textColor = colorOnPrimary
            it.axisRight.axisMinimum = -90f
            it.axisRight.axisMaximum = 90f
            it.axisRight.setDrawLabels(true)

            it.xAxis.textColor = colorOnPrimary
            // x covers one day as a fraction from 0 to 1. Thirteen forced labels fall every 1/12
            // of the day, so the label at about 0.0833 becomes 120 minutes and shows as 2:00 in
            // the local short format.
            it.xAxis.axisMinimum = 0f
            it.xAxis.axisMaximum = 1f
            it.xAxis.position = XAxis.XAxisPosition.BOTTOM
            it.xAxis.setLabelCount(13, true)
            it.xAxis.labelRotationAngle = 90f
            it.xAxis.valueFormatter = object : ValueFormatter() {
                // x is the fraction of the day since midnight
                override fun getFormattedValue(value: Float): String {
                    // For example, 0.25 gives 360 minutes. The value is rounded to the nearest
                    // minute, so 0.0001 gives 0 minutes.
                    val minutes = (value * (60 * 24)).roundToLong()
                    // Labels count from midnight of the dateTime field, not the LiveData value,
                    // and are formatted as a localized short time.
                    return dateTime
                        .withHour(0)
                        .withMinute(0)
                        .withSecond(0)
                        .plusMinutes(minutes)
                        .format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
                }
            }
        }
        // endregion
        viewModel.dateTimeLiveData.value = dateTime
        // Along with the date set just above, this seeds the view model after the observers are
        // attached, so they receive the starting values. The location can be null.
        viewModel.locationLiveData.value = locationManager.location
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // Stops the periodic refresh started in onResume.
        timer!!.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        timer = Timer()
        // Runs at once and then every 10000 ms on the Timer's thread. The work moves to the UI
        // thread and is skipped when the fragment has no activity.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    viewModel.dateTimeLiveData.value?.apply {
                        // Only a date that falls on today, in the device's time zone and checked
                        // in epoch milliseconds, is replaced with now. This keeps the shown time
                        // moving while a chosen other day stays fixed.
                        if (DateUtils.isToday(this.toEpochSecond() * 1000)) {
                            viewModel.dateTimeLiveData.postValue(ZonedDateTime.now())
                        }
                    }
                }
            }
        }, 0, 10000)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the current date under the key that onCreateView reads back.
        outState.putSerializable("datetime", viewModel.dateTimeLiveData.value)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Observes the location manager only while started, and pushes any known location at once
        // instead of waiting for a change.
        locationManager.addObserver(this)
        locationManager.location?.apply {
            viewModel.locationLiveData.postValue(this)
        }
    }

    override fun onStop() {
        super.onStop()
        locationManager.deleteObserver(this)
    }

    override fun update(
        observable: Observable,
        arg: Any?
    ) {
        Timber.d("location changed")
        // arg must be a Location or null, because any other type makes the cast throw. postValue
        // accepts calls from any thread.
        viewModel.locationLiveData.postValue(arg as Location?)
    }
}
