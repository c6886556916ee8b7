package app.astro;

import app.astro.model.Ephemeris;

/**
 * A model that holds planet data.
 */
public final class PlanetPosition {

    /**
     * The reading Julian date.
     */
    public final double jd;

    /**
     * The Julian date coefficient.
     */
    public final double jdCoef;

    /**
     * The observer's geographic coordinates in radians.
     */
    public final double observerLongitudeInRad, observerLatitudeInRad;

    /**
     * The Greenwich mean sidereal time.
     */
    public double gmst;

    /**
     * The longitude, latitude and distance.
     */
    public double sLongitude, sLatitude, sDistance;

    /**
     * The right ascension and declination of the target.
     */
    public double rightAscension, declination;

    /**
     * The distance between the Earth and the target.
     */
    public double au;

    /**
     * The horizontal coordinates in radians and the angular radius of the target.
     */
    public double azimuthInRad, elevationInRad, angularRadius;

    /**
     * Constructor.
     *
     * @param jd                   The Julian date.
     * @param jdCoef               The Julian date coefficient.
     * @param observerLongitudeInRad   The observer's world longitude.
     * @param observerLatitudeInRad   The observer's world latitude.
     * @param gmst                 The Greenwich mean sidereal time.
     * @param sLongitude           The longitude.
     * @param sLatitude            The latitude.
     * @param sDistance            The distance.
     * @param rightAscension       The target right ascension.
     * @param declination          The target declination.
     * @param au                   The target astronomical units.
     * @param azimuthInRad        The target azimuth in radians.
     * @param elevationInRad      The target elevation in radians.
     * @param angularRadius        The target's angular radius.
     * @param defaults             Bit mask of the arguments (from gmst on) that default to zero.
     */
    public PlanetPosition(
            final double jd,
            final double jdCoef,
            final double observerLongitudeInRad,
            final double observerLatitudeInRad,
            final double gmst,
            final double sLongitude,
            final double sLatitude,
            final double sDistance,
            final double rightAscension,
            final double declination,
            final double au,
            final double azimuthInRad,
            final double elevationInRad,
            final double angularRadius,
            final int defaults
    ) {
        // Bit n of defaults matches the zero-based parameter n, from gmst (0x10) to angularRadius
        // (0x2000); the first four arguments are always kept.
        this.jd = jd;
        // jd, jdCoef and the observer coordinates are final; every later field may change after
        // construction.
        this.jdCoef = jdCoef;
        this.observerLongitudeInRad = observerLongitudeInRad;
        this.observerLatitudeInRad = observerLatitudeInRad;
        // A set bit stores 0.0 whatever was passed, e.g. defaults 0x3FF0 zeroes every field from
        // gmst on, and 0x30 only gmst and sLongitude.
        this.gmst = (defaults & 0x10) != 0 ? 0.0 : gmst;
        this.sLongitude = (defaults & 0x20) != 0 ? 0.0 : sLongitude;
        this.sLatitude = (defaults & 0x40) != 0 ? 0.0 : sLatitude;
        this.sDistance = (defaults & 0x80) != 0 ? 0.0 : sDistance;
        this.rightAscension = (defaults & 0x100) != 0 ? 0.0 : rightAscension;
        this.declination = (defaults & 0x200) != 0 ? 0.0 : declination;
        this.au = (defaults & 0x400) != 0 ? 0.0 : au;
        this.azimuthInRad = (defaults & 0x800) != 0 ? 0.0 : azimuthInRad;
        this.elevationInRad = (defaults & 0x1000) != 0 ? 0.0 : elevationInRad;
        this.angularRadius = (defaults & 0x2000) != 0 ? 0.0 : angularRadius;
    }

    /**
     * Returns the azimuth in degrees.
     *
     * @return The azimuth.
     */
    public double getAzimuthDegrees() {
        // 57.29577951308232 is 180 / π, e.g. π / 2 radians gives 90.0.
        return this.azimuthInRad * 57.29577951308232;
    }

