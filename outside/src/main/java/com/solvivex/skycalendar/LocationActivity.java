/*
 * Shows the sun's and moon's rise-to-set directions for a place on a MapLibre map, with rise and
 * set times on chips and optional fill annotations. onCreate wires the chips, buttons and
 * view-model observers and seeds the date-time. onMapReady picks a style from preferences and
 * positions the camera, and onStyleLoaded builds the symbol and fill annotation managers, the
 * cross icon and the data observers. updateMarkers is the shared redraw path: it clears both
 * managers, then for each enabled body calls addCelestialMarker to draw a pie-shaped bitmap and
 * place it at the location. The markers map and the two managers are state those methods share, so
 * updateMarkers needs onStyleLoaded to have run first.
 */
package com.solvivex.skycalendar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.chip.Chip;

import j$.time.ZonedDateTime;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.geojson.Point;

import unnamed.AnnotationLayerManager;
import unnamed.AnnotationOptions;
import unnamed.ArrayHelpers;
import unnamed.BaseActivity;
import unnamed.CalendarType;
import unnamed.CameraListener;
import unnamed.CameraUpdates;
import unnamed.CheckedChangeListener;
import unnamed.ClickListener;
import unnamed.CollectionUtils;
import unnamed.CompassWidget;
import unnamed.Flows;
import unnamed.Formats;
import unnamed.LayerProperty;
import unnamed.LayerStateModel;
import unnamed.LazyDelegate;
import unnamed.LifecycleHelper;
import unnamed.LiveDataValue;
import unnamed.LocationActivityObserver;
import unnamed.LocationHelper;
import unnamed.LocationLazyInit;
import unnamed.LocationMapCallback;
import unnamed.Logger;
import unnamed.MapAnnotation;
import unnamed.MapType;
import unnamed.MapTypes;
import unnamed.MapUi;
import unnamed.MapUtils;
import unnamed.MapViewModel;
import unnamed.MatchGroupList;
import unnamed.MatchResultWrapper;
import unnamed.MenuCallback;
import unnamed.ObserverAdapter;
import unnamed.PrefsReader;
import unnamed.ResumableTask;
import unnamed.StringEquality;
import unnamed.Strings;
import unnamed.SunMoonInfo;
import unnamed.TextChecks;

public final class LocationActivity extends BaseActivity {

    public static final int STABLE;

    static {
        STABLE = 0;
    }

    public final LifecycleHelper lifecycleHelper = new LifecycleHelper();

    public double lastZoom;

    /**
     * ARGB colour strings for the solar and lunar sectors; addCelestialMarker fills with them as
     * given and draws outlines with the same colour forced opaque.
     */
    public final String solarColor = "#66FF5722";
    public final String lunarColor = "#881A237E";

    // Lazily resolved view model, layer state and views; the byte selects which one
    public final LazyDelegate viewModel = new LazyDelegate(new LocationLazyInit(this, (byte) 1));
    public final LazyDelegate layerStateModel = new LazyDelegate(new LocationLazyInit(this, (byte) 2));
    public final LazyDelegate filterButton = new LazyDelegate(new LocationLazyInit(this, (byte) 3));
    public final LazyDelegate solarChip = new LazyDelegate(new LocationLazyInit(this, (byte) 4));
    public final LazyDelegate lunarChip = new LazyDelegate(new LocationLazyInit(this, (byte) 5));
    public final LazyDelegate todayChip = new LazyDelegate(new LocationLazyInit(this, (byte) 6));
    public final LazyDelegate filterChip = new LazyDelegate(new LocationLazyInit(this, (byte) 7));

    /**
     * Set only in onStyleLoaded; updateMarkers calls StringEquality.throwUninitialized and throws
     * while it is still null.
     */
    public AnnotationLayerManager fillManager;
    /**
     * Maps an icon name ("solar" or "lunar") to the annotation placed for it; a second put with
     * the same name replaces the entry, and updateMarkers empties it on every redraw.
     */
    public final LinkedHashMap markers = new LinkedHashMap<>();

    /**
     * Each view getter calls getClass on the lazily resolved value, so a null fails here with a
     * NullPointerException instead of surfacing later at a use site.
     */
    public final Chip getFilterChip() {
        Object value = filterChip.getValue();
        value.getClass();
        return (Chip) value;
    }

    public final Chip getLunarChip() {
        Object value = lunarChip.getValue();
        value.getClass();
        return (Chip) value;
    }

