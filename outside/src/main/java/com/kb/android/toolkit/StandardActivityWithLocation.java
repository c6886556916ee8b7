/*
 * Extends the base screen with location handling. onCreate requires a coordinator layout and
 * builds an observer that forwards each event to onLocationUpdate. onStart then either requests
 * location or shows a snackbar before registering the observer, and onStop unregisters it.
 * Subclasses also get onLocationUpdate after a result with request code 10502 is written to
 * preferences.
 */
package com.kb.android.toolkit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;

import com.kb.android.toolkit.location.LocationHelper;
import com.kb.android.toolkit.location.LocationSnackbarListener;
import com.kb.android.toolkit.menu.MenuActions;

import io.nlopez.smartlocation.e;

import java.util.Observer;

public abstract class StandardActivityWithLocation extends StandardActivity {

    private CoordinatorLayout mCoordinatorLayout;
    private LocationHelper mLocationManager;
    private Observer mLocationObserver;
    private Snackbar mSnackbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCoordinatorLayout = (CoordinatorLayout) findViewById(getCoordinatorViewId());
        // Throws rather than continuing, because onStart, resetLocation and showDeniedForLocation
        // pass this view to Snackbar.
        if (mCoordinatorLayout == null) {
            throw new RuntimeException("can't create activity without coordinator layout");
        }

        mLocationManager = LocationHelper.getInstance(getApplicationContext());
        // Casts each event to Location, so the observable must notify with Location objects. After
        // the update, a snackbar built by resetLocation gets mSnackbar.a(3).
        mLocationObserver = (observable, event) -> {
            onLocationUpdate((Location) event);

            if (mSnackbar != null) {
                mSnackbar.a(3);
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();

        LocationHelper locationManager = mLocationManager;
        CoordinatorLayout coordinatorLayout = mCoordinatorLayout;
        Runnable requestLocation = () -> LocationPermissions.requestLocation(this);
        // There are three cases. A stored non-custom location leads to a request, and a custom one
        // needs none. With no location, the request is made only when the e.a(this) chain returns
        // true; otherwise a snackbar offers LocationSnackbarListener.
        if (locationManager.location != null) {
            // a custom location needs no updates
            if (!locationManager.customLocation) {
                requestLocation.run();
            }
        } else if (!e.a(this).a().a().a()) {
            Snackbar.a(coordinatorLayout, R.string.alert_no_location)
                    .a(R.string.text_map_set_location, new LocationSnackbarListener(this)).a();
        } else {
            requestLocation.run();
        }

        // Added here and removed in onStop, so updates reach the activity only while it is
        // started.
        mLocationManager.addObserver(mLocationObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLocationManager.deleteObserver(mLocationObserver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        LocationPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Builds the snackbar before clearing, so the observer can act on it when the next location
     * arrives.
     */
    public void resetLocation() {
        mSnackbar = LocationHelper.buildSnackbar(this, mCoordinatorLayout);
        mLocationManager.clearLocation(getApplicationContext());
    }

    protected abstract void onLocationUpdate(Location location);

    void showDeniedForLocation() {
        // Offers the app_menu_map item through MenuActions as the way to set a location by hand.
        Snackbar.a(mCoordinatorLayout, R.string.alert_no_location)
                .a(R.string.text_map_set_location, view -> MenuActions.handleMenuItem(this, R.id.app_menu_map, ""))
                .a();
    }

    protected abstract int getCoordinatorViewId();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10502:
                // persist the picked location
                LocationHelper locationManager = mLocationManager;
                // Writes the custom flag and the coordinates, or removes both coordinate keys when
                // no location is set, then notifies the subclass before super gets the result.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .edit();
                editor.putBoolean("custom_location", locationManager.customLocation);
                if (locationManager.location != null) {
                    // doubleToRawLongBits stores the exact double bit pattern, so a value like 1.5
                    // reads back unchanged through longBitsToDouble.
                    editor.putLong("custom_location_lng", Double.doubleToRawLongBits(locationManager.location.getLatitude()));
                    editor.putLong("custom_location_lat", Double.doubleToRawLongBits(locationManager.location.getLongitude()));
                } else {
                    editor.remove("custom_location_lng");
                    editor.remove("custom_location_lat");
                }
                editor.apply();
                onLocationUpdate(mLocationManager.location);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
