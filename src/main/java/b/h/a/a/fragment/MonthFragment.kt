/*
 * Builds the month screen. It resolves a date from an epoch-millisecond argument, makes a
 * MonthDayAdapter for it and fills the seven weekday headers from the adapter's first week. It
 * then attaches the adapter and two divider decorations to the day grid. The headers and the grid
 * share the adapter's firstDay, so header n names the weekday of grid column n. clearCache empties
 * cache, if it has been set, when the view is destroyed.
 */
package b.h.a.a.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.kb.SkyCalendar.R
import app.month.ui.MonthDayAdapter
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import kotlin.collections.HashMap

/**
 * Month view fragment. Shows month grid depending on passed [monthKey] arg or [monthDay] property.
 * If there is no special argument provided uses [System.currentTimeMillis] instead.
 * @see MonthDayAdapter
 */
open class MonthFragment : Fragment() {
    /**
     * Bundle key under which the arguments carry the month as epoch milliseconds.
     */
    val monthKey = "month"
    /**
     * Computed on first read and kept. The instant is converted to a local date in the device's
     * default zone, so the same millis can give different dates in different zones.
     */
    val monthDay: LocalDate by lazy {
        // The current time is used when arguments is null or does not hold this key.
        Instant.ofEpochMilli(arguments?.takeIf { it.containsKey(monthKey) }?.getLong(monthKey) ?: System.currentTimeMillis()).atZone(ZoneId.systemDefault()).toLocalDate()
    }
    lateinit var viewAdapter: MonthDayAdapter
    /**
     * Looked up once on first read and then kept, so the view must already exist at that first
     * read.
     */
    private val recyclerView: RecyclerView? by lazy {
        view?.findViewById<RecyclerView>(R.id.days)
    }
    var cache: HashMap<Any, Any>? = null

    fun clearCache() {
        cache?.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.month_view, container, false)
        viewAdapter = MonthDayAdapter(monthDay)
        // 0..6 is inclusive, giving seven headers. The cast requires the first seven children of
        // weekdaysRow to be AppCompatTextViews.
        for (cursor in 0..6) {
            val textView = view.findViewById<LinearLayout>(R.id.weekdaysRow)!!.getChildAt(cursor) as AppCompatTextView
            textView.text = this.viewAdapter.weekdayFormat.format(this.viewAdapter.firstDay.plusDays(cursor.toLong()))
        }
        view.findViewById<RecyclerView>(R.id.days)!!.adapter = viewAdapter
        view.findViewById<RecyclerView>(R.id.days)!!.setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.days)!!
            .addItemDecoration(object : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // 6 * 7 - 7 = 35, so positions 35..41 form the bottom row, which gets no
                    // divider offset below it.
                    if (parent.getChildAdapterPosition(view) >= 6 * 7 - 7) outRect.setEmpty() else super.getItemOffsets(
                        outRect,
                        view,
                        parent,
                        state
                    )
                }
            })
        view.findViewById<RecyclerView>(R.id.days)!!
            .addItemDecoration(object : DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL) {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // A remainder of 6 marks the last column (for example, position 13 gives 6),
                    // which gets no divider offset on its right.
                    if (parent.getChildAdapterPosition(view).rem(7) == 6) outRect.setEmpty() else super.getItemOffsets(
                        outRect,
                        view,
                        parent,
                        state
                    )
                }
            })
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass call, each time the view is torn down, not only when the
        // fragment is destroyed.
        clearCache()
    }
}
