/*
 * Keeps a location and a sun/moon mode and publishes them together as a two-element list. A new
 * list is posted only when the mode changes or the location moves more than 1000 metres. The mode
 * starts as SOLAR, so only a location is needed before the first post.
 */
package app.calendar.viewmodel

import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.celestial.SunMoonMode

class WidgetViewModel(app: Application) : AndroidViewModel(app) {

    val location = MutableLiveData<Location>()

    val daysFormat = MutableLiveData<SunMoonMode>()

    val widgetState = MediatorLiveData<List<Any>>()

    init {
        daysFormat.value = SunMoonMode.SOLAR
        widgetState.addSource(location) { refreshWidgetState() }
        widgetState.addSource(daysFormat) { refreshWidgetState() }
    }

    private fun refreshWidgetState() {
        val format = daysFormat.value ?: return
        val location = location.value ?: return
        // The value read here may lag behind a pending postValue, so two changes in quick
        // succession can both post.
        if (widgetState.value != null) {
            val state = widgetState.value
            if (state != null && state.size == 2) {
                // keep the current state while within 1 km and in the same format
                if ((widgetState.value!![0] as Location).distanceTo(location) <= 1000 &&
                        widgetState.value!![1] as SunMoonMode == format)
                    return
            }
        }
        // The order is location first, then mode; the casts above depend on it.
        widgetState.postValue(listOf(location, format))
    }
}
