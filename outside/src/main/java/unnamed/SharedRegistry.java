/*
 * Keeps two separate lists, items and observers, for each instance. A shared DEFAULT_REGISTRY is
 * set up once at class initialization by wrapping a RegistryFactory in a LazyDelegate.
 */
package unnamed;

import java.util.ArrayList;

public final class SharedRegistry {
    public static final LazyDelegate DEFAULT_REGISTRY;
    public final ArrayList items = new ArrayList<>();
    public final ArrayList observers = new ArrayList<>();

    static {
        RegistryFactory factory = new RegistryFactory((byte) 0);
        DEFAULT_REGISTRY = new LazyDelegate(factory);
    }
}
