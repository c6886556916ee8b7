/*
 * Builds display strings for dates, clock times and durations. Clock times go through
 * getTimeFormatter, which takes a short localized time pattern for the default locale and reworks
 * it for 24-hour output, while dates use the shared medium-style dateFormatter. formatTime,
 * formatTimeInZone and convertToZone share one offset rule: with zone type "TARGET" the target
 * offset in seconds wins when present, otherwise the base offset is used. Durations are split into
 * parts with TimeSpan helpers and rendered with MeasureFormat on API 24 and later, with a
 * String.format branch below that.
 */
package unnamed;

import android.content.Context;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.icu.util.TimeUnit;
import android.os.Build;
import android.text.format.DateFormat;

import com.kb.SkyCalendar.R;

import j$.time.ZoneOffset;
import j$.time.ZonedDateTime;
import j$.time.chrono.IsoChronology;
import j$.time.format.DateTimeFormatter;
import j$.time.format.DateTimeFormatterBuilder;
import j$.time.format.FormatStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

public abstract class TimeFormats {

    public static final DateTimeFormatter dateFormatter;

    /**
     * Joins the formatted date and time, then fills the today_date_format string resource with
     * that text and a time zone display name, in that order.
     */
    public static final String formatDateHeader(Context context, CalendarState state) {
        state.getClass();
        LiveDataValue liveData = state.timeZone;
        ZonedDateTime time = (ZonedDateTime) state.time.getValue();
        // With no time in state.time, the current time is shown.
        if (time == null) {
            time = ZonedDateTime.now();
        }
        boolean is24HourFormat = DateFormat.is24HourFormat(context);
        ArrayList list = Lists.arrayListOf(new String[]{dateFormatter.format(time)});
        DateTimeFormatter dtFormatter = getTimeFormatter(is24HourFormat);
        list.add(dtFormatter.format(time));
        int id = R.string.today_date_format;
        String str = context.getString(id);
        str.getClass();
        String string = Joiner.joinToString(list, ", ", null, null, null, 62);
        TimeZone timeZone = TimeZone.getDefault();
        // The state's own time zone replaces the device default only when the zone type is
        // "TARGET" and the time zone live data holds a value.
        if (StringEquality.areEqual(state.zoneType().getValue(), "TARGET") && liveData.getValue() != null) {
            Object time2 = liveData.getValue();
            time2.getClass();
            timeZone = (TimeZone) time2;
        }
        String displayName = timeZone.getDisplayName(Locale.getDefault());
        String result = String.format(str, Arrays.copyOf(new Object[] {string, displayName }, 2));
        return result;
    }

