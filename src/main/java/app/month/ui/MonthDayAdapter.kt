/*
 * Supplies a fixed six-week grid of day cells for a month view. The constructor moves the given
 * date back to the first day of the locale's week, and each of the 42 positions shows that start
 * date plus its position in days. Each cell's height is set when the cell is created, from the
 * parent's measured height, so that six rows fill the parent.
 */
package app.month.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kb.SkyCalendar.R
import kotlinx.android.extensions.LayoutContainer
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.WeekFields
import java.util.Locale

open class MonthDayAdapter(date: LocalDate) :
    RecyclerView.Adapter<MonthDayAdapter.DayViewHolder>() {

    val weekdayFormat: DateTimeFormatter =
        DateTimeFormatter.ofPattern("EEE", Locale.getDefault())!!
    val dayFormat: DateTimeFormatter =
        DateTimeFormatter.ofPattern("d", Locale.getDefault())!!
    // first day of the locale's week that contains the given date
    val firstDay: LocalDate = date.with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1)

    inner class DayViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        // create a new view
        val item = LayoutInflater.from(parent.context)
            .inflate(R.layout.month_view_day_cell, parent, false)
        val params = item.layoutParams as GridLayoutManager.LayoutParams
        // Each row gets a sixth of the parent's measured height, less 1.5dp converted to pixels.
        // For example, a 900px parent at density 2 gives 150 - 3 = 147px. The parent must already
        // be measured.
        val calculated =
            parent.measuredHeight / 6.toFloat() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, parent.context.resources.displayMetrics)
        params.height = calculated.toInt()
        item.layoutParams = params
        return DayViewHolder(
            item
        )
    }

    /**
     * Always six weeks of seven cells, so the grid can begin in the previous month and end in the
     * next one.
     */
    override fun getItemCount(): Int = 42

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        // Position 0 shows firstDay and position 9 shows firstDay plus nine days, formatted as the
        // bare day number.
        holder.containerView.findViewById<AppCompatTextView>(R.id.day)!!.text =
            dayFormat.format(firstDay.plusDays(position.toLong()))
    }
}
