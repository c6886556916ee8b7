/*
 * Builds map styles from bundled JSON assets chosen by map type and device language, and registers
 * every marker drawable on each style as a bitmap. It also moves a map to a location passed in
 * intent extras, and switches a MapView between satellite, terrain and normal styles from menu
 * item ids. createMapStyle tries the localized asset first and falls back to the English one for
 * the same type key if that asset cannot be opened.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.kb.SkyCalendar.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapView;

public abstract class MapUtils {

    /**
     * Keys are the image names registered on the style and values are drawable resource ids; the
     * LinkedHashMap keeps the order in which images are added to the style.
     */
    public static final LinkedHashMap markerImages = CollectionUtils.mapOf(
            new TwilightPair("marker-default", 2131230992),
            new TwilightPair("marker-red", R.drawable.marker_red_24dp),
            new TwilightPair("marker-grey", R.drawable.marker_grey_24dp),
            new TwilightPair("marker-blue", R.drawable.marker_blue_24dp),
            new TwilightPair("marker-green", R.drawable.marker_green_24dp));

    public static MapStyle createMapStyle(final Context context, final MapType mapType) {
        String key = mapType.key;
        Locale locale;
        // Locales were added in API 24; older releases expose only the single deprecated locale
        // field.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }

        // For example, a key of "x" on a Polish device gives "style-x-pl.json".
        String fileName = Formats.format("style-", key, "-", locale.getLanguage(), ".json");
        MapStyle style;
        try {
            // The stream is opened only to prove the asset exists; the style refers to the file by
            // an asset URL and never reads these bytes.
            InputStream stream = context.getAssets().open(fileName);

            try {
                style = new MapStyle((byte) 7);
                style.url = "asset://".concat(fileName);
            } catch (Throwable e) {
                // Closes the stream with the pending failure attached and rethrows it, so a
                // failure while building the style is not hidden.
                StreamUtils.closeStream(stream, e);
                throw e;
            }
            StreamUtils.closeStream(stream, null);
        } catch (IOException e) {
            // textura mapy nie istnieje, używamy domyślnej
            Logs.logger.debug("map style doesn't exists - ".concat(fileName));
            // The English fallback file is used without first checking that it exists.
            style = new MapStyle((byte) 7);
            style.url = Formats.concat("asset://style-", key, "-en.json");
        }

        Iterator entryIterator = markerImages.entrySet().iterator();

        while (entryIterator.hasNext()) {
            Map.Entry markerImage = (Map.Entry) entryIterator.next();
            Logs.logger.warn("apply images for map - " + markerImage.getKey() + " - " + markerImage.getValue());
            String imageName = (String) markerImage.getKey();
            Resources resources = context.getResources();
            int drawableId = ((Number) markerImage.getValue()).intValue();
            Resources.Theme theme = context.getTheme();
            ThreadLocal typedValueCache = ResourceCache.typedValue;
            Drawable drawable = resources.getDrawable(drawableId, theme);
            Bitmap image = StreamUtils.toBitmap(drawable);
            if (image != null) {
                ArrayList images = (ArrayList) style.images;
                images.add(new ImageEntry(imageName, image));
                continue;
            }

            // If a drawable yields no bitmap, the failure helper runs and null is returned instead
            // of a style that lacks some markers.
            Checks.failNotNull("Provided drawable couldn't be converted to a Bitmap.");
            return null;
        }

        return style;
    }

    public static void moveToIntentLocation(final org.maplibre.android.maps.f map, final Intent intent) {
        if (intent != null && intent.hasExtra("location")) {
            LatLng latLng;
            // API 33 added the type-checked overload of getParcelableExtra; older releases use the
            // untyped call.
            if (Build.VERSION.SDK_INT >= 33) {
                latLng = intent.getParcelableExtra("location", (Class<LatLng>) LatLng.class);
            } else {
                latLng = intent.getParcelableExtra("location");
            }

            // When the intent has no "zoom" extra, a zoom of 5.0 is used.
            map.d(CommonUtils.newLatLngZoom(latLng, intent.getDoubleExtra("zoom", 5.0D)));
        }

    }

    /**
     * The chosen type is returned right away, before the new style finishes loading; the callback
     * learns of the loaded style through StyleLoadCallback. Unknown item ids return null without
     * touching the view.
     */
    public static MapType selectMapType(final MapView mapView, final int itemId, final MapTypeCallback callback) {
        if (itemId == R.id.map_type_satellite) {
            mapView.a(new StyleLoadCallback(mapView, MapType.SATELLITE, callback));
            return MapType.SATELLITE;
        } else if (itemId == R.id.map_type_terrain) {
            mapView.a(new StyleLoadCallback(mapView, MapType.TERRAIN, callback));
            return MapType.TERRAIN;
        } else if (itemId == R.id.map_type_normal) {
            mapView.a(new StyleLoadCallback(mapView, MapType.NORMAL, callback));
            return MapType.NORMAL;
        } else {
            return null;
        }
    }
}
