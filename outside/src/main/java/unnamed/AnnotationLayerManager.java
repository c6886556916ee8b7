/*
 * Keeps a set of map annotations on one MapLibre style as a GeoJSON source plus one symbol or fill
 * layer, and lets callers add, remove and hit-test them. Each annotation is built with a numeric
 * id and stored in annotationStore under the "id" it reports back. Every change only requests a
 * refresh through scheduleRefresh, which posts at most one DeferredTask to the MapView at a time.
 * A layer property is switched to the value PropertyExpression.get gives for its name the first
 * time applyProperty asks for it, tracked in propertyFlags. All managers for the same MapView and
 * map share one StateHolder, which handles touches and indexes managers by layer id.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.FillLayer;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;

public final class AnnotationLayerManager {

    public final ElementProvider styleSource;
    /**
     * Maps each annotation's "id" property to its MapAnnotation; getAnnotationAt resolves rendered
     * features back to annotations through it.
     */
    public final LongIndex annotationStore;
    /**
     * Replaced, together with layer, on every initLayers call.
     */
    public GeoJsonSource source;
    public final MapView mapView;
    public final MapLibreMap mapLibreMap;
    public Style style;
    public final StateHolder mapRegistry;
    /**
     * Property name to whether applyProperty has already set it on the current layer; initLayers
     * fills it with FALSE for every name the layer type supports.
     */
    public final HashMap propertyFlags = new HashMap<>();

    /**
     * Constant layout or paint values set outside applyProperty, kept so initLayers can apply them
     * again to a newly created layer.
     */
    public final HashMap extraProperties = new HashMap<>();
    public Layer layer;
    /**
     * 0 selects the fill property names in applyProperty and initLayers; every other value is
     * treated there as a symbol layer.
     */
    public byte layerType;

    /**
     * Only layerType 1 gets a SymbolElementProvider; every other value, including 0, gets a
     * FillElementProvider.
     */
    public AnnotationLayerManager(MapView mapView, MapLibreMap mapLibreMap, Style style, byte layerType) {
        this(
                mapView,
                mapLibreMap,
                style,
                layerType == 1 ? new SymbolElementProvider() : new FillElementProvider(),
                createMapRegistry(mapView, mapLibreMap),
                layerType
        );
    }

    /**
     * Reuses StateHolder.instance while it belongs to the same MapView and MapLibreMap. Otherwise
     * it builds a new holder with an empty entry list and lookup map, routes the view's touches
     * through a GestureManager whose move detector reports to a GestureCallback, and makes that
     * holder the shared instance. Switching to another view or map replaces the shared instance,
     * so managers made later for the earlier view get a fresh holder and a fresh touch listener.
     */
    private static StateHolder createMapRegistry(MapView mapView, MapLibreMap mapLibreMap) {
        StateHolder registry = StateHolder.instance;
        // Compared by identity, so a holder is only reused for the exact same view and map
        // objects.
        if (registry == null || mapView != (MapView) registry.view || mapLibreMap != (MapLibreMap) registry.map) {
            Context context = mapView.getContext();
            GestureManager detector = new GestureManager(context, false);
            mapView.getScrollX();
            mapView.getScrollY();
            mapView.getMeasuredWidth();
            mapView.getMeasuredHeight();
            registry = new StateHolder((byte) 3, false);
            registry.entries = new LinkedList<>();
            registry.lookup = new HashMap<>();
            registry.view = mapView;
            registry.map = mapLibreMap;
            GestureCallback gestureCallback = new GestureCallback(registry, (byte) 0);
            MoveDetector moveDetector = (MoveDetector) detector.moveDetector;
            moveDetector.listener = gestureCallback;
            // From here on, touches on mapView go to a TouchForwarder holding this registry and
            // detector, replacing any earlier touch listener on the view.
            mapView.setOnTouchListener(new TouchForwarder(registry, detector));
            StateHolder.instance = registry;
        }
        return registry;
    }

    /**
     * True while no refresh is queued; scheduleRefresh flips it to false when it posts a task, and
     * no further task is posted until something sets it back to true.
     */
    public final AtomicBoolean pendingUpdate = new AtomicBoolean(true);
    /**
     * Next id passed to build; it rises by one per added annotation and never goes back, so
     * removing annotations does not free ids for reuse.
     */
    public long idCounter;
    public final ArrayList pendingAnnotations = new ArrayList<>();

    public final ArrayList removedAnnotations = new ArrayList<>();

    /**
     * Creates a new AnnotationLayerManager
     *
     * @param mapView  The MapView displaying the map.
     * @param mapLibreMap The associated MapLibreMap instance.
     * @param style    The map style to which the markers will be associated.
     */
    public AnnotationLayerManager(
            MapView mapView,
            MapLibreMap mapLibreMap,
            Style style,
            ElementProvider styleSource,
            StateHolder mapRegistry
    ) {
        // Passes layerType 1 for a symbol provider and 0 otherwise, so initLayers registers the
        // property names matching the provider passed in.
        this(mapView, mapLibreMap, style, styleSource, mapRegistry, styleSource instanceof SymbolElementProvider ? (byte) 1 : (byte) 0);
    }

    // The layer type has to be set before the layers are created.
    private AnnotationLayerManager(
            MapView mapView,
            MapLibreMap mapLibreMap,
            Style style,
            ElementProvider styleSource,
            StateHolder mapRegistry,
            byte layerType
    ) {
        // Must be set before initLayers below, which picks the property names to register from
        // layerType.
        this.layerType = layerType;
        annotationStore = new LongIndex();

        this.mapView = mapView;
        this.mapLibreMap = mapLibreMap;
        this.style = style;
        this.styleSource = styleSource;
        this.mapRegistry = mapRegistry;
        // The style must already be loaded (its f flag set), because initLayers adds a source and
        // a layer to it at once; otherwise construction ends here with an exception.
        if (!style.f) {
            Errors.fail("The style has to be non-null and fully loaded.");
            throw null;
        }

        // One listener object is added to both listener lists of the map's owner view, so it
        // receives the events of both.
        MapMoveListener onMoveListener = new MapMoveListener(this);
        MapView ownerView = (MapView) mapLibreMap.f.b;
        ownerView.q.f.add(onMoveListener);
        ownerView.q.g.add(onMoveListener);

        // Creates source and layer before the registration below, which reads layer.b() as the
        // lookup key.
        initLayers();

        // The newest manager goes to the front of the shared entry list, and the lookup maps this
        // manager's layer id to it, so the shared holder can find the manager owning a layer.
        HashMap registryMap = (HashMap) mapRegistry.lookup;
        ((LinkedList) mapRegistry.entries).add(0, this);
        registryMap.put(layer.b(), this);

        // Registered on the MapView with references to this manager and the map.
        StyleReloadListener mapListener = new StyleReloadListener(this, mapLibreMap);
        mapView.b.m.add(mapListener);
    }

    /**
     * Example: with idCounter 5, build(5, this) creates the annotation, it is stored under the
     * "id" property it carries, idCounter becomes 6 and a refresh is requested. The store key is
     * read back from the built annotation, not taken from idCounter directly.
     */
    public final MapAnnotation addAnnotation(SymbolSpec annotation) {
        MapAnnotation markerI = annotation.build(idCounter, this);
        long markerId = markerI.properties.get("id").getAsLong();
        annotationStore.put(markerI, markerId);
        idCounter++;
        scheduleRefresh();
        return markerI;
    }

    /**
     * Works per element like addAnnotation but requests a single refresh for the whole list,
     * returning the built annotations in input order; an empty list adds nothing yet still
     * requests a refresh.
     */
    public final ArrayList addAnnotations(List annotations) {
        ArrayList markerList = new ArrayList<>();
        for (AnnotationSpec annotation : (List<AnnotationSpec>) annotations) {
            MapAnnotation markerI = annotation.build(idCounter, this);
            markerList.add(markerI);
            long markerId = markerI.properties.get("id").getAsLong();
            annotationStore.put(markerI, markerId);
            idCounter++;
        }
        scheduleRefresh();
        return markerList;
    }

    /**
     * Removes by the annotation's "id" property, so any MapAnnotation carrying that id removes the
     * stored entry, not only the instance returned on add.
     */
    public final void removeAnnotation(MapAnnotation annotation) {
        long markerId = annotation.properties.get("id").getAsLong();
        annotationStore.remove(markerId);
        mapRegistry.getClass();
        scheduleRefresh();
    }

    /**
     * Removes each annotation by id, then requests one refresh for all of them.
     */
    public final void removeAnnotations(List annotations) {
        for (MapAnnotation annotation : (List<MapAnnotation>) annotations) {
            long markerId = annotation.properties.get("id").getAsLong();
            annotationStore.remove(markerId);
            mapRegistry.getClass();
        }
        scheduleRefresh();
    }

    /**
     * Only apply property on first call.
     */
    public final void applyProperty(String propertyId) {
        HashMap propertyFlags = this.propertyFlags;
        // propertyId must be a name initLayers registered for this layerType; for any other name
        // the lookup returns null and the equals call below throws.
        Boolean propertyFlag = (Boolean) propertyFlags.get(propertyId);
        // TRUE means the property is already set on this layer, so repeated calls return without
        // touching it.
        if (!propertyFlag.equals(Boolean.FALSE)) {
            return;
        }
        // The flag only goes back to FALSE when initLayers rebuilds the layer and registers every
        // name again.
        propertyFlags.put(propertyId, Boolean.TRUE);

        // Layout properties are wrapped in LayoutValue and paint properties in PaintValue, each
        // holding the value PropertyExpression.get returns for the same name.
        switch (this.layerType) {
            // Any type other than 0 casts layer to SymbolLayer, so the layer must be a symbol
            // layer on this path.
            default:
                switch (propertyId) {
                    case "icon-offset":
                        ((SymbolLayer) this.layer).d(new LayoutValue(PropertyExpression.get("icon-offset"), "icon-offset"));
                        break;
                    case "icon-rotate":
                        ((SymbolLayer) this.layer).d(new LayoutValue(PropertyExpression.get("icon-rotate"), "icon-rotate"));
                        break;
                    case "icon-anchor":
                        ((SymbolLayer) this.layer).d(new LayoutValue(PropertyExpression.get("icon-anchor"), "icon-anchor"));
                        break;
                    case "icon-image":
                        ((SymbolLayer) this.layer).d(new LayoutValue(PropertyExpression.get("icon-image"), "icon-image"));
                        break;
                    case "icon-size":
                        ((SymbolLayer) this.layer).d(new LayoutValue(PropertyExpression.get("icon-size"), "icon-size"));
                        break;
                    case "icon-halo-color":
                        ((SymbolLayer) this.layer).d(new PaintValue(PropertyExpression.get("icon-halo-color"), "icon-halo-color"));
                        break;
                    case "icon-halo-width":
                        ((SymbolLayer) this.layer).d(new PaintValue(PropertyExpression.get("icon-halo-width"), "icon-halo-width"));
                        break;
                    case "icon-color":
                        ((SymbolLayer) this.layer).d(new PaintValue(PropertyExpression.get("icon-color"), "icon-color"));
                        break;
                    case "text-offset":
                        ((SymbolLayer) this.layer).d(new LayoutValue(PropertyExpression.get("text-offset"), "text-offset"));
                        break;
                    case "text-anchor":
                        ((SymbolLayer) this.layer).d(new LayoutValue(PropertyExpression.get("text-anchor"), "text-anchor"));
                        break;
                    case "text-radial-offset":
                        ((SymbolLayer) this.layer).d(new LayoutValue(PropertyExpression.get("text-radial-offset"), "text-radial-offset"));
                        break;
                    case "icon-halo-blur":
                        ((SymbolLayer) this.layer).d(new PaintValue(PropertyExpression.get("icon-halo-blur"), "icon-halo-blur"));
                        break;
                    case "icon-opacity":
                        ((SymbolLayer) this.layer).d(new PaintValue(PropertyExpression.get("icon-opacity"), "icon-opacity"));
                        break;
                    case "text-halo-blur":
                        ((SymbolLayer) this.layer).d(new PaintValue(PropertyExpression.get("text-halo-blur"), "text-halo-blur"));
                        break;
                    case "text-halo-width":
                        ((SymbolLayer) this.layer).d(new PaintValue(PropertyExpression.get("text-halo-width"), "text-halo-width"));
                        break;
                    case "text-max-width":
                        ((SymbolLayer) this.layer).d(new LayoutValue(PropertyExpression.get("text-max-width"), "text-max-width"));
                        break;
                    case "text-transform":
                        ((SymbolLayer) this.layer).d(new LayoutValue(PropertyExpression.get("text-transform"), "text-transform"));
                        break;
                    case "text-opacity":
                        ((SymbolLayer) this.layer).d(new PaintValue(PropertyExpression.get("text-opacity"), "text-opacity"));
                        break;
                    case "text-justify":
                        ((SymbolLayer) this.layer).d(new LayoutValue(PropertyExpression.get("text-justify"), "text-justify"));
                        break;
                    case "text-size":
                        ((SymbolLayer) this.layer).d(new LayoutValue(PropertyExpression.get("text-size"), "text-size"));
                        break;
                    case "text-rotate":
                        ((SymbolLayer) this.layer).d(new LayoutValue(PropertyExpression.get("text-rotate"), "text-rotate"));
                        break;
                    case "text-halo-color":
                        ((SymbolLayer) this.layer).d(new PaintValue(PropertyExpression.get("text-halo-color"), "text-halo-color"));
                        break;
                    case "text-font":
                        ((SymbolLayer) this.layer).d(new LayoutValue(PropertyExpression.get("text-font"), "text-font"));
                        break;
                    case "text-color":
                        ((SymbolLayer) this.layer).d(new PaintValue(PropertyExpression.get("text-color"), "text-color"));
                        break;
                    case "symbol-sort-key":
                        ((SymbolLayer) this.layer).d(new LayoutValue(PropertyExpression.get("symbol-sort-key"), "symbol-sort-key"));
                        break;
                    case "text-field":
                        ((SymbolLayer) this.layer).d(new LayoutValue(PropertyExpression.get("text-field"), "text-field"));
                        break;
                    case "text-letter-spacing":
                        ((SymbolLayer) this.layer).d(new LayoutValue(PropertyExpression.get("text-letter-spacing"), "text-letter-spacing"));
                        break;
                }
                break;
            // Fill layers take only these four paint properties.
            case 0:
                switch (propertyId) {
                    case "fill-color":
                        ((FillLayer) this.layer).d(new PaintValue(PropertyExpression.get("fill-color"), "fill-color"));
                        break;
                    case "fill-outline-color":
                        ((FillLayer) this.layer).d(new PaintValue(PropertyExpression.get("fill-outline-color"), "fill-outline-color"));
                        break;
                    case "fill-pattern":
                        ((FillLayer) this.layer).d(new PaintValue(PropertyExpression.get("fill-pattern"), "fill-pattern"));
                        break;
                    case "fill-opacity":
                        ((FillLayer) this.layer).d(new PaintValue(PropertyExpression.get("fill-opacity"), "fill-opacity"));
                        break;
                }
                break;
        }
    }

    /**
     * Init layers.
     */
    public final void initLayers() {
        // Each call creates a fresh source and layer from styleSource and adds both to the current
        // style, replacing the references kept here.
        ElementProvider styleSource = this.styleSource;
        this.source = styleSource.createSource();
        this.layer = styleSource.createLayer();

        this.style.e(this.source);
        this.style.b(this.layer);

        // Resets every supported name to FALSE, so after a rebuild applyProperty sets each
        // property again on the new layer the next time it is asked.
        HashMap propertyFlags = this.propertyFlags;
        switch (this.layerType) {
            default:
                propertyFlags.put("symbol-sort-key", Boolean.FALSE);
                propertyFlags.put("icon-size", Boolean.FALSE);
                propertyFlags.put("icon-image", Boolean.FALSE);
                propertyFlags.put("icon-rotate", Boolean.FALSE);
                propertyFlags.put("icon-offset", Boolean.FALSE);
                propertyFlags.put("icon-anchor", Boolean.FALSE);
                propertyFlags.put("text-field", Boolean.FALSE);
                propertyFlags.put("text-font", Boolean.FALSE);
                propertyFlags.put("text-size", Boolean.FALSE);
                propertyFlags.put("text-max-width", Boolean.FALSE);
                propertyFlags.put("text-letter-spacing", Boolean.FALSE);
                propertyFlags.put("text-justify", Boolean.FALSE);
                propertyFlags.put("text-radial-offset", Boolean.FALSE);
                propertyFlags.put("text-anchor", Boolean.FALSE);
                propertyFlags.put("text-rotate", Boolean.FALSE);
                propertyFlags.put("text-transform", Boolean.FALSE);
                propertyFlags.put("text-offset", Boolean.FALSE);
                propertyFlags.put("icon-opacity", Boolean.FALSE);
                propertyFlags.put("icon-color", Boolean.FALSE);
                propertyFlags.put("icon-halo-color", Boolean.FALSE);
                propertyFlags.put("icon-halo-width", Boolean.FALSE);
                propertyFlags.put("icon-halo-blur", Boolean.FALSE);
                propertyFlags.put("text-opacity", Boolean.FALSE);
                propertyFlags.put("text-color", Boolean.FALSE);
                propertyFlags.put("text-halo-color", Boolean.FALSE);
                propertyFlags.put("text-halo-width", Boolean.FALSE);
                propertyFlags.put("text-halo-blur", Boolean.FALSE);
                break;
            case 0:
                propertyFlags.put("fill-opacity", Boolean.FALSE);
                propertyFlags.put("fill-color", Boolean.FALSE);
                propertyFlags.put("fill-outline-color", Boolean.FALSE);
                propertyFlags.put("fill-pattern", Boolean.FALSE);
                break;
        }
        // Applies the stored constant values, such as the one setIgnorePlacement keeps, to the new
        // layer; on first construction this map is empty.
        this.layer.d((StyleValue[]) extraProperties.values().toArray(new StyleValue[0]));
        // Requests a refresh for the newly created source and layer.
        scheduleRefresh();
    }

    /**
     * Queries rendered features at the screen point, limited to this manager's layer id, and looks
     * up the first feature's "id" in annotationStore. Returns null when nothing of this layer is
     * rendered at the point.
     */
    public final MapAnnotation getAnnotationAt(PointF point) {
        String style = this.styleSource.getLayerId();
        List features = this.mapLibreMap.g(point, new String[]{style});
        if (!features.isEmpty()) {
            Feature feature = (Feature) features.get(0);
            long markerId = feature.getProperty("id").getAsLong();
            return (MapAnnotation) annotationStore.get(markerId);
        }
        return null;
    }

    /**
     * Assumes a symbol layer, since the cast below fails for a fill layer. The value is stored in
     * extraProperties first, so initLayers applies it again after a layer rebuild.
     */
    public void setIgnorePlacement() {
        String propName = "icon-ignore-placement";
        LayoutValue property = new LayoutValue(true, propName);
        this.extraProperties.put(propName, property);
        ((SymbolLayer) this.layer).d(property);
    }

    /**
     * Coalesces requests: only the call that moves pendingUpdate from true to false posts a
     * DeferredTask to the MapView's message queue. For example, three addAnnotation calls before
     * the flag is set back to true post a single task.
     */
    public final void scheduleRefresh() {
        AtomicBoolean pendingUpdate = this.pendingUpdate;
        if (!pendingUpdate.compareAndSet(true, false)) {
            return;
        }
        DeferredTask runnable = new DeferredTask(this, (byte) 3);
        this.mapView.post((Runnable) runnable);
    }
}
