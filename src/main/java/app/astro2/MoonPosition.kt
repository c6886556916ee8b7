/*
 * Computes the Moon's place for a time given in centuries, as ecliptic longitude and latitude in
 * degrees, distance in AU and angular radius in radians. position takes the Sun's anomaly from
 * EarthOrbit.orbit and builds the Moon's basic angles as polynomials in t. It then sums sine
 * series for longitude and latitude and a cosine series for horizontal parallax. The parallax
 * gives the distance, and the distance gives the angular radius. The class holds no state, so
 * calls can come in any order, and table and count return fixed values for BodyEventFactory.
 */
package app.astro2

import app.astro.model.Ephemeris
import app.astro.model.TwilightType
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin

/**
 * Position of the Moon as function of time
 */
class MoonPosition : BodyEventFactory() {
    /**
     * Supplies no entries for any TwilightType, so callers always get an empty map.
     */
    override fun table(): Map<TwilightType, Array<Ephemeris>> {
        return mapOf()
    }

    override fun count(): Int {
        return 7
    }

    /**
     * Returns [longitude in degrees, latitude in degrees, distance in AU, angular radius in radians].
     */
    override fun position(centuries: Double): DoubleArray {
        val t = centuries
        // Element 1 of the Earth orbit position, used as an angle alongside the radian arguments
        // below.
        val sunAnomaly = EarthOrbit.orbit.position(t)[1]
        val t3 = t * t * t
        val t4 = t3 * t

        // Mean elongation, reduced to [0, 2*pi)
        var elongation = (t3 / 538841.0 + (445267.1115168 * t + 297.8502042 - 0.00163 * t * t) - t4 / 65194000.0) *
            0.017453292519943295
        // The two nearby ranges are shifted by one turn directly; for example, 7.0 rad falls in
        // the second branch and becomes about 0.717.
        if (elongation < 0.0 && elongation >= -6.283185307179586) {
            elongation += 6.283185307179586
        } else if (elongation >= 6.283185307179586 && elongation < 12.566370614359172) {
            elongation -= 6.283185307179586
        } else if (!(elongation >= 0.0 && elongation < 6.283185307179586)) {
            // Values farther out drop whole turns via floor(x / 2π): for -10.0 the floor is -2, so
            // the result is about 2.566; the check below adds a turn if rounding still leaves it
            // slightly negative.
            elongation -= floor(0.15915494309189535 * elongation) * 6.283185307179586
            if (elongation < 0.0) {
                elongation += 6.283185307179586
            }
        }

        // Moon anomaly and latitude argument are converted to radians but not wrapped, since sin
        // and cos accept any magnitude.
        val moonAnomaly = (t3 / 69699.0 + (0.008997 * t * t + (477198.8676313 * t + 134.9634114)) - t4 / 14712000.0) *
            0.017453292519943295
        val latitudeArgument =
            (t4 / 863310000.0 + (483202.0175273 * t + 93.2720993 - 0.0034029 * t * t - t3 / 3526000.0)) *
                0.017453292519943295
        val shifted = t + 1.0
        // Scales every term that contains the Sun's anomaly; at t = 0 the shifted value is 1,
        // giving 1 - 0.00250252 = 0.99749748, and it falls slowly as t grows.
        val eccentricity = 1.0 - (7.52e-06 * shifted + 0.002495) * shifted

        // These combined angles are computed once because several of the series below reuse them.
        val twoElongation = 2.0 * elongation
        val evection = twoElongation - moonAnomaly
        val twoAnomaly = 2.0 * moonAnomaly
        val twoLatitude = 2.0 * latitudeArgument
        val evectionMinusSun = evection - sunAnomaly
        val twoElongationPlusAnomaly = twoElongation + moonAnomaly
        val twoElongationMinusSun = twoElongation - sunAnomaly
        val anomalyMinusSun = moonAnomaly - sunAnomaly
        val anomalyPlusSun = sunAnomaly + moonAnomaly
        val twoLatitudeMinusAnomaly = twoLatitude - moonAnomaly
        val fourElongation = 4.0 * elongation
        val threeAnomaly = 3.0 * moonAnomaly
        // Stays in degrees; the sine terms around it are also degree amounts, so they add straight
        // onto it.
        val meanLongitude =
            t3 / 540135.03 + (481267.8811958 * t + 218.31664563 - 0.00146639 * t * t) - t4 / 6.51937704E07

        var longitude = sin(moonAnomaly) * 6.28875
        longitude += sin(evection) * 1.274018
        longitude += sin(twoElongation) * 0.658309
        // The sum is never wrapped to 0..360, so at t = 1 the longitude is above 481,000 degrees.
        longitude += meanLongitude
        longitude += sin(twoAnomaly) * 0.213616 - sin(sunAnomaly) * (0.185596 * eccentricity) -
            sin(twoLatitude) * 0.114336
        longitude += sin(twoElongationPlusAnomaly) * 0.05332 +
            (sin(evectionMinusSun) * (0.057212 * eccentricity) + sin(twoElongation - twoAnomaly) * 0.058793)
        longitude += sin(anomalyMinusSun) * (0.041024 * eccentricity) +
            sin(twoElongationMinusSun) * (0.045874 * eccentricity) - sin(elongation) * 0.034718 -
            sin(anomalyPlusSun) * (0.030465 * eccentricity)
        longitude += sin(fourElongation - moonAnomaly) * 0.010674 +
            (sin((elongation - latitudeArgument) * 2.0) * 0.015326 - sin(twoLatitude + moonAnomaly) * 0.012528 -
                sin(twoLatitudeMinusAnomaly) * 0.01098)
        longitude += sin(fourElongation - twoAnomaly) * 0.008548 + sin(threeAnomaly) * 0.010034
        longitude += sin(sunAnomaly + elongation) * (0.005 * eccentricity) +
            (sin(moonAnomaly - elongation) * 0.005162 +
                (sin(sunAnomaly - moonAnomaly + twoElongation) * (0.00791 * -eccentricity) -
                    sin(twoElongation + sunAnomaly) * (0.006783 * eccentricity)))
        longitude += sin(twoElongation - threeAnomaly) * 0.003665 +
            (sin((moonAnomaly + elongation) * 2.0) * 0.003996 +
                (sin(anomalyMinusSun + twoElongation) * (0.004049 * eccentricity) + sin(fourElongation) * 0.003862))
        // The last two corrections use angles that are polynomials in t, written in degrees and
        // converted to radians.
        longitude += sin((0.002063 * t * t + (124.9 - 1934.134 * t)) * 0.017453292519943295) * -0.0047785 -
            sin((0.00057 * t * t + (72001.5377 * t + 201.11)) * 0.017453292519943295) * 0.0003667

        // Horizontal parallax in degrees
        var parallax = cos(moonAnomaly) * 0.051818 + 0.950724
        parallax += cos(evection) * 0.009531
        parallax += cos(twoAnomaly) * 0.002824 + cos(twoElongation) * 0.007843
        parallax += cos(twoElongationMinusSun) * (0.000533 * eccentricity) + cos(twoElongationPlusAnomaly) * 0.000857
        parallax += cos(anomalyMinusSun) * (0.00032 * eccentricity) +
            cos(evectionMinusSun) * (0.000401 * eccentricity) - cos(elongation) * 0.000271
        parallax += cos(anomalyPlusSun) * (-eccentricity * 0.000264) - cos(twoLatitudeMinusAnomaly) * 0.000198
        // Distance in Earth radii is 1 / sin(parallax); a parallax of 0.95 degrees gives about
        // 60.31.
        val earthRadii = 1.0 / sin(parallax * 0.017453292519943295)

        val twoElongationMinusLatitude = twoElongation - latitudeArgument
        val twoElongationPlusLatitude = twoElongation + latitudeArgument
        // Latitude is a pure sine series in degrees with no constant term.
        var latitude = sin(latitudeArgument) * 5.128189
        latitude += sin(latitudeArgument + moonAnomaly) * 0.280606
        latitude += sin(moonAnomaly - latitudeArgument) * 0.277693
        latitude += sin(twoElongationPlusLatitude - moonAnomaly) * 0.055413 + sin(twoElongationMinusLatitude) * 0.173238
        latitude += sin(twoElongationPlusLatitude) * 0.032573 + sin(twoElongationMinusLatitude - moonAnomaly) * 0.046272
        latitude += sin(twoElongationPlusAnomaly - latitudeArgument) * 0.009267 +
            sin(twoAnomaly + latitudeArgument) * 0.017198
        latitude += sin((elongation - moonAnomaly) * 2.0 - latitudeArgument) * 0.004323 +
            (sin(twoElongationMinusSun - latitudeArgument) * (0.008247 * eccentricity) +
                sin(twoAnomaly - latitudeArgument) * 0.008823)
        latitude += sin(latitudeArgument - sunAnomaly - twoElongation) * (eccentricity * 0.003372) +
            sin(twoElongationPlusLatitude + moonAnomaly) * 0.0042

        // Continuing the example, 60.31 radii is about 384,700 km, which gives about 0.002572 AU
        // and an angular radius of about 0.004516 rad from atan of the Moon's radius over the
        // distance.
        val distanceKm = earthRadii * 6378.1366
        return doubleArrayOf(longitude, latitude, distanceKm / 1.49597870691E08, atan(1737.4 / distanceKm))
    }
}
