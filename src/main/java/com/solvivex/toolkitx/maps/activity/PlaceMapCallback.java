/*
 * Moves the map camera, without animation, to an autocomplete Place's coordinates at zoom 10.
 * LocationActivity uses it after a successful place search.
 */
package com.solvivex.toolkitx.maps.activity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.libraries.places.api.model.Place;

public final class PlaceMapCallback implements OnMapReadyCallback {
   public final Place place;

   public PlaceMapCallback(Place place) {
      this.place = place;
   }

   @Override
   public final void onMapReady(GoogleMap map) {
      map.moveCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 10.0F));
   }
}
