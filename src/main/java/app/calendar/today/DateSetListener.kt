/*
 * Turns the day picked in the dialog into the view model's new date, keeping the earlier time of
 * day and zone.
 */
package app.calendar.today

import android.app.DatePickerDialog
import android.widget.DatePicker
import org.threeten.bp.ZonedDateTime

class DateSetListener(
    private val date: ZonedDateTime,
    private val clickedListener: DatePickerClickListener
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Month is set before day. From Feb 10, picking March 31 gives March 10 and then 31,
        // whereas setting day 31 first would throw.
        clickedListener.fragment.viewModel.dateTimeLiveData.postValue(
            date
                .withYear(year)
                .withMonth(monthOfYear + 1)
                .withDayOfMonth(dayOfMonth)
        )
    }
}
