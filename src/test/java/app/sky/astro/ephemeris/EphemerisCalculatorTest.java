/*
 * Checks EphemerisCalculator's per-day Sun and Moon data against reference times for several
 * places and zones. days() builds local noon of a date and asks for a run of consecutive days, one
 * map per day keyed by body. Times are compared with a two-minute tolerance that wraps around
 * midnight. Edge cases covered: polar day and night, a day without moonrise, and a phase whose
 * instant falls on different local dates in different zones. One part also reads the Sun's raw
 * events through EventCalculator and the twilight table, to tie civil twilight to the horizon
 * sunrise.
 */
package app.sky.astro.ephemeris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.astro.EventType;
import app.astro.JulianDateConverter;
import app.astro.TwilightTable;
import app.astro.model.Ephemeris;
import app.astro.model.TwilightType;
import app.astro2.BodyEventFactory.CelestialBody;
import app.astro2.EarthOrbit;
import app.astro2.EventCalculator;
import app.astro2.LunarPhase;
import app.astro2.MoonPhase;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Reference values: sunrise, sunset and day length are published almanac figures; civil twilight
 * and moonrise were computed with PyEphem 4.1.4 (Debian python3-ephem); the full moon of
 * 2024-01-25 fell at 17:54 UT.
 */
public class EphemerisCalculatorTest {

    private static final double LONDON_LAT = 51.5074, LONDON_LON = -0.1278;

    /**
     * Noon in the given zone makes the first map describe that local date.
     */
    private static List<Map<CelestialBody, BodyPosition>> days(String date, String zone, int days, double lat, double lon) {
        ZonedDateTime noon = ZonedDateTime.of(org.threeten.bp.LocalDate.parse(date).atTime(12, 0), ZoneId.of(zone));
        return EphemerisCalculator.INSTANCE.calculate(noon, days, lat, lon, false);
    }

    /**
     * Compares as times of day, modulo 24 h: for example, "23:59" against "00:01" is 1438 minutes
     * apart by ChronoUnit, min(1438, 2) = 2, so it passes. The check also serves for durations
     * such as day length.
     */
    private static void assertTime(String expected, String actual) {
        long minutes = Math.abs(ChronoUnit.MINUTES.between(LocalTime.parse(expected), LocalTime.parse(actual)));
        assertTrue(expected + " vs " + actual, Math.min(minutes, 1440 - minutes) <= 2);
    }

    @Test
    public void sunTimesDayLengthAndCivilTwilightAtTheSolstices() {
        BodyPosition london = days("2024-06-20", "Europe/London", 1, LONDON_LAT, LONDON_LON).get(0).get(CelestialBody.SOLAR);
        assertTime("04:43", london.riseTime);
        assertTime("21:21", london.dropTime);
        // For the Sun, value holds the day length.
        assertTime("16:38", london.value);
        // About 49° is north-east, where the Sun rises at midsummer.
        assertEquals(49.0, london.riseAzimuth, 1.0);
        // the noon altitude at the solstice is 90 - 51.51 + 23.44 degrees
        assertEquals(61.9, london.transitAltitude, 0.3);

        BodyPosition sydney = days("2023-12-22", "Australia/Sydney", 1, -33.8688, 151.2093).get(0).get(CelestialBody.SOLAR);
        assertTime("05:41", sydney.riseTime);
        assertTime("20:05", sydney.dropTime);
        assertTime("14:25", sydney.value);

        // civil twilight runs between the two bounds of the table, on the Sun's events
        ZonedDateTime day = ZonedDateTime.of(2024, 6, 20, 12, 0, 0, 0, ZoneId.of("Europe/London"));
        EventCalculator.Events events = EventCalculator.INSTANCE.getEvents(new EarthOrbit(), day, LONDON_LAT, LONDON_LON);
        // civil[0] is the deeper bound and civil[1] the horizon one; the last assertion relies on
        // this order.
        Ephemeris[] civil = TwilightTable.degreesByTwilight.get(TwilightType.CIVIL);
        assertTime("03:55", format(events.get(EventType.RISE).get(civil[0]), day));
        assertTime("22:09", format(events.get(EventType.DROP).get(civil[0]), day));
        // Exact equality: the horizon bound must give the same formatted string as the
        // calculator's sunrise.
        assertEquals(format(events.get(EventType.RISE).get(civil[1]), day), london.riseTime);
    }

