/*
 * Keeps one current Location for the app and broadcasts each replacement through
 * java.util.Observable, passing the new Location to observers. getInstance builds the single
 * instance on first use: its constructor takes the saved custom position from default
 * SharedPreferences when the custom flag is set, else SmartLocation's last known fix if location
 * permission allows. setCustomLocation and the listener started by requestLocationUpdate replace
 * the location and notify; saveLocation writes the flag and coordinates back under the keys the
 * constructor reads. showLocationSnackbar prompts for the map picker while no location is known.
 */
package app.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.action.MenuActionHandler;

import com.kb.SkyCalendar.R;

import com.google.android.material.snackbar.Snackbar;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesWithFallbackProvider;

import java.util.Observable;

import timber.log.Timber;

public class LocationManager2 extends Observable {

    public Location location;
    public boolean customLocationEnabled = true;

    public static LocationManager2 instance;

    public LocationManager2(Context context) {
        final SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        customLocationEnabled = sharedPreferences.getBoolean("custom_location", false);

        if (customLocationEnabled) {
            location = new Location("custom_location");
            // The latitude is stored under "custom_location_lng" and the longitude under "custom_location_lat"
            location.setLatitude(Double.longBitsToDouble(sharedPreferences.getLong("custom_location_lng", Double.doubleToLongBits(0))));
            location.setLongitude(Double.longBitsToDouble(sharedPreferences.getLong("custom_location_lat", Double.doubleToLongBits(0))));

        } else {
            this.location = null;
            // Below API 23 there is no runtime grant to check; from 23 on either fine or coarse
            // permission is enough, and without one the location stays null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {

                this.location = SmartLocation.with(context).location().getLastLocation();
            }
        }
    }

    public static Snackbar showLocationSnackbar(final Activity activity, View prompt_container) {
        Snackbar snackbar = null;
        if (getInstance(activity.getApplicationContext()).location == null) {
            // Searching for location
            snackbar = Snackbar.make(prompt_container, StringIds.locations_searching, Snackbar.LENGTH_INDEFINITE);
            snackbar.setActionTextColor(activity.getResources().getColor(R.color.bootstrap_warning));
            // The action opens the map picker through MenuActionHandler using the app_menu_map id
            // that NavigationHelper.registerMapItem registers.
            snackbar.setAction(StringIds.text_map_set_location, v -> openMapSettings(activity, v));
            snackbar.show();
        }

        // Null when a location is already known, so callers must check before using the snackbar.
        return snackbar;
    }

    public static void openMapSettings(Context context, View view) {
        MenuActionHandler.INSTANCE.handleMenuItem(context, R.id.app_menu_map, "");
    }

    public static LocationManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManager2(context);
        }
        return instance;
    }

    public void setCustomLocation(double latitude, double longitude, boolean notify) {
        this.location = new Location("custom_location");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The notify argument only sets the flag that saveLocation persists; observers are
        // notified either way.
        this.customLocationEnabled = notify;

        setChanged();
        notifyObservers(location);
    }

    public void requestLocationUpdate(Context context) {
        // Cleared at once, so a saveLocation before the fix arrives stores the flag off together
        // with the previous coordinates.
        customLocationEnabled = false;

        // With location services off nothing is requested and observers hear nothing.
        if (SmartLocation.with(context).location().state().locationServicesEnabled()) {
            final SmartLocation locationService = SmartLocation.with(context);
            final LocationGooglePlayServicesWithFallbackProvider provider = new LocationGooglePlayServicesWithFallbackProvider(context);
            final SmartLocation.LocationControl request = new SmartLocation.LocationControl(locationService, provider);
            request.oneFix();
            request.config(LocationParams.BEST_EFFORT);
            final OnLocationUpdatedListener listener = newLocation -> {
                Timber.d("update location in LocationManager to %s", newLocation.toString());
                location = newLocation;
                customLocationEnabled = false;

                // Observable ignores notifyObservers unless setChanged came first.
                setChanged();
                notifyObservers(location);
            };
            request.start(listener);
        }
    }

    public void saveLocation(Context context) {
        final SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("custom_location", customLocationEnabled);
        // Without a location the keys are removed, so a later constructor with the flag on reads 0
        // for both coordinates.
        if (location != null) {
            // Writes through the same swapped keys the constructor reads, so latitude and
            // longitude round-trip to the right setters.
            editor.putLong("custom_location_lng", Double.doubleToRawLongBits(location.getLatitude()));
            editor.putLong("custom_location_lat", Double.doubleToRawLongBits(location.getLongitude()));
        } else {
            editor.remove("custom_location_lng");
            editor.remove("custom_location_lat");
        }
        editor.apply();
    }




}
