/*
 * Turns geocoder results for a coordinate into display text, and runs an address lookup state on a
 * shared dispatcher before publishing its result to a model.
 */
package unnamed

import android.location.Geocoder
import java.time.ZonedDateTime
import java.util.TimeZone
import kotlinx.coroutines.withContext

suspend fun lookupAddress(
    callback: (String) -> Unit,
    geocoder: Geocoder,
    latitude: Double,
    longitude: Double,
    fallback: String
) {
    val addresses = GeocoderHolder.lookup.fromLocation(geocoder, latitude, longitude)
    val empty = addresses.isEmpty()
    var s: String? = null
    if (!empty) {
        // Country, admin area and locality, minus nulls and blanks, join as "Germany, Berlin" with
        // the fallback on a new line, while no address or all-blank parts leave only the fallback.
        val parts = listOfNotNull(addresses[0].countryName, addresses[0].adminArea, addresses[0].locality)
        val dest = ArrayList<String>()
        for (part in parts) {
            if (!part.isBlank()) {
                dest.add(part)
            }
        }
        val text = dest.joinToString(", ")
        s = if (text.length == 0) {
            fallback
        } else {
            "$text\n$fallback"
        }
    }
    val collapsed = s ?: fallback
    callback(collapsed)
}

suspend fun lookupAddressState(
    target: LocationResultsModel,
    time: ZonedDateTime,
    helper: ZoneHolder,
    zone: TimeZone,
    fallback: String,
    latitude: Double,
    longitude: Double
) {
    val list = withContext(
        DispatcherProvider.dispatcher,
        AddressLookupState(latitude, longitude, null, target, helper, fallback, time, zone)
    )
    // Publishing happens after withContext returns, so it runs on the caller's context rather than
    // on the dispatcher.
    target.results.publish(list)
}
