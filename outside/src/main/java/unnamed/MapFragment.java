/*
 * Hosts a MapLibre map view in a fragment, relays lifecycle events to it and sets up the map once
 * it is ready. The view is created lazily, and onViewCreated hands this fragment to it as the
 * ready callback. onMapReady stores the map and requests a style. onStyleLoaded then builds an
 * annotation layer that allows overlap and applies camera and location options from the launching
 * activity's intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.renderer.MapRenderer;
import org.maplibre.android.style.layers.SymbolLayer;

public class MapFragment extends BaseFragment implements MapReadyCallback, MapEventListener {
    /**
     * Both lazies are built from the same provider type and told apart by the byte argument.
     */
    public final LazyDelegate mapViewLazy = new LazyDelegate(new LazyProvider(this, (byte) 0));
    public final LazyDelegate styleLazy = new LazyDelegate(new LazyProvider(this, (byte) 1));
    /**
     * Null until onMapReady runs; onStyleLoaded requires it to be set.
     */
    public org.maplibre.android.maps.f map;

    @Override
    public final void onStart() {
        this.called = true;
        getMapView().b();
    }

    @Override
    public final void onPause() {
        this.called = true;
        // The renderer may be absent, so pause and resume are forwarded only when it exists.
        MapRenderer mapRenderer = getMapView().j;
        if (mapRenderer != null) {
            mapRenderer.onPause();
        } 
    }

    @Override
    public final void onResume() {
        this.called = true;
        MapRenderer mapRenderer = getMapView().j;
        if (mapRenderer != null) {
            mapRenderer.onResume();
        } 
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        getMapView().d(bundle);
    }

    @Override
    public final void onStop() {
        this.called = true;
        getMapView().e();
    }

    @Override
    public final void onDestroy() {
        this.called = true;
        getMapView().f();
    }

    @Override
    public final void onLowMemory() {
        this.called = true;
        getMapView().c();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Objects.requireNonNull(view);
        // The menu provider is tied to the view's lifecycle owner with the RESUMED state.
        requireActivity().addMenuProvider(new FragmentMenuProvider(this, (byte) 1), getViewLifecycleOwner(), LifecycleState.RESUMED);
        MapView mapView = getMapView();
        // Hands this fragment, which implements MapReadyCallback, to the map view.
        mapView.a(this);
        MapView mapView2 = getMapView();
        MapChangeListener mapChangeListener = new MapChangeListener(this, (byte) 1);
        mapView2.b.l.add(mapChangeListener);
    }

    /**
     * Throws NullPointerException when the lazy yields no view, so callers never get null.
     */
    public final MapView getMapView() {
        MapView mapView = (MapView) this.mapViewLazy.getValue();
        Objects.requireNonNull(mapView);
        return mapView;
    }

    @Override
    public void onStyleLoaded(org.maplibre.android.maps.k style) {
        Objects.requireNonNull(style);
        // Requires the map stored in onMapReady; the layer manager is built for the current view,
        // map and style.
        AnnotationLayerManager annotationLayerManager = new AnnotationLayerManager(getMapView(), Objects.requireNonNull(this.map), style, (byte) 1);
        LayerProperty text_allow_overlap_property = new LayerProperty(true, "text-allow-overlap");
        annotationLayerManager.extraProperties.put("text-allow-overlap", text_allow_overlap_property);
        ((SymbolLayer) annotationLayerManager.layer).d(text_allow_overlap_property);
        LayerProperty icon_allow_overlap_property = new LayerProperty(true, "icon-allow-overlap");
        annotationLayerManager.extraProperties.put("icon-allow-overlap", icon_allow_overlap_property);
        ((SymbolLayer) annotationLayerManager.layer).d(icon_allow_overlap_property);
        annotationLayerManager.setIgnorePlacement();
        annotationLayerManager.setIgnorePlacement();

        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                MapUtils.moveToIntentLocation(Objects.requireNonNull(this.map), intent);
                // getBooleanExtra defaults to false, so tracking turns on only when the extra is
                // present and true.
                if (intent.hasExtra("my-location") && intent.getBooleanExtra("my-location", false)) {
                    // Turns on camera tracking: activates the controller, unsuspends it, enables
                    // the tracker and notifies its listener, then refreshes and clears the lock
                    // flag.
                    LocationController locationController = Objects.requireNonNull(this.map).j;
                    locationController.ensureActive();
                    locationController.suspended = false;
                    LocationCameraTracker cameraTracker = locationController.cameraTracker;
                    cameraTracker.enabled = true;
                    cameraTracker.listener.onStateChanged();
                    locationController.refresh();
                    locationController.options.locked = false;
                } 
            } 
        } 
    }

    @Override
    public final void onMapReady(org.maplibre.android.maps.f map) {
        Objects.requireNonNull(map);
        // Stored before the style is requested, because onStyleLoaded reads this field; this
        // fragment is passed along with the style.
        this.map = map;
        map.i(MapUtils.createMapStyle(requireContext(), MapType.NORMAL), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Objects.requireNonNull(inflater);
        // attachToRoot is false so the container attaches the view itself.
        return inflater.inflate(com.kb.SkyCalendar.R.layout.fragment_map, group, false);
    }
}
