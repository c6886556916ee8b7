/*
 * Stand-in for the Google Maps SDK's MarkerOptions (com.google.android.gms.maps): the SDK draws
 * only through the Google Play services app, which is absent here. Called members only.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
