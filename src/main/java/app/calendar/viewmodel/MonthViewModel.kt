/*
 * Builds the per-day contents of a month calendar by running an ephemeris calculation off the main
 * thread and publishing the result through LiveData. loadMonth launches a coroutine that computes
 * one entry per day on the Default dispatcher. It maps each entry to a CalendarDayData according
 * to the chosen SunMoonMode, then assigns the finished list to dayItems. The 12/24-hour setting
 * drives both the time format requested from the calculator and the arrow markup. Text cells are
 * assembled as HTML strings and converted with the private toSpanned extension.
 */
package app.calendar.viewmodel

import android.app.Application
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.format.DateFormat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.astro2.BodyEventFactory
import app.calendar.data.CalendarDayData
import app.calendar.data.CalendarUtils
import app.celestial.SunMoonMode
import app.sky.astro.ephemeris.EphemerisCalculator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.ZonedDateTime
import timber.log.Timber

class MonthViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Observers get the whole month at once; it stays unset until the first loadMonth completes,
     * and each later completion replaces the list.
     */
    val dayItems = MutableLiveData<List<CalendarDayData>>()
    /**
     * Captured once at construction; nothing in this class reads the system setting again.
     */
    private var is24Hour = DateFormat.is24HourFormat(getApplication())

    fun loadMonth(
        format: SunMoonMode,
        startDay: ZonedDateTime,
        daysWithData: Int,
        latitude: Double,
        longitude: Double
    ) {
        // Each call starts its own coroutine and earlier ones are not cancelled, so whichever
        // finishes last sets dayItems; viewModelScope cancels them when the view model is cleared.
        viewModelScope.launch {
            // withContext resumes on the scope's main dispatcher, which is why a plain value
            // assignment is used rather than postValue.
            dayItems.value = withContext(Dispatchers.Default) {
                Timber.d("calculating ephemeris for $startDay, $latitude, $longitude")
                // The calculator receives the inverse of is24Hour.
                val celestial = EphemerisCalculator.calculate(
                    startDay, daysWithData, latitude, longitude, !is24Hour)

                // Latitudes within ±5 inclusive give 90, further south gives 180, otherwise 0; for
                // example 3.2 gives 90, -20 gives 180 and 40 gives 0. Only LUNAR_PHASE cells use
                // it.
                val solsticeDirection = when {
                    latitude <= +5 && latitude >= -5 -> +90f
                    latitude < -5 -> +180f
                    else -> 0f
                }

                // Each entry yields one CalendarDayData. Its index is the day offset passed to
                // startDay.plusDays, so output order matches the order of the calculated entries.
                celestial.mapIndexed { index, sun ->
                    when (format) {
                        SunMoonMode.SOLAR -> {
                            // The replacement's $1 wraps the matched group in two small tags; the
                            // !! throws if the entry has no SOLAR body or its riseTime is null.
                            val riseString = CalendarUtils.companion.replaceAmPm(
                                sun[BodyEventFactory.CelestialBody.SOLAR]?.riseTime!!,
                                "<small><small> $1</small></small>")
                            val setString = CalendarUtils.companion.replaceAmPm(
                                sun[BodyEventFactory.CelestialBody.SOLAR]?.dropTime!!,
                                "<small><small> $1</small></small>")

                            // Rise time is on the first line and set time on the second, joined by
                            // a br tag; up and down arrow entities prefix them only on a 12-hour
                            // clock.
                            CalendarDayData(
                                false,
                                startDay.plusDays(index.toLong()).toLocalDate(),
                                (
                                        (if (is24Hour) "" else "&uarr;") +
                                        riseString + "<br />" +
                                        (if (is24Hour) "" else "&darr;") +
                                        setString
                                ).toSpanned(), null, null)
                        }
                        SunMoonMode.SOLAR_DAYTIME -> {
                            // The body's value string is rendered as HTML unchanged, with no
                            // rise/set formatting or arrows.
                            CalendarDayData(
                                false,
                                startDay.plusDays(index.toLong()).toLocalDate(),
                                sun[BodyEventFactory.CelestialBody.SOLAR]?.value!!
                                    .toSpanned(), null, null
                            )
                        }
                        SunMoonMode.LUNAR -> {
                            // Same formatting as SOLAR but reads the LUNAR body, which must be
                            // present with both times set.
                            val riseString = CalendarUtils.companion.replaceAmPm(
                                sun[BodyEventFactory.CelestialBody.LUNAR]?.riseTime!!,
                                "<small><small> $1</small></small>")
                            val setString = CalendarUtils.companion.replaceAmPm(
                                sun[BodyEventFactory.CelestialBody.LUNAR]?.dropTime!!,
                                "<small><small> $1</small></small>")

                            CalendarDayData(
                                false,
                                startDay.plusDays(index.toLong()).toLocalDate(),
                                (
                                        (if (is24Hour) "" else "&uarr;") +
                                        riseString + "<br />" +
                                        (if (is24Hour) "" else "&darr;") +
                                        setString
                                ).toSpanned(), null, null)
                        }
                        SunMoonMode.LUNAR_PHASE -> {
                            // Phase cells carry no text; the phase fraction and solstice direction
                            // fill the two slots that the other modes leave null.
                            CalendarDayData(
                                false,
                                startDay.plusDays(index.toLong()).toLocalDate(),
                                "",
                                sun[BodyEventFactory.CelestialBody.LUNAR]
                                    ?.lunarPhase!!.fraction.toFloat(),
                                solsticeDirection)
                        }
                    }
                }
            }
        }
    }

    // region --------------- Implementation ---------------

    // Parses the given HTML, using the legacy mode flag where the API supports it
    @Suppress("DEPRECATION")
    private fun String.toSpanned(): Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Legacy mode separates block elements the way the older single-argument call did.
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        } else {
            // Pre-N devices only have the single-argument overload.
            Html.fromHtml(this)
        }

    // endregion Implementation
}
