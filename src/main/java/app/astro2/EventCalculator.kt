package app.astro2

import app.astro.EventType
import app.astro.JulianDateConverter
import app.astro.PlanetPosition
import app.astro.model.Ephemeris
import kotlin.math.PI
import kotlin.math.roundToInt
import org.threeten.bp.ZonedDateTime

/**
 * Finds, within the local day of a date, the times at which a body crosses its altitude thresholds
 * (the horizon and those of its twilight table) and the meridian.
 */
object EventCalculator {

    /**
     * The day is sampled at this step; each crossing between two samples is then refined.
     */
    private const val STEP_MINUTES = 10

    /**
     * A crossing: its Julian day (UT) and the body's place then.
     */
    class Event(val time: Double, val position: PlanetPosition)

    /**
     * The events of one body and local day.
     *
     * @property current the place at the given date and time
     * @property transit the upper transit, null on a day without one
     * @property upTime the part of the day, in days, that the body spends above the horizon
     */
    class Events(
        val current: PlanetPosition,
        val transit: Event?,
        val upTime: Double,
        private val crossings: Map<EventType, Map<Ephemeris, Event>>
    ) {
        /**
         * The first crossing of each threshold on the given side; a threshold not crossed that
         * day is absent.
         */
        operator fun get(type: EventType): Map<Ephemeris, Event> = crossings.getValue(type)
    }

    fun getEvents(body: BodyEventFactory, dateTime: ZonedDateTime, latitude: Double, longitude: Double): Events {
        val dayStart = dateTime.toLocalDate().atStartOfDay(dateTime.zone)
        val (start, deltaT) = JulianDateConverter.INSTANCE.toJulianDay(dayStart)
        val end = JulianDateConverter.INSTANCE.toJulianDay(dayStart.plusDays(1))[0]
        val place = { jd: Double -> body.calculatePosition(jd, centuries(jd, deltaT), longitude, latitude) }

        val steps = ((end - start) * 1440.0 / STEP_MINUTES).roundToInt()
        val samples = (0..steps).map { place(start + (end - start) * it / steps) }
        val thresholds = (listOf(Ephemeris.HORIZON) + body.table().values.flatMap { it.toList() }).distinct()

        val crossings = mapOf(EventType.RISE to HashMap<Ephemeris, Event>(), EventType.DROP to HashMap())
        var upTime = 0.0
        for (threshold in thresholds) {
            val height = { p: PlanetPosition -> p.elevationInRad - threshold.altitude(p.angularRadius) }
            for (i in 0 until steps) {
                val (a, b) = samples[i] to samples[i + 1]
                val rising = height(a) < 0.0 && height(b) >= 0.0
                val setting = height(a) >= 0.0 && height(b) < 0.0
                val event = if (rising || setting) refine(a, b, body.count(), place, height) else null
                if (event != null) {
                    crossings.getValue(if (rising) EventType.RISE else EventType.DROP).putIfAbsent(threshold, event)
                }
                if (threshold == Ephemeris.HORIZON) {
                    upTime += when {
                        rising -> b.jd - event!!.time
                        setting -> event!!.time - a.jd
                        height(a) >= 0.0 -> b.jd - a.jd
                        else -> 0.0
                    }
                }
            }
        }

        // Upper transit: the local hour angle passes from negative to positive
        val hourAngle = { p: PlanetPosition ->
            (p.gmst + p.observerLongitudeInRad - p.rightAscension + PI).mod(2.0 * PI) - PI
        }
        val transit = (0 until steps).firstOrNull { i ->
            hourAngle(samples[i]) < 0.0 && hourAngle(samples[i + 1]) >= 0.0
        }?.let { refine(samples[it], samples[it + 1], body.count(), place, hourAngle) }

        return Events(place(JulianDateConverter.INSTANCE.toJulianDay(dateTime)[0]), transit, upTime, crossings)
    }

    /**
     * Julian centuries (TT) since J2000.0 of the Julian day jd (UT), as CalendarViewModel counts them.
     */
    fun centuries(jd: Double, deltaT: Double): Double = (jd + deltaT / 86400.0 - 2451545.0) / 36525.0

    /**
     * Narrows down the zero of f between the places a and b (of opposite signs) by false position.
     */
    private fun refine(
        a: PlanetPosition,
        b: PlanetPosition,
        count: Int,
        place: (Double) -> PlanetPosition,
        f: (PlanetPosition) -> Double
    ): Event {
        var (low, high) = a to b
        var guess = a
        repeat(count) {
            val (fLow, fHigh) = f(low) to f(high)
            guess = place(low.jd + (high.jd - low.jd) * fLow / (fLow - fHigh))
            if ((f(guess) < 0.0) == (fLow < 0.0)) low = guess else high = guess
        }
        return Event(guess.jd, guess)
    }
}
