/*
 * Two constants, GENERAL and FALLBACK, with no fields or behaviour.
 */
package unnamed;

public enum FetchMode {
    GENERAL,
    FALLBACK
}
