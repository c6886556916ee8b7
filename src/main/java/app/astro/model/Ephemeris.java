package app.astro.model;

/**
 * Altitude thresholds whose crossings make a body's events (rise, set, twilight bounds).
 */
public enum Ephemeris {
    /**
     * Rise and set: the upper limb on the horizon, lifted by refraction.
     */
    HORIZON(0.0),
    DEG_BELOW_4(-4.0),
    DEG_BELOW_6(-6.0),
    DEG_BELOW_12(-12.0),
    DEG_BELOW_18(-18.0),
    DEG_ABOVE_6(6.0);

    /**
     * Refraction at the horizon, 34 arc minutes, in radians.
     */
    private static final double REFRACTION = Math.toRadians(34.0 / 60.0);

    /**
     * The altitude of the body's centre in degrees.
     */
    public final double degrees;

    Ephemeris(double degrees) {
        this.degrees = degrees;
    }

    /**
     * Returns the altitude of the centre, in radians, at which a body of the given angular radius
     * (radians) crosses this threshold; for the Sun the horizon gives the usual -0.833 degrees.
     */
    public double altitude(double angularRadius) {
        return this == HORIZON ? -(REFRACTION + angularRadius) : Math.toRadians(this.degrees);
    }
}