    public final Chip getSolarChip() {
        Object value = solarChip.getValue();
        value.getClass();
        return (Chip) value;
    }

    public final AppCompatButton getFilterButton() {
        Object value = filterButton.getValue();
        value.getClass();
        return (AppCompatButton) value;
    }

    /**
     * Unlike the view getters, these two casts let a null value through unchecked.
     */
    public final LayerStateModel getLayerState() {
        return (LayerStateModel) layerStateModel.getValue();
    }

    public final MapViewModel getViewModel() {
        return (MapViewModel) viewModel.getValue();
    }

    // Line from the center to the edge at the given angle, always drawn left to right so text on it stays upright
    public static Path radialPath(float f, float f2, float f3, float f4) {
        // Worked example: centre (500, 500), radius 400, angle 180 puts the end point at x = 100,
        // left of the centre, so the path runs from (100, 500) to the centre; angle 0 gives x =
        // 900 and the path starts at the centre.
        double radians = Math.toRadians(f4);
        double radius = f3;
        float cos = (float) (Math.cos(radians) * radius + f);
        float sin = (float) (Math.sin(radians) * radius + f2);
        Path path = new Path();
        if (cos > f) {
            path.moveTo(f, f2);
            path.lineTo(cos, sin);
            return path;
        }
        path.moveTo(cos, sin);
        path.lineTo(f, f2);
        return path;
    }

    public final void refreshData() {
        // Runs ResumableTask through Flows.launch on the scope PrefsReader.lifecycleScope returns
        // for this activity; the nulls and the 3 are passed as they stand.
        Flows.launch(PrefsReader.lifecycleScope(this), null, null, new ResumableTask(this, null), 3);
    }

