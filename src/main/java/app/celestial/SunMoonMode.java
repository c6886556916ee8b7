package app.celestial;

/**
 * Modes for sun/moon calculations
 */
public enum SunMoonMode {
    /**
     * Reordering these constants changes each one's ordinal() value.
     */
    SOLAR,

    SOLAR_DAYTIME,

    LUNAR,

    LUNAR_PHASE
}