    private static String format(EventCalculator.Event event, ZonedDateTime day) {
        // Turns the event's Julian date into a time string in the day's own offset (+01:00 for
        // this London date).
        return JulianDateConverter.INSTANCE.formatTime(event.getTime(), day.getOffset(), false);
    }

    @Test
    public void moonriseAndPhaseAroundTheFullMoonOf25January2024() {
        // Three days starting 24 January, so index 1 is 25 January, the day of the full moon.
        List<Map<CelestialBody, BodyPosition>> london = days("2024-01-24", "Europe/London", 3, LONDON_LAT, LONDON_LON);
        BodyPosition moon = london.get(1).get(CelestialBody.LUNAR);
        assertTime("15:59", moon.riseTime);
        assertEquals(49.6, moon.riseAzimuth, 1.0);
        // On this date the Moon sets in the morning and rises in the afternoon, so dropTime comes
        // before riseTime.
        assertTime("08:20", moon.dropTime);
        LunarPhase phase = moon.lunarPhase;
        assertEquals(MoonPhase.FULL_MOON, phase.phase);
        // at noon, about six hours before the full moon
        assertEquals(0.997, phase.illumination, 0.002);
        // Six hours is 0.25 days out of a 29.53-day cycle, which is 0.0085, and 0.5 − 0.0085 =
        // 0.4915.
        assertEquals(0.4915, phase.fraction, 0.002);
        assertEquals(13.99, phase.age, 0.05);
        // The neighbouring days fall on either side of the full moon.
        assertEquals(MoonPhase.WAXING_GIBBOUS, london.get(0).get(CelestialBody.LUNAR).lunarPhase.phase);
        assertEquals(MoonPhase.WANING_GIBBOUS, london.get(2).get(CelestialBody.LUNAR).lunarPhase.phase);

        BodyPosition newYork = days("2024-01-25", "America/New_York", 1, 40.7128, -74.0060).get(0).get(CelestialBody.LUNAR);
        assertTime("16:55", newYork.riseTime);
        assertEquals(MoonPhase.FULL_MOON, newYork.lunarPhase.phase);
    }

    @Test
    public void polarDayMoonlessDayAndTheDayOfAPhase() {
        // Tromsø has the midnight sun from late May to late July, and polar night at the solstice
        Map<CelestialBody, BodyPosition> tromso = days("2024-06-20", "Europe/Oslo", 1, 69.6492, 18.9553).get(0);
        // A day with no rise or set gives empty strings, not placeholders.
        assertEquals("", tromso.get(CelestialBody.SOLAR).riseTime);
        assertEquals("", tromso.get(CelestialBody.SOLAR).dropTime);
        // The day length reads "24:00" under the midnight sun and "0:00" in polar night.
        assertEquals("24:00", tromso.get(CelestialBody.SOLAR).value);
        assertEquals("0:00", days("2023-12-22", "Europe/Oslo", 1, 69.6492, 18.9553).get(0).get(CelestialBody.SOLAR).value);

        // London: the Moon rises late on 2 January and next early on 4 January
        BodyPosition moon = days("2024-01-03", "Europe/London", 1, LONDON_LAT, LONDON_LON).get(0).get(CelestialBody.LUNAR);
        assertEquals("", moon.riseTime);
        // With no rise, the azimuth is null as well.
        assertNull(moon.riseAzimuth);
        assertTime("11:26", moon.dropTime);

        // The full moon at 17:54 UT is 23:39 on the 25th in Kathmandu and 00:24 on the 26th in Yangon
        assertEquals(MoonPhase.FULL_MOON, days("2024-01-25", "Asia/Kathmandu", 1, 27.7, 85.3).get(0).get(CelestialBody.LUNAR).lunarPhase.phase);
        List<Map<CelestialBody, BodyPosition>> yangon = days("2024-01-25", "Asia/Yangon", 2, 16.8, 96.2);
        assertEquals(MoonPhase.WAXING_GIBBOUS, yangon.get(0).get(CelestialBody.LUNAR).lunarPhase.phase);
        assertEquals(MoonPhase.FULL_MOON, yangon.get(1).get(CelestialBody.LUNAR).lunarPhase.phase);
    }
}
