/*
 * Builds a SkyEventsCalculator from a location, time and horizon/light-pollution settings on a
 * background dispatcher, then publishes it to the view model's mediator.
 */
package unnamed

import android.location.Location
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * バックグラウンドで空の事象を計算し、その結果を [mediator] に設定する.
 */
private suspend fun LocationEphemerisViewModel.reportLocation(
    location: Location,
    zonedDateTime: ZonedDateTime,
    horizonResId: Int,
    horizonDoNotGoDown: Int?,
    uiName: String,
    hasImportantLightPolluitonSource: Boolean,
    hasConsiderableLightPolluitonSource: Boolean,
    altEnable: Boolean
) {
    // The constructor runs on Dispatchers.Default while the caller suspends. Execution then
    // resumes on the caller's original context.
    val skyEventCalc = withContext(Dispatchers.Default) {
        SkyEventsCalculator(
            location = location,
            zonedDateTime = zonedDateTime,
            horizonResId = horizonResId,
            horizonDoNotGoDown = horizonDoNotGoDown,
            uiName = uiName,
            hasImportantLightPolluitonSource = hasImportantLightPolluitonSource,
            hasConsiderableLightPolluitonSource = hasConsiderableLightPolluitonSource,
            altEnable = altEnable,
        )
    }
    // This runs only after the calculator is fully built. If the coroutine is cancelled during the
    // calculation, withContext throws and mediator keeps its previous value.
    mediator.value = skyEventCalc
}