    /**
     * Returns the elevation in degrees.
     *
     * @return The elevation.
     */
    public double getElevationDegrees() {
        // Same factor as the azimuth; e.g. -0.1 radians is about -5.73 degrees.
        return this.elevationInRad * 57.29577951308232;
    }

    /**
     * Whether the Sun at this place is below the horizon, as its rise and set count it.
     *
     * @return True at night.
     */
    public boolean isSolar() {
        return this.isBelowHorizon();
    }

    /**
     * Whether the Moon at this place is below the horizon, as its rise and set count it.
     *
     * @return True while the Moon is down.
     */
    public boolean isLunar() {
        return this.isBelowHorizon();
    }

    private boolean isBelowHorizon() {
        return this.elevationInRad < Ephemeris.HORIZON.altitude(this.angularRadius);
    }

    @Override
    public boolean equals(Object other) {
        // All fourteen fields take part, the mutable ones included, so changing gmst or a later
        // field changes equality and hash; such an object must not change while held in a hash set
        // or as a map key.
        if (this != other) {
            if (other instanceof PlanetPosition) {
                PlanetPosition position = (PlanetPosition) other;
                // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from
                // -0.0, matching Double.hashCode.
                if (Double.compare(this.jd, position.jd) == 0
                        && Double.compare(this.jdCoef, position.jdCoef) == 0
                        && Double.compare(this.observerLongitudeInRad, position.observerLongitudeInRad) == 0
                        && Double.compare(this.observerLatitudeInRad, position.observerLatitudeInRad) == 0
                        && Double.compare(this.gmst, position.gmst) == 0
                        && Double.compare(this.sLongitude, position.sLongitude) == 0
                        && Double.compare(this.sLatitude, position.sLatitude) == 0
                        && Double.compare(this.sDistance, position.sDistance) == 0
                        && Double.compare(this.rightAscension, position.rightAscension) == 0
                        && Double.compare(this.declination, position.declination) == 0
                        && Double.compare(this.au, position.au) == 0
                        && Double.compare(this.azimuthInRad, position.azimuthInRad) == 0
                        && Double.compare(this.elevationInRad, position.elevationInRad) == 0
                        && Double.compare(this.angularRadius, position.angularRadius) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Integer overflow in the fold wraps silently, which hashCode allows.
     */
    @Override
    public int hashCode() {
        // Folds the fields with 31 in the same order as equals; keep both lists in step when
        // adding a field.
        return ((((((((((((Double.hashCode(this.jd) * 31 + Double.hashCode(this.jdCoef)) * 31
                + Double.hashCode(this.observerLongitudeInRad)) * 31
                + Double.hashCode(this.observerLatitudeInRad)) * 31 + Double.hashCode(this.gmst)) * 31
                + Double.hashCode(this.sLongitude)) * 31 + Double.hashCode(this.sLatitude)) * 31
                + Double.hashCode(this.sDistance)) * 31 + Double.hashCode(this.rightAscension)) * 31
                + Double.hashCode(this.declination)) * 31 + Double.hashCode(this.au)) * 31
                + Double.hashCode(this.azimuthInRad)) * 31 + Double.hashCode(this.elevationInRad)) * 31
                + Double.hashCode(this.angularRadius);
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("PlanetPosition(jd=").append(this.jd)
                .append(", jdCoef=").append(this.jdCoef)
                .append(", observerLongitudeInRad=").append(this.observerLongitudeInRad)
                .append(", observerLatitudeInRad=").append(this.observerLatitudeInRad)
                .append(", gmst=").append(this.gmst)
                .append(", sLongitude=").append(this.sLongitude)
                .append(", sLatitude=").append(this.sLatitude)
                .append(", sDistance=").append(this.sDistance)
                .append(", rightAscension=").append(this.rightAscension)
                .append(", declination=").append(this.declination)
                .append(", au=").append(this.au)
                .append(", azimuthInRad=").append(this.azimuthInRad)
                .append(", elevationInRad=").append(this.elevationInRad)
                .append(", angularRadius=").append(this.angularRadius)
                .append(")").toString();
    }

}
