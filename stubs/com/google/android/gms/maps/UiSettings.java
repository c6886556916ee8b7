/*
 * Stand-in for the Google Maps SDK's UiSettings (com.google.android.gms.maps): the SDK draws only
 * through the Google Play services app, which is absent here. Called members only.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    boolean myLocationButtonEnabled = true;
    boolean compassEnabled = true;
    private final Runnable onChange;

    UiSettings(Runnable onChange) {
        this.onChange = onChange;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        onChange.run();
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
