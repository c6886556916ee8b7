/*
 * Small replacement for SmartLocation (io.nlopez.smartlocation), which no registry serves here.
 * It has only the members the program calls.
 */
package io.nlopez.smartlocation.location.config;

/** How precise and how frequent the fixes of a request should be. */
public class LocationParams {

    public static final LocationParams NAVIGATION = new LocationParams(true, 1000, 0);
    public static final LocationParams BEST_EFFORT = new LocationParams(false, 5000, 100);
    public static final LocationParams LAZY = new LocationParams(false, 30000, 500);

    private final boolean highAccuracy;
    private final long interval;
    private final float distance;

    private LocationParams(boolean highAccuracy, long interval, float distance) {
        this.highAccuracy = highAccuracy;
        this.interval = interval;
        this.distance = distance;
    }

    /** Whether satellite fixes are preferred over network ones. */
    public boolean isHighAccuracy() {
        return highAccuracy;
    }

    /** The least time between two fixes, in milliseconds. */
    public long getInterval() {
        return interval;
    }

    /** The least distance between two fixes, in metres. */
    public float getDistance() {
        return distance;
    }
}
