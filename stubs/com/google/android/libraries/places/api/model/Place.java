/*
 * Stand-in for the Places SDK's Place (com.google.android.libraries.places), which is not served
 * here: a found place with its name, address and coordinates.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public final class Place implements Serializable {

    public enum Field { ID, NAME, ADDRESS, LAT_LNG }

    private final String name;
    private final String address;
    private final double[] latLng;

    public Place(String name, String address, LatLng latLng) {
        this.name = name;
        this.address = address;
        this.latLng = latLng == null ? null : new double[]{latLng.latitude, latLng.longitude};
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng == null ? null : new LatLng(latLng[0], latLng[1]);
    }
}
