package app.astro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

public class JulianDateConverterTest {

    @Test
    public void convertsBothWaysOnKnownDates() {
        // J2000.0 and the launch of Sputnik 1 (1957 October 4.81 UT = JD 2436116.31), both from Meeus.
        assertEquals(2451545.0, JulianDateConverter.INSTANCE.toJulianDay(2000, 1, 1, 12, 0, 0)[0], 1e-9);
        assertEquals(2436116.31, JulianDateConverter.INSTANCE.toJulianDay(1957, 10, 4, 19, 26, 24)[0], 1e-6);
        assertEquals(LocalDateTime.of(1957, 10, 4, 19, 26, 24),
                JulianDateConverter.INSTANCE.toDateTime(2436116.31));
        // the formatter shifts the UT time into the given offset
        assertEquals("21:26", JulianDateConverter.INSTANCE.formatTime(2436116.31, ZoneOffset.ofHours(2), false));
    }
}
