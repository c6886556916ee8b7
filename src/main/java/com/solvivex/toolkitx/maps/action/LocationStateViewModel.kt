package com.solvivex.toolkitx.maps.action

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng

/**
 * State of the location picker: whether it works on LocationManager2's location (mapVisible) and
 * the point chosen so far.
 */
class LocationStateViewModel : ViewModel() {
    val mapVisible = MutableLiveData<Boolean>()
    val location = MutableLiveData<LatLng>()

    fun hasLocation(): Boolean = location.value != null
}
