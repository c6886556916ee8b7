/*
 * Holds a log tag for BatteryNotLowTracker, built once when the class loads.
 */
package unnamed;

public abstract class BatteryNotLowConstants
{
    public static final String tag;

    static {
        tag = LogFactory.makeTag("BatteryNotLowTracker");
    }
}
