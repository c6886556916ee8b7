/*
 * Shows a selected date-time and location through EphemerisViewModel and lets the user change the
 * day. onCreateView picks the start date-time from the arguments or the saved state, binds the
 * layout to the view model and posts the date-time and location into it. The buttons and a date
 * dialog write viewModel.datetime, and observers redraw the date label and the layout when it
 * changes. While the fragment is resumed, a timer keeps the date-time at now if it still falls on
 * today. Between onStart and onStop, location changes from LocationManager2 are copied into the
 * view model.
 */
package app.calendar.today

import android.app.DatePickerDialog
import android.location.Location
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.action.MenuActionHandler
import app.calendar.viewmodel.EphemerisViewModel
import app.location.LocationManager2
import app.ui.databinding.PlanetsBaseBinding
import com.kb.SkyCalendar.R
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.format.TextStyle
import timber.log.Timber
import java.util.Locale
import java.util.Observable
import java.util.Observer
import java.util.Timer
import java.util.TimerTask

/**
 * Bundle key that newInstance writes and onCreateView reads for the start date-time.
 */
const val ARG_PARAM1 = "datetime"

/** Use the [Factory.newInstance] static factory method to create an instance of
 * this fragment passing required parameters. **/
class TodayFragment : Fragment() , Observer {

    val viewModel: EphemerisViewModel by lazy{ViewModelProvider(this).get(
        EphemerisViewModel::class.java)}

    /**
     * Built on first use; activity!! throws if the fragment is not attached at that moment.
     */
    val locationManager: LocationManager2 by lazy{LocationManager2.getInstance(activity!!.applicationContext)}

    var refreshTimer: Timer? = null

    /**
     * Starts as the creation time, is then replaced by the argument, and then by the saved state,
     * so a restored date wins over the argument.
     */
    var selectedDateTime: ZonedDateTime = ZonedDateTime.now()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A failed read or cast is swallowed, keeping whichever value was set before the failure.
        try {
            if (arguments != null) {

                if (arguments!!.containsKey(ARG_PARAM1))
                    selectedDateTime =
                        arguments!!.getSerializable(ARG_PARAM1) as ZonedDateTime
            }

            if (savedInstanceState != null && savedInstanceState.containsKey("calendar"))
                selectedDateTime = savedInstanceState.getSerializable("calendar") as ZonedDateTime

        } catch (ignored: Exception) {
        }

        val binding: PlanetsBaseBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_today, container, false)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        binding.positionCard.setOnClickListener {
            MenuActionHandler.handleMenuItem(activity!!, R.id.app_menu_map, "from position block at TodayFragment")
        }

        binding.datePicker.setOnClickListener {
            // The dialog counts months from 0 and threeten from 1, hence -1 here and +1 in the
            // listener: March is monthValue 3, dialog 2, then back to 3. The with calls change
            // only the date, so time and zone are kept.
            val dateTime = viewModel.datetime.value
            if (dateTime != null) {
                val dpd =
                    DatePickerDialog(
                        activity!!, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                            viewModel.datetime.value = dateTime.withYear(year).withMonth(monthOfYear + 1).withDayOfMonth(dayOfMonth)
                        }, dateTime.year, dateTime.monthValue - 1, dateTime.dayOfMonth
                    )
                dpd.show()
            }
        }

        binding.navBack.setOnClickListener {
            val dateTime = viewModel.datetime.value
            if (dateTime != null) {
                // minusDays and plusDays keep the local time of day; a null value leaves the
                // buttons doing nothing.
                viewModel.datetime.value = dateTime.minusDays(1L)
            }
        }

        binding.navNext.setOnClickListener {
            val dateTime = viewModel.datetime.value
            if (dateTime != null) {
                viewModel.datetime.value = dateTime.plusDays(1L)
            }
        }

        viewModel.datetime.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            val dateTime = it
            if (dateTime != null)
            {
                // Fills today_date_format with the medium localized date and the short weekday
                // name for the default locale.
                binding.datePicker.text = String.format(getString(R.string.today_date_format), dateTime.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)), dateTime.dayOfWeek.getDisplayName(
                    TextStyle.SHORT, Locale.getDefault()))
            }
        })

        viewModel.location.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            val location = it
            if (location != null) {
                // A null location is skipped, so the model keeps its last location.
                viewModel.updateLocation(location)
            }
        })

        viewModel.result.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
           // Runs on every change of result, whatever its value, forcing a redraw and a new layout
           // pass.
           binding.root.invalidate()
            binding.root.requestLayout()

        })

        viewModel.twilightVisibility
            .observe(this,
                BooleanObserver.firstInstance
            )

        viewModel.specialHoursVisibility
            .observe(this,
                BooleanObserver.secondInstance
            )

        // postValue delivers later on the main thread, after the observers above are attached; the
        // location posted here may be null.
        viewModel.datetime.postValue(selectedDateTime)
        viewModel.location.postValue(locationManager.location)

        return binding.root
    }

    private class BooleanObserver(private val index: Int) : androidx.lifecycle.Observer<Boolean?> {

        /**
         * The shared instances use index 0 or 1, and for these a change has no effect; any other
         * index throws.
         */
        override fun onChanged(value: Boolean?) {
            when (index)
            {
                0, 1 -> {  }
                else -> throw NullPointerException() }
        }

        companion object {
            val firstInstance = BooleanObserver(0)
            val secondInstance = BooleanObserver(1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // Relies on onResume having created the timer; cancel stops further runs.
        refreshTimer!!.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Every 10 seconds, moves the shown date-time to now while it is still today
        refreshTimer = Timer()
        // Runs at once and then every 10000 ms on the timer thread, so the update is posted to the
        // UI thread for LiveData.setValue. isToday takes milliseconds, hence seconds times 1000. A
        // day the user picked away from today fails the check and stays as chosen.
        refreshTimer!!.schedule(object : TimerTask() {
            override fun run() {
                val activity = this@TodayFragment.activity
                if (activity != null)
                {
                    activity.runOnUiThread {
                        val dateTime = viewModel.datetime.value
                        if (dateTime != null && DateUtils.isToday(dateTime.toEpochSecond() * 1000)) {
                            viewModel.datetime.value =
                                ZonedDateTime.now()
                        }
                    }
                }

            }
        }, 0, 10000)
    }

    override fun onSaveInstanceState(outState: Bundle) {

        // Stores the current model value, possibly null, under the key that onCreateView restores.
        outState.putSerializable("calendar", viewModel.datetime.value)

        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Pushes the current location at once, so the model does not wait for the first change
        // notification.
        locationManager.addObserver(this)
        val location = locationManager.location
        if (location != null) {
            viewModel.location.value = location
        }
    }

    override fun onStop() {
        super.onStop()
        locationManager.deleteObserver(this)
    }


    override fun update(observable: Observable, arg: Any?) {
        Timber.d("location changed")
        // arg is cast to Location?; any other non-null type throws ClassCastException.
        viewModel.location.value = arg as Location?
    }

    companion object Factory {
        /** Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment TodayFragment.
         */
        fun newInstance(dateTime: ZonedDateTime): TodayFragment =
            TodayFragment().apply {
                // The date-time travels as a Serializable under ARG_PARAM1 and is read back in
                // onCreateView.
                arguments = Bundle().apply {
                    putSerializable(ARG_PARAM1, dateTime)
                }
            }
    }
}
