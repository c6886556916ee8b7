/*
 * Runs a place search for a text query and publishes the matches and a search status through two
 * observable values. searchPlaces passes the device language and 15 to the search, then parses the
 * reply as a GeoJSON feature collection. It removes duplicate places, posts the list, and then
 * posts DONE or NONE. Any exception, a parse failure included, posts only NONE and leaves results
 * as they were.
 */
package unnamed

import androidx.lifecycle.ViewModel
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import java.util.Locale

class PlaceSearchViewModel() : ViewModel() {
    val results: ObservableValue<List<Feature>?>
    val status: ObservableValue<PlaceSearchStatus>

    init {
        val _results = ObservableValue<List<Feature>?>()
        results = _results
        val _status = ObservableValue<PlaceSearchStatus>()
        status = _status
    }

    suspend fun searchPlaces(input: String) {
        try {
            val pelias: PlaceSearch = PlaceSearch()
            val language: String = Locale.getDefault().language
            val result: String = pelias.searchPlace(input, language, 15)
            Logger.info("receive query result - $result")
            val collection: FeatureCollection = FeatureCollection.fromJson(result)
            val features: List<Feature>? = collection.features()
            // keeps only the first feature for each country code, country, state and name combination
            val _tmp: MutableList<Feature>? = features?.let { items ->
                val ids = mutableSetOf<String>()
                val uniqueFeatures = mutableListOf<Feature>()
                for (item in items) {
                    val keyParts = listOf(
                        item.getProperty("countrycode"),
                        item.getProperty("country"),
                        item.getProperty("state"),
                        item.getProperty("name")
                    )
                    val uniqueKey = keyParts.joinToString(";")
                    // add returns false for a key already in the set, so a later feature with the
                    // same four properties is dropped. An absent property turns into the text null
                    // inside the joined key.
                    if (ids.add(uniqueKey)) {
                        uniqueFeatures.add(item)
                    }
                }
                uniqueFeatures
            }
            results.postValue(_tmp)
            // Status is judged on the list before duplicates are removed. Any non-empty reply
            // reports DONE, and a null or empty list reports NONE.
            val _currentStatus: PlaceSearchStatus = if (!features.isNullOrEmpty()) PlaceSearchStatus.DONE else PlaceSearchStatus.NONE
            status.postValue(_currentStatus)
        } catch (e: Exception) {
            Logger.error(e, "exception during place search execution")
            status.postValue(PlaceSearchStatus.NONE)
        }
    }
}
