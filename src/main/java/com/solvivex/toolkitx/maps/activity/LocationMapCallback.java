/*
 * Moves the map camera, without animation, to a device Location fix at zoom 10. LocationActivity's
 * observer uses it for a fix that arrives while no location is chosen.
 */
package com.solvivex.toolkitx.maps.activity;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

public final class LocationMapCallback implements OnMapReadyCallback {
   public final Location location;

   public LocationMapCallback(Location location) {
      this.location = location;
   }

   @Override
   public final void onMapReady(GoogleMap map) {
      map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 10.0F));
   }
}
