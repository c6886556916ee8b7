package app.astro2

import app.astro.TwilightTable
import app.astro.model.Ephemeris
import app.astro.model.TwilightType
import kotlin.math.cos
import kotlin.math.sin

/**
 * Position of the Sun as seen from the Earth (Meeus, chapter 25, low accuracy: about 0.01 degree).
 */
class EarthOrbit : BodyEventFactory() {

    /**
     * The Earth's mean orbit: position(T) = [geometric mean longitude of the Sun (rad), mean
     * anomaly of the Sun (rad), eccentricity] (25.2 to 25.4).
     */
    companion object orbit {
        fun position(centuries: Double): DoubleArray {
            val t = centuries
            return doubleArrayOf(
                Math.toRadians(280.46646 + 36000.76983 * t + 0.0003032 * t * t),
                Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t),
                0.016708634 - 0.000042037 * t - 0.0000001267 * t * t)
        }
    }

    override fun table(): Map<TwilightType, Array<Ephemeris>> {
        return TwilightTable.degreesByTwilight
    }

    override fun count(): Int {
        return 3
    }

    /**
     * Returns [apparent longitude in degrees, latitude (0), distance in AU, angular radius in radians].
     */
    override fun position(centuries: Double): DoubleArray {
        val t = centuries
        val (meanLongitude, anomaly, eccentricity) = orbit.position(t)
        // Equation of the centre, in degrees
        val centre = (1.914602 - 0.004817 * t - 0.000014 * t * t) * sin(anomaly) +
            (0.019993 - 0.000101 * t) * sin(2.0 * anomaly) + 0.000289 * sin(3.0 * anomaly)
        val trueAnomaly = anomaly + Math.toRadians(centre)
        val distance = 1.000001018 * (1.0 - eccentricity * eccentricity) / (1.0 + eccentricity * cos(trueAnomaly))
        // Nutation and aberration give the apparent longitude
        val node = Math.toRadians(125.04 - 1934.136 * t)
        val longitude = Math.toDegrees(meanLongitude) + centre - 0.00569 - 0.00478 * sin(node)
        // The Sun's semi-diameter is 959.63 arc seconds at 1 AU
        return doubleArrayOf(longitude, 0.0, distance, Math.toRadians(959.63 / 3600.0 / distance))
    }
}
