/*
 * Small replacement for SmartLocation (io.nlopez.smartlocation), which no registry serves here.
 * It has only the members the program calls.
 */
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {

    void onLocationUpdated(Location location);
}
