/*
 * Moves the view model's date one calendar day when a nav button is clicked, keeping the time of
 * day. Nothing happens while the date is null.
 */
package app.calendar.today

import android.view.View

class ShiftDateClickListener(
    private val id: Int,
    private val fragment: ChartFragment
) : View.OnClickListener {

    // id 0 moves the date one day back, id 1 one day forward
    override fun onClick(v: View?) {
        // Any id other than 0 or 1 throws when clicked.
        when (id) {
            0 -> {
                fragment.viewModel.dateTimeLiveData.value?.apply {
                    fragment.viewModel.dateTimeLiveData.postValue(this.minusDays(1L))
                }
            }
            1 -> {
                fragment.viewModel.dateTimeLiveData.value?.apply {
                    fragment.viewModel.dateTimeLiveData.postValue(this.plusDays(1L))
                }
            }
            else -> throw NullPointerException()
        }
    }
}
