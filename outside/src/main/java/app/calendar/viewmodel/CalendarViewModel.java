package app.calendar.viewmodel;

import android.app.Application;
import android.location.Location;

import app.astro.JulianDateConverter;
import app.astro.PlanetPosition;
import app.astro2.BodyEventFactory;
import app.astro2.EarthOrbit;
import app.astro2.MoonPosition;

import h.b.k.w;
import h.n.p;
import h.n.r;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import l.o.f;

import m.a.a.s;

/**
 * View model that rebuilds per-minute solar and lunar positions whenever the date/time or the
 * location changes.
 */
public final class CalendarViewModel extends h.n.a {

	public final r<s> dateTimeLiveData = new r<>();
	public final r<Location> locationLiveData = new r<>();
	public final p<Map<BodyEventFactory.CelestialBody, List<PlanetPosition>>> combinedLiveData = new p<>();

	public CalendarViewModel(Application app) {
		super(app);
		if (app == null) {
			l.r.c.g_2.a("app");
			throw null;
		}

		// Both sources call the same refresh, so a change to either one recomputes from the
		// current value of both.
		combinedLiveData.a(dateTimeLiveData, new h.n.s<s>() {
			@Override public final void a(s dateTime) {
				refresh(CalendarViewModel.this);
			}
		});
		combinedLiveData.a(locationLiveData, new h.n.s<Location>() {
			@Override public final void a(Location location) {
				refresh(CalendarViewModel.this);
			}
		});
	}

	public final r<s> getDateTimeLiveData() {
		return dateTimeLiveData;
	}

	public final r<Location> getLocationLiveData() {
		return locationLiveData;
	}

	public final p<Map<BodyEventFactory.CelestialBody, List<PlanetPosition>>> getCombinedLiveData() {
		return combinedLiveData;
	}

	/**
	 * Does nothing until both the date/time and the location hold a value, so combinedLiveData
	 * stays unset until then.
	 */
	public static final void refresh(CalendarViewModel viewModel) {
		s dateTime = viewModel.dateTimeLiveData.a();
		if (dateTime != null) {
			Location location = viewModel.locationLiveData.a();
			if (location != null) {
				s gmtDateTime = dateTime.b(0).c(0).f(0).b(m.a.a.p.a("GMT"));

				r<Map<BodyEventFactory.CelestialBody, List<PlanetPosition>>> combinedLiveData = viewModel.combinedLiveData;
				// A new map with exactly a SOLAR and a LUNAR entry is published on every refresh,
				// both from the same start time and location.
				combinedLiveData.a(w.a(
						new l.g_2<BodyEventFactory.CelestialBody, List<PlanetPosition>>(
								BodyEventFactory.CelestialBody.SOLAR,
								viewModel.calculateDayEvents(new EarthOrbit(), gmtDateTime, location.getLatitude(), location.getLongitude())
						),
						new l.g_2<BodyEventFactory.CelestialBody, List<PlanetPosition>>(
								BodyEventFactory.CelestialBody.LUNAR,
								viewModel.calculateDayEvents(new MoonPosition(), gmtDateTime, location.getLatitude(), location.getLongitude())
						)
				));
			}
		}
	}

	// One position for each minute 1..1440 after the start; the time argument is in Julian centuries since J2000.0
	public final List<PlanetPosition> calculateDayEvents(
			BodyEventFactory source, s startDateTime, double latitude, double longitude) {
		Iterable<Integer> minutesRange = new l.s.d(1, 1440);
		List<PlanetPosition> result = new ArrayList<>(w.a(minutesRange, 10));
		for (Iterator<Integer> it = minutesRange.iterator(); it.hasNext(); ) {
			s datetime = startDateTime.d((long) ((f) it).a());
			double[] julianDate = JulianDateConverter.INSTANCE.toJulianDay(datetime.n(), datetime.l(), datetime.h(),
					datetime.j(), datetime.k(), 0);
			// Julian centuries since J2000.0: (day + seconds / 86400 − 2451545.0) / 36525. For
			// example, day 2451545.0 with 43200 s gives 0.5 / 36525 ≈ 1.37e-5.
			result.add(source.calculatePosition(julianDate[0], ((julianDate[0] + (julianDate[1] / 86400.0)) - 2451545.0) / 36525.0, longitude, latitude));
		}
		return result;
	}
}
