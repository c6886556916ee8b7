/*
 * Map screen that lets the user pick a location and hands it back to the caller through the
 * activity result. State lives in a lazily created LocationStateViewModel: mapVisible comes from
 * the "location_manager" extra, and the location LiveData is seeded from LocationManager2's custom
 * location or the "location_position" extra, with each value placing a marker through
 * LocationMarkerCallback. The screen shows either a native Google map or, when the "view" extra is
 * "web", a WebView built from assets/map.html with the API key and map options filled in. Map
 * taps, search results, the my-location button and the reset menu item all go through
 * confirmLocation, then finishWithLocation.
 */
package com.solvivex.toolkitx.maps.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.location.CoordinateFormat;
import app.location.LocationManager2;
import app.location.StringIds;
import app.location.dialog.LocationDialogFragment;
import com.solvivex.toolkitx.maps.action.LocationStateViewModel;
import app.location.ui.DialogClickListener;
import app.location.ui.LocationMarkerCallback;
import app.location.ui.LocationPermissions;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kb.SkyCalendar.R;
import com.crashlytics.android.Crashlytics;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Observable;
import java.util.Observer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import timber.log.Timber;

public class LocationActivity extends MapActivity {
  /**
   * Holds one Kotlin property reference for viewModel, filled in the static initializer.
   */
  public static final KProperty[] viewModelProperties;
  public static final Companion companion;
  public Marker marker;
  /**
   * Set in the constructor; the first getValue builds the ViewModel through ViewModelProvider, and
   * later calls return that same instance.
   */
  public final Lazy viewModel$delegate;
  public TextView positionView;
  /**
   * Stays null in web mode because onCreate returns before assigning it; onStart and onStop check
   * for null before using it.
   */
  public Observer locationObserver;

  /**
   * True only when the intent carries a "view" extra equal to "web"; a missing intent or extra
   * gives false. getLayoutId also uses this to choose the layout.
   */
  public final boolean isWebMode() {
    Intent intent = getIntent();
    // noinspection SpellCheckingInspection
    return intent != null && intent.hasExtra("view") && "web".equals(getIntent().getStringExtra("view"));
  }

  public final LocationStateViewModel getViewModel() {
    Lazy viewModel$delegate = this.viewModel$delegate;

    KProperty property = viewModelProperties[0];
    return (LocationStateViewModel) viewModel$delegate.getValue();
  }

  public final void setMarker(Marker marker) {
    this.marker = marker;
  }

  public final Marker getMarker() {
    return marker;
  }

