/*
 * Holds a fixed snapshot of a location fix and converts it back into an android.location.Location.
 * Equality covers all eight fields, comparing floating values with Float.compare and
 * Double.compare. hashCode hashes the same fields by bit pattern, so equal instances always hash
 * alike. The value can therefore be used as a map key or compared to detect a changed fix.
 */
package com.solvivex.toolkitx.maps;

import android.location.Location;
import android.os.Bundle;

import unnamed.LocationDataCompanion;
import unnamed.StringEquality;

public final class LocationData {
    public static final LocationDataCompanion Companion = new LocationDataCompanion();

    private final double altitude;
    private final float bearing;
    private final String permission;
    private final String provider;
    private final float speed;
    private final double latitude;
    private final double longitude;

    private final long time;

    /**
     * The argument order differs from the field order: longitude comes before latitude, so callers
     * must pass them in that order.
     */
    public LocationData(String permission, float bearing, float speed, double altitude, double longitude, double latitude, String provider, long time) {
        this.permission = permission;
        this.bearing = bearing;
        this.speed = speed;
        this.altitude = altitude;
        this.longitude = longitude;
        this.latitude = latitude;
        this.provider = provider;
        this.time = time;
    }

    /**
     * The provider string goes to the Location constructor and the other fields are copied across.
     * permission travels only as a "permission" string in the extras, and with no permission the
     * extras are set to null.
     */
    public final Location toLocation() {
        Location location = new Location(this.provider);
        location.setTime(this.time);
        location.setLatitude(this.latitude);
        location.setLongitude(this.longitude);
        location.setAltitude(this.altitude);
        location.setSpeed(this.speed);
        location.setBearing(this.bearing);
        Bundle extras;
        if (this.permission != null) {
            extras = new Bundle();
            extras.putString("permission", this.permission);
        } else {
            extras = null;
        }

        location.setExtras(extras);
        return location;
    }

    @Override
    public final boolean equals(Object other) {
        // Float.compare and Double.compare treat NaN as equal to NaN and 0.0 as different from
        // -0.0, which matches the bit-based hashCode.
        if (this == other) {
            return true;
        } else if (!(other instanceof LocationData)) {
            return false;
        } else {
            LocationData data = (LocationData) other;
            if (!StringEquality.areEqual(this.permission, data.permission)) {
                return false;
            } else if (Float.compare(this.bearing, data.bearing) != 0) {
                return false;
            } else if (Float.compare(this.speed, data.speed) != 0) {
                return false;
            } else if (Double.compare(this.altitude, data.altitude) != 0) {
                return false;
            } else if (Double.compare(this.longitude, data.longitude) != 0) {
                return false;
            } else if (Double.compare(this.latitude, data.latitude) != 0) {
                return false;
            } else if (!StringEquality.areEqual(this.provider, data.provider)) {
                return false;
            } else {
                return this.time == data.time;
            }
        }
    }

    @Override
    public final int hashCode() {
        String permission = this.permission;
        // Each field is folded in as the running hash plus the field's hash, times 31, with null
        // strings counting as 0. Each 64-bit value is reduced to the XOR of its high and low
        // halves; for example, time 0x100000001 gives 0x100000000, whose int cast is 0.
        int hash = (permission == null ? 0 : permission.hashCode()) * 31;
        hash = (Float.floatToIntBits(this.bearing) + hash) * 31;
        hash = (Float.floatToIntBits(this.speed) + hash) * 31;
        long altitudeBits = Double.doubleToLongBits(this.altitude);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        String provider = this.provider;
        hash = ((((hash + (int) (altitudeBits ^ altitudeBits >>> 32)) * 31
                + (int) (longitudeBits ^ longitudeBits >>> 32)) * 31
                + (int) (latitudeBits ^ latitudeBits >>> 32)) * 31
                + (provider != null ? provider.hashCode() : 0)) * 31;
        long time = this.time;
        return hash + (int) (time ^ time >>> 32);
    }

    @Override
    public final String toString() {
        return "LocationData(permission=" + this.permission + ", bearing=" + this.bearing + ", speed=" + this.speed + ", altitude=" + this.altitude + ", longitude=" + this.longitude + ", latitude=" + this.latitude + ", provider=" + this.provider + ", time=" + this.time + ")";
    }

}
