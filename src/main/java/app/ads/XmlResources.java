/*
 * Two compile-time int constants, one apart: 2132017153 and 2132017154.
 */
package app.ads;

public final class XmlResources {
    public static final int preferences = 2132017153;
    public static final int remote_config_defaults = 2132017154;
}