    /**
     * The output carries the whole day count and the hour part of the span, e.g. 2 days 5 hours
     * gives a day measure of 2 and an hour measure of 5.
     */
    public static final String formatDuration(TimeSpan dur) {
        long num1 = dur.rawValue;
        long days1 = TimeSpan.toLong(num1, TimeSpanUnit.DAYS);
        long duration1 = dur.rawValue;
        long hour1 = TimeSpan.hoursPart(duration1);
        duration1 = dur.rawValue;
        long min1 = TimeSpan.minutesPart(duration1);
        duration1 = dur.rawValue;
        long sec1 = TimeSpan.secondsPart(duration1);
        // android.icu MeasureFormat and Measure exist only from API 24, so older devices take the
        // String.format branch.
        if (24 <= Build.VERSION.SDK_INT) {
            MeasureFormat instance = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.NARROW);
            Measure[] arr0 = new Measure[2];
            MeasureSupport.prepare();
            Long days = Long.valueOf(days1);
            TimeUnit day = MeasureUnit.DAY;
            arr0[0] = new Measure(days, day);
            MeasureSupport.prepare();
            // The hour part is narrowed to int while the day count stays a Long.
            Integer hour = (int)hour1;
            TimeUnit value = MeasureUnit.HOUR;
            arr0[1] = new Measure(hour, value);

            String text = instance.formatMeasures(arr0);
            return text;
        } else {
            String text = String.format("", Arrays.copyOf(new Object[] {Long.valueOf(days1), "", Integer.valueOf((int) hour1), ""}, 4));
            return text;
        }
    }

    /**
     * Null in gives null out; otherwise the hour and minute parts of the span are formatted.
     */
    public static final String formatHoursMinutes(TimeSpan value) {
        if (value == null) {
            return null;
        }
            String t = null;
            long duration1 = value.rawValue;
            duration1 = TimeSpan.toLong(duration1, TimeSpanUnit.DAYS);
            long hour1 = value.rawValue;
            hour1 = TimeSpan.hoursPart(hour1);
            long min1 = value.rawValue;
            min1 = TimeSpan.minutesPart(min1);
            long sec1 = value.rawValue;
            sec1 = TimeSpan.secondsPart(sec1);
            if (24 <= Build.VERSION.SDK_INT) {
                MeasureFormat instance = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.NARROW);
                Measure[] arr0 = new Measure[2];
                MeasureSupport.prepare();
                Integer hour = (int)hour1;
                TimeUnit value2 = MeasureUnit.HOUR;
                arr0[0] = new Measure(hour, value2);
                MeasureSupport.prepare();
                Integer min = (int)min1;
                TimeUnit value3 = MeasureUnit.MINUTE;
                arr0[1] = new Measure(min, value3);

                t = instance.formatMeasures(arr0);
            } else {
                t = String.format("", Arrays.copyOf(new Object[] {Integer.valueOf((int) hour1), Integer.valueOf((int) min1)}, 2));
            }
            return t;
    }

    /**
     * A null time yields an empty string. Example: zone type "TARGET" with no target offset and a
     * base offset of 3600 shows the time at +01:00; any other zone type uses the base offset even
     * when a target is given.
     */
    public static final String formatTime(ZonedDateTime time, boolean is24Hour, Integer basePTZOffset, Integer targetPTZOffset, String zoneType) {
        Integer num;
        DateTimeFormatter dtFormatter = null;
        String time2 = null;
        if (time == null) {
            return "";
        }
        // "TARGET" zones prefer the target offset and fall back to the base offset
        boolean bl = StringEquality.areEqual(zoneType, "TARGET");
        if (!bl) {
            num = basePTZOffset;
        }
        else if (targetPTZOffset != null) {
            num = targetPTZOffset;
        }
        else  if (basePTZOffset != null) {
            num = basePTZOffset;
        }
        else {
num = null;
        }
        // No selected offset means offset 0 (UTC); ZoneOffset.ofTotalSeconds throws
        // DateTimeException outside plus or minus 64800 seconds.
        ZonedDateTime tzDateTime = time.withZoneSameInstant(ZoneOffset.ofTotalSeconds(num == null ? 0 : num));
        if (tzDateTime != null) {
            dtFormatter = getTimeFormatter(is24Hour);
            time2 = tzDateTime.format(dtFormatter);
        }
        String tzDateTime1 = time2 == null ? "" : time2;
        return tzDateTime1;
    }

    /**
     * The base offset is the time's own offset, and the target is the zone's offset at that
     * instant, so daylight saving at that moment is applied.
     */
    public static final String formatTimeInZone(ZonedDateTime time, boolean is24Hour, TimeZone zone, String zoneType) {
        ZoneOffset offset;
        long millis;
        Integer num = null;
        if (time == null) {
            offset = null;
        } else {
            offset = time.getOffset();
        }
        Integer target = null;
        if (offset != null) {
            num = offset.getTotalSeconds();
        }
        if (zone != null) {
            if (time == null) {
                // Without a time the zone offset is taken at the epoch, though formatTime then
                // returns an empty string.
                millis = 0L;
            } else {
                millis = time.toEpochSecond() * 1000L;
            }
            int offset2 = zone.getOffset(millis);
            // Converts milliseconds to seconds, e.g. 19800000 ms becomes 19800.
            target = Integer.valueOf(offset2 / 1000);
        }
        String timeZoneString = formatTime(time, is24Hour, num, target, zoneType);
        return timeZoneString;
    }

    public static final ZonedDateTime convertToZone(ZonedDateTime time, Integer basePTZOffset, Integer targetPTZOffset, String zoneType) {
        if (time == null) {
            return null;
        }
        // Same rule as formatTime, but the chosen Integer is unboxed to int, so the selected
        // offset must be non-null, and zoneType must be non-null because equals is called on it.
        int num = (zoneType.equals("TARGET")) ? targetPTZOffset!=null ? targetPTZOffset : basePTZOffset : basePTZOffset;

        ZonedDateTime converted = time.withZoneSameInstant(ZoneOffset.ofTotalSeconds(num));
        return converted;
    }

    /**
     * Requests the localized pattern with no date style and a SHORT time style in the ISO
     * chronology for the default locale; for 24-hour output the pattern is rewritten and trimmed
     * before use.
     */
    public static final DateTimeFormatter getTimeFormatter(boolean is24Hour) {
        FormatStyle shortFormatStyle = FormatStyle.SHORT;
        IsoChronology instance = IsoChronology.INSTANCE;
        String formatPattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(null, shortFormatStyle, instance, Locale.getDefault());
        if (is24Hour) {
            formatPattern = StringTrim.trim(StringReplace.replace(StringReplace.replace(formatPattern, "", ""), "", "")).toString();
        }

        // A new formatter is compiled on every call.
        DateTimeFormatter dtFormatter = DateTimeFormatter.ofPattern(formatPattern);
        return dtFormatter;
    }

    static {
        dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
    }
}
