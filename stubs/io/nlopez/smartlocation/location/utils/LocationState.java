/*
 * Small replacement for SmartLocation (io.nlopez.smartlocation), which no registry serves here.
 * It has only the members the program calls and asks android.location.LocationManager.
 */
package io.nlopez.smartlocation.location.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationState {

    private final LocationManager locationManager;

    public LocationState(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** True when the satellite or the network provider is switched on. */
    public boolean locationServicesEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
