/*
 * Stand-in for the Google Maps SDK's OnMapReadyCallback (com.google.android.gms.maps): the SDK
 * draws only through the Google Play services app, which is absent here.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
