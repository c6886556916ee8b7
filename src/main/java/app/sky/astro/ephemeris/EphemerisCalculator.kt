package app.sky.astro.ephemeris

import app.astro.EventType
import app.astro.JulianDateConverter
import app.astro.TwilightTable
import app.astro.model.Ephemeris
import app.astro2.BodyEventFactory
import app.astro2.BodyEventFactory.CelestialBody
import app.astro2.EarthOrbit
import app.astro2.EventCalculator
import app.astro2.LunarPhase
import app.astro2.MoonPhase
import app.astro2.MoonPosition
import kotlin.math.acos
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sin
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

/**
 * Day by day data of the Sun and the Moon: rise, transit and set, day length and the Moon's phase.
 */
object EphemerisCalculator {

    private val sun = EarthOrbit()
    private val moon = MoonPosition()

    /**
     * The Moon's angular radius at its mean distance of 384,400 km, in radians.
     */
    private val meanLunarRadius = atan(1737.4 / 384400.0)

    /**
     * Returns one map per day for the given number of days: day n is start plus n days, in
     * start's zone; its events are those of that local day, its phase that of that moment. Times
     * are written "hh:mm a" when use12h is set, else "HH:mm".
     */
    fun calculate(
        start: ZonedDateTime,
        days: Int,
        latitude: Double,
        longitude: Double,
        use12h: Boolean
    ): List<Map<CelestialBody, BodyPosition>> = (0 until days).map { day ->
        val dateTime = start.plusDays(day.toLong())
        mapOf(
            CelestialBody.SOLAR to dayData(sun, dateTime, latitude, longitude, use12h, null),
            CelestialBody.LUNAR to dayData(moon, dateTime, latitude, longitude, use12h, lunarPhase(dateTime)))
    }

    private fun dayData(
        body: BodyEventFactory,
        dateTime: ZonedDateTime,
        latitude: Double,
        longitude: Double,
        use12h: Boolean,
        lunarPhase: LunarPhase?
    ): BodyPosition {
        val events = EventCalculator.getEvents(body, dateTime, latitude, longitude)
        val rise = events[EventType.RISE][Ephemeris.HORIZON]
        val drop = events[EventType.DROP][Ephemeris.HORIZON]
        val minutes = (events.upTime * 1440.0).roundToInt()
        return BodyPosition(
            format(rise?.time, dateTime, use12h), rise?.position?.azimuthDegrees,
            format(events.transit?.time, dateTime, use12h), events.transit?.position?.elevationDegrees,
            format(drop?.time, dateTime, use12h), drop?.position?.azimuthDegrees,
            String.format("%d:%02d", minutes / 60, minutes % 60), lunarPhase)
    }

    /**
     * The time of the Julian day jd in the zone of dateTime, with the offset in force at jd.
     */
    private fun format(jd: Double?, dateTime: ZonedDateTime, use12h: Boolean): String {
        val converter = JulianDateConverter.INSTANCE
        val offset = if (jd == null) dateTime.offset
        else dateTime.zone.rules.getOffset(converter.toDateTime(jd).toInstant(ZoneOffset.UTC))
        return converter.formatTime(jd, offset, use12h)
    }

    /**
     * The phase at dateTime. The day is that of a main phase when the elongation of the Moon
     * passes a multiple of 90 degrees within it (Meeus, chapter 49); the illumination follows
     * Meeus 48.2 and 48.3.
     */
    private fun lunarPhase(dateTime: ZonedDateTime): LunarPhase {
        val converter = JulianDateConverter.INSTANCE
        val (jd, deltaT) = converter.toJulianDay(dateTime)
        val elongation = { time: Double -> elongation(EventCalculator.centuries(time, deltaT)) }

        val dayStart = dateTime.toLocalDate().atStartOfDay(dateTime.zone)
        val first = elongation(converter.toJulianDay(dayStart)[0])
        val span = (elongation(converter.toJulianDay(dayStart.plusDays(1))[0]) - first).mod(360.0)
        val quarter = (0..3).firstOrNull { (it * 90.0 - first).mod(360.0) < span }

        val fraction = elongation(jd) / 360.0
        val phase = MoonPhase.values()[quarter?.let { it * 2 } ?: (floor(fraction * 4.0).toInt() * 2 + 1)]

        // The last new moon: from the mean month back, then Newton steps on the elongation
        val synodicMonth = TwilightTable.synodicMonth
        var newMoon = jd - fraction * synodicMonth
        repeat(3) {
            newMoon -= ((elongation(newMoon) + 180.0).mod(360.0) - 180.0) * synodicMonth / 360.0
        }

        val t = EventCalculator.centuries(jd, deltaT)
        val (moonLongitude, moonLatitude, moonDistance, moonRadius) = moon.position(t)
        val (sunLongitude, _, sunDistance) = sun.position(t)
        val separation = acos(cos(Math.toRadians(moonLatitude)) * cos(Math.toRadians(moonLongitude - sunLongitude)))
        val phaseAngle = atan2(sunDistance * sin(separation), moonDistance - sunDistance * cos(separation))

        return LunarPhase(phase, fraction, (1.0 + cos(phaseAngle)) / 2.0, moonRadius / meanLunarRadius * 100.0,
            jd - newMoon)
    }

    /**
     * The Moon's elongation from the Sun in ecliptic longitude, 0 to 360 degrees.
     */
    private fun elongation(centuries: Double): Double = (moon.position(centuries)[0] - sun.position(centuries)[0]).mod(360.0)
}
