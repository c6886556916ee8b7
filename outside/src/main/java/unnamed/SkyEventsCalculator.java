/*
 * Computes a one-day sky summary for a location and moment. It pulls solar and lunar day data,
 * derives twilight windows from solar event positions, finds the next solstice or equinox, formats
 * moon statistics, and returns everything in one SkyEventsResult. create copies the captured
 * parameters into a fresh instance bound to a new continuation, and invoke runs that copy's
 * invokeSuspend, so each invocation works on its own instance. invokeSuspend has no suspension
 * point; it runs straight through and returns either the result or null after reporting missing
 * data.
 */
package unnamed;

import android.location.Location;
import android.text.format.DateUtils;

import com.kb.SkyCalendar.R;

import j$.time.LocalDate;
import j$.time.ZoneOffset;
import j$.time.ZonedDateTime;
import j$.time.format.DateTimeFormatter;
import j$.time.format.FormatStyle;
import j$.time.temporal.ChronoUnit;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SkyEventsCalculator extends SuspendBlock implements TwoArgFunction {
    public final boolean $lunarEnabled;
    public final String $mode;
    public final Integer $offsetOverride;
    public final boolean $skipGolden;
    public final boolean $skipTwilight;
    public final Location $target;
    public final int $useOffset;
    public final ZonedDateTime $withTime;

    public SkyEventsCalculator(Location location, ZonedDateTime zonedDateTime, int i, Integer num, String str, boolean z, boolean z2, boolean z3, CoroutineContinuation coroutineContinuation) {
        super(2, coroutineContinuation);
        this.$target = location;
        this.$withTime = zonedDateTime;
        this.$useOffset = i;
        this.$offsetOverride = num;
        this.$mode = str;
        this.$lunarEnabled = z;
        this.$skipTwilight = z2;
        this.$skipGolden = z3;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation coroutineContinuation) {
        boolean z2 = this.$skipTwilight;
        boolean z3 = this.$skipGolden;
        return new SkyEventsCalculator(this.$target, this.$withTime, this.$useOffset, this.$offsetOverride, this.$mode, this.$lunarEnabled, z2, z3, coroutineContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to LaunchScope, but create does not use it; only the
        // continuation is carried over.
        return ((SkyEventsCalculator) create((LaunchScope) obj, (CoroutineContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is passed to ResultChecks.throwOnFailure before any work, so a failed
        // resume never reaches the calculation.
        ResultChecks.throwOnFailure(obj);
        Location location = this.$target;
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        Integer numValueOf = new Integer(this.$useOffset);
        ZonedDateTime zonedDateTime = this.$withTime;
        // Only one day is requested, and its first map is used, keyed by CalendarType, to get the
        // solar and lunar DayInfo.
        Map mapH0 = (Map) CollectionOps.first(SkyCalculations.computeDays(zonedDateTime, 1, latitude, longitude));
        // DateUtils.isToday expects milliseconds, so epoch seconds are scaled by 1000, for example
        // 1,700,000,000 seconds becomes 1,700,000,000,000 ms. Sun and moon altitude and azimuth
        // are filled only when this is true.
        boolean zIsToday = DateUtils.isToday(zonedDateTime.toEpochSecond() * 1000L);
        CalendarType solar = CalendarType.SOLAR;
        DayInfo dayInfo = (DayInfo) mapH0.get(solar);
        if (dayInfo == null) {
            // Missing solar or lunar data ends the calculation here with a message and a null
            // result.
            ContinuationGuard.fail("no solar data");
            return null;
        }
        CalendarType lunar = CalendarType.LUNAR;
        DayInfo dayInfo2 = (DayInfo) mapH0.get(lunar);
        if (dayInfo2 == null) {
            ContinuationGuard.fail("no lunar data");
            return null;
        }
        // The solar solve supplies both the per-direction event positions used for twilight and
        // the current sun position. From the lunar solve only the position is kept.
        EventResult solarResult = EventSolver.solve(new SolarEvent(), zonedDateTime, latitude, longitude);
        LinkedHashMap linkedHashMap4 = solarResult.eventsByDirection;
        SkyPosition sunPosition = solarResult.position;
        SkyPosition moonPosition = EventSolver.solve(new LunarEvent(), zonedDateTime, latitude, longitude).position;
        // Twilight types are added in a fixed order, so the result map keeps that order. If both
        // flags skip, the list and the resulting map are empty.
        ArrayList twilightTypes = new ArrayList<>();
        if (!this.$skipTwilight) {
            twilightTypes.add(TwilightType.ASTRONOMICAL);
            twilightTypes.add(TwilightType.NAUTICAL);
            twilightTypes.add(TwilightType.CIVIL);
        }
        if (!this.$skipGolden) {
            twilightTypes.add(TwilightType.GOLDEN_HOURS);
            twilightTypes.add(TwilightType.BLUE_HOURS);
        }
        int capacity = MapCapacity.forSize(CollectionSizes.sizeOrDefault(twilightTypes, 10));
        // Capacity never drops below 16, whatever MapCapacity.forSize returns.
        LinkedHashMap linkedHashMap6 = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object item : twilightTypes) {
            TwilightType twilightType = (TwilightType) item;
            RiseSetType[] riseSetTypeArr = new RiseSetType[2];
            RiseSetType rise = RiseSetType.RISE;
            riseSetTypeArr[0] = rise;
            riseSetTypeArr[1] = RiseSetType.DROP;
            int directionCapacity = MapCapacity.forSize(2);
            Map linkedHashMap7 = new LinkedHashMap<>(directionCapacity < 16 ? 16 : directionCapacity);
            // For each direction, the event map for that direction is looked up, and then the
            // positions at the first and last bound angles of this twilight type. If a direction
            // has no map, both positions are null.
            for (int i2 = 0; i2 < 2; i2++) {
                RiseSetType riseSetType = riseSetTypeArr[i2];
                riseSetType.getClass();
                Map map = (Map) linkedHashMap4.get(riseSetType);
                SkyPosition startPosition;
                if (map != null) {
                    Object bounds = TwilightAngles.BOUNDS.get(twilightType);
                    bounds.getClass();
                    startPosition = (SkyPosition) map.get(ArrayElements.first((Object[]) bounds));
                } else {
                    startPosition = null;
                }
                Map map2 = (Map) linkedHashMap4.get(riseSetType);
                SkyPosition endPosition;
                if (map2 != null) {
                    Object bounds = TwilightAngles.BOUNDS.get(twilightType);
                    bounds.getClass();
                    endPosition = (SkyPosition) map2.get(ArrayElements.last((Object[]) bounds));
                } else {
                    endPosition = null;
                }
                // for a drop the order of the two boundaries is reversed
                Double firstValue;
                if (riseSetType == rise) {
                    if (startPosition != null) {
                        firstValue = startPosition.timeValue;
                    } else {
                        firstValue = null;
                    }
                } else if (endPosition != null) {
                    firstValue = endPosition.timeValue;
                } else {
                    firstValue = null;
                }
                // Index 0 holds the first bound's time on a rise and the last bound's time on a
                // drop, with index 1 the other one. A missing position gives a null value to
                // JulianDates.toDateTime.
                ZonedDateTime firstTime = JulianDates.toDateTime(firstValue);
                Double secondValue;
                if (riseSetType == rise) {
                    if (endPosition != null) {
                        secondValue = endPosition.timeValue;
                    } else {
                        secondValue = null;
                    }
                } else if (startPosition != null) {
                    secondValue = startPosition.timeValue;
                } else {
                    secondValue = null;
                }
                linkedHashMap7.put(riseSetType, new ZonedDateTime[]{firstTime, JulianDates.toDateTime(secondValue)});
            }
            linkedHashMap6.put(item, linkedHashMap7);
        }
        Object solarData = mapH0.get(solar);
        solarData.getClass();
        // The first and last entries of the solar angle list are wrapped as AngleValue,
        // deduplicated and sorted. If both ends are equal, for example 10.0 and 10.0, the list has
        // a single element.
        double dDoubleValue2 = ((Number) CollectionOps.first(((DayInfo) solarData).angles)).doubleValue();
        Object solarData2 = mapH0.get(solar);
        solarData2.getClass();
        double dDoubleValue3 = ((Number) CollectionOps.last(((DayInfo) solarData2).angles)).doubleValue();
        AngleValue.COMPANION.getClass();
        List solarAngles = CollectionOps.sorted(CollectionOps.distinct((Iterable) ListBuilders.listOf(new AngleValue[]{Angles.of(dDoubleValue2), Angles.of(dDoubleValue3)})));
        Object lunarData = mapH0.get(lunar);
        lunarData.getClass();
        MoonInfo moonInfo = ((DayInfo) lunarData).moonInfo;
        MoonInfo lunarMoonInfo = dayInfo2.moonInfo;
        Double phaseAngleValue;
        if (lunarMoonInfo != null) {
            phaseAngleValue = lunarMoonInfo.phaseAngle;
        } else {
            phaseAngleValue = null;
        }
        // A null phase angle throws NullPointerException here, before unboxing.
        phaseAngleValue.getClass();
        double phaseAngle = phaseAngleValue;
        DateTimeFormatter dateTimeFormatterOfLocalizedDate = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
        dateTimeFormatterOfLocalizedDate.getClass();
        // Date labels use the medium localized date style and the plain pattern %1$s.
        ArrayList dateLabels = DateLabels.buildLabels(latitude, longitude, zonedDateTime, dateTimeFormatterOfLocalizedDate, "%1$s");
        Object lunarData2 = mapH0.get(lunar);
        lunarData2.getClass();
        double dDoubleValue6 = ((Number) CollectionOps.first(((DayInfo) lunarData2).angles)).doubleValue();
        Object lunarData3 = mapH0.get(lunar);
        lunarData3.getClass();
        double dDoubleValue7 = ((Number) CollectionOps.last(((DayInfo) lunarData3).angles)).doubleValue();
        List lunarAngles = CollectionOps.sorted(CollectionOps.distinct((Iterable) ListBuilders.listOf(new AngleValue[]{Angles.of(dDoubleValue6), Angles.of(dDoubleValue7)})));
        Integer offsetOverride = this.$offsetOverride;
        String mode = this.$mode;
        // The start of the displayed day comes from the moment converted by
        // TimeFormats.toDisplayZone. A null conversion skips the season search entirely.
        ZonedDateTime displayTime = TimeFormats.toDisplayZone(zonedDateTime, numValueOf, offsetOverride, mode);
        ZonedDateTime startOfDay;
        if (displayTime != null) {
            startOfDay = displayTime.truncatedTo(ChronoUnit.DAYS);
        } else {
            startOfDay = null;
        }
        // nearest solstice or equinox after the displayed day, within the next two years
        Map.Entry nextSeason;
        if (startOfDay != null) {
            SeasonEvent.COMPANION.getClass();
            Map seasonDates = SeasonEvent.DATES;
            LinkedHashMap linkedHashMap8 = new LinkedHashMap<>();
            // An event qualifies only if it falls strictly after the start of the day and before
            // the year after next. If the day lies in year Y, events up to the end of year Y+1
            // qualify.
            for (Map.Entry entry3 : (Set<Map.Entry>) seasonDates.entrySet()) {
                if (((ZonedDateTime) entry3.getKey()).isAfter(startOfDay)
                        && ((ZonedDateTime) entry3.getKey()).getYear() < startOfDay.getYear() + 2) {
                    linkedHashMap8.put(entry3.getKey(), entry3.getValue());
                }
            }
            // Picks the qualifying event with the smallest gap in seconds from the start of the
            // day. Because the comparison is strict, the earlier entry in iteration order wins a
            // tie, and an empty set gives null.
            Iterator it10 = linkedHashMap8.entrySet().iterator();
            Object next10;
            if (!it10.hasNext()) {
                next10 = null;
            } else {
                next10 = it10.next();
                if (it10.hasNext()) {
                    long epochSecond = ((ZonedDateTime) ((Map.Entry) next10).getKey()).toEpochSecond()
                            - startOfDay.toEpochSecond();
                    do {
                        Object next11 = it10.next();
                        long candidateSecond = ((ZonedDateTime) ((Map.Entry) next11).getKey()).toEpochSecond()
                                - startOfDay.toEpochSecond();
                        if (epochSecond > candidateSecond) {
                            next10 = next11;
                            epochSecond = candidateSecond;
                        }
                    } while (it10.hasNext());
                }
            }
            nextSeason = (Map.Entry) next10;
        } else {
            nextSeason = null;
        }
        Integer eventLabel;
        if (nextSeason != null) {
            // Summer and winter solstices get the solstice label, and every other season value
            // gets the equinox label.
            eventLabel = nextSeason.getValue() != SeasonEvent.SOLSTICE_SUMMER && nextSeason.getValue() != SeasonEvent.SOLSTICE_WINTER
                    ? R.string.event_equinox : R.string.event_solstice;
        } else {
            eventLabel = null;
        }
        String seasonDate;
        if (nextSeason != null) {
            DateTimeFormatter seasonFormatter = TimeFormats.DATE_TIME_FORMATTER;
            ZonedDateTime key = (ZonedDateTime) nextSeason.getKey();
            if (key != null) {
                // The override offset is used only when mode equals TARGET and the override is
                // non-null; otherwise useOffset applies. Offsets are in seconds, so 3600 gives
                // +01:00.
                ZonedDateTime seasonTime = key.withZoneSameInstant(ZoneOffset.ofTotalSeconds(!mode.equals("TARGET")
                        ? numValueOf.intValue() : offsetOverride != null ? offsetOverride.intValue() : numValueOf.intValue()));
                if (seasonTime != null) {
                    seasonDate = seasonTime.format(TimeFormats.DATE_TIME_FORMATTER);
                    if (seasonDate == null) {
                        seasonDate = "";
                    }
                } else {
                    // An empty string means an event was found but could not be formatted, while
                    // null means no event was found.
                    seasonDate = "";
                }
            } else {
                seasonDate = "";
            }
        } else {
            seasonDate = null;
        }
        DateTimeFormatter displayFormatter = TimeFormats.DATE_TIME_FORMATTER;
        Integer dayLengthSeconds = dayInfo.dayLengthSeconds;
        TimeSpan dayLength;
        if (dayLengthSeconds != null) {
            // The day length in seconds becomes a TimeSpan. If no length is known, formatDuration
            // gets null, and a null result is shown as an empty string.
            long dayLengthValue = DurationMath.ofUnit(dayLengthSeconds, DurationUnits.SECONDS);
            dayLength = new TimeSpan(dayLengthValue);
        } else {
            dayLength = null;
        }
        String formattedDayLength = TimeFormats.formatDuration(dayLength);
        String dayLengthText = formattedDayLength == null ? "" : formattedDayLength;
        ZonedDateTime seasonDisplayTime;
        LocalDate seasonDay;
        Integer todayEventLabel;
        // The event label is repeated as today's label only when the event's calendar day in
        // display time matches the displayed day, compared as LocalDate values from both.
        if (nextSeason != null && (seasonDisplayTime = TimeFormats.toDisplayZone((ZonedDateTime) nextSeason.getKey(), numValueOf, offsetOverride, mode)) != null
                && (seasonDay = seasonDisplayTime.e()) != null && seasonDay.isEqual(startOfDay.e())) {
            todayEventLabel = eventLabel;
        } else {
            todayEventLabel = null;
        }
        // 57.29577951308232 is 180/π, converting radians to degrees, so 0.5 rad becomes about
        // 28.65 degrees.
        Double sunAltitude = zIsToday ? Double.valueOf(sunPosition.altitudeRadians * 57.29577951308232) : null;
        Double sunAzimuth = zIsToday ? Double.valueOf(sunPosition.azimuth()) : null;
        ZonedDateTime sunRiseTime = dayInfo.riseTime;
        Double sunRiseValue = dayInfo.riseValue;
        ZonedDateTime sunSetTime = dayInfo.setTime;
        Double sunSetValue = dayInfo.setValue;
        ZonedDateTime sunPeakTime = dayInfo.peakTime;
        Double sunPeakValue = dayInfo.peakValue;
        MoonPhase moonPhase;
        if (moonInfo != null) {
            moonPhase = moonInfo.phase;
        } else {
            moonPhase = null;
        }
        // A missing moon phase throws NullPointerException here, and only its ordinal is passed
        // on.
        moonPhase.getClass();
        int ordinal = moonPhase.ordinal();
        double age = moonInfo.age;
        // The moon age is first converted to nanoseconds. A NaN reports an argument error and
        // returns null.
        double ageNanos = UnitConversion.convert(age, DurationUnits.NANOSECONDS);
        if (Double.isNaN(ageNanos)) {
            ArgumentErrors.raise("Duration value cannot be NaN.");
            return null;
        }
        long roundedNanos = Rounding.roundToLong(ageNanos);
        // values outside the nanosecond range are stored in milliseconds
        long moonAge = -4611686018426999999L <= roundedNanos && roundedNanos < 4611686018427000000L ? DurationMath.ofNanos(roundedNanos)
                : DurationMath.ofMillis(Rounding.roundToLong(UnitConversion.convert(age, DurationUnits.MILLISECONDS)));
        NumberFormat illuminationFormat = new DecimalFormat("#.#");
        DayInfo illuminationDay = (DayInfo) mapH0.get(lunar);
        MoonInfo illuminationInfo;
        if (illuminationDay != null) {
            illuminationInfo = illuminationDay.moonInfo;
        } else {
            illuminationInfo = null;
        }
        illuminationInfo.getClass();
        // Illumination is scaled to a percentage with at most one decimal and no trailing zero, so
        // 0.4567 becomes 45.7 and 0.5 becomes 50.
        String illumination = illuminationFormat.format(illuminationInfo.illumination * 100.0);
        illumination.getClass();
        NumberFormat sizeFormat = new DecimalFormat("#.#");
        DayInfo sizeDay = (DayInfo) mapH0.get(lunar);
        MoonInfo sizeInfo;
        if (sizeDay != null) {
            sizeInfo = sizeDay.moonInfo;
        } else {
            sizeInfo = null;
        }
        sizeInfo.getClass();
        // Apparent size uses the same one-decimal format with no scaling.
        String apparentSize = sizeFormat.format(sizeInfo.apparentSize);
        apparentSize.getClass();
        // Moon altitude uses the same radians-to-degrees factor and, like azimuth, is null unless
        // the day is today.
        Double moonAltitude = zIsToday ? Double.valueOf(moonPosition.altitudeRadians * 57.29577951308232) : null;
        Double moonAzimuth;
        if (zIsToday) {
            moonAzimuth = moonPosition.azimuth();
        } else {
            moonAzimuth = null;
        }
        ZonedDateTime moonRiseTime = dayInfo2.riseTime;
        Double moonRiseValue = dayInfo2.riseValue;
        ZonedDateTime moonSetTime = dayInfo2.setTime;
        Double moonSetValue = dayInfo2.setValue;
        ZonedDateTime moonPeakTime = dayInfo2.peakTime;
        Double moonPeakValue = dayInfo2.peakValue;
        // The argument order must match the SkyEventsResult constructor exactly, since many
        // adjacent arguments share a type and a swap would still compile.
        return new SkyEventsResult(dayLengthText, eventLabel, seasonDate, todayEventLabel, sunAltitude, sunAzimuth, sunRiseTime,
                sunRiseValue, sunSetTime, sunSetValue, sunPeakTime, sunPeakValue, linkedHashMap6, solarAngles, ordinal, moonAge,
                illumination, apparentSize, moonAltitude, moonAzimuth, moonRiseTime, moonRiseValue, moonSetTime, moonSetValue,
                moonPeakTime, moonPeakValue, phaseAngle, dateLabels, lunarAngles, numValueOf, offsetOverride, mode,
                this.$lunarEnabled);
    }
}
