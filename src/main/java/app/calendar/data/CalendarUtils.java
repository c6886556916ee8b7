/*
 * Calendar text helpers reached through a companion object. collectLunarPhases runs the ephemeris
 * over 30 entries from a start time. It turns each entry whose lunar phase is one of four
 * principal phases into a (fraction, description) pair. replaceAmPm rewrites the default locale's
 * AM/PM marker in a time string. Both read the default locale at call time, so their output
 * follows the device setting.
 */
package app.calendar.data;

import android.location.Location;
import android.text.TextUtils;

import app.astro2.BodyEventFactory;
import app.astro2.LunarPhase;
import app.astro2.MoonPhase;
import app.sky.astro.ephemeris.BodyPosition;
import app.sky.astro.ephemeris.EphemerisCalculator;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import androidx.core.util.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class CalendarUtils {

	/**
	 * The single shared instance through which callers reach the helpers.
	 */
	public static final Companion companion = new Companion(null);

	public static final class Companion {

		/**
		 * Preconditions: every argument is non-null, and lunarPhasesNames has an entry at the
		 * ordinal of each phase that can match. descriptionFormat receives two arguments, the
		 * formatted date and then the phase name; for example "%1$s: %2$s" yields the date, a
		 * colon, then the name. Results keep the ephemeris order, and the list is empty when no
		 * entry matches.
		 */
		public final ArrayList<Pair<Double, String>> collectLunarPhases(Location location, ZonedDateTime datetime, DateTimeFormatter dateFormat, String[] lunarPhasesNames, String descriptionFormat) {
			if (location == null) {
				Intrinsics.checkNotNullParameter(null, "location");
				throw null;
			}
			if (datetime == null) {
				Intrinsics.checkNotNullParameter(null, "datetime");
				throw null;
			}
			if (dateFormat == null) {
				Intrinsics.checkNotNullParameter(null, "dateFormat");
				throw null;
			}
			if (lunarPhasesNames == null) {
				Intrinsics.checkNotNullParameter(null, "lunarPhasesNames");
				throw null;
			}
			if (descriptionFormat == null) {
				Intrinsics.checkNotNullParameter(null, "descriptionFormat");
				throw null;
			}
			final ArrayList<Pair<Double, String>> result = new ArrayList<>();
			// Only these four phases produce entries; all other phases are skipped.
			final Collection<MoonPhase> checkPhases = CollectionsKt.listOf(new MoonPhase[]{MoonPhase.FIRST_QUARTER, MoonPhase.LAST_QUARTER, MoonPhase.FULL_MOON, MoonPhase.NEW_MOON});
			int index = 0;
			for (final Map<BodyEventFactory.CelestialBody, BodyPosition> nextBodyEvent : EphemerisCalculator.INSTANCE.calculate(datetime, 30, location.getLatitude(), location.getLongitude(), true)) {
				// The entry's index is also the offset passed to datetime.plusDays for the printed date.
				int offsetDays = index++;
				// The counter turns negative only after overflowing past Integer.MAX_VALUE.
				if (offsetDays < 0) {
					CollectionsKt.throwIndexOverflow();
					throw null;
				}
				// Entries with no lunar body or no phase are skipped without error.
				BodyPosition moon = nextBodyEvent.get(BodyEventFactory.CelestialBody.LUNAR);
				if (moon != null) {
					LunarPhase phase = moon.lunarPhase;
					if (phase != null) {
						MoonPhase moonPhase = phase.phase;
						if (checkPhases == null) {
							Intrinsics.checkNotNullParameter(null, "$this$contains");
							throw null;
						}
						if (checkPhases.contains(moonPhase)) {
							// The pair's first value is the phase fraction, not the day offset.
							Double moonValue = phase.fraction;
							// Formatting with the default locale keeps numbers and text in the
							// user's locale.
							Locale locale = Locale.getDefault();
							Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
							Object[] args = new Object[2];
							args[0] = datetime.plusDays((long) offsetDays).format(dateFormat);
							MoonPhase moonPhase2 = phase.phase;
							Integer phaseIndex;
							if (moonPhase2 != null) {
								phaseIndex = moonPhase2.ordinal();
							} else {
								phaseIndex = null;
							}
							if (phaseIndex != null) {
								// The enum ordinal indexes the names array, so the array's order
								// must follow MoonPhase's declaration order; for example, ordinal
								// 2 reads lunarPhasesNames[2].
								args[1] = lunarPhasesNames[phaseIndex];
								result.add(new Pair(moonValue, String.format(locale, descriptionFormat, Arrays.copyOf(args, args.length))));
							} else {
								Intrinsics.throwNpe();
								throw null;
							}
						}
					}
				}
			}
			return result;
		}

		/**
		 * Builds a case-insensitive regex of a space followed by any of the default locale's AM/PM
		 * strings, then replaces every match in time with template. With markers AM and PM, the
		 * pattern is "(?i) (AM|PM)", so "10:30 pm" becomes "10:30" followed by the template.
		 * Because the marker sits in group 1, template may refer to it as $1.
		 */
		public final String replaceAmPm(String time, String template) {
			if (time == null) {
				Intrinsics.checkNotNullParameter(null, "time");
				throw null;
			}
			if (template == null) {
				Intrinsics.checkNotNullParameter(null, "template");
				throw null;
			}
			StringBuilder pattern = new StringBuilder();
			pattern.append("(?i) (");
			DateFormatSymbols instance = DateFormatSymbols.getInstance(Locale.getDefault());
			Intrinsics.checkNotNullExpressionValue(instance, "DateFormatSymbols.getInstance(Locale.getDefault())");
			pattern.append((CharSequence) TextUtils.join("|", instance.getAmPmStrings()));
			pattern.append(')');
			return new Regex(pattern.toString()).replace(time, template);
		}

		/**
		 * The marker parameter is ignored; construction does nothing else.
		 */
		public Companion(DefaultConstructorMarker marker) {
		}
	}
}