    /**
     * Draws one body's rise-to-set sector into a square bitmap of side f, labels the chip with its
     * times, and places the bitmap as an icon annotation at the SunMoonInfo coordinates. str is
     * both the image name and the key in markers.
     */
    public final void addCelestialMarker(String str, Chip chip, float f, String str2, String str3, SunMoonInfo sunMoonInfo) {
        Double d2 = sunMoonInfo.riseAzimuth;
        double latitude = sunMoonInfo.latitude;
        Double d3 = sunMoonInfo.setAzimuth;
        // Nothing to draw unless both azimuths are known
        Iterable iterable = (Iterable) ArrayHelpers.asList(new Double[]{d2, d3});
        // The list always holds exactly two entries, so the loop always runs; any null azimuth
        // returns before a bitmap is made, leaving the chip and markers untouched.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (Double azimuth : (Iterable<Double>) iterable) {
                if (azimuth != null) {
                    continue;
                }
                return;
            }
        }
        // The bitmap side truncates f, while the arc rectangle below uses f unrounded; for f =
        // 926.25 the bitmap is 926 pixels square.
        int size = (int) f;
        Bitmap createBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        createBitmap.getClass();
        Canvas canvas = new Canvas(createBitmap);
        RectF rectF = new RectF(0.0f, 0.0f, f, f);
        float centerX = rectF.centerX();
        float centerY = rectF.centerY();
        d2.getClass();
        // Canvas angles start at the positive x axis and grow clockwise, so subtracting 90 puts
        // azimuth 0 at the top of the bitmap: a rise azimuth of 60 starts the arc at -30.
        float startAngle = (float) d2.doubleValue() - 90.0f + 0.0f;
        float sweepAngle;
        // North of the equator the slice sweeps clockwise from rise to set: rise 60 and set 300
        // give 240. Otherwise, including latitude exactly 0, it sweeps counterclockwise: rise 120
        // and set 240 give -(360 - 120) = -240, ending at canvas angle -210, the same direction as
        // azimuth 240.
        if (latitude > 0.0) {
            d3.getClass();
            sweepAngle = (float) d3.doubleValue() - (float) d2.doubleValue();
        } else {
            d3.getClass();
            sweepAngle = -1.0f * (360.0f - ((float) d3.doubleValue() - (float) d2.doubleValue()));
        }
        Paint fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor(str3));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // useCenter true closes the arc through the centre, so the sector is drawn as a filled pie
        // slice.
        canvas.drawArc(rectF, startAngle, sweepAngle, true, fillPaint);
        // The chip reads the symbol, a space, the rise time, " - " and the set time.
        chip.setText(Formats.join(str2, " ", sunMoonInfo.riseTime, " - ", sunMoonInfo.setTime));
        Paint strokePaint = new Paint();
        // ORing 0xff000000 sets the alpha byte to full, so the edge lines use the sector's colour
        // without its transparency.
        strokePaint.setColor(Color.parseColor(str3) | 0xff000000);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(8.0f);
        float radius = f / 2.0f;
        // The rise line uses the same angle as the arc start, so it lies on the slice's first
        // edge.
        Path radialPath = radialPath(centerX, centerY, radius, (float) d2.doubleValue() - 90.0f + 0.0f);
        canvas.drawPath(radialPath, strokePaint);
        String t = str2.concat("\u2191");
        Paint.Align align = Paint.Align.RIGHT;
        align.getClass();
        Paint risePaint = new Paint();
        risePaint.setColor(-16777216);
        risePaint.setAntiAlias(true);
        risePaint.setTextSize(48.0f);
        risePaint.setTextAlign(align);
        // A vertical offset of -20 moves the rise label off the line; the up arrow marks rise and
        // the label is right-aligned on the path.
        canvas.drawTextOnPath(t, radialPath, 0.0f, -20.0f, risePaint);
        Path radialPath2 = radialPath(centerX, centerY, radius, (float) d3.doubleValue() - 90.0f + 0.0f);
        canvas.drawPath(radialPath2, strokePaint);
        String t2 = str2.concat("\u2193");
        Paint.Align align2 = Paint.Align.LEFT;
        align2.getClass();
        Paint setPaint = new Paint();
        setPaint.setColor(-16777216);
        setPaint.setAntiAlias(true);
        setPaint.setTextSize(48.0f);
        setPaint.setTextAlign(align2);
        // The set label mirrors the rise label with a down arrow and left alignment on the set
        // edge.
        canvas.drawTextOnPath(t2, radialPath2, 0.0f, -20.0f, setPaint);
        // The bitmap goes to style.a under the name str only when a map and its style exist; the
        // annotation below refers to the same name through iconImage.
        MapLibreMap map = this.mapView;
        if (map != null) {
            Style style = map.getStyle();
            if (style != null) {
                style.a(str, createBitmap);
            }
        }
        AnnotationLayerManager manager = this.annotationManager;
        MapAnnotation i;
        if (manager != null) {
            AnnotationOptions options = new AnnotationOptions();
            LatLng latLng = new LatLng(latitude, sunMoonInfo.longitude);
            // Point.fromLngLat takes longitude before latitude, hence the argument order.
            options.geometry = Point.fromLngLat(latLng.d(), latLng.c());
            options.iconImage = str;
            i = (MapAnnotation) manager.create(options);
        } else {
            i = null;
        }
        // getClass demands an annotation here, so this method relies on annotationManager having
        // been created in onStyleLoaded.
        i.getClass();
        this.markers.put(str, i);
    }

    /**
     * Rebuilds everything drawn on the map from the current view-model and layer-state values;
     * synchronized so two calls on this activity cannot interleave their clear and rebuild steps.
     */
    public final synchronized void updateMarkers() {
        AnnotationLayerManager annotationLayerManager = this.annotationManager;
        if (annotationLayerManager != null) {
            // Old markers are deleted from the manager before the map is cleared; clearing first
            // would lose the references needed to remove them.
            annotationLayerManager.deleteAll(CollectionUtils.toList((Iterable) this.markers.values()));
        }
        this.markers.clear();
        AnnotationLayerManager annotationLayerManager2 = this.fillManager;
        if (annotationLayerManager2 == null) {
            StringEquality.throwUninitialized("fillManager");
            throw null;
        }
        // Fills are cleared by emptying the manager's list and pushing the empty source, then
        // recreated only when showFills holds TRUE and fills has a value; a null toggle counts as
        // off.
        annotationLayerManager2.annotations.clear();
        annotationLayerManager2.updateSource();
        Object showFills = ((LiveDataValue) getLayerState().showFills.getValue()).getValue();
        Boolean enabled = Boolean.TRUE;
        if (StringEquality.areEqual(showFills, enabled) && getViewModel().fills.getValue() != null) {
            AnnotationLayerManager annotationLayerManager3 = this.fillManager;
            if (annotationLayerManager3 == null) {
                StringEquality.throwUninitialized("fillManager");
                throw null;
            }
            annotationLayerManager3.createAll((List) getViewModel().fills.getValue());
        }
        Map map = (Map) getViewModel().celestialInfo.getValue();
        if (map != null) {
            Logger.tree.info("update map using " + map + " and 0.0");
            MapLibreMap mapView1 = this.mapView;
            mapView1.getClass();
            float width = mapView1.c.d();
            MapLibreMap mapView2 = this.mapView;
            mapView2.getClass();
            // Marker size is 95% of the smaller of the two measures read from mapView.c. Example:
            // a smaller measure of 1000 gives d2 = 950, a solar side of 950 * 0.975 = 926.25 and a
            // lunar side of 712.5, so the lunar pie is the smaller one.
            int d2 = (int) (Math.min(width, mapView2.c.b()) * 0.95f);
            if (StringEquality.areEqual(((LiveDataValue) getLayerState().showSolar.getValue()).getValue(), enabled)) {
                getSolarChip().setText("☀");
                // The chip is relabelled even when the map has no SOLAR entry; only the marker is
                // skipped.
                SunMoonInfo sunMoonInfo = (SunMoonInfo) map.get(CalendarType.SOLAR);
                if (sunMoonInfo != null) {
                    addCelestialMarker("solar", getSolarChip(), d2 * 0.975f, "☀", this.solarColor, sunMoonInfo);
                }
            }
            if (StringEquality.areEqual(((LiveDataValue) getLayerState().showLunar.getValue()).getValue(), enabled)) {
                getLunarChip().setText("🌙");
                SunMoonInfo sunMoonInfo2 = (SunMoonInfo) map.get(CalendarType.LUNAR);
                if (sunMoonInfo2 != null) {
                    addCelestialMarker("lunar", getLunarChip(), 0.75f * d2, "🌙", this.lunarColor, sunMoonInfo2);
                }
            }
        }
    }

    @Override
    public final void onMapReady(MapLibreMap fVar) {
        fVar.getClass();
        this.mapView = fVar;
        LinkedHashMap linkedHashMap = MapUtils.markerImages;
        // The style setting comes from the preference named by getStyleKey plus ".type",
        // defaulting to an empty string, which counts as blank and selects MapType.NORMAL.
        String styleUri = PrefsReader.getString(getPrefs(), getStyleKey().concat(".type"), "");
        MapType.Companion.getClass();
        boolean blank = TextChecks.isBlank(styleUri);
        String noProvider = null;
        MapType mapType;
        if (blank) {
            mapType = MapType.NORMAL;
        } else {
            Pattern pattern = Pattern.compile("asset://style-(\\w+)-(\\w+)\\.json");
            pattern.getClass();
            Matcher matcher = pattern.matcher(styleUri);
            matcher.getClass();
            MatchResultWrapper match;
            if (!matcher.find(0)) {
                match = null;
            } else {
                match = new MatchResultWrapper(matcher, styleUri);
            }
            if (match != null) {
                String typeName = (String) ((MatchGroupList) match.getGroupValues()).get(1);
                String variant = (String) ((MatchGroupList) match.getGroupValues()).get(2);
                mapType = MapTypes.parse(typeName);
            } else {
                mapType = MapTypes.parse(styleUri);
            }
        }
        // this is handed to setStyle together with the style built for mapType; onStyleLoaded is
        // this class's style-loaded override.
        fVar.setStyle(MapUtils.createMapStyle(this, mapType), this);
        // A saved position moves the camera first; the MANUAL branch below may move it again.
        LatLng f = PrefsReader.readLatLng(getPrefs(), getStyleKey());
        if (f != null) {
            MapLibreMap mapView2 = this.mapView;
            mapView2.getClass();
            mapView2.d(CameraUpdates.forTarget(f, getCameraOptions()));
        }
        MapLibreMap mapView3 = this.mapView;
        mapView3.getClass();
        CameraListener cameraListener = new CameraListener(this, (byte) 1);
        mapView3.e.g.add(cameraListener);
        Location location = (Location) getLocationViewModel().location.getValue();
        // No location, or one whose provider is not MANUAL, triggers requestLocation; the value is
        // read again afterwards for the MANUAL check.
        if (!StringEquality.areEqual(location != null ? location.getProvider() : null, "MANUAL")) {
            requestLocation();
        }
        Location location1 = (Location) getLocationViewModel().location.getValue();
        // With a MANUAL location the camera moves to what LocationHelper.lastKnown returns, if
        // anything.
        if (StringEquality.areEqual(location1 != null ? location1.getProvider() : noProvider, "MANUAL")) {
            Location lastKnown = LocationHelper.lastKnown(this);
            if (lastKnown != null) {
                LatLng lastLatLng = PrefsReader.toLatLng(lastKnown);
                lastLatLng.getClass();
                fVar.d(CameraUpdates.forTarget(lastLatLng, getCameraOptions()));
            }
        }
        // The compass, when present, gets new layout gravity and has autoHide turned off.
        MapUi mapUi = fVar.b;
        View compassView = mapUi.compass;
        if (compassView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) compassView.getLayoutParams();
            layoutParams.gravity = 8388659;
            compassView.setLayoutParams(layoutParams);
        }
        CompassWidget compassWidget2 = mapUi.compass;
        if (compassWidget2 != null) {
            compassWidget2.autoHide = false;
        }
    }

    @Override
    public final void onStyleLoaded(Style kVar) {
        kVar.getClass();
        // Everything that needs a loaded style is set up here: both annotation managers, the cross
        // icon and the data observers.
        Logger.tree.debug(Strings.concat("loaded map style - ", kVar.i()));
        LinkedHashMap linkedHashMap = MapUtils.markerImages;
        MapLibreMap fVar = this.mapView;
        fVar.getClass();
        // After the style loads, the camera is moved through MapUtils.moveToIntentLocation with
        // the launching intent.
        MapUtils.moveToIntentLocation(fVar, getIntent());
        AnnotationLayerManager annotationLayerManager = new AnnotationLayerManager(getMapContainer(), Objects.requireNonNull(this.mapView), kVar, (byte) 1);
        Boolean enabled = Boolean.TRUE;
        // Each layout property is recorded in layoutProperties and also applied to the layer, so
        // overlapping text and icons are both allowed; the two refresh calls follow those changes.
        LayerProperty textOverlap = new LayerProperty(enabled, "text-allow-overlap");
        HashMap layoutProperties = annotationLayerManager.layoutProperties;
        layoutProperties.put("text-allow-overlap", textOverlap);
        ((SymbolLayer) annotationLayerManager.layer).d(textOverlap);
        LayerProperty iconOverlap = new LayerProperty(enabled, "icon-allow-overlap");
        layoutProperties.put("icon-allow-overlap", iconOverlap);
        ((SymbolLayer) annotationLayerManager.layer).d(iconOverlap);
        annotationLayerManager.refresh();
        annotationLayerManager.refresh();
        // annotationManager is assigned only after its overlap properties are set;
        // addCelestialMarker and updateMarkers read it.
        this.annotationManager = annotationLayerManager;
        getMapContainer().addListener(new LocationMapCallback(this, kVar, (byte) 1));
        AnnotationLayerManager annotationLayerManager2 = this.annotationManager;
        if (annotationLayerManager2 != null) {
            // Icon rotation alignment "map" is recorded and applied the same way as the overlap
            // properties.
            LayerProperty rotationAlignment = new LayerProperty("map", "icon-rotation-alignment");
            annotationLayerManager2.layoutProperties.put("icon-rotation-alignment", rotationAlignment);
            ((SymbolLayer) annotationLayerManager2.layer).d(rotationAlignment);
        }
        // fillManager must exist before the observers below are attached, since updateMarkers
        // throws while it is null.
        this.fillManager = new AnnotationLayerManager(getMapContainer(), Objects.requireNonNull(this.mapView), kVar, (byte) 0);
        MapLibreMap fVar2 = this.mapView;
        fVar2.getClass();
        CameraListener cameraListener = new CameraListener(this, (byte) 0);
        fVar2.e.g.add(cameraListener);
        MapLibreMap fVar3 = this.mapView;
        if (fVar3 != null) {
            Style style = fVar3.getStyle();
            if (style != null) {
                // A 20 by 20 cross icon, one vertical and one horizontal line through (10, 10),
                // registered under "cross" through style.a.
                Bitmap createBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
                createBitmap.getClass();
                Canvas canvas = new Canvas(createBitmap);
                Paint paint = new Paint();
                paint.setColor(-16777216);
                paint.setStrokeWidth(2.0f);
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(10.0f, 0.0f, 10.0f, 20.0f, paint);
                canvas.drawLine(0.0f, 10.0f, 20.0f, 10.0f, paint);
                style.a("cross", createBitmap);
            }
        }
        // Observers are attached only after both managers exist, binding fills, celestial info and
        // the three layer toggles to this activity.
        getViewModel().fills.observe(this, new ObserverAdapter(new LocationActivityObserver(this, (byte) 3), (byte) 7));
        getViewModel().celestialInfo.observe(this, new ObserverAdapter(new LocationActivityObserver(this, (byte) 4), (byte) 7));
        ((LiveDataValue) getLayerState().showSolar.getValue()).observe(this, new ObserverAdapter(new LocationActivityObserver(this, (byte) 5), (byte) 7));
        ((LiveDataValue) getLayerState().showLunar.getValue()).observe(this, new ObserverAdapter(new LocationActivityObserver(this, (byte) 6), (byte) 7));
        ((LiveDataValue) getLayerState().showFills.getValue()).observe(this, new ObserverAdapter(new LocationActivityObserver(this, (byte) 7), (byte) 7));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        menuItem.getClass();
        LinkedHashMap linkedHashMap = MapUtils.markerImages;
        // Menu choices go to MapUtils.handleMenuItem with the map container and a MenuCallback,
        // then still to the superclass, whose result is returned.
        MapUtils.handleMenuItem(getMapContainer(), menuItem.getItemId(), new MenuCallback(this));
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LiveDataValue liveDataValue = getLocationViewModel().location;
        liveDataValue.observe(this, new ObserverAdapter(new LocationActivityObserver(this, (byte) 0), (byte) 7));
        // The filter, solar, lunar and today chips and the filter, back and next buttons each get
        // a listener built with its own byte value.
        getFilterChip().setOnClickListener(new ClickListener(this, (byte) 0));
        getSolarChip().setOnCheckedChangeListener(new CheckedChangeListener(this, (byte) 0));
        getLunarChip().setOnCheckedChangeListener(new CheckedChangeListener(this, (byte) 1));
        Object chip = todayChip.getValue();
        chip.getClass();
        ((Chip) chip).setOnCheckedChangeListener(new CheckedChangeListener(this, (byte) 2));
        getFilterButton().setOnClickListener(new ClickListener(this, (byte) 1));
        ((AppCompatImageButton) findViewById(com.kb.SkyCalendar.R.id.navBack))
                .setOnClickListener(new ClickListener(this, (byte) 2));
        ((AppCompatImageButton) findViewById(com.kb.SkyCalendar.R.id.navNext))
                .setOnClickListener(new ClickListener(this, (byte) 3));
        getViewModel().dateTime.observe(this, new ObserverAdapter(new LocationActivityObserver(this, (byte) 10), (byte) 7));
        getViewModel().summary.observe(this, new ObserverAdapter(new LocationActivityObserver(this, (byte) 1), (byte) 7));
        getViewModel().getDetails().observe(this, new ObserverAdapter(new LocationActivityObserver(this, (byte) 2), (byte) 7));
        LiveDataValue liveDataValue2 = getViewModel().dateTime;
        ZonedDateTime zonedDateTime;
        // The starting date-time is the saved "datetime" state when present, else the "datetime"
        // extra when present, else now; on API 33 and later the typed getSerializableExtra overload
        // is used, earlier versions cast the untyped result. A present but null extra fails at
        // getClass.
        if (bundle != null && bundle.getSerializable("datetime") != null) {
            zonedDateTime = (ZonedDateTime) bundle.getSerializable("datetime");
        } else if (getIntent().hasExtra("datetime")) {
            if (Build.VERSION.SDK_INT >= 33) {
                Serializable serializableExtra = getIntent().getSerializableExtra("datetime", ZonedDateTime.class);
                serializableExtra.getClass();
                zonedDateTime = (ZonedDateTime) serializableExtra;
            } else {
                Serializable serializableExtra2 = getIntent().getSerializableExtra("datetime");
                serializableExtra2.getClass();
                zonedDateTime = (ZonedDateTime) serializableExtra2;
            }
        } else {
            zonedDateTime = ZonedDateTime.now();
        }
        liveDataValue2.setValue(zonedDateTime);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.getClass();
        // The current date-time is saved under the same "datetime" key before the superclass saves
        // its own state.
        bundle.putSerializable("datetime", (Serializable) getViewModel().dateTime.getValue());
        super.onSaveInstanceState(bundle);
    }
}
