/*
 * Opens a date picker preset to the view model's current date when the date button is clicked. The
 * chosen day returns through DateSetListener, and nothing opens while the date is null.
 */
package app.calendar.today

import android.app.DatePickerDialog
import android.view.View

class DatePickerClickListener(
    val fragment: ChartFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.dateTimeLiveData.value?.apply {
            // DatePickerDialog months are zero-based, hence monthValue - 1. DateSetListener adds the 1
            // back.
            DatePickerDialog(
                fragment.activity!!,
                DateSetListener(this, this@DatePickerClickListener),
                this.year,
                this.monthValue - 1,
                this.dayOfMonth
            ).show()
        }
    }
}
