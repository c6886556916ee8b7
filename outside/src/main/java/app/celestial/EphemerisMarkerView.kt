package app.celestial

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import app.astro.PlanetPosition
import b.e.a.a.c.h_2
import b.e.a.a.f.c
import com.kb.SkyCalendar.R
import java.text.DecimalFormat
import m.a.a.s

class EphemerisMarkerView(context: Context, layoutResource: Int) : h_2(context, layoutResource) {

    private val valueView: TextView = findViewById<View>(R.id.tvContent) as TextView

    @SuppressLint("SetTextI18n")
    override fun a(e: b.e.a.a.d.h_2, highlight: c) {
        val legendString = when (highlight.f) {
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
            append("\uD83D\uDD52 ")
            // the x value is a fraction of the day, shown as a time starting from midnight
            append(s.o().b(0).c(0).f(0).d((e.e() * 1440f).toLong())
                    .a(m.a.a.u.b_2.b(m.a.a.u.h_2.MEDIUM)))
            append(", \n")
            append('\u2221')
            append(DecimalFormat("#.00").format((e.d())))

            val azimuth = (e.f as PlanetPosition).azimuthDegrees
            append("\u00b0, \u2197")
            append(DecimalFormat("#").format(azimuth))
            append('\u00b0')
        }
        valueView.text = builder.toString()
        super.a(e, highlight)
    }

}
