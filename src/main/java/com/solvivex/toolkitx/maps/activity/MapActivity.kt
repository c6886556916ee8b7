package com.solvivex.toolkitx.maps.activity

import android.os.Bundle
import android.view.Menu
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.kb.SkyCalendar.R
import com.solvivex.toolkitx.core.activity.StandardActivity

/**
 * Base of the map screens: hosts the map fragment (R.id.map) and the map menu, and marks the map
 * ready once it reports itself.
 */
abstract class MapActivity : StandardActivity(), OnMapReadyCallback {

    var mapReady = false

    abstract fun getScreenName(): String

    override fun getActivityName(): String = getScreenName()

    fun getMapFragment(): SupportMapFragment? =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMapFragment()?.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mapReady = true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.map, menu)
        return super.onCreateOptionsMenu(menu)
    }
}
