/*
 * Small replacement for SmartLocation (io.nlopez.smartlocation), which no registry serves here.
 * It has only the members the program calls.
 */
package io.nlopez.smartlocation.location;

import android.location.Location;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.location.config.LocationParams;

/** A source of locations. */
public interface LocationProvider {

    /** Sends fixes to the listener: the first one only when singleUpdate, else every one. */
    void start(OnLocationUpdatedListener listener, LocationParams params, boolean singleUpdate);

    /** The newest location already known, or null. */
    Location getLastLocation();
}
