/*
 * Shows a month-paging calendar with a selector for the sun/moon display mode, storing the choice
 * in `daysFormat` of an activity-scoped `WidgetViewModel` that the toolbar spinner, the layout
 * spinner and the pager all follow. `onCreate` must run first: it builds `spinnerAdapter`, which
 * both `onCreateOptionsMenu` and `onCreateView` attach, and `onCreateView` dereferences it with
 * !!. Between `onStart` and `onStop` the fragment observes the shared location manager and
 * forwards each location into the view model. The pager is paired with a `CommonNavigator` title
 * strip whose `TitleAdapter` recolours and rescales month labels as pages change. The companion
 * factory stores the mode name in arguments, and `onCreateView` parses it back.
 */
package app.calendar.today

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.sky.calendar.adapter.MonthPagerAdapter
import app.calendar.viewmodel.WidgetViewModel
import app.celestial.SunMoonMode
import app.location.LocationManager2
import app.log.core.Logger
import app.month.ui.MonthNavigatorAdapter
import app.ui.databinding.MonthPagerBaseBinding
import com.kb.SkyCalendar.R
import com.kb.android.dailypager.view.MonthViewPager
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.threeten.bp.LocalDate
import java.util.Calendar
import java.util.Observable

class CalendarFragment : Fragment(), java.util.Observer {

    private var spinner: Spinner? = null
    private var spinnerAdapter: ArrayAdapter<CharSequence >? = null
    /**
     * Scoped to the activity, so `DaysFragment` pages reach the same instance. Being lazy with
     * `activity!!`, it must first be touched after the fragment is attached.
     */
    private val viewModel: WidgetViewModel by lazy {
        ViewModelProvider(activity!!)[WidgetViewModel::class.java]
    }
    private val locationManager: LocationManager2 by lazy {
        LocationManager2.getInstance(activity!!.applicationContext)
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The spinner position indexes `SunMoonMode.values()` directly, and `ordinal` is used to
        // select it back. The four entries must therefore stay in the enum's declaration order. A
        // position past the enum's size would throw.
        spinnerAdapter = ArrayAdapter(
            context!!,
            R.layout.calendar_spinner,
            arrayOf(
                String.format("%s/%s", getString(R.string.sunrise), getString(R.string.sunset)),
                String.format("%s - %s", getString(R.string.planets_sun), getString(R.string.duration)),
                getString(R.string.planets_moon),
                String.format("%s - %s", getString(R.string.planets_moon), getString(R.string.visibility)))
        )
    }

