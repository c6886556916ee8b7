package app.astro;

/**
 * The side of the sky on which a body crosses an altitude threshold.
 */
public enum EventType {
    /**
     * Crossing upwards.
     */
    RISE,
    /**
     * Crossing downwards.
     */
    DROP
}
