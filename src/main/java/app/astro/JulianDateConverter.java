package app.astro;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Julian Date converter and formatter.
 */
public final class JulianDateConverter {

    /**
     * Singleton.
     */
    public final static JulianDateConverter INSTANCE = new JulianDateConverter();

    /**
     * Converts a Julian date to a local date and time.
     *
     * @param jd The Julian date.
     * @return The local date and time.
     */
    public LocalDateTime toDateTime(final double jd) {
        try {
            // Julian days from 2299150 up to, not including, 2299160 are rejected; per the
            // message, these dates do not exist.
            if (jd < 2.29916E06
                    && jd >= 2.29915E06) {
                throw new Exception("Invalid julian day " + jd + ". This date does not exist.");
            }
            // Julian days begin at noon, so adding 0.5 makes F the fraction since midnight; e.g.
            // 2451545.0 ends as 2000-01-01 12:00:00.
            double N = jd + 0.5;
            double I = Math.floor(N);
            double F = N - I;
            if (I >= 2299161) {
                int alpha = (int) ((I - 1.86721625E06) / 36524.25);
                I += alpha + 1 - alpha / 4;
            }
            double B = I + 1524;
            int C = (int) ((B - 122.1) / 365.25);
            double D = (int) (C * 365.25);
            int E = (int) ((B - D) / 30.6001);
            double day = F + B - D - (int) (E * 30.6001);
            int dayOfMonth = (int) day;
            int month = E < 14 ? E - 1 : E - 13;
            // Months 1 and 2 come from E 14 and 15 and belong to the following year, hence 4715
            // instead of 4716.
            int year = month > 2 ? C - 4716 : C - 4715;

            // Hours, minutes and seconds are truncated, not rounded.
            double d_time = (day - dayOfMonth) * 86400.0 / 3600.0;
            int hour = (int) d_time;
            d_time = (d_time - hour) * 60.0;
            int min = (int) d_time;
            int sec = (int) ((d_time - min) * 60.0);
            return LocalDateTime.of(year, month, dayOfMonth, hour, min, sec);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Converts given date to Julian date.
     *
     * @param year   The year.
     * @param month  The month.
     * @param day    The day.
     * @param hour   The hour.
     * @param minute The minute.
     * @param second The second.
     * @return The Julian date and the
     * estimated value of Delta T.
     * @throws Exception If the result is
     *                   invalid.
     */
    public double[] toJulianDay(
            final int year,
            final int month,
            final int day,
            final int hour,
            final int minute,
            final int second
    ) {
        try {
            int int_month = month, int_year = year;
            // January and February count as months 13 and 14 of the previous year, so any leap day
            // ends the counted year.
            if (int_month < 3) {
                int_year--;
                int_month += 12;
            }

            int a = (int_year / 100);
            // e.g. 2000-01-01 12:00:00 gives year 1999, month 13, a 19, b -13 and jd 2451545.0.
            int b = a / 4 + (2 - a);
            double hourD = hour;
            double minuteD = minute;
            double secondD = second;

            double jd = ((secondD / 60.0 + minuteD) / 60.0 + hourD) / 24.0
                    + (int) ((int_year + 4716) * 365.25)
                    + (int) ((int_month + 1) * 30.6001)
                    + day + b - 1524.5;

            if (jd < 2.29916E06
                    && jd >= 2.29915E06) {
                throw new Exception("invalid julian day " + jd + ".");
            }

            double delta_t = 0.0;
            // Delta T stays 0 outside years -600 to 2200, both excluded; one polynomial covers
            // 1600 onward, another the earlier years.
            if (year > -600 && year < 2200) {
                // e.g. 2000-07-15 gives (0.5 + 6) / 12 + 2000, about 2000.542.
                double dYear = (day / 30.0 + (month - 1)) / 12.0 + year;
                double dYear_2 = dYear * dYear;
                double dYear_3 = dYear_2 * dYear;
                double dYear_4 = dYear_3 * dYear;
                if (year >= 1600) {
                    delta_t = dYear_3 * 1.0224295822336825e-16 * dYear_4 + (1.7758961671447929e-10 * dYear_2 * dYear_3
                            + (3.3379295816475025e-07 * dYear_4 + (5.869246227888417e-05 * dYear_3
                            + (dYear * 2523.256625418965 + -1.0271753477559977E06 - 1.885686849058459 * dYear_2)))
                            - dYear_2 * 2.7889902806153024e-13 * dYear_4) - 1.2528102370680435e-20 * dYear_4 * dYear_4;
                } else {
                    delta_t = 1.9362461549678834e-18 * dYear_4 * dYear_3 + (8.225530854405553e-12 * dYear_2 * dYear_3
                            + (3.1331045394223196e-09 * dYear_4 + (0.003067307630020489 * dYear_2
                            + (10535.328003326353 - dYear * 9.995238627481024) - 7.76340698361363e-06 * dYear_3))
                            - 7.486164715632051e-15 * dYear_4 * dYear_2) - 8.489224937827653e-23 * dYear_4 * dYear_4;
                }
            }
            return new double[]{jd, delta_t};
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Converts a Julian date into a
     * formatted time string
     *
     * @param jd           The Julian date
     * @param zoneOffset   The time zone offset.
     * @param is12HourTime Whether the time should be formatted in
     *                     12-hour or 24-hour mode.
     * @return The formatted time string (hh:mm a for 12-hour, HH:mm by default).
     */
    public String formatTime(
            final Double jd,
            final ZoneOffset zoneOffset,
            final boolean is12HourTime
    ) {
        if (zoneOffset == null) {
            Intrinsics.checkNotNullParameter(null, "zoneOffset");
            throw null;
        }

        String result = "";
        // A null date yields an empty string instead of an error.
        if (jd != null) {
            result = this.toDateTime(jd)
                    .atZone((ZoneId) ZoneOffset.UTC)
                    .withZoneSameInstant(zoneOffset)
                    .format(DateTimeFormatter.ofPattern(
                            is12HourTime ? "hh:mm a" : "HH:mm")
                    );
        }
        return result;
    }

    /**
     * Converts a calendar date to a Julian date.
     *
     * @param dateTime The date and time.
     * @return The Julian date and the estimated value of Delta T.
     */
    public double[] toJulianDay(ZonedDateTime dateTime) {
        if (dateTime == null) {
            Intrinsics.checkNotNullParameter(null, "dateTime");
            throw null;
        }

        LocalDateTime localUtc = LocalDateTime.ofInstant(dateTime.toInstant(), ZoneOffset.UTC);
        int year = localUtc.getYear();
        int month = localUtc.getMonthValue();
        int day = localUtc.getDayOfMonth();
        int hour = localUtc.getHour();
        int min = localUtc.getMinute();
        int sec = localUtc.getSecond();
        return this.toJulianDay(year, month, day, hour, min, sec);
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable leaves unwrapped, checked or
        // not; the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
