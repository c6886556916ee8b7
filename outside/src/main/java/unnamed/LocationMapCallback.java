/*
 * Runs one map step once the map is ready, chosen by a type code fixed at construction. The steps
 * are centring the camera on a coordinate or a picked place, redrawing the current-location marker
 * and coordinate label, or, for type 1, setting up the location component from theme attributes
 * and wiring the activity's listeners and observers. onMapReady() casts the activity and payload
 * objects to whatever the type expects, so the constructors must be given matching objects. Type 1
 * builds LocationOptions in two passes, first the themed values and then a copy with pulsing on.
 * It activates the map's location controller only on the first call, and reapplies options,
 * request and engine on every call.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import com.kb.SkyCalendar.R;
import com.solvivex.skycalendar.LocationActivity;

import java.util.LinkedHashMap;
import java.util.List;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapView;
import org.maplibre.geojson.Point;

public final class LocationMapCallback implements MapReadyCallback
{
    // Selects which map action onMapReady() performs
    public final byte type;
    /**
     * Cast per type: LocationActivity for 1 and 2, MapActivity for 0, and a place-selected
     * callback for any other code.
     */
    public final Object activity;
    /**
     * Cast per type: a LatLng for 0, a style for 1, a Location for 2, and a PlaceResult for any
     * other code.
     */
    public final Object payload;

    public LocationMapCallback(final Object payload, final Object activity, final byte type)
    {
        this.type = type;
        this.payload = payload;
        this.activity = activity;
    }

    /**
     * Same as the other constructor except that activity is typed as LocationActivity. Neither
     * constructor checks that the objects fit the type.
     */
    public LocationMapCallback(final LocationActivity activity, final Object payload, final byte type)
    {
        this.type = type;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onMapReady(final org.maplibre.android.maps.f map) {
        switch (this.type) {
            // Codes other than 0, 1 and 2 centre on the place at zoom 10 and then pass it to the
            // callback, so the camera has moved before the callback runs.
            default: {
                final PlaceResult place = (PlaceResult)this.payload;
                final PlaceSelectedCallback callback = (PlaceSelectedCallback)this.activity;
                map.getClass();
                final double latitude = place.latitude;
                final double longitude = place.longitude;
                map.d(CameraFactory.newLatLngZoom(new LatLng(latitude, longitude), 10.0));
                callback.invoke(place);
                break;
            }
            // Type 2 shows a new location. The previous manual marker is always removed and the
            // coordinate label hidden first, and the label comes back only for a location that
            // converts to a non-null LatLng.
            case 2: {
                final LocationActivity locationActivity = (LocationActivity)this.activity;
                final LazyValue coordinatesView = locationActivity.coordinatesView;
                final Location location = (Location)this.payload;
                map.getClass();
                final Marker oldMarker = locationActivity.manualMarker;
                if (oldMarker != null) {
                    final MarkerManager markerManager = locationActivity.markerManager;
                    if (markerManager != null) {
                        markerManager.removeAnnotation(oldMarker);
                    }
                    // Cleared even when there is no marker manager, so a later call never tries to
                    // remove the same marker again.
                    locationActivity.manualMarker = null;
                }
                final TextView textView = (TextView)coordinatesView.getValue();
                if (textView != null) {
                    // 8 is View.GONE; the label stays hidden when the location or its LatLng is
                    // null.
                    textView.setVisibility(8);
                }
                if (location != null) {
                    final LatLng latLng = PrefsReader.toLatLng(location);
                    if (latLng != null) {
                        // Manually chosen locations get a marker, others move the camera
                        if (StringEquality.areEqual(location.getProvider(), "MANUAL")) {
                            final MarkerManager markerManager2 = locationActivity.markerManager;
                            Marker newMarker = null;
                            if (markerManager2 != null) {
                                final MarkerOptions markerOptions = new MarkerOptions();
                                // GeoJSON points take longitude first, so d() fills the longitude
                                // slot and c() the latitude slot.
                                markerOptions.geometry = Point.fromLngLat(latLng.d(), latLng.c());
                                markerOptions.iconImage = "cross";
                                markerOptions.iconAnchor = "center";
                                markerOptions.iconSize = 1.5f;
                                newMarker = (Marker)markerManager2.addAnnotation(markerOptions);
                            }
                            // newMarker stays null when there is no marker manager, which leaves
                            // manualMarker cleared.
                            locationActivity.manualMarker = newMarker;
                        }
                        else {
                            // Any other provider moves the camera to the activity's current zoom
                            // instead of adding a marker.
                            map.d(CameraFactory.newLatLngZoom(latLng, locationActivity.getZoom()));
                        }
                        // The places are redrawn only when the places LiveData already holds a
                        // list.
                        final List list = (List)locationActivity.getPlacesModel().places.getValue();
                        if (list != null) {
                            locationActivity.showPlaces(list);
                        }
                        final TextView textView2 = (TextView)coordinatesView.getValue();
                        if (textView2 != null) {
                            // 0 is View.VISIBLE; the label then gets the formatted coordinates of
                            // the same LatLng.
                            textView2.setVisibility(0);
                        }
                        final TextView textView3 = (TextView)coordinatesView.getValue();
                        if (textView3 != null) {
                            textView3.setText(MapUtils2.formatLatLng(latLng));
                        }
                    }
                    break;
                }
                break;
            }
            // Type 1 runs with a style. The location component is set up only when location
            // permission is granted. The marker, map and render listeners and the two observers at
            // the end are registered either way, unless an early return for an unloaded style
            // stops the method first.
            case 1: {
                final LocationActivity locationActivity2 = (LocationActivity)this.activity;
                final org.maplibre.android.maps.k style = (org.maplibre.android.maps.k)this.payload;
                map.getClass();
                // Read up front; its mapView is used at the end to attach the activity's map and
                // render listeners.
                final ActivityResultRegistryLauncher launcher = map.f;
                final LinkedHashMap markerImages = MapUtils.markerImages;
                style.getClass();
                if (MapUtils2.hasLocationPermission((Context)locationActivity2)) {
                    // Theme attributes for the location component. Each index below is read with
                    // its own fallback, and the array is recycled before the options are built.
                    final TypedArray obtainStyledAttributes = locationActivity2.obtainStyledAttributes(R.style.maplibre_LocationComponent, LocationAttrs.component);
                    final LocationOptionsBuilder builder = new LocationOptionsBuilder();
                    // One Boolean true, reused for every enabled flag and boolean fallback below.
                    final Boolean enabled = true;
                    // Defaults before theming: stale state on with a 30000 ms timeout, and icon
                    // scale from 0.6 to 1.0.
                    builder.enableStaleState = enabled;
                    builder.staleStateTimeout = 30000L;
                    builder.maxZoomIconScale = 1.0f;
                    builder.minZoomIconScale = 0.6f;
                    builder.padding = LocationOptions.DEFAULT_PADDING;
                    // Drawable ids fall back to -1 when absent. Tint colours are set only when the
                    // attribute has a value, so otherwise the builder keeps its own tint.
                    builder.foregroundDrawable = obtainStyledAttributes.getResourceId(13, -1);
                    if (obtainStyledAttributes.hasValue(16)) {
                        builder.foregroundTintColor = obtainStyledAttributes.getColor(16, -1);
                    }
                    builder.backgroundDrawable = obtainStyledAttributes.getResourceId(3, -1);
                    if (obtainStyledAttributes.hasValue(6)) {
                        builder.backgroundTintColor = obtainStyledAttributes.getColor(6, -1);
                    }
                    builder.foregroundDrawableStale = obtainStyledAttributes.getResourceId(14, -1);
                    if (obtainStyledAttributes.hasValue(15)) {
                        builder.foregroundStaleTintColor = obtainStyledAttributes.getColor(15, -1);
                    }
                    builder.backgroundDrawableStale = obtainStyledAttributes.getResourceId(4, -1);
                    if (obtainStyledAttributes.hasValue(5)) {
                        builder.backgroundStaleTintColor = obtainStyledAttributes.getColor(5, -1);
                    }
                    builder.bearingDrawable = obtainStyledAttributes.getResourceId(7, -1);
                    if (obtainStyledAttributes.hasValue(8)) {
                        builder.bearingTintColor = obtainStyledAttributes.getColor(8, -1);
                    }
                    // Themed values override the stale-state defaults set above. An integer
                    // timeout from the theme is widened to long.
                    if (obtainStyledAttributes.hasValue(12)) {
                        builder.enableStaleState = obtainStyledAttributes.getBoolean(12, ((boolean)enabled));
                    }
                    if (obtainStyledAttributes.hasValue(33)) {
                        builder.staleStateTimeout = (long)obtainStyledAttributes.getInteger(33, 30000);
                    }
                    builder.gpsDrawable = obtainStyledAttributes.getResourceId(17, -1);
                    final float dimension = obtainStyledAttributes.getDimension(11, 0.0f);
                    builder.accuracyColor = obtainStyledAttributes.getColor(2, -1);
                    builder.accuracyAlpha = obtainStyledAttributes.getFloat(0, 0.15f);
                    builder.elevation = dimension;
                    builder.trackingGesturesManagement = obtainStyledAttributes.getBoolean(35, false);
                    builder.trackingInitialMoveThreshold = obtainStyledAttributes.getDimension(36, locationActivity2.getResources().getDimension(R.dimen.maplibre_locationComponentTrackingInitialMoveThreshold));
                    builder.trackingMultiFingerMoveThreshold = obtainStyledAttributes.getDimension(37, locationActivity2.getResources().getDimension(R.dimen.maplibre_locationComponentTrackingMultiFingerMoveThreshold));
                    // The four padding ints come from indices 19, 21, 20 and 18 in that order.
                    // They replace DEFAULT_PADDING set earlier and are later passed to h() as
                    // padding[0] to padding[3].
                    builder.padding = new int[] { obtainStyledAttributes.getInt(19, 0), obtainStyledAttributes.getInt(21, 0), obtainStyledAttributes.getInt(20, 0), obtainStyledAttributes.getInt(18, 0) };
                    builder.layerAbove = obtainStyledAttributes.getString(22);
                    builder.layerBelow = obtainStyledAttributes.getString(23);
                    builder.featureEnabled = obtainStyledAttributes.getBoolean(9, (boolean)enabled);
                    // Themed scales replace the earlier 0.6 and 1.0, which are also their
                    // fallbacks.
                    final float minScale = obtainStyledAttributes.getFloat(25, 0.6f);
                    final float maxScale = obtainStyledAttributes.getFloat(24, 1.0f);
                    builder.minZoomIconScale = minScale;
                    builder.maxZoomIconScale = maxScale;
                    builder.trackingAnimationDurationMultiplier = obtainStyledAttributes.getFloat(34, 1.1f);
                    builder.compassAnimationEnabled = obtainStyledAttributes.getBoolean(10, (boolean)enabled);
                    builder.accuracyAnimationEnabled = obtainStyledAttributes.getBoolean(1, (boolean)enabled);
                    builder.pulseEnabled = obtainStyledAttributes.getBoolean(29, false);
                    builder.pulseFadeEnabled = obtainStyledAttributes.getBoolean(30, (boolean)enabled);
                    if (obtainStyledAttributes.hasValue(27)) {
                        builder.pulseColor = obtainStyledAttributes.getColor(27, -1);
                    }
                    builder.pulseSingleDuration = obtainStyledAttributes.getFloat(28, 2300.0f);
                    builder.pulseMaxRadius = obtainStyledAttributes.getFloat(32, 35.0f);
                    builder.pulseAlpha = obtainStyledAttributes.getFloat(26, 1.0f);
                    // recycle() follows the last read, since a TypedArray must not be read after
                    // it is recycled.
                    obtainStyledAttributes.recycle();
                    final LocationOptions baseOptions = builder.build();
                    // Copy of the styled options with pulsing switched on
                    final LocationOptionsBuilder pulseBuilder = new LocationOptionsBuilder();
                    pulseBuilder.accuracyAlpha = baseOptions.accuracyAlpha;
                    pulseBuilder.accuracyColor = baseOptions.accuracyColor;
                    pulseBuilder.backgroundDrawableStale = baseOptions.backgroundDrawableStale;
                    pulseBuilder.backgroundStaleName = baseOptions.backgroundStaleName;
                    pulseBuilder.foregroundDrawableStale = baseOptions.foregroundDrawableStale;
                    pulseBuilder.foregroundStaleName = baseOptions.foregroundStaleName;
                    pulseBuilder.gpsDrawable = baseOptions.gpsDrawable;
                    pulseBuilder.gpsName = baseOptions.gpsName;
                    pulseBuilder.foregroundDrawable = baseOptions.foregroundDrawable;
                    pulseBuilder.foregroundName = baseOptions.foregroundName;
                    pulseBuilder.backgroundDrawable = baseOptions.backgroundDrawable;
                    pulseBuilder.backgroundName = baseOptions.backgroundName;
                    pulseBuilder.bearingDrawable = baseOptions.bearingDrawable;
                    pulseBuilder.bearingName = baseOptions.bearingName;
                    pulseBuilder.bearingTintColor = baseOptions.bearingTintColor;
                    pulseBuilder.foregroundTintColor = baseOptions.foregroundTintColor;
                    pulseBuilder.backgroundTintColor = baseOptions.backgroundTintColor;
                    pulseBuilder.foregroundStaleTintColor = baseOptions.foregroundStaleTintColor;
                    pulseBuilder.backgroundStaleTintColor = baseOptions.backgroundStaleTintColor;
                    pulseBuilder.elevation = baseOptions.elevation;
                    pulseBuilder.enableStaleState = baseOptions.enableStaleState;
                    pulseBuilder.staleStateTimeout = baseOptions.staleStateTimeout;
                    pulseBuilder.padding = baseOptions.padding;
                    pulseBuilder.maxZoomIconScale = baseOptions.maxZoomIconScale;
                    pulseBuilder.minZoomIconScale = baseOptions.minZoomIconScale;
                    pulseBuilder.trackingGesturesManagement = baseOptions.trackingGesturesManagement;
                    pulseBuilder.trackingInitialMoveThreshold = baseOptions.trackingInitialMoveThreshold;
                    pulseBuilder.trackingMultiFingerMoveThreshold = baseOptions.trackingMultiFingerMoveThreshold;
                    pulseBuilder.trackingMultiFingerProtectedMoveArea = baseOptions.trackingMultiFingerProtectedMoveArea;
                    pulseBuilder.layerAbove = baseOptions.layerAbove;
                    pulseBuilder.layerBelow = baseOptions.layerBelow;
                    pulseBuilder.featureEnabled = baseOptions.featureEnabled;
                    pulseBuilder.trackingAnimationDurationMultiplier = baseOptions.trackingAnimationDurationMultiplier;
                    pulseBuilder.compassAnimationEnabled = baseOptions.compassAnimationEnabled;
                    pulseBuilder.accuracyAnimationEnabled = baseOptions.accuracyAnimationEnabled;
                    pulseBuilder.pulseEnabled = baseOptions.pulseEnabled;
                    pulseBuilder.pulseFadeEnabled = baseOptions.pulseFadeEnabled;
                    pulseBuilder.pulseColor = baseOptions.pulseColor;
                    pulseBuilder.pulseSingleDuration = baseOptions.pulseSingleDuration;
                    pulseBuilder.pulseMaxRadius = baseOptions.pulseMaxRadius;
                    pulseBuilder.pulseAlpha = baseOptions.pulseAlpha;
                    // The only field that differs from baseOptions: pulsing is switched on
                    // whatever index 29 held.
                    pulseBuilder.pulseEnabled = enabled;
                    final LocationOptions options = pulseBuilder.build();
                    final int[] padding = options.padding;
                    // The request is built from 5000L with its enabled flag set, and it is handed
                    // to the controller only after the options are applied.
                    final RequestBuilder requestBuilder = new RequestBuilder(5000L);
                    requestBuilder.enabled = (boolean)enabled;
                    final LocationRequest request = new LocationRequest(requestBuilder);
                    // Returning here skips activation and also the listener and observer
                    // registration at the end of this case.
                    if (!style.f) {
                        ErrorLogger.e("Style in LocationComponentActivationOptions isn't fully loaded. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");
                        return;
                    }
                    // controllerMap and paddingMap are both the controller's own map, and padding
                    // is applied through it.
                    final MapController controller = map.j;
                    final org.maplibre.android.maps.f controllerMap = controller.map;
                    final org.maplibre.android.maps.f paddingMap = controller.map;
                    final float durationMultiplier = options.trackingAnimationDurationMultiplier;
                    // Setup that runs only on the controller's first activation; later calls go
                    // straight to the option refresh below.
                    if (!controller.activated) {
                        controller.activated = (boolean)enabled;
                        if (!style.f) {
                            ErrorLog.log("Style is invalid, provide the most recently loaded one.");
                            return;
                        }
                        // The options are stored and the controller's map and render listeners are
                        // added to the MapView's two listener lists before the layer and camera
                        // controllers are built.
                        controller.options = options;
                        final ControllerMapListener mapListener = controller.mapListener;
                        ((MapView)controllerMap.f.mapView).q.f.add(mapListener);
                        final ControllerRenderListener renderListener = controller.renderListener;
                        ((MapView)controllerMap.f.mapView).q.g.add(renderListener);
                        final FeatureFactory featureFactory = new FeatureFactory((byte)3);
                        final StyleFactory styleFactory = new StyleFactory((byte)3);
                        final IconLoader iconLoader = new IconLoader(locationActivity2);
                        // The layer controller gets the style, the options and the controller's
                        // render-mode listener; the camera controller gets the same options.
                        controller.layerController = new LayerController(controller.map, style, featureFactory, styleFactory, iconLoader, options, controller.renderModeListener);
                        controller.cameraController = new CameraController((Context)locationActivity2, controller.map, controller.transform, controller.lifecycleDispatcher, options, controller.registryLauncher);
                        final org.maplibre.android.maps.j projection = controllerMap.c;
                        SharedEvaluator evaluator;
                        // The evaluator and interpolator are static instances created on first use
                        // and reused by later activations.
                        if ((evaluator = SharedEvaluator.instance) == null) {
                            evaluator = new SharedEvaluator((byte)5);
                            SharedEvaluator.instance = evaluator;
                        }
                        SharedInterpolator interpolator;
                        if ((interpolator = SharedInterpolator.instance) == null) {
                            interpolator = new SharedInterpolator((byte)5);
                            SharedInterpolator.instance = interpolator;
                        }
                        (controller.animator = new LocationAnimator(projection, evaluator, interpolator)).durationMultiplier = durationMultiplier;
                        final WindowManager windowManager = (WindowManager)locationActivity2.getSystemService("window");
                        final SensorManager sensorManager = (SensorManager)locationActivity2.getSystemService("sensor");
                        // The compass engine is created only when both system services are
                        // available; otherwise the field is left unset.
                        if (windowManager != null && sensorManager != null) {
                            controller.compassEngine = new CompassEngine(windowManager, sensorManager);
                        }
                        // The stale-state manager is built from the options, and padding is
                        // applied only when the options carry a padding array.
                        controller.staleStateManager = new StaleStateManager(controller.staleListener, options);
                        if (padding != null) {
                            paddingMap.h(padding[0], padding[1], padding[2], padding[3]);
                        }
                        controller.checkActivated();
                        final LayerController layerController = controller.layerController;
                        // Changing the render mode to 18 reapplies mode and visibility to the
                        // layer state, refreshes the layers unless they are hidden, and then
                        // notifies the mode listener. Nothing happens if the mode is already 18.
                        if (layerController.renderMode != 18) {
                            layerController.renderMode = 18;
                            layerController.applyRenderMode(layerController.layerState);
                            layerController.applyVisibility(layerController.layerState);
                            if (!layerController.hidden) {
                                layerController.refreshLayers();
                            }
                            layerController.modeListener.onModeChanged();
                        }
                        // After that the layer is shown, listening is turned on, the camera mode
                        // is set to 8 and the state is updated, in that order.
                        controller.setLayerVisible(true);
                        controller.setListening(true);
                        controller.setCameraMode(8);
                        controller.updateState();
                    }
                    // Runs on every call, first or repeated, so the current options always reach
                    // the controller.
                    controller.checkActivated();
                    controller.options = options;
                    // The layer, camera, stale-state and animator parts are refreshed only while
                    // the map's c() returns non-null.
                    if (controllerMap.c() != null) {
                        controller.layerController.applyOptions(options);
                        controller.cameraController.applyOptions(options);
                        final StaleStateManager staleManager = controller.staleStateManager;
                        final boolean staleEnabled = options.enableStaleState;
                        // With stale state on, the current stale flag is applied again. Turning it
                        // off cancels pending stale messages and reports not-stale once, and only
                        // if it was on before.
                        if (staleEnabled) {
                            staleManager.setStale(staleManager.stale);
                        }
                        else if (staleManager.enabled) {
                            staleManager.handler.removeCallbacksAndMessages((Object)null);
                            staleManager.listener.onStaleChanged(false);
                        }
                        staleManager.enabled = staleEnabled;
                        final StaleStateManager staleManager2 = controller.staleStateManager;
                        staleManager2.timeout = options.staleStateTimeout;
                        final Handler handler = staleManager2.handler;
                        // A pending message 1 is rescheduled with the new timeout; with none
                        // pending, nothing is scheduled here.
                        if (handler.hasMessages(1)) {
                            handler.removeCallbacksAndMessages((Object)null);
                            handler.sendEmptyMessageDelayed(1, (long)staleManager2.timeout);
                        }
                        final LocationAnimator animator = controller.animator;
                        animator.durationMultiplier = durationMultiplier;
                        animator.compassAnimated = options.compassAnimationEnabled;
                        animator.accuracyAnimated = options.accuracyAnimationEnabled;
                        // When pulsing is off, the else branch cancels animator 9 and hides the
                        // pulse layer.
                        if (options.pulseEnabled) {
                            controller.startPulse();
                        }
                        else {
                            controller.animator.cancel(9);
                            controller.layerController.pulseLayer.setVisible(false);
                        }
                        if (padding != null) {
                            paddingMap.h(padding[0], padding[1], padding[2], padding[3]);
                        }
                    }
                    // The request is set before the engine calls. The current engine is passed to
                    // setLocationEngine once, then replaced by an EngineAdapter built on the
                    // application context.
                    controller.checkActivated();
                    controller.locationRequest = request;
                    controller.setLocationEngine(controller.locationEngine);
                    final Object engineInstance = EngineAdapter.instance;
                    final Context applicationContext = locationActivity2.getApplicationContext();
                    final ContextProvider contextProvider = new ContextProvider(applicationContext, (byte)21);
                    controller.setLocationEngine(new EngineAdapter(contextProvider, (byte)21));
                    // Permission is checked again before the controller is enabled and its camera
                    // controller marked active.
                    if (MapUtils2.hasLocationPermission((Context)locationActivity2)) {
                        final MapController controller2 = map.j;
                        controller2.checkActivated();
                        controller2.enabled = (boolean)enabled;
                        controller2.updateState();
                        controller2.cameraController.active = (boolean)enabled;
                    }
                }
                // From here on the code runs with or without location permission; markerManager is
                // used without a null check, so it must already be set.
                final MarkerManager markerManager3 = locationActivity2.markerManager;
                final ActivityMarkerListener markerListener = new ActivityMarkerListener(locationActivity2);
                markerManager3.pendingAnnotations.add(markerListener);
                final ActivityMapListener activityMapListener = new ActivityMapListener(locationActivity2);
                ((MapView)launcher.mapView).q.f.add(activityMapListener);
                final ActivityRenderListener activityRenderListener = new ActivityRenderListener(locationActivity2);
                ((MapView)launcher.mapView).q.g.add(activityRenderListener);
                // Both LiveData values are observed with the activity as owner, wrapping
                // ActivityAction codes 8 for places and 9 for location.
                final LiveDataValue places = locationActivity2.getPlacesModel().places;
                final ActivityAction placesAction = new ActivityAction(locationActivity2, (byte)8);
                final ValueObserver observer = new ValueObserver(placesAction, (byte)6);
                places.observe(locationActivity2, observer);
                final LiveDataValue locationValue = locationActivity2.getLocationModel().location;
                final ActivityAction locationAction = new ActivityAction(locationActivity2, (byte)9);
                final ValueObserver observer2 = new ValueObserver(locationAction, (byte)6);
                locationValue.observe(locationActivity2, observer2);
                break;
            }
            // Type 0 centres on a LatLng at the MapActivity's current zoom.
            case 0: {
                final LatLng latLng3 = (LatLng)this.payload;
                final MapActivity mapActivity = (MapActivity)this.activity;
                map.getClass();
                map.d(CameraFactory.newLatLngZoom(latLng3, mapActivity.getZoom()));
                break;
            }
        }
    }
}
