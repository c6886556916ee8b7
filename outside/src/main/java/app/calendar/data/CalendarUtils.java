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

import l.r.c.e_2;
import l.r.c.g_2;

import m.a.a.s;

/**
 * Date and lunar-phase text helpers, reached through companion.
 */
public final class CalendarUtils {

	public static final Companion companion = new Companion(null);

	public static final class Companion {

		/**
		 * Returns (phase value, description) pairs for the lunar phase types in checkPhases found
		 * among 30 entries from datetime. descriptionFormat receives two arguments: the formatted
		 * date, then the phase name.
		 */
		public final ArrayList<h.h.k.b_2<Double, String>> collectLunarPhases(Location location, s datetime, m.a.a.u.b_2 dateFormat, String[] lunarPhasesNames, String descriptionFormat) {
			if (location == null) {
				g_2.a("location");
				throw null;
			}
			if (datetime == null) {
				g_2.a("datetime");
				throw null;
			}
			if (dateFormat == null) {
				g_2.a("dateFormat");
				throw null;
			}
			if (lunarPhasesNames == null) {
				g_2.a("lunarPhasesNames");
				throw null;
			}
			if (descriptionFormat == null) {
				g_2.a("descriptionFormat");
				throw null;
			}
			final ArrayList<h.h.k.b_2<Double, String>> result = new ArrayList<>();
			// Only these four phase types produce output. Entries with any other type, or with no
			// lunar entry or phase, are skipped.
			final Collection<MoonPhase> checkPhases = l.o.a.a(new MoonPhase[]{MoonPhase.FIRST_QUARTER, MoonPhase.LAST_QUARTER, MoonPhase.FULL_MOON, MoonPhase.NEW_MOON});
			int index = 0;
			for (final Map<BodyEventFactory.CelestialBody, BodyPosition> nextBodyEvent : EphemerisCalculator.INSTANCE.calculateEvents(datetime, 30, location.getLatitude(), location.getLongitude(), true)) {
				// The entry's index is also the offset passed to datetime.c for the printed date.
				int offsetDays = index++;
				if (offsetDays < 0) {
					l.o.a.b();
					throw null;
				}
				BodyPosition moon = nextBodyEvent.get(BodyEventFactory.CelestialBody.LUNAR);
				if (moon != null) {
					LunarPhase phase = moon.lunarPhase;
					if (phase != null) {
						MoonPhase moonPhase = phase.type;
						if (checkPhases == null) {
							g_2.a("$this$contains");
							throw null;
						}
						if (checkPhases.contains(moonPhase)) {
							Double moonValue = phase.value;
							Locale locale = Locale.getDefault();
							g_2.a(locale, "Locale.getDefault()");
							Object[] args = new Object[2];
							args[0] = datetime.c((long) offsetDays).a(dateFormat);
							MoonPhase moonPhase2 = phase.type;
							Integer phaseIndex;
							if (moonPhase2 != null) {
								phaseIndex = moonPhase2.ordinal();
							} else {
								phaseIndex = null;
							}
							if (phaseIndex != null) {
								// lunarPhasesNames is indexed by MoonPhase ordinal, so it needs an
								// entry for every ordinal up to the highest checked type.
								// Reordering the enum changes which name is printed.
								args[1] = lunarPhasesNames[phaseIndex];
								// The default locale governs how format renders the arguments.
								result.add(new h.h.k.b_2(moonValue, String.format(locale, descriptionFormat, Arrays.copyOf(args, args.length))));
							} else {
								g_2.a();
								throw null;
							}
						}
					}
				}
			}
			return result;
		}

		public final String replaceAmPm(String time, String template) {
			if (time == null) {
				g_2.a("time");
				throw null;
			}
			if (template == null) {
				g_2.a("template");
				throw null;
			}
			StringBuilder pattern = new StringBuilder();
			// For an English locale the pattern is "(?i) (AM|PM)": a space followed by either
			// marker, matched in any case.
			pattern.append("(?i) (");
			DateFormatSymbols instance = DateFormatSymbols.getInstance(Locale.getDefault());
			g_2.a(instance, "DateFormatSymbols.getInstance(Locale.getDefault())");
			pattern.append((CharSequence) TextUtils.join("|", instance.getAmPmStrings()));
			pattern.append(')');
			return new l.v.c(pattern.toString()).a(time, template);
		}

		public Companion(e_2 marker) {
		}
	}
}
