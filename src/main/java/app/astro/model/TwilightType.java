package app.astro.model;

/**
 * The twilight and special-hour ranges of the Sun; TwilightTable gives each its altitude bounds.
 */
public enum TwilightType {
    ASTRONOMICAL,
    NAUTICAL,
    CIVIL,
    GOLDEN_HOURS,
    BLUE_HOURS
}
