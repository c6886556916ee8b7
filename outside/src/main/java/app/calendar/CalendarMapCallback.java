/*
 * Places markers for the sun and the moon on a Google map once the map is ready. onMapReady takes
 * the position given to the constructor, or the map's own location fix when that is null. It
 * computes one set of ephemeris results for that point and derives a marker radius from the
 * visible region. It then hands the SOLAR and LUNAR entries to the activity's addPlanetMarkers.
 * When neither position is available, the map is left untouched.
 */
package app.calendar;

import android.location.Location;

import app.astro2.BodyEventFactory;
import app.sky.astro.ephemeris.BodyPosition;
import app.sky.astro.ephemeris.EphemerisCalculator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.solvivex.skycalendar.LocationActivity;

import h.b.k.w;

import java.util.List;
import java.util.Map;

import l.r.c.g_2;

import m.a.a.s;

public final class CalendarMapCallback implements OnMapReadyCallback {

	/**
	 * Receives the addPlanetMarkers calls and supplies the marker colours.
	 */
	public final LocationActivity activity;
	/**
	 * May be null; the map's own location is then used instead.
	 */
	public final LatLng position;

	public CalendarMapCallback(LocationActivity activity, LatLng position) {
		this.activity = activity;
		this.position = position;
	}

	@Override public final void onMapReady(GoogleMap map) {

		LatLng currentPosition;
		// getMyLocation can throw or return null; either way currentPosition ends up null and the
		// callback carries on instead of failing.
		try {
			g_2.a(map, "map");
			Location location = map.getMyLocation();
			if (location != null) currentPosition = new LatLng(location.getLatitude(), location.getLongitude());
			else currentPosition = null;
		} catch (Exception e) {
			currentPosition = null;
		}
		LatLng position = this.position != null ? this.position : currentPosition;

		if (position != null) {
			// Only the first map in the returned list is read.
			final List<Map<BodyEventFactory.CelestialBody, BodyPosition>> events = EphemerisCalculator.INSTANCE.calculateEvents(s.o(), 1, position.latitude, position.longitude, false);
			final Map<BodyEventFactory.CelestialBody, BodyPosition> bodyEvents = events.get(0);

			g_2.a(map, "map");
			Projection projection = map.getProjection();
			g_2.a(projection, "map.projection");
			LatLngBounds bounds = projection.getVisibleRegion().latLngBounds;
			// 80% of the distance from the center to the nearer edge of the visible region
			double radius = Math.min(
					w.a(bounds.getCenter(), new LatLng(bounds.northeast.latitude, bounds.getCenter().longitude)),
					w.a(bounds.getCenter(), new LatLng(bounds.getCenter().latitude, bounds.northeast.longitude))
			) * 0.8;

			// A body gets markers only if the ephemeris map has an entry for it; both bodies share
			// the same centre and radius.
			BodyPosition solar = bodyEvents.get(BodyEventFactory.CelestialBody.SOLAR);
			if (solar != null) activity.addPlanetMarkers(map, position, radius, "\u2600", activity.getOrangeColor(), solar);

			BodyPosition lunar = bodyEvents.get(BodyEventFactory.CelestialBody.LUNAR);
			if (lunar != null) activity.addPlanetMarkers(map, position, radius, "\uD83C\uDF19", activity.getBlueColor(), lunar);
		}
	}
}
