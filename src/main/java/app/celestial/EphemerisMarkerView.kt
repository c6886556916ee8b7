/*
 * Chart marker for a highlighted point. It shows the body name chosen by data set index, a clock
 * time from the x value, the y value to two decimals and the azimuth taken from the entry's
 * PlanetPosition data.
 */
package app.celestial

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import app.astro.PlanetPosition
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.kb.SkyCalendar.R
import java.text.DecimalFormat
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

class EphemerisMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    private val valueView: TextView = findViewById<View>(R.id.tvContent) as TextView

    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Data sets 0 and 1 are labelled as the Sun, 2 and 3 as the Moon, and any other index gets
        // no name.
        val legendString = when (highlight.dataSetIndex) {
            0, 1 -> {
                context.getString(R.string.planets_sun)
            }
            2, 3 -> {
                context.getString(R.string.planets_moon)
            }
            else -> {
                ""
            }
        }
        val builder = with(StringBuilder(legendString)) {
            append("\n")
            // The minute count comes from x times 1440, so x = 0.25 gives 360 minutes, shown as
            // 6:00 AM on today's date in the medium localized format.
            append("\uD83D\uDD52 ")
            // the x value is a fraction of the day, shown as a time starting from midnight
            append(ZonedDateTime.now().withHour(0).withMinute(0).withSecond(0).plusMinutes(Math.round(e.x * 1440f).toLong())
                    .format(DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM)))
            append(", \n")
            append('\u2221')
            // "#.00" prints no leading zero, so 0.5 shows as ".50".
            append(DecimalFormat("#.00").format((e.y)))

            // Each highlighted entry must carry a PlanetPosition as its data, or this cast throws.
            val azimuth = (e.data as PlanetPosition).azimuthDegrees
            append("\u00b0, \u2197")
            // The azimuth is rounded to a whole number of degrees.
            append(DecimalFormat("#").format(azimuth))
            append('\u00b0')
        }
        valueView.text = builder.toString()
        // The text is set before super is called, so the marker is measured with the new content.
        super.refreshContent(e, highlight)
    }

}
