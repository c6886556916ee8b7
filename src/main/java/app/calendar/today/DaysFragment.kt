/*
 * Shows one month of days in a `RecyclerView` through `MonthDayAdapter`, with data loaded by a
 * fragment-scoped `MonthViewModel`. It reads the display mode and location from the
 * activity-scoped `WidgetViewModel` shared with `CalendarFragment`. Days load once at view
 * creation when a location is already known, and again on each `widgetState` change after the list
 * is cleared. Results arrive through `dayItems` and replace the adapter's items. A tapped day goes
 * to `MainActivity.showDate`, so the host activity must be a `MainActivity`.
 */
package app.calendar.today

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.sky.calendar.adapter.MonthDayAdapter
import app.calendar.viewmodel.MonthViewModel
import app.calendar.viewmodel.WidgetViewModel
import app.celestial.SunMoonMode
import app.log.bug
import b.h.a.a.fragment.MonthFragment
import com.kb.SkyCalendar.R
import com.solvivex.skycalendar.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.threeten.bp.ZoneId
import kotlin.coroutines.CoroutineContext

class DaysFragment : MonthFragment(), CoroutineScope {

    override
    val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
    private val calendarViewModel: WidgetViewModel by lazy {
        ViewModelProvider(activity!!)[WidgetViewModel::class.java]
    }
    /**
     * Scoped to this fragment, so each month page loads and holds its own day items.
     */
    private val viewModel: MonthViewModel by lazy {
        ViewModelProvider(this)[MonthViewModel::class.java]
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // Replaces the inherited `viewAdapter` after the base view is built. The cast in the
        // `dayItems` observer relies on this assignment.
        viewAdapter = MonthDayAdapter(monthDay, emptyList()) {
            (activity as MainActivity).showDate(it)
        }
        v?.findViewById<RecyclerView>(R.id.days)?.run { adapter = viewAdapter }

        calendarViewModel.widgetState.observe(viewLifecycleOwner, Observer {
            "change settings - $it, ${monthDay}".bug()
            // Cleared first so items for the old settings are not shown while the new load runs.
            viewModel.dayItems.value = emptyList()
            // This needs a location to be set already; the load is skipped if widgetState changes
            // before any location is known.
            val location = calendarViewModel.location.value ?: return@Observer
            // Loads `itemCount` days starting at midnight of `firstDay` in the system time zone,
            // falling back to SOLAR when no mode is set.
            viewModel.loadMonth(
                calendarViewModel.daysFormat.value ?: SunMoonMode.SOLAR,
                viewAdapter.firstDay.atStartOfDay(ZoneId.systemDefault()),
                viewAdapter.itemCount,
                location.latitude,
                location.longitude
            )
        })

        viewModel.dayItems.observe(viewLifecycleOwner, Observer {
            (viewAdapter as MonthDayAdapter).items = it
            viewAdapter.notifyDataSetChanged()
        })

        // Without this, a page made after the location is known would stay empty until
        // `widgetState` next changes.
        if (calendarViewModel.location.value != null) {
            viewModel.loadMonth(
                calendarViewModel.daysFormat.value ?: SunMoonMode.SOLAR,
                viewAdapter.firstDay.atStartOfDay(ZoneId.systemDefault()),
                viewAdapter.itemCount,
                calendarViewModel.location.value!!.latitude,
                calendarViewModel.location.value!!.longitude
            )
        }

        return v
    }
    override
    fun onDestroyView() {
        super.onDestroyView()
    }

    companion object DaysFragmentFactory {
        /**
         * Arguments are set to an empty bundle; no month or mode is passed.
         */
        fun create(): DaysFragment {
            val fr = DaysFragment()
            fr.arguments = Bundle()
            return fr
        }
    }

}
