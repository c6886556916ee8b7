/*
 * An abstract activity that supplies location to subclasses through onLocationChanged. onCreate
 * fills the lateinit fields: the coordinator layout, the shared LocationManager2 and an observer.
 * So onCreate must run before onStart, onStop or onActivityResult. onStart adds the observer and
 * onStop removes it, so updates arrive only while the activity is started. When there is no
 * location and location services are off, an indefinite snackbar offers to set a location on the
 * map.
 */
package com.solvivex.toolkitx.maps.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.location.LocationManager2
import app.location.StringIds
import app.location.ui.StandardLocationPermissions
import app.action.MenuActionHandler
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.kb.SkyCalendar.R
import com.solvivex.toolkitx.core.activity.StandardActivity
import io.nlopez.smartlocation.SmartLocation
import java.util.Observable
import java.util.Observer

abstract class StandardActivityWithLocation : StandardActivity() {

    lateinit var locationProvider: LocationManager2
    var snackbar: Snackbar? = null

    lateinit var coordinatorLayout: CoordinatorLayout

    lateinit var locationObserver: Observer

    abstract fun getCoordinatorLayoutId(): Int

    abstract fun onLocationChanged(location: Location?)

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a result from the map settings screen saves the provider's location and passes it
        // to the subclass. Other request codes go only to super.
        if (requestCode == RESULT_SETTINGS_MAP) {
            locationProvider.saveLocation(applicationContext)
            onLocationChanged(locationProvider.location)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // findViewById runs after super.onCreate, so the content view set there must contain
        // getCoordinatorLayoutId(); otherwise the activity cannot be created.
        coordinatorLayout = findViewById(getCoordinatorLayoutId()) ?: throw RuntimeException(
                "can't create activity without coordinator layout")
        locationProvider = LocationManager2.getInstance(applicationContext)

        // Each update goes to the subclass and dismisses the snackbar from startLocationUpdates,
        // if one is shown.
        locationObserver = object : Observer {
            override fun update(observable: Observable?, location: Any?) {
                onLocationChanged(location as Location)

                if (snackbar != null) {
                    snackbar!!.dismiss()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        StandardLocationPermissions.onRequestPermissionsResult(this, requestCode,
                grantResults)
    }

    public override fun onStart() {
        super.onStart()

        val onPermissionsGranted = Runnable { StandardLocationPermissions.resetLocationWithPermissionCheck(this) }

        // With a stored location, the permission-checked reset runs only when no custom location
        // is enabled. Without one, it runs only when location services are on.
        if (locationProvider.location != null) {
            if (!locationProvider.customLocationEnabled) {
                onPermissionsGranted.run()
            }
        } else if (!SmartLocation.with(this).location().state().locationServicesEnabled()) {
            // Location services are off, offer to set a location instead
            Snackbar.make(coordinatorLayout, StringIds.alert_no_location, Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(resources.getColor(R.color.bootstrap_warning))
                    .setAction(StringIds.text_map_set_location
                    ) { LocationManager2.openMapSettings(this, it) }.show()
        } else {
            onPermissionsGranted.run()
        }

        // Added on every start and removed in onStop, so repeated start and stop cycles leave no
        // extra observers.
        locationProvider.addObserver(locationObserver)
    }

    public override fun onStop() {
        super.onStop()

        locationProvider.deleteObserver(locationObserver)
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // The snackbar is kept so the observer can dismiss it once a location arrives.
        snackbar = LocationManager2.showLocationSnackbar(this, coordinatorLayout)
        locationProvider.requestLocationUpdate(applicationContext)
    }

    fun showNoLocationSnackbar() {
        Snackbar.make(coordinatorLayout, StringIds.alert_no_location,
                Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(ContextCompat.getColor(this, R.color.bootstrap_warning))
                .setAction(StringIds.text_map_set_location) {
                    // The action sends the app_menu_map item, with an empty string, to the menu
                    // handler.
                    MenuActionHandler.handleMenuItem(this, R.id.app_menu_map, "")
                }.show()
    }

    companion object {
        /**
         * Request code checked in onActivityResult for the result of the map settings screen.
         */
        private const val RESULT_SETTINGS_MAP = 10502
    }
}
