/*
 * When the map is ready, builds a style from the view's context and layerProvider with
 * MapUtils.createMapStyle and passes it to the map's i method together with the stored styleConfig
 * listener.
 */
package unnamed;

import android.content.Context;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;

public final class StyleLoadCallback implements MapReadyCallback {

    public final StyleLoadedListener styleConfig;

    public final MapView mapView;
    public final MapType layerProvider;

    public StyleLoadCallback(MapView mapView, MapType layerProvider, StyleLoadedListener styleConfig) {
        this.mapView = mapView;
        this.layerProvider = layerProvider;
        this.styleConfig = styleConfig;
    }

    @Override
    public final void onStyleLoaded(MapLibreMap mapLibreMap) {
        // getClass throws a NullPointerException early when the map or the context is null.
        mapLibreMap.getClass();
        Context context = this.mapView.getContext();
        context.getClass();
        mapLibreMap.i(MapUtils.createMapStyle(context, this.layerProvider), this.styleConfig);
    }
}
