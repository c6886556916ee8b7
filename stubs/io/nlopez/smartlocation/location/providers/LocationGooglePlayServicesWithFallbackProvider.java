/*
 * Small replacement for SmartLocation (io.nlopez.smartlocation), which no registry serves here.
 * It has only the members the program calls. Google Play services is not present here, so this
 * provider always takes its fallback: android.location.LocationManager.
 */
package io.nlopez.smartlocation.location.providers;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.location.LocationProvider;
import io.nlopez.smartlocation.location.config.LocationParams;

public class LocationGooglePlayServicesWithFallbackProvider implements LocationProvider {

    private final LocationManager locationManager;

    public LocationGooglePlayServicesWithFallbackProvider(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void start(final OnLocationUpdatedListener listener, LocationParams params, final boolean singleUpdate) {
        // High accuracy asks the satellites first, else the network; the first enabled one is used.
        String[] order = params.isHighAccuracy()
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        for (String provider : order) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, params.getInterval(), params.getDistance(),
                        new LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                if (singleUpdate) {
                                    locationManager.removeUpdates(this);
                                }
                                listener.onLocationUpdated(location);
                            }
                        }, Looper.getMainLooper());
                return;
            }
        }
    }

    /** The newest last known location of the enabled providers, or null when none has one. */
    @Override
    public Location getLastLocation() {
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
