/*
 * Resolves coordinates to a TimeZone through a remote time-zone service, and remembers each
 * returned zone ID in an in-memory map keyed by rounded coordinates. fetchTimeZone checks the map
 * first. Otherwise it queries the service, parses the body as a zone ID and caches it. Any
 * exception or error thrown falls back to the device default zone.
 */
package unnamed

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.ZoneId
import java.util.TimeZone
import kotlin.math.roundToLong

object TimeZoneLookup {
    val timeZoneCache = LinkedHashMap<String, String>()

    /**
     * Each coordinate is scaled by 10000 and rounded, so 52.52, 13.405 gives "525200-134050", and
     * points that agree to the fourth decimal share an entry.
     */
    fun cacheKey(latitude: Double, longitude: Double): String =
        "${(latitude * 10000.0).roundToLong()}-${(longitude * 10000.0).roundToLong()}"

    suspend fun fetchTimeZone(latitude: Double, longitude: Double): TimeZone {
        if (timeZoneCache.containsKey(cacheKey(latitude, longitude))) {
            return TimeZone.getTimeZone(timeZoneCache[cacheKey(latitude, longitude)])
        }
        try {
            val response = HttpClientHolder.client.get("https://timezone.service.example/api/v1/query/timezone") {
                // RoundingMode.UP rounds away from zero, so 52.52341 is sent as 52.5235.
                parameter("latitude", BigDecimal(latitude.toString())
                    .setScale(4, RoundingMode.UP))
                parameter("longitude", BigDecimal(longitude.toString())
                    .setScale(4, RoundingMode.UP))
            }
            val content = response.body<String>()
            val timeZone = try {
                TimeZone.getTimeZone(ZoneId.of(content, ZoneId.SHORT_IDS)).also {
                    timeZoneCache[cacheKey(latitude, longitude)] = it.id
                }
            } catch (e: Exception) {
                TimeZone.getDefault()
            }
            AppLog.log("fetch local timezone from TZDB - $timeZone")
            return timeZone
        } catch (e: Exception) {
            Timber.composite.error(e, "load data from TZDB unexpected response code - ${e.message}")
            return TimeZone.getDefault()
        } catch (e: Error) {
            Timber.composite.error(e, "load data from TZDB unexpected response code - ${e.message}")
            return TimeZone.getDefault()
        }
    }
}
