/*
 * Small replacement for SmartLocation (io.nlopez.smartlocation), which no registry serves here.
 * It has only the members the program calls and hands the work on to
 * android.location.LocationManager.
 */
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Location;

import io.nlopez.smartlocation.location.LocationProvider;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesWithFallbackProvider;
import io.nlopez.smartlocation.location.utils.LocationState;

public class SmartLocation {

    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    /** A location request through the default provider. */
    public LocationControl location() {
        return new LocationControl(this, new LocationGooglePlayServicesWithFallbackProvider(context));
    }

    /** One location request: its provider, its parameters and whether one fix is enough. */
    public static class LocationControl {

        private final SmartLocation smartLocation;
        private final LocationProvider provider;
        private LocationParams params = LocationParams.BEST_EFFORT;
        private boolean oneFix;

        public LocationControl(SmartLocation smartLocation, LocationProvider provider) {
            this.smartLocation = smartLocation;
            this.provider = provider;
        }

        public LocationControl config(LocationParams params) {
            this.params = params;
            return this;
        }

        /** Deliver the first fix only, then stop; without it updates go on. */
        public LocationControl oneFix() {
            oneFix = true;
            return this;
        }

        public LocationState state() {
            return new LocationState(smartLocation.context);
        }

        public Location getLastLocation() {
            return provider.getLastLocation();
        }

        public void start(OnLocationUpdatedListener listener) {
            if (provider == null) {
                throw new RuntimeException("A provider must be initialized");
            }
            provider.start(listener, params, oneFix);
        }
    }
}
