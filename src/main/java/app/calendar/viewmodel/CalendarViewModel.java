/*
 * Holds the selected date-time and location as LiveData and recomputes sun and moon positions
 * whenever either one changes. Both sources feed a MediatorLiveData through observers that call
 * refresh. refresh does nothing until both sources have a value, then posts a map from SOLAR and
 * LUNAR to one day of per-minute positions. postValue delivers the result asynchronously, so
 * observers see it after refresh returns.
 */
package app.calendar.viewmodel;

import android.app.Application;
import android.location.Location;

import app.astro.JulianDateConverter;
import app.astro.PlanetPosition;
import app.astro2.BodyEventFactory;
import app.astro2.EarthOrbit;
import app.astro2.MoonPosition;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public final class CalendarViewModel extends AndroidViewModel {

	public final MutableLiveData<ZonedDateTime> dateTimeLiveData = new MutableLiveData<>();
	public final MutableLiveData<Location> locationLiveData = new MutableLiveData<>();
	public final MediatorLiveData<Map<BodyEventFactory.CelestialBody, List<PlanetPosition>>> combinedLiveData = new MediatorLiveData<>();

	public CalendarViewModel(Application app) {
		super(app);
		if (app == null) {
			Intrinsics.checkNotNullParameter(null, "app");
			throw null;
		}

		// MediatorLiveData calls these observers only while combinedLiveData has an active
		// observer, so nothing is computed until something observes it.
		combinedLiveData.addSource(dateTimeLiveData, new Observer<ZonedDateTime>() {
			@Override public final void onChanged(ZonedDateTime dateTime) {
				refresh(CalendarViewModel.this);
			}
		});
		combinedLiveData.addSource(locationLiveData, new Observer<Location>() {
			@Override public final void onChanged(Location location) {
				refresh(CalendarViewModel.this);
			}
		});
	}

	public final MutableLiveData<ZonedDateTime> getDateTimeLiveData() {
		return dateTimeLiveData;
	}

	public final MutableLiveData<Location> getLocationLiveData() {
		return locationLiveData;
	}

	public final MediatorLiveData<Map<BodyEventFactory.CelestialBody, List<PlanetPosition>>> getCombinedLiveData() {
		return combinedLiveData;
	}

	/**
	 * Reads the current value of both sources rather than the one that changed, so a change to
	 * either one recomputes with the latest pair.
	 */
	public static final void refresh(CalendarViewModel viewModel) {
		ZonedDateTime dateTime = viewModel.dateTimeLiveData.getValue();
		if (dateTime != null) {
			Location location = viewModel.locationLiveData.getValue();
			if (location != null) {
				// Truncates to local midnight in the selected zone (nanoseconds are kept) and then
				// expresses the same instant in GMT. The Julian dates below are therefore built
				// from GMT wall-clock fields; for example, midnight at UTC+2 becomes 22:00 GMT on
				// the previous day.
				ZonedDateTime gmtDateTime = dateTime.withHour(0).withMinute(0).withSecond(0).withZoneSameInstant(ZoneId.of("GMT"));

				MutableLiveData<Map<BodyEventFactory.CelestialBody, List<PlanetPosition>>> combinedLiveData = viewModel.combinedLiveData;
				// Each body gets a fresh calculator object, and both lists cover the same 1440
				// minutes.
				combinedLiveData.postValue(MapsKt.mapOf(
						new Pair<BodyEventFactory.CelestialBody, List<PlanetPosition>>(
								BodyEventFactory.CelestialBody.SOLAR,
								viewModel.calculateDayEvents(new EarthOrbit(), gmtDateTime, location.getLatitude(), location.getLongitude())
						),
						new Pair<BodyEventFactory.CelestialBody, List<PlanetPosition>>(
								BodyEventFactory.CelestialBody.LUNAR,
								viewModel.calculateDayEvents(new MoonPosition(), gmtDateTime, location.getLatitude(), location.getLongitude())
						)
				));
			}
		}
	}

	// One position for each minute 1..1440 after the start; the time argument is in Julian centuries since J2000.0
	public final List<PlanetPosition> calculateDayEvents(
			BodyEventFactory source, ZonedDateTime startDateTime, double latitude, double longitude) {
		// The range starts at 1, so the first sample is one minute after the start and the last is
		// exactly 24 hours later.
		Iterable<Integer> minutesRange = new IntRange(1, 1440);
		// Presizes the list to the range size, 1440.
		List<PlanetPosition> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(minutesRange, 10));
		for (Iterator<Integer> it = minutesRange.iterator(); it.hasNext(); ) {
			ZonedDateTime datetime = startDateTime.plusMinutes((long) ((IntIterator) it).nextInt());
			// Seconds are passed as 0; the start's seconds were already zeroed by refresh, and
			// minute steps keep them at zero.
			double[] julianDate = JulianDateConverter.INSTANCE.toJulianDay(datetime.getYear(), datetime.getMonthValue(), datetime.getDayOfMonth(),
					datetime.getHour(), datetime.getMinute(), 0);
			// The first argument is the day value alone. The second adds julianDate[1] divided by
			// 86400 to the day value, then converts the sum to centuries; for example, a total of
			// 2451545.0 + 36525.0 gives 1.0.
			result.add(source.calculatePosition(julianDate[0], ((julianDate[0] + (julianDate[1] / 86400.0)) - 2451545.0) / 36525.0, longitude, latitude));
		}
		return result;
	}
}
