package app.location.ui

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.solvivex.toolkitx.maps.activity.StandardActivityWithLocation

/**
 * Asks for the location permission before the main screen starts its location updates.
 */
object StandardLocationPermissions {

    private const val REQUEST_RESET_LOCATION = 10

    fun resetLocationWithPermissionCheck(target: StandardActivityWithLocation) {
        if (LocationPermissions.granted(target)) {
            target.startLocationUpdates()
        } else {
            ActivityCompat.requestPermissions(target, LocationPermissions.PERMISSIONS, REQUEST_RESET_LOCATION)
        }
    }

    fun onRequestPermissionsResult(target: StandardActivityWithLocation, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_RESET_LOCATION) {
            return
        }
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            target.startLocationUpdates()
        } else {
            // Without permission the user can still set a location by hand.
            target.showNoLocationSnackbar()
        }
    }
}
