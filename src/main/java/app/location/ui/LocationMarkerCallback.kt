package app.location.ui

import app.location.CoordinateFormat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.solvivex.toolkitx.maps.activity.LocationActivity

/**
 * Puts the picker's marker on the chosen point and writes its coordinates; a null point takes
 * the marker away. The first marker brings the camera to it at zoom 10, later ones keep the zoom.
 */
class LocationMarkerCallback(private val activity: LocationActivity, private val latLng: LatLng?) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        val marker = activity.marker
        if (latLng == null) {
            marker?.remove()
            activity.marker = null
            activity.positionView?.text = ""
            return
        }
        if (marker == null) {
            activity.marker = googleMap.addMarker(MarkerOptions().position(latLng))
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10f))
        } else {
            marker.position = latLng
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        }
        activity.positionView?.text = CoordinateFormat.format((latLng.latitude * 1E6).toLong(), (latLng.longitude * 1E6).toLong())
    }
}
