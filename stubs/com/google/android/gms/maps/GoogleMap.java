/*
 * Stand-in for the Google Maps SDK's GoogleMap (com.google.android.gms.maps): the SDK draws only
 * through the Google Play services app, which is absent here. This map keeps its camera, markers
 * and listeners; a tap or long press on its surface reaches the listeners with the point under
 * the finger, found by the Web Mercator projection around the camera.
 */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final MapSurface surface;
    private final UiSettings uiSettings;
    final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(0.0, 0.0);
    float zoom = 0f;
    private boolean myLocationEnabled;
    private OnMapClickListener clickListener;
    private OnMapLongClickListener longClickListener;
    private OnMyLocationButtonClickListener myLocationButtonListener;

    GoogleMap(MapSurface surface) {
        this.surface = surface;
        this.uiSettings = new UiSettings(surface::invalidate);
    }

    public final void moveCamera(CameraUpdate update) {
        target = update.target;
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(0f, Math.min(21f, update.zoom));
        }
        surface.invalidate();
    }

    /**
     * Options without a position are accepted here and stored as a null position, while the Maps
     * SDK refuses to add a marker that has no position and throws IllegalArgumentException.
     */
    public final Marker addMarker(MarkerOptions options) {
        Marker[] added = new Marker[1];
        added[0] = new Marker(options.getPosition(), surface::invalidate, () -> {
            markers.remove(added[0]);
            surface.invalidate();
        });
        markers.add(added[0]);
        surface.invalidate();
        return added[0];
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Like the SDK, refuses the my-location layer without a location permission. */
    public final void setMyLocationEnabled(boolean enabled) {
        Context context = surface.getContext();
        if (enabled
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        surface.invalidate();
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public final void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public final void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonListener = listener;
    }

    boolean showsMyLocationButton() {
        return myLocationEnabled && uiSettings.myLocationButtonEnabled;
    }

    /** A tap at (x, y) of the surface: the my-location button, else the map listener. */
    void click(float x, float y) {
        if (showsMyLocationButton() && surface.inMyLocationButton(x, y)) {
            // As in the SDK, a listener returning false lets the camera go to the device location.
            if (myLocationButtonListener == null || !myLocationButtonListener.onMyLocationButtonClick()) {
                Location location = lastDeviceLocation();
                if (location != null) {
                    moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                }
            }
        } else if (clickListener != null) {
            clickListener.onMapClick(fromScreen(x, y));
        }
    }

    void longClick(float x, float y) {
        if (longClickListener != null) {
            longClickListener.onMapLongClick(fromScreen(x, y));
        }
    }

    @SuppressWarnings("MissingPermission")
    private Location lastDeviceLocation() {
        LocationManager manager = (LocationManager) surface.getContext().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }

    /** The width of the whole world in pixels at the camera's zoom. */
    private double worldSize() {
        return 256.0 * surface.getResources().getDisplayMetrics().density * Math.pow(2.0, zoom);
    }

    LatLng fromScreen(float x, float y) {
        double size = worldSize();
        double[] centre = project(target, size);
        double px = centre[0] + x - surface.getWidth() / 2.0;
        double py = centre[1] + y - surface.getHeight() / 2.0;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * py / size)))), px / size * 360.0 - 180.0);
    }

    float[] toScreen(LatLng point) {
        double size = worldSize();
        double[] centre = project(target, size);
        double[] p = project(point, size);
        return new float[]{(float) (p[0] - centre[0] + surface.getWidth() / 2.0), (float) (p[1] - centre[1] + surface.getHeight() / 2.0)};
    }

    private static double[] project(LatLng point, double size) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(point.latitude))));
        return new double[]{(point.longitude + 180.0) / 360.0 * size,
                (0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI)) * size};
    }
}
