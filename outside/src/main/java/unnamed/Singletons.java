/*
 * Holds one shared Singletons instance and one Helpers object, both created when the class loads.
 */
package unnamed;

public final class Singletons {
  public static final Singletons instance = new Singletons();
  public static final Helpers provider = new Helpers();
}
