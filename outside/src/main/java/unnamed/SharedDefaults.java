/*
 * Holds a single DefaultValues, created when the class loads, as a shared static constant.
 */
package unnamed;

public abstract class SharedDefaults {
   public static final DefaultValues DEFAULTS = new DefaultValues();
}