  public final TextView getPositionView() {
    return positionView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(StringIds.text_map_set_location);
    positionView = (TextView) findViewById(R.id.myPosition);

    // A missing "location_manager" extra counts as true, so the native map flow is the default.
    getViewModel()
        .getMapVisible()
        .setValue(getIntent().getBooleanExtra("location_manager", true));
    getViewModel()
        .getLocation()
        .observe(this, new androidx.lifecycle.Observer<LatLng>() {
          @Override
          public void onChanged(LatLng value) {
            LatLng latLng = (LatLng) value;
            SupportMapFragment fragment = LocationActivity.this.getMapFragment();
            // A missing map fragment ends in a NullPointerException instead of being skipped.
            if (fragment == null) {
              throw new NullPointerException();
            }
            fragment.getMapAsync(new LocationMarkerCallback(LocationActivity.this, latLng));
          }
        });
    // The custom location is used only when the map is visible, custom location is on and a
    // location is stored. The singleton is re-read for each coordinate, and each coordinate falls
    // back to 0.0 when no location is present.
    if (Boolean.TRUE.equals(getViewModel().getMapVisible().getValue())) {
      LocationManager2 manager = LocationManager2.getInstance(getApplicationContext());
      if (manager.customLocationEnabled) {
        manager = LocationManager2.getInstance(getApplicationContext());
        if (manager.location != null) {
          MutableLiveData<LatLng> locationData = getViewModel().getLocation();
          LocationManager2 current = LocationManager2.getInstance(getApplicationContext());
          Location currentLocation = current.location;
          double longitude = 0.0D;
          double latitude;
          if (currentLocation != null) {
            latitude = currentLocation.getLatitude();
          } else {
            latitude = 0.0D;
          }

          current = LocationManager2.getInstance(getApplicationContext());
          currentLocation = current.location;
          if (currentLocation != null) {
            longitude = currentLocation.getLongitude();
          }

          LatLng latLng = new LatLng(latitude, longitude);
          locationData.setValue(latLng);
        }
      }
    }

    // Runs after the custom-location seeding, so a caller-supplied position wins. The array must
    // hold at least [latitude, longitude].
    if (getIntent().hasExtra("location_position")
        && getIntent().getDoubleArrayExtra("location_position") != null) {
      double[] position = getIntent().getDoubleArrayExtra("location_position");
      MutableLiveData<LatLng> locationData = getViewModel().getLocation();
      double latitude = position[0];
      double longitude = position[1];
      LatLng latLng = new LatLng(latitude, longitude);
      locationData.setValue(latLng);
    }

    // The main fab gets flag 0 (back) and the search fab gets flag 1 (place autocomplete); a
    // button missing from the layout is left unwired.
    ImageButton fabButton = (FloatingActionButton) findViewById(R.id.fab);
    if (fabButton != null) {
      fabButton.setOnClickListener(new FabClickListener(0, this));
    }

    ImageButton searchButton = (FloatingActionButton) findViewById(R.id.fab_search);
    if (searchButton != null) {
      searchButton.setOnClickListener(new FabClickListener(1, this));
    }

    ImageButton historyButton = (FloatingActionButton) findViewById(R.id.fab_history);
    if (historyButton != null) {
      historyButton.setOnClickListener(HistoryClickListener.INSTANCE);
    }

    if (isWebMode()) {
      WebView webView = (WebView) findViewById(R.id.webview_map);
      WebSettings settings = webView.getSettings();
      settings.setJavaScriptEnabled(true);
      webView.getSettings().setAppCacheEnabled(true);
      webView.getSettings().setDomStorageEnabled(true);
      // Lets the page script call googleMapsReady on the object it sees as "Android".
      webView.addJavascriptInterface(new JsBridge(), "Android");

      Reader reader;
      try {
        InputStream stream = getAssets().open("map.html");
        Charset charset = Charsets.UTF_8;
        Reader streamReader = new InputStreamReader(stream, charset);
        // An InputStreamReader is never a BufferedReader, so in practice the else branch wraps it
        // with an 8192-char buffer.
        if (streamReader instanceof BufferedReader) {
          reader = (BufferedReader) streamReader;
        } else {
          reader = new BufferedReader(streamReader, 8192);
        }
      } catch (Exception openError) {
          // If the asset cannot be opened, the raw asset URL is loaded, with no key or options
          // substituted.
          webView.loadUrl("file:///android_asset/map.html");
          return;
      }

      String html;
      try {
        StringWriter buffer = new StringWriter();
        char[] chars = new char[8192];
        // Copies the page into memory in 8192-char chunks until read returns -1.
        int read = reader.read(chars);

        while (read >= 0) {
          buffer.write(chars, 0, read);
          read = reader.read(chars);
        }

        html = buffer.toString();
      } catch (Throwable readError) {
        // close the reader, then fall back to the bundled page
        try {
          // closeFinally closes the reader and attaches any close failure to readError, which is
          // then rethrown. Exceptions land in the catch below and fall back to the raw asset,
          // while an Error escapes onCreate.
          CloseableKt.closeFinally(reader, readError);
          throw readError;
        } catch (Exception closeError) {
          webView.loadUrl("file:///android_asset/map.html");
          return;
        }
      }

      try {
        // Closes the reader after a successful read, before the options are built.
        CloseableKt.closeFinally((Closeable) reader, (Throwable) null);

        // These options replace the {GOOGLE_MAPS_OPTIONS} placeholder: the default UI is disabled,
        // plus a center and a zoom.
        JSONObject jsonMaps = new JSONObject();
        jsonMaps.put("disableDefaultUI", true);
        // A known location centers the page there at zoom 10; otherwise a fixed fallback center at
        // zoom 8 is used.
        if (getViewModel().getLocation().getValue() instanceof LatLng) {
          JSONObject center = new JSONObject();
          Object value = getViewModel().getLocation().getValue();
          if (value == null) {
            throw new NullPointerException();
          }

          center.put("lat", ((LatLng) value).latitude);
          value = getViewModel().getLocation().getValue();
          if (value == null) {
            throw new NullPointerException();
          }

          center.put("lng", ((LatLng) value).longitude);
          jsonMaps.put("center", center);
          jsonMaps.put("zoom", 10);
        } else {
          JSONObject center = new JSONObject();
          center.put("lat", 55.751244D);
          center.put("lng", 37.618423D);
          jsonMaps.put("center", center);
          jsonMaps.put("zoom", 8);
        }

        // Flag 128 is PackageManager.GET_META_DATA, so the manifest meta-data bundle is filled in.
        Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), 128).metaData;
        String apiKey;
        // A missing meta-data bundle or key leaves the key as an empty string, so the placeholder
        // is still replaced.
        if (metaData != null && metaData.containsKey("com.google.web.geo.API_KEY")) {
          apiKey = metaData.getString("com.google.web.geo.API_KEY");
        } else {
          apiKey = "";
        }

        // Replaces every case-sensitive occurrence of the placeholder.
        String page = StringsKt.replace(html, "{GOOGLE_MAPS_API}", apiKey == null ? "" : apiKey, false);
        String options = jsonMaps.toString();

        String content = StringsKt.replace(page, "{GOOGLE_MAPS_OPTIONS}", options, false);
        webView.loadData(content, "text/html", "UTF-8");
      } catch (Exception loadError) {
          webView.loadUrl("file:///android_asset/map.html");
      }
      // Returning here skips the creation of locationObserver, so web mode never listens to
      // LocationManager2.
      return;
    } else {
      android.location.LocationManager systemService =
          (android.location.LocationManager) getSystemService("location");
      // If the GPS provider is off, a dialog is shown. Both buttons share one listener, but only
      // the positive button opens location settings.
      if (systemService != null && !systemService.isProviderEnabled("gps")) {
        DialogInterface.OnClickListener settingActivity = (dialog, which) -> {
          if (which == DialogInterface.BUTTON_POSITIVE) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
          }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringIds.alert_no_gps_title);
        builder.setMessage(StringIds.alert_no_gps_text);
        builder.setPositiveButton(StringIds.alert_no_gps_positive, settingActivity);
        builder.setNegativeButton(StringIds.alert_no_gps_negative, settingActivity);
        builder.create().show();
      }
    }

      // Moves the camera to a device fix only while no location is chosen, so updates never
      // override a picked point. arg is expected to be a Location.
      locationObserver = new Observer() {
          @Override
          public final void update(Observable observable, Object arg) {
              if (!getViewModel().hasLocation() && arg != null) {
                  Location location = (Location) arg;

                  SupportMapFragment fragment = LocationActivity.this.getMapFragment();
                  if (fragment == null) {
                      throw new NullPointerException();
                  }

                  fragment.getMapAsync(new LocationMapCallback(location));
              }
          }
      };
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registration is tied to onStart and onStop so the singleton holds the observer only while
    // the activity is visible.
    if (locationObserver != null) {
      LocationManager2 manager = LocationManager2.getInstance(getApplicationContext());
      manager.addObserver(locationObserver);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (locationObserver != null) {
      LocationManager2 manager = LocationManager2.getInstance(getApplicationContext());
      manager.deleteObserver(locationObserver);
    }
  }

  /**
   * Sets up the my-location layer once the map is ready.
   */
  public final void enableMyLocation() {
    SupportMapFragment fragment = this.getMapFragment();
    if (fragment == null) {
        throw new NullPointerException();
    }

    fragment.getMapAsync(new OnMapReadyCallback() {
        @Override
        public final void onMapReady(GoogleMap map) {
            try {
                // Without location permission the SecurityException is swallowed, and the button
                // and compass settings below are still applied.
                map.setMyLocationEnabled(true);
            } catch (SecurityException ignored) {
                // location permission is missing
            }

            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(true);
            uiSettings = map.getUiSettings();
            uiSettings.setCompassEnabled(true);
            // Rebuilds the menu so onPrepareOptionsMenu can show the reset item now that
            // my-location may be on.
            LocationActivity.this.invalidateOptionsMenu();

            // With no chosen location, a visible map and no custom location, a device location is
            // requested through the permission-checked reset.
            if (!getViewModel().hasLocation() && Boolean.TRUE.equals(getViewModel().getMapVisible().getValue())) {
                LocationManager2 manager = LocationManager2.getInstance(LocationActivity.this.getApplicationContext());
                if (!manager.customLocationEnabled) {
                    LocationPermissions.resetLocationWithPermissionCheck(LocationActivity.this);
                }
            }

        }
    });
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 4892: request code of the place autocomplete screen
        if (requestCode == 4892) {
            // On success the camera moves to the place, and the place's address becomes the
            // confirmation title with saveLocation true.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Place place = Autocomplete.getPlaceFromIntent(data);

                    SupportMapFragment fragment = this.getMapFragment();
                    if (fragment == null) {
                        throw new NullPointerException();
                    }

                    fragment.getMapAsync(new PlaceMapCallback(place));
                    confirmLocation(place.getLatLng(), place.getAddress(), true);
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // On an error result, the status message (or a fixed text) is logged to Timber and
                // Crashlytics. A cancelled search is ignored.
                Status status = data != null ? Autocomplete.getStatusFromIntent(data) : null;
                String message = status != null ? status.getStatusMessage() : null;
                if (message == null) {
                    message = "place autocomplete error";
                }

                Timber.e(message, new Object[0]);
                Crashlytics.log(message);
            }
        }

      // super is called for every request code, including 4892.
      super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    super.onMapReady(googleMap);
    googleMap.setOnMyLocationButtonClickListener(
        new GoogleMap.OnMyLocationButtonClickListener() {
          @Override
          public final boolean onMyLocationButtonClick() {
            // Clearing is offered only when a location exists. Returning false keeps the map's
            // default behaviour of centering on the device.
            if (getViewModel().hasLocation()) {
              confirmLocation(null, null, false);
            }
            return false;
          }
        });
    // A tap and a long press both propose the touched point to be saved.
    googleMap.setOnMapClickListener(
        new GoogleMap.OnMapClickListener() {
          @Override
          public final void onMapClick(LatLng latLng) {
            confirmLocation(latLng, null, true);
          }
        });
    googleMap.setOnMapLongClickListener(
        new GoogleMap.OnMapLongClickListener() {
          @Override
          public final void onMapLongClick(LatLng latLng) {
            confirmLocation(latLng, null, true);
          }
        });

    // Enables the my-location layer through the permission helper once the map exists.
    LocationPermissions.initMyLocationWithPermissionCheck(this);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    MenuItem resetItem = menu.findItem(R.id.map_reset_location);
    // The reset item becomes visible only after the map is ready, and only if my-location is on
    // and a location is set. When the map is hidden, its visibility is left unchanged.
    if (Boolean.TRUE.equals(getViewModel().getMapVisible().getValue())
        && resetItem != null) {
      SupportMapFragment fragment = this.getMapFragment();
      if (fragment == null) {
        throw new NullPointerException();
      }
      fragment.getMapAsync(new OnMapReadyCallback() {
        @Override
        public final void onMapReady(GoogleMap map) {
          resetItem.setVisible(map != null && map.isMyLocationEnabled()
                          && getViewModel().getLocation().getValue() != null);
        }
      });
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public int getLayoutId() {
    return this.isWebMode() ? R.layout.activity_location_web : R.layout.activity_location;
  }

  @Override
    public String getScreenName() { return "Location Activity"; }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards the grant results to the permission helper, which can call back into
    // enableMyLocation or the reset methods.
    LocationPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == R.id.map_reset_location) {
      // A null point with saveLocation false means clearing the chosen location.
      this.confirmLocation((LatLng) null, (CharSequence) null, false);
      return true;
    } else {
        if (itemId == R.id.map_manual_location) {
            // Opens the manual-entry dialog under a fixed tag.
            LocationDialogFragment.Companion.newInstance()
                .show(this.getSupportFragmentManager(), "ManualLocationDialogFragment");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
  }

  public final void resetLocationManager() {
    try {
      // A SecurityException from missing permission is swallowed, so nothing is requested.
      LocationManager2.getInstance(this.getApplicationContext()).requestLocationUpdate(this.getApplicationContext());
    } catch (SecurityException ignored) {
        // do nothing
    }

  }

  /**
   * Builds the result intent: position as [latitude, longitude] when given, and a title only when
   * it is non-empty.
   */
  public final void finishWithLocation(final LatLng latLng, final CharSequence title, final boolean saveLocation) {
    Intent intent = new Intent();
    if (latLng != null) {
        intent.putExtra("location_position", new double[]{latLng.latitude, latLng.longitude});
    }

      if (title != null && title.length() > 0) {
        intent.putExtra("location_title", title);
    }

    if (latLng != null && title != null && saveLocation) {
        String message = title.toString();
        Timber.d(message, new Object[0]);
    }
    // A history entry is added only for a real point that is being saved; the title may be null.
    if (latLng != null && saveLocation) {
        HistoryClickListener.INSTANCE.add(this, latLng, title);
    }

    // The result code is 200 rather than RESULT_OK, so callers compare against 200.
    this.setResult(200, intent);
      // When the map is visible, a point becomes LocationManager2's custom location with the save
      // flag passed on. A null point instead resets to the device location through the permission
      // check.
      if (Boolean.TRUE.equals(this.getViewModel().getMapVisible().getValue())) {
          if (latLng != null) {
            LocationManager2.getInstance(this.getApplicationContext()).setCustomLocation(latLng.latitude, latLng.longitude, saveLocation);
        } else {
            LocationPermissions.resetLocationWithPermissionCheck(this);
        }
    }

      // Refreshes the menu so the reset item follows the new location state.
      this.invalidateOptionsMenu();
  }

  /**
   * With no existing location, the point is applied at once: it is stored only when saveLocation
   * is set, and finishWithLocation always gets true. With an existing location, a dialog asks
   * first.
   */
  public final void confirmLocation(final LatLng latLng, final CharSequence title, final boolean saveLocation) {
    if (this.getViewModel().hasLocation()) {
      // Dialog handler shared by both buttons; only BUTTON_POSITIVE acts, so the negative button
      // just closes the dialog.
      final class ConfirmClickHandler extends Lambda implements Function2 {
        public ConfirmClickHandler() {
          super(2);
        }

        @Override
        public Object invoke(Object dialog, Object which) {
          int button = ((Number) which).intValue();
          if (button == DialogInterface.BUTTON_POSITIVE) {
            // hasLocation is checked again at click time. Saving stores the point, which must be
            // non-null here or a NullPointerException is thrown, while clearing sets null.
            if (LocationActivity.this.getViewModel().hasLocation()) {
              if (saveLocation) {
                MutableLiveData<LatLng> locationData = LocationActivity.this.getViewModel().getLocation();
                if (latLng == null) {
                  throw new NullPointerException();
                }
                locationData.setValue(latLng);
              } else {
                LocationActivity.this.getViewModel().getLocation().setValue((LatLng) null);
              }
            }
            LocationActivity.this.finishWithLocation(latLng, title, saveLocation);
          }
          return Unit.INSTANCE;
        }
      }

      ConfirmClickHandler handler = new ConfirmClickHandler();
      boolean hasTitle = title != null && title.length() > 0;
      String prefix;
      // Message prefix: the "my location" text when clearing, the title when it is non-empty, or
      // formatted coordinates for an empty title with a point. Otherwise it is empty.
      if (!saveLocation) {
        prefix = this.getString(StringIds.text_map_my_location) + ". ";
      } else if (hasTitle) {
        prefix = title + ". ";
      } else if (title != null && latLng != null && title.length() == 0) {
        // Coordinates are passed as truncated millionths of a degree; for example, latitude 12.5
        // becomes 12500000.
        prefix = CoordinateFormat.format((long) (latLng.latitude * 1E06), (long) (latLng.longitude * 1E06)) + ". ";
      } else {
        prefix = "";
      }

      String msg = new StringBuilder(prefix).append(this.getString(StringIds.text_map_use_location)).toString();
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(StringIds.text_map_set_location);
      builder.setMessage(msg);
      builder.setPositiveButton(android.R.string.ok, new DialogClickListener(handler));
      builder.setNegativeButton(android.R.string.no, new DialogClickListener(handler));
      // The dialog cannot be dismissed by back or an outside tap, so the user must pick a button.
      builder.setCancelable(false);
      builder.create().show();
    } else {
      if (saveLocation) {
        this.getViewModel().getLocation().setValue(latLng);
      }

      this.finishWithLocation(latLng, title, true);
    }
  }

  static {
    // Builds the reflection reference for the viewModel property that backs viewModelProperties.
    PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LocationActivity.class), "viewModel", "getViewModel()Lcom/solvivex/toolkitx/maps/action/LocationStateViewModel;");
    Reflection.property1(property);
    viewModelProperties = new KProperty[]{property};
    companion = new Companion(null);
  }

  /**
   * Its method is called from the map.html script once the Google Maps script is ready, and marks
   * the map as ready.
   */
  public final class JsBridge {
    @JavascriptInterface
    public final void googleMapsReady() {
      LocationActivity.this.setMapReady(true);
    }
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker constructorMarker) {}

    /**
     * Builds an implicit PICK intent limited to package appId with a custom category.
     * useLocationManager travels as "location_manager", which onCreate reads into mapVisible.
     */
    public final Intent createPickIntent(String appId, boolean useLocationManager) {
      Intent intent = new Intent()
          .setPackage(appId)
          .addCategory("com.kb.intent.category.Location")
          .setAction("android.intent.action.PICK")
          .putExtra("location_manager", useLocationManager);
      return intent;
    }
  }

  public LocationActivity() {
    final class MapViewModelInitializer extends Lambda implements Function0 {
      public MapViewModelInitializer() {
        super(0);
      }

      @Override
      public Object invoke() {
        return (LocationStateViewModel) new ViewModelProvider(LocationActivity.this).get(LocationStateViewModel.class);
      }
    }
    // Lazy, so the ViewModel is created on the first getViewModel call in onCreate, not while the
    // activity is being constructed.
    viewModel$delegate = LazyKt.lazy(new MapViewModelInitializer());
  }
}
