/*
 * Builds the sky summary for one date and place, and turns a device location into display
 * coordinates and a street address. Changes to the date, the location or either of the two
 * visibility preferences all run refreshEphemeris. That method does nothing until both the date
 * and the location are set. It then combines results from EphemerisCalculator, EventCalculator,
 * TwilightTable and CalendarUtils into one TodaySummaryData. updateLocation is separate from that
 * path: it posts the formatted latitude and longitude right away, then looks up the address on a
 * background thread.
 */
package app.calendar.viewmodel

import android.app.Application
import android.location.Geocoder
import android.location.Location
import android.os.AsyncTask
import android.preference.PreferenceManager
import android.text.TextUtils
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.ads.BooleanPreferenceLiveData
import app.astro.EventType
import app.astro.JulianDateConverter
import app.astro.TwilightTable
import app.astro.model.TwilightType
import app.astro2.BodyEventFactory.CelestialBody
import app.astro2.EarthOrbit
import app.astro2.EventCalculator
import app.astro2.MoonPosition
import app.calendar.data.CalendarUtils
import app.calendar.data.TodaySummaryData
import app.location.CoordinateFormat
import app.sky.astro.ephemeris.EphemerisCalculator
import com.crashlytics.android.Crashlytics
import com.kb.SkyCalendar.R
import java.io.IOException
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import timber.log.Timber

class EphemerisViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Used only by the background lookup in updateLocation, with the locale that was the default
     * when the view model was created.
     */
    var geocoder = Geocoder(app, Locale.getDefault())

    val datetime = MutableLiveData<ZonedDateTime>()
    val location = MutableLiveData<Location>()

    /**
     * Recomputed on every change of its four sources, each of which calls refreshEphemeris.
     */
    val result = MediatorLiveData<TodaySummaryData>()

    /**
     * Gets its value only from the geocoder task in updateLocation, through postValue, because
     * that task runs off the main thread.
     */
    val address = MediatorLiveData<String>()
    val latitude = MutableLiveData<String>()
    val longitude = MediatorLiveData<String>()

    /**
     * Backed by a boolean preference that defaults to true; the addSource call in init forces it
     * to be created with the view model.
     */
    val twilightVisibility by lazy {
        val pref = PreferenceManager.getDefaultSharedPreferences(getApplication())
        BooleanPreferenceLiveData(pref, "today_twilight_hours", true)
    }

    val specialHoursVisibility by lazy {
        val pref = PreferenceManager.getDefaultSharedPreferences(getApplication())
        BooleanPreferenceLiveData(pref, "today_special_hours", true)
    }

    /**
     * Indexed by the lunar phase ordinal, so the array resource must list the names in the enum's
     * order and have at least one entry for each phase.
     */
    private val lunarPhaseNames = getApplication<Application>().resources.getStringArray(R.array.lunar_phases)

    private val sunshineDurationLabel = getApplication<Application>().getString(R.string.text_sunshine_duration)
    private val illuminationLabel = getApplication<Application>().getString(R.string.illumination)
    private val visibleSizeLabel = getApplication<Application>().getString(R.string.size_visible)

    init {
        result.addSource(datetime) { refreshEphemeris() }
        result.addSource(location) { refreshEphemeris() }
        result.addSource(twilightVisibility) { refreshEphemeris() }
        result.addSource(specialHoursVisibility) { refreshEphemeris() }

        ContextCompat.getColor(getApplication(), R.color.primaryTextColor)
        getApplication<Application>().getString(R.string.planets_sun)
        getApplication<Application>().getString(R.string.planets_moon)
    }

    /**
     * Returns early until both inputs are set, so setting only the date or only the location posts
     * nothing.
     */
    private fun refreshEphemeris() {
        // Read on every call, so a change to the system clock setting takes effect on the next
        // refresh; the negated flag is what the formatters take.
        val use24HourFormat = DateFormat.is24HourFormat(getApplication())
        val dateFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

        val datetime = datetime.value ?: return
        val location = location.value ?: return

        Timber.d("calculating ephemeris for $datetime, $location")

        // Asks for a single day and keeps element 0, a map keyed by body; the two lookups below
        // throw if the Sun or the Moon is missing from it.
        val detailed = EphemerisCalculator.calculate(datetime, 1, location.latitude, location.longitude, !use24HourFormat)[0]
        // DateUtils.isToday expects milliseconds, so the value from toEpochSecond() is scaled by 1000.
        val today = DateUtils.isToday(datetime.toEpochSecond() * 1000)

        val sunPosition = detailed[CelestialBody.SOLAR]!!
        val moonPosition = detailed[CelestialBody.LUNAR]!!

        val moonPositionEvents = EventCalculator.getEvents(EarthOrbit(), datetime, location.latitude, location.longitude)
        // moonPositionEvents holds the Sun's events. The current azimuth and elevation of the Sun
        // and the Moon are only filled in for today's date; any other date posts null for them.
        val moonRiseTime = if (today) moonPositionEvents.current.azimuthDegrees else null;
        val moonRiseAzimuth = if (today) moonPositionEvents.current.elevationDegrees else null;

        val moonPhaseEvents = EventCalculator.getEvents(MoonPosition(), datetime, location.latitude, location.longitude)
        val newMoonTime = if (today) moonPhaseEvents.current.azimuthDegrees else null;
        val fullMoonTime = if (today) moonPhaseEvents.current.elevationDegrees else null;

        // The five twilight kinds, in a fixed order; each one gets a morning and an evening time
        // range.
        val twilightPhases = arrayListOf<TwilightType>()
        twilightPhases.add(TwilightType.ASTRONOMICAL)
        twilightPhases.add(TwilightType.NAUTICAL)
        twilightPhases.add(TwilightType.CIVIL)
        twilightPhases.add(TwilightType.GOLDEN_HOURS)
        twilightPhases.add(TwilightType.BLUE_HOURS)

        val twilightData = if (twilightPhases.size > 0) {
            val twilightPhases = twilightPhases.toTypedArray()

            val offset = datetime.offset

            val newDates = HashMap<TwilightType, Array<String>>()
            for (twilightType in twilightPhases) {
                // Each kind maps to exactly two threshold points, and the !! throws if a kind has
                // no entry.
                val points = TwilightTable.degreesByTwilight[twilightType]!!
                assert(points.size == 2)

                // The RISE map must exist because of the !!, while a missing DROP map only yields
                // null times for formatTime.
                val risePoint = moonPositionEvents[EventType.RISE]!![points[0]]
                val riseRiseType = moonPositionEvents[EventType.RISE]?.get(points[1])
                val fromAz = JulianDateConverter.INSTANCE.formatTime(risePoint?.time, offset, !use24HourFormat)
                val toAz = JulianDateConverter.INSTANCE.formatTime(riseRiseType?.time, offset, !use24HourFormat)

                val dropPoint = moonPositionEvents[EventType.DROP]?.get(points[0])
                val dropRiseType = moonPositionEvents[EventType.DROP]?.get(points[1])
                val fromZen = JulianDateConverter.INSTANCE.formatTime(dropPoint?.time, offset, !use24HourFormat)
                val toZen = JulianDateConverter.INSTANCE.formatTime(dropRiseType?.time, offset, !use24HourFormat)

                // The evening range puts its two times in reverse order. When both times format to
                // empty text, " - " trims to "-", and the regex turns that into "".
                val data = arrayOf(
                        "$fromAz - $toAz".trim { it <= ' ' }.replace("^-$".toRegex(), ""),
                        "$toZen - $fromZen".trim { it <= ' ' }.replace("^-$".toRegex(), ""))
                newDates.put(twilightType, data)
            }

            newDates
        } else null

        val lunarPhase = detailed[CelestialBody.LUNAR]!!.lunarPhase
        // Throws if the Moon has no phase data or its fraction is null.
        val lunarPhaseProgress = moonPosition.lunarPhase?.fraction!!

        // Lists the upcoming lunar phases with dates in the locale's medium style, using "%1$s" as
        // the label template.
        val specialDates = CalendarUtils.companion.collectLunarPhases(location, datetime, dateFormat, lunarPhaseNames, "%1\$s")

        // postValue delivers the summary asynchronously, and if several posts arrive before
        // delivery, only the last one is kept. For example, an age of 12.34 shows as "(12.3 d)",
        // and an illumination of 0.5 shows as "50%". The visible size is not scaled before it gets
        // its percent sign. A null preference value counts as visible.
        result.postValue(TodaySummaryData(
                String.format("%s: %s", sunshineDurationLabel, sunPosition.value),
                moonRiseTime,
                moonRiseAzimuth,
                sunPosition.riseTime,
                sunPosition.riseAzimuth,
                sunPosition.transitTime,
                sunPosition.transitAltitude,
                sunPosition.dropTime,
                sunPosition.dropAzimuth,
                twilightData,
                String.format("%s (%.1f d)", lunarPhaseNames[lunarPhase?.phase!!.ordinal], lunarPhase.age),
                "$illuminationLabel: ${DecimalFormat("#.#").format(moonPosition.lunarPhase!!.illumination * 100.0)}%",
                "$visibleSizeLabel: ${DecimalFormat("#.#").format(moonPosition.lunarPhase!!.size)}%",
                newMoonTime,
                fullMoonTime,
                moonPosition.riseTime,
                moonPosition.riseAzimuth,
                moonPosition.transitTime,
                moonPosition.transitAltitude,
                moonPosition.dropTime,
                moonPosition.dropAzimuth,
                lunarPhaseProgress,
                specialDates,
                if (twilightVisibility.value == false) View.GONE else View.VISIBLE,
                if (specialHoursVisibility.value == false) View.GONE else View.VISIBLE))
    }

    fun updateLocation(newLocation: Location) {
        // Coordinates go to CoordinateFormat.format as whole millionths of a degree, e.g. 52.520008 becomes 52520008,
        // and toInt truncates toward zero. The result is split on commas, and it must yield at
        // least two parts, latitude first.
        val value = CoordinateFormat.format((newLocation.latitude * 1E6).toInt().toLong(), (newLocation.longitude * 1E6).toInt().toLong())
        // Trailing empty pieces are dropped, so only an interior or leading split produces index
        // 1.
        val splitLocation = value.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        latitude.postValue(splitLocation[0])
        longitude.postValue(splitLocation[1])

        // The geocoder call blocks, so it runs on AsyncTask's shared executor and not on the
        // caller's thread.
        AsyncTask.execute {
            try {
                // Asks for at most one match.
                val addresses = geocoder.getFromLocation(
                        newLocation.latitude,
                        newLocation.longitude,
                        1)
                // A null or empty result leaves the previous address in place.
                if (addresses != null && addresses.size > 0) {
                    val addressLines = ArrayList<String?>()
                    val maxAddressIndex = addresses[0].maxAddressLineIndex
                    // maxAddressLineIndex is -1 when the match has no lines; the loop is then
                    // skipped, and an empty string is posted.
                    if (maxAddressIndex >= 0) {
                        for (i in 0..maxAddressIndex) {
                            addressLines.add(addresses[0].getAddressLine(i))
                        }
                    }

                    address.postValue(TextUtils.join(", ", addressLines))
                }
            }
            catch (e: IOException) {
                // When the lookup service or network fails, the failure is logged and the address
                // keeps its previous value.
                Crashlytics.logException(e)
            }
            catch (e: IllegalArgumentException) {
                // Geocoder throws this for a latitude outside ±90 or a longitude outside ±180.
                Crashlytics.logException(e)
            }

        }
    }
}
