/*
 * Holds a log tag for BatteryNotLowTracker, built once when the class loads.
 */
package unnamed;

import androidx.work.Logger;

public abstract class BatteryNotLowConstants
{
    public static final String tag;

    static {
        tag = Logger.tagWithPrefix("BatteryNotLowTracker");
    }
}
