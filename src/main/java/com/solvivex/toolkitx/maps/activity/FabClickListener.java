/*
 * Handles clicks for two of LocationActivity's buttons, choosing the action from the integer given
 * at construction. Flag 0 closes the screen through onBackPressed. Flag 1 opens the fullscreen
 * place autocomplete and asks for the ID, address and coordinates fields. Its result comes back to
 * LocationActivity.onActivityResult under request code 4892.
 */
package com.solvivex.toolkitx.maps.activity;

import android.content.Intent;
import android.view.View;

import app.location.StringIds;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import com.crashlytics.android.Crashlytics;

import kotlin.collections.ArraysKt;

import timber.log.Timber;

public final class FabClickListener implements View.OnClickListener {
   public final int $flags;
   public final Object target;

   public FabClickListener(int flags, Object target) {
      this.$flags = flags;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // LocationActivity creates this with 0 for the main fab and 1 for the search fab; target
      // must be a LocationActivity in both cases.
      switch ($flags) {
      case 0:
         ((LocationActivity) target).onBackPressed();
         return;
      case 1:
         LocationActivity activity = (LocationActivity) target;
         try {
            // Places is initialized with the key from string resources on every click, before the
            // intent builder is used.
            Places.initialize(activity.getApplicationContext(), activity.getString(StringIds.google_maps_key));
            Autocomplete.IntentBuilder builder = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN,
                  ArraysKt.asList(new Place.Field[]{Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG}));
            Intent intent = builder.build(activity);
            activity.startActivityForResult(intent, 4892);
         } catch (Exception e) {
            // only Play Services availability problems are handled here
            if (!(e instanceof GooglePlayServicesRepairableException)
                  && !(e instanceof GooglePlayServicesNotAvailableException)) {
               // Any other exception propagates out of the click unchanged.
               throw e;
            }
            // Play Services problems are logged to Timber and Crashlytics, and the click then ends
            // without opening any screen.
            Timber.e(e);
            Crashlytics.logException(e);
         }
         return;
      default:
         // Any flag other than 0 or 1 throws a NullPointerException.
         throw null;
      }
   }
}
