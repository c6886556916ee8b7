/*
 * Stand-in for the Google Maps SDK's Marker (com.google.android.gms.maps): the SDK draws only
 * through the Google Play services app, which is absent here. A marker of the stand-in map.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final Runnable onChange;
    private final Runnable onRemove;
    private LatLng position;

    /** Made by GoogleMap.addMarker, which tells how the map hears of a move or a removal. */
    public Marker(LatLng position, Runnable onChange, Runnable onRemove) {
        this.position = position;
        this.onChange = onChange;
        this.onRemove = onRemove;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public void remove() {
        onRemove.run();
    }
}
