/*
 * Six distinct instances with no state, so only reference identity tells them apart.
 */
package unnamed;

public final class Sentinel {
    public static final Sentinel first = new Sentinel();
    public static final Sentinel second = new Sentinel();
    public static final Sentinel third = new Sentinel();
    public static final Sentinel fourth = new Sentinel();
    public static final Sentinel fifth = new Sentinel();
    public static final Sentinel sixth = new Sentinel();
}
