package app.location.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.solvivex.toolkitx.maps.activity.LocationActivity

/**
 * Asks for the location permission before the picker turns on its my-location layer or goes
 * back to the device location.
 */
object LocationPermissions {

    private const val REQUEST_INIT_MY_LOCATION = 0
    private const val REQUEST_RESET_LOCATION = 1
    internal val PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Either permission is enough, as LocationManager2 accepts either.
     */
    internal fun granted(context: Context): Boolean = PERMISSIONS.any {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun initMyLocationWithPermissionCheck(target: LocationActivity) {
        if (granted(target)) {
            target.enableMyLocation()
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_INIT_MY_LOCATION)
        }
    }

    @JvmStatic
    fun resetLocationWithPermissionCheck(target: LocationActivity) {
        if (granted(target)) {
            target.resetLocationManager()
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_RESET_LOCATION)
        }
    }

    @JvmStatic
    fun onRequestPermissionsResult(target: LocationActivity, requestCode: Int, grantResults: IntArray) {
        // Either permission is enough, as LocationManager2 accepts either.
        if (grantResults.none { it == PackageManager.PERMISSION_GRANTED }) {
            return
        }
        when (requestCode) {
            REQUEST_INIT_MY_LOCATION -> target.enableMyLocation()
            REQUEST_RESET_LOCATION -> target.resetLocationManager()
        }
    }
}