    override
    fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.options_calendar, menu)
        val spinnerItem = menu.findItem(R.id.spinner)
        if (spinnerItem != null) {
            // The menu's spinner gets the same adapter as the layout spinner, so both show
            // identical entries.
            spinner = spinnerItem.actionView as Spinner
            spinner?.adapter = spinnerAdapter
            // This spinner is made after the mode was first shown, so it starts on the current
            // mode; otherwise its first layout reports position 0 and resets the mode to SOLAR.
            viewModel.daysFormat.value?.run { spinner?.setSelection(ordinal) }
            spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override
                fun onNothingSelected(adapterView: AdapterView<*>) { }

                override
                fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // `postValue` defers the change to the main thread. The `daysFormat` observer
                    // in `onCreateView` then moves both spinners to the new mode.
                    viewModel.daysFormat.postValue(SunMoonMode.values()[position])
                }
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs on every view creation, so a recreated view resets the mode to the argument and
        // drops any later spinner choice. `valueOf` expects a constant name; `create` stores
        // `format.toString()`.
        arguments?.getString("format")?.run { viewModel.daysFormat.value = SunMoonMode.valueOf(this) }
        val binding = DataBindingUtil.inflate<MonthPagerBaseBinding>(inflater, R.layout.fragment_calendar, container, false)
        spinnerAdapter!!.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        binding.spinner.adapter = spinnerAdapter
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override
            fun onNothingSelected(adapterView: AdapterView<*>) { }

            override
            fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.daysFormat.postValue(SunMoonMode.values()[position])
            }
        }
        // Keeps both spinners on the current mode whichever one the user changed. Tied to the view
        // lifecycle, so it stops with the view.
        viewModel.daysFormat.observe(viewLifecycleOwner, Observer {
            spinner?.setSelection(it.ordinal)
            binding.spinner.setSelection(it.ordinal)
            // only checks the type of an attached adapter
            (binding.monthViewPager.adapter as MonthPagerAdapter?)?.run { }
        })

        // Observed with the activity as owner, so this registration outlives the fragment's view.
        viewModel.widgetState.observe(activity!!, ListObserver)

        // One `TypedValue` is shared. `tv.data` is copied right after each `resolveAttribute`,
        // because the second call overwrites it. Both ints reach `TitleAdapter` as text and
        // indicator colours.
        val tv = TypedValue()
        activity!!.theme.resolveAttribute(R.attr.colorSecondary, tv, true)
        val yearTextColorResId = tv.data
        activity!!.theme.resolveAttribute(R.attr.colorButtonNormal, tv, true)
        val textColorResId = tv.data

        // The pager gets the mode current at creation, falling back to SOLAR when `daysFormat` has
        // no value yet.
        binding.monthViewPager.adapter = MonthPagerAdapter(childFragmentManager, viewModel.daysFormat.value ?: SunMoonMode.SOLAR)
        binding.monthViewPager.setCurrentItem(LocalDate.now())
        // setup Logger
        binding.monthViewPager.addOnPageChangeListener(PageLogger())

        val commonNavigator = CommonNavigator(activity)
        // following property sets position of current month
        commonNavigator.scrollPivotX = 0.35f

        commonNavigator.adapter = TitleAdapter(yearTextColorResId, textColorResId, binding, binding.monthViewPager)
        // set initial month
        commonNavigator.onPageSelected(binding.monthViewPager.currentItem)

        binding.monthIndicator.navigator = commonNavigator
        // make source of indicator same as paged by view pager
        ViewPagerHelper.bind(binding.monthIndicator, binding.monthViewPager)
        return binding.root
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
    }

    override
    fun onStart() {
        super.onStart()
        // Registered only while started, so no location work happens in the background. Posting
        // the last known location at once means the view model need not wait for the next change;
        // a null location is skipped.
        locationManager.addObserver(this)
        locationManager.location?.run { viewModel.location.postValue(this) }
    }

    override
    fun onStop() {
        super.onStop()
        locationManager.deleteObserver(this)
    }

    override
    /**
     * The argument is cast to `Location?`; a non-null non-`Location` argument would throw
     * `ClassCastException`. A null is posted through as is.
     */
    fun update(observable: Observable, arg: Any?) {
        Logger.info("location changed")
        viewModel.location.postValue(arg as Location?)
    }

    /**
     * Builds on the base navigator adapter, recolouring year and month labels on selection and
     * scaling only the month label while swiping.
     */
    private class TitleAdapter(private val highlightColor: Int, private val normalColor: Int, binding: MonthPagerBaseBinding, pager: MonthViewPager) : MonthNavigatorAdapter(pager) {


        override
        fun getIndicator(context: Context): IPagerIndicator {
            // The cast requires the base indicator to be a `LinePagerIndicator`.
            val indicator = super.getIndicator(context) as LinePagerIndicator
            indicator.setColors(highlightColor)
            return indicator
        }

        override
        fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val pagerTitleView = super.getTitleView(context, index) as CommonPagerTitleView
            // The base title view must contain both `year` and `month` text views, or these !!
            // calls throw.
            val yearText = pagerTitleView.findViewById<AppCompatTextView>(R.id.year)!!
            val monthText = pagerTitleView.findViewById<AppCompatTextView>(R.id.month)!!
            pagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                override
                fun onSelected(index: Int, totalCount: Int) {
                    monthText.setTextColor(highlightColor)
                    yearText.setTextColor(highlightColor)
                }

                override
                fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    // Grows from 0.8 at enterPercent 0 to 1.1 at 1, e.g. 0.5 gives 0.8 + 0.15 =
                    // 0.95.
                    monthText.scaleX = 0.8f + (0.3f * enterPercent)
                    monthText.scaleY = 0.8f + (0.3f * enterPercent)
                }

                override
                fun onDeselected(index: Int, totalCount: Int) {
                    monthText.setTextColor(normalColor)
                    yearText.setTextColor(normalColor)
                }

                override
                fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    // The mirror of `onEnter`: shrinks from 1.1 at leavePercent 0 back to 0.8 at
                    // 1. The selected month thus ends at 1.1 and its neighbours at 0.8.
                    monthText.scaleX = 1.1f - (0.3f * leavePercent)
                    monthText.scaleY = 1.1f - (0.3f * leavePercent)
                }
            }
            return pagerTitleView
        }

    }

    /**
     * A single shared object, so every registration from `onCreateView` passes the same observer
     * instance.
     */
    object ListObserver : Observer<List<Any>> {
        override
        fun onChanged(value: List<Any>) {
        }
    }

    companion object CalendarFragmentFactory {
        /**
         * Defaults to the current time and SOLAR. The mode travels as a string under "format", the
         * key `onCreateView` reads.
         */
        fun create(calendar : Calendar = Calendar.getInstance(), format: SunMoonMode = SunMoonMode.SOLAR): CalendarFragment {
            val message = "create for $calendar; $format"
            val fragment =  CalendarFragment()
            val arguments = Bundle()
            arguments.putSerializable("calendar", calendar)
            arguments.putString("format", format.toString())
            fragment.arguments = arguments
            return fragment
        }
    }

    private
    /**
     * Logs only the index of each newly selected page at debug level; scroll callbacks are
     * ignored.
     */
    class PageLogger : ViewPager.OnPageChangeListener {
        override
        fun onPageScrollStateChanged(state: Int) { }

        override
        fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

        override
        fun onPageSelected(position: Int) { Logger.debug((position).toString()) }
    }
}
