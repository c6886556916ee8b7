/*
 * Stand-in for the Google Maps SDK's CameraUpdate (com.google.android.gms.maps): the SDK draws
 * only through the Google Play services app, which is absent here. A new camera target and zoom.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    /** NaN keeps the map's zoom. */
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
