/*
 * Holds the inputs and outputs of an ephemeris screen for one place and time. Six sources feed one
 * mediator, and a change in any of them reruns calculateEphemeris: time, location, time zone,
 * place name and the two visibility flags. That method launches the work only when both time and
 * location are set. Address text comes from reverse geocoding: a listener on API 33 and later, an
 * IO-dispatcher task before that.
 */
package unnamed

import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.text.TextUtils
import android.text.format.DateFormat
import androidx.lifecycle.viewModelScope
import com.kb.SkyCalendar.R
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationEphemerisViewModel(application: Application) : EphemerisBaseViewModel(application) {
    val geocoder: Geocoder = Geocoder(application, Locale.getDefault())
    val mediator: ObservableReference<Any> = ObservableReference()
    val sunData: ObservableValue<Any> = ObservableValue()
    val moonData: ObservableValue<Any> = ObservableValue()
    val eventData: ObservableValue<Any> = ObservableValue()
    val positionData: ObservableValue<Any> = ObservableValue()
    val phaseData: ObservableValue<Any> = ObservableValue()
    val firstDayOfWeek: ObservableValue<Int> = ObservableValue(if (Build.VERSION.SDK_INT >= 33) -1 else 0)
    val addressText: ObservableReference<String> = ObservableReference()
    val status: ObservableValue<Any> = ObservableValue()
    val errorSentinel: ObservableReference<Any> = ObservableReference()
    val sunVisible by lazy(VisibilityFlagProvider(this, 0))
    val moonVisible by lazy(VisibilityFlagProvider(this, 1))

    init {
        mediator.addSource(timeValue) {
            calculateEphemeris()
        }
        mediator.addSource(locationValue) {
            calculateEphemeris()
        }
        mediator.addSource(timeZone) {
            calculateEphemeris()
        }
        mediator.addSource(placeName()) {
            calculateEphemeris()
        }
        mediator.addSource(sunVisible) {
            calculateEphemeris()
        }
        mediator.addSource(moonVisible) {
            calculateEphemeris()
        }
        context.getColor(R.color.primaryTextColor)
        context.getString(R.string.planets_sun)
        context.getString(R.string.planets_moon)
    }

    fun calculateEphemeris() {
        timeValue.value?.let { time ->
            val location: Location? = locationValue.value
            if (location != null) {
                Logger.debug("calculating ephemeris for $time, $location")
                val offset: Int = time.getOffset().totalSeconds
                // The instant is passed to getOffset in milliseconds and the result is divided by
                // 1000, so a 3600000 result gives 3600. deltaT stays null when no zone is set.
                val deltaT: Int? = timeZone.value?.let { zone -> zone.getOffset(time.toEpochSecond() * 1000L) / 1000 }
                // The place name must already hold a value, since a null here throws.
                val unspecifiedLocation: String = placeName().value!!
                val fmt24: Boolean = DateFormat.is24HourFormat(context)
                // Each flag becomes true only when the other body's visibility is explicitly
                // false, so a null visibility counts as shown.
                val lunar: Boolean = sunVisible.value == false
                val solar: Boolean = moonVisible.value == false
                viewModelScope.launch(block = EphemerisCalculation(this, location, time, offset, deltaT, unspecifiedLocation, fmt24, lunar, solar))
            }
        }
    }

    fun updateAddress(addresses: List<Address>) {
        // Only the first address is used, and an empty list leaves addressText unchanged.
        if (addresses.isEmpty()) {
            return
        }
        val addressLines: MutableList<String> = ArrayList<String>()
        // Android reports -1 when an address has no lines, so the loop runs only for 0 or more. It
        // reads indices 0 through the maximum, so a maximum of 2 adds three lines.
        if (addresses[0].maxAddressLineIndex >= 0) {
            var i = 0
            do {
                val addressIdx: Int = i + 1
                addressLines.add(addresses[0].getAddressLine(i))
                if (addressIdx > addresses[0].maxAddressLineIndex) {
                    break
                }
                i = addressIdx
            }
            while (true)
        }
        val _address: String = TextUtils.join(", ", addressLines)
        addressText.postValue(_address)
    }

    suspend fun reverseGeocode(location: Location) {
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                geocoder.getFromLocation(location.latitude, location.longitude, 1, AddressListener(this))
            } catch (e: Exception) {
                // Only exceptions thrown by the call itself land here, because results arrive
                // through AddressListener.
                Logger.warn("exception during geocoder execution", e)
            }
        } else {
            withContext(Dispatchers.IO, ScopedTask(this, location, 11))
        }
    }
}
