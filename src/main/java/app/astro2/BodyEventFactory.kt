package app.astro2

import app.astro.PlanetPosition
import app.astro.model.Ephemeris
import app.astro.model.TwilightType
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

/**
 * A body of the sky: its geocentric ecliptic place as a function of time, and from it the place
 * seen by an observer (Meeus, Astronomical Algorithms, chapters 12, 13, 22 and 40).
 */
abstract class BodyEventFactory {

    enum class CelestialBody { SOLAR, LUNAR }

    /**
     * Twilight ranges of this body: each type to its [lower, upper] altitude thresholds.
     */
    abstract fun table(): Map<TwilightType, Array<Ephemeris>>

    /**
     * Refinement steps that EventCalculator spends on each event time; a fast body needs more.
     */
    abstract fun count(): Int

    /**
     * Returns [ecliptic longitude in degrees, latitude in degrees, distance in AU, angular radius
     * in radians] at the given Julian centuries (TT) since J2000.0.
     */
    abstract fun position(centuries: Double): DoubleArray

    /**
     * The body's place at the Julian day jd (UT) and centuries (TT), seen from the observer at
     * longitude (east positive) and latitude in degrees. Angles in the result are in radians and
     * the azimuth counts from north through east.
     */
    fun calculatePosition(jd: Double, centuries: Double, longitude: Double, latitude: Double): PlanetPosition {
        val t = centuries
        val place = position(t)
        val lambda = Math.toRadians(place[0])
        val beta = Math.toRadians(place[1])

        // Obliquity of the ecliptic (22.2) with the nutation term of 25.8
        val node = Math.toRadians(125.04 - 1934.136 * t)
        val obliquity = Math.toRadians(23.4392911111 - (46.815 * t + 0.00059 * t * t - 0.001813 * t * t * t) / 3600.0 +
            0.00256 * cos(node))

        // Ecliptic to equatorial (13.3, 13.4)
        val rightAscension = atan2(sin(lambda) * cos(obliquity) - tan(beta) * sin(obliquity), cos(lambda))
        val declination = asin(sin(beta) * cos(obliquity) + cos(beta) * sin(obliquity) * sin(lambda))

        // Greenwich mean sidereal time (12.4), from the UT day
        val days = jd - 2451545.0
        val tu = days / 36525.0
        val gmst = Math.toRadians((280.46061837 + 360.98564736629 * days + 0.000387933 * tu * tu -
            tu * tu * tu / 38710000.0).mod(360.0))

        val observerLongitude = Math.toRadians(longitude)
        val observerLatitude = Math.toRadians(latitude)
        val hourAngle = gmst + observerLongitude - rightAscension

        // Parallax (40.2, 40.3) for an observer at sea level: sin(pi) = sin(8.794") / distance,
        // about 0.95 degrees for the Moon and negligible for the Sun
        val u = atan(0.99664719 * tan(observerLatitude))
        val rhoSin = 0.99664719 * sin(u)
        val rhoCos = cos(u)
        val sinParallax = sin(Math.toRadians(8.794 / 3600.0)) / place[2]
        val denominator = cos(declination) - rhoCos * sinParallax * cos(hourAngle)
        val shift = atan2(-rhoCos * sinParallax * sin(hourAngle), denominator)
        val topocentricDeclination = atan2((sin(declination) - rhoSin * sinParallax) * cos(shift), denominator)
        val topocentricHourAngle = hourAngle - shift

        // Equatorial to horizontal (13.5, 13.6); Meeus counts the azimuth from the south
        val azimuth = atan2(sin(topocentricHourAngle),
            cos(topocentricHourAngle) * sin(observerLatitude) - tan(topocentricDeclination) * cos(observerLatitude)) + PI
        val elevation = asin(sin(observerLatitude) * sin(topocentricDeclination) +
            cos(observerLatitude) * cos(topocentricDeclination) * cos(topocentricHourAngle))

        return PlanetPosition(jd, t, observerLongitude, observerLatitude, gmst, lambda, beta, place[2],
            rightAscension + shift, topocentricDeclination, place[2], azimuth, elevation, place[3], 0)
    }
}
