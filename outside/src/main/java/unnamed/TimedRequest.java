/*
 * Records a tag with its creation time from elapsedRealtime, which counts through deep sleep and
 * ignores wall-clock changes.
 */
package unnamed;

import android.os.SystemClock;

public final class TimedRequest {
    public final String tag;
    public final long createdAtMillis;

    public TimedRequest(ConfigHost configurable, String tag) {
        this.tag = tag;

        // A null config throws NullPointerException here, before any timestamp is taken.
        configurable.getConfig().getClass();
        this.createdAtMillis = SystemClock.elapsedRealtime();
    }
}
