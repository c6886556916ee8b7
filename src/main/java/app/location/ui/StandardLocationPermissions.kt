package app.location.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.solvivex.toolkitx.maps.activity.StandardActivityWithLocation

/**
 * Asks for the location permission before the main screen starts its location updates.
 */
object StandardLocationPermissions {

    private const val REQUEST_RESET_LOCATION = 10
    private val PERMISSIONS_RESET_LOCATION = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)

    fun resetLocationWithPermissionCheck(target: StandardActivityWithLocation) {
        // Either permission is enough, as LocationManager2 accepts either.
        if (PERMISSIONS_RESET_LOCATION.any {
                    ContextCompat.checkSelfPermission(target, it) == PackageManager.PERMISSION_GRANTED
                }) {
            target.startLocationUpdates()
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_RESET_LOCATION, REQUEST_RESET_LOCATION)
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
