/*
 * Two shared Sentinel marker instances, labelled NULL and UNINITIALIZED.
 */
package unnamed;

public abstract class Sentinels {
    public static final Sentinel nullSentinel = new Sentinel("NULL", (byte) 6);
    public static final Sentinel uninitializedSentinel = new Sentinel("UNINITIALIZED", (byte) 6);
}
