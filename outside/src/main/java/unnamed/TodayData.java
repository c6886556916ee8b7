/*
 * Value object holding one day's sun, moon and annual-event data, together with the zone offsets,
 * zone policy and clock-format setting used to show times. equals and hashCode cover all 33 fields
 * in declaration order. Some fields are dereferenced directly and must be non-null. The rest are
 * compared null-tolerantly and hash as 0 when null. toString prints every field, with
 * lunarPhaseDays shown through TimeSpans. formatTime formats a given date using this instance's
 * own clock and zone settings.
 */
package unnamed;

import j$.time.ZonedDateTime;
import j$.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

public final class TodayData {
     /**
      * Must be non-null, because equals and hashCode both call methods on it directly.
      */
     public final String solarDaytime;
     public final Integer annualEventName;
     public final String annualEventDate;
     public final Integer annualEventToday;
     public final Double solarAzimuth;
     public final Double solarElevation;
     public final ZonedDateTime solarRiseDatetime;
     public final Double solarRiseAzimuth;
     public final ZonedDateTime solarTransitDatetime;
     public final Double solarTransitElevation;
     public final ZonedDateTime solarDropDatetime;
     public final Double solarDropAzimuth;
     /**
      * LinkedHashMap equality follows the Map contract and ignores insertion order, so two
      * twilight maps with the same entries match even if they were filled differently.
      */
     public final LinkedHashMap solarTwilight;
     public final List solarZodiac;
     public final int lunarPhaseName;
     /**
      * Compared and hashed as a raw long, but printed by toString through
      * TimeSpans.toDisplayString.
      */
     public final long lunarPhaseDays;
     public final String lunarVisibility;
     public final String lunarRelativeSize;
     public final Double lunarAzimuth;
     public final Double lunarElevation;
     public final ZonedDateTime lunarRiseDatetime;
     public final Double lunarRiseAzimuth;
     public final ZonedDateTime lunarTransitDatetime;
     public final Double lunarTransitElevation;
     public final ZonedDateTime lunarDropDatetime;
     public final Double lunarDropAzimuth;
     /**
      * A primitive double. Unlike the boxed Double fields, it is never null.
      */
     public final double lunarPhase;
     public final ArrayList lunarPhases;
     public final List lunarZodiac;
     /**
      * sourceZoneOffset must be non-null, because equals and hashCode call its methods.
      * targetZoneOffset may be null and is handled null-safely in both.
      */
     public final Integer sourceZoneOffset;
     public final Integer targetZoneOffset;
     public final String timeZonePolicy;
     public final boolean is24HourFormat;
     
    /**
     * Each argument is assigned as given, with no null checks or copies. The maps and lists stay
     * shared with the caller, and later changes to them show up in equals and hashCode.
     */
    public TodayData( String solarDaytime, Integer annualEventName, String annualEventDate, Integer annualEventToday, Double solarAzimuth, Double solarElevation, ZonedDateTime solarRiseDatetime, Double solarRiseAzimuth, ZonedDateTime solarTransitDatetime, Double solarTransitElevation, ZonedDateTime solarDropDatetime, Double solarDropAzimuth, LinkedHashMap solarTwilight, List solarZodiac, int lunarPhaseName, long lunarPhaseDays, String lunarVisibility, String lunarRelativeSize, Double lunarAzimuth, Double lunarElevation, ZonedDateTime lunarRiseDatetime, Double lunarRiseAzimuth, ZonedDateTime lunarTransitDatetime, Double lunarTransitElevation, ZonedDateTime lunarDropDatetime, Double lunarDropAzimuth, double lunarPhase, ArrayList lunarPhases, List lunarZodiac, Integer sourceZoneOffset, Integer targetZoneOffset, String timeZonePolicy, boolean is24HourFormat) {
        this.solarDaytime = solarDaytime;
         this.annualEventName = annualEventName;
         this.annualEventDate = annualEventDate;
         this.annualEventToday = annualEventToday;
         this.solarAzimuth = solarAzimuth;
         this.solarElevation = solarElevation;
         this.solarRiseDatetime = solarRiseDatetime;
         this.solarRiseAzimuth = solarRiseAzimuth;
         this.solarTransitDatetime = solarTransitDatetime;
         this.solarTransitElevation = solarTransitElevation;
         this.solarDropDatetime = solarDropDatetime;
         this.solarDropAzimuth = solarDropAzimuth;
         this.solarTwilight = solarTwilight;
         this.solarZodiac = solarZodiac;
         this.lunarPhaseName = lunarPhaseName;
         this.lunarPhaseDays = lunarPhaseDays;
         this.lunarVisibility = lunarVisibility;
         this.lunarRelativeSize = lunarRelativeSize;
         this.lunarAzimuth = lunarAzimuth;
         this.lunarElevation = lunarElevation;
         this.lunarRiseDatetime = lunarRiseDatetime;
         this.lunarRiseAzimuth = lunarRiseAzimuth;
         this.lunarTransitDatetime = lunarTransitDatetime;
         this.lunarTransitElevation = lunarTransitElevation;
         this.lunarDropDatetime = lunarDropDatetime;
         this.lunarDropAzimuth = lunarDropAzimuth;
         this.lunarPhase = lunarPhase;
         this.lunarPhases = lunarPhases;
         this.lunarZodiac = lunarZodiac;
         this.sourceZoneOffset = sourceZoneOffset;
         this.targetZoneOffset = targetZoneOffset;
         this.timeZonePolicy = timeZonePolicy;
         this.is24HourFormat = is24HourFormat;
        
    }
    
    
    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null. Because the class is final, no subclass can make
        // equality asymmetric.
        if (other instanceof TodayData) {
            TodayData that = (TodayData) other;
            // Fields whose equals is called directly need to be non-null on this side. The
            // nullable boxed and date fields go through StringEquality.nullSafeEquals instead,
            // matching hashCode's treatment of null as 0.
            if (this.solarDaytime.equals(that.solarDaytime) && StringEquality.nullSafeEquals(this.annualEventName, that.annualEventName) && StringEquality.nullSafeEquals(this.annualEventDate, that.annualEventDate) && StringEquality.nullSafeEquals(this.annualEventToday, that.annualEventToday) && StringEquality.nullSafeEquals(this.solarAzimuth, that.solarAzimuth) && StringEquality.nullSafeEquals(this.solarElevation, that.solarElevation) && StringEquality.nullSafeEquals(this.solarRiseDatetime, that.solarRiseDatetime) && StringEquality.nullSafeEquals(this.solarRiseAzimuth, that.solarRiseAzimuth) && StringEquality.nullSafeEquals(this.solarTransitDatetime, that.solarTransitDatetime) && StringEquality.nullSafeEquals(this.solarTransitElevation, that.solarTransitElevation) && StringEquality.nullSafeEquals(this.solarDropDatetime, that.solarDropDatetime) && StringEquality.nullSafeEquals(this.solarDropAzimuth, that.solarDropAzimuth) && this.solarTwilight.equals(that.solarTwilight) && this.solarZodiac.equals(that.solarZodiac) && this.lunarPhaseName == that.lunarPhaseName) {
                long lunarPhaseDays = that.lunarPhaseDays;
                
                SerializerHolder sHolder = TimeSpans.UNIT;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This
                // agrees with the doubleToLongBits hashing of lunarPhase below.
                if (this.lunarPhaseDays == lunarPhaseDays && this.lunarVisibility.equals(that.lunarVisibility) && this.lunarRelativeSize.equals(that.lunarRelativeSize) && StringEquality.nullSafeEquals(this.lunarAzimuth, that.lunarAzimuth) && StringEquality.nullSafeEquals(this.lunarElevation, that.lunarElevation) && StringEquality.nullSafeEquals(this.lunarRiseDatetime, that.lunarRiseDatetime) && StringEquality.nullSafeEquals(this.lunarRiseAzimuth, that.lunarRiseAzimuth) && StringEquality.nullSafeEquals(this.lunarTransitDatetime, that.lunarTransitDatetime) && StringEquality.nullSafeEquals(this.lunarTransitElevation, that.lunarTransitElevation) && StringEquality.nullSafeEquals(this.lunarDropDatetime, that.lunarDropDatetime) && StringEquality.nullSafeEquals(this.lunarDropAzimuth, that.lunarDropAzimuth) && Double.compare(this.lunarPhase, that.lunarPhase) == 0 && this.lunarPhases.equals(that.lunarPhases) && this.lunarZodiac.equals(that.lunarZodiac) && this.sourceZoneOffset.equals(that.sourceZoneOffset) && StringEquality.nullSafeEquals(this.targetZoneOffset, that.targetZoneOffset) && this.timeZonePolicy.equals(that.timeZonePolicy) && this.is24HourFormat == that.is24HourFormat) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        
        // Each field is folded in as hash = (hash + fieldHash) * 31, with null fields adding 0.
        // The result depends on field order, so a field added to equals must also be added here in
        // the same position.
        int hash = this.solarDaytime.hashCode() * 31;
        Integer annualEventName = this.annualEventName;
        hash = (hash + (annualEventName == null ? 0 : annualEventName.hashCode())) * 31;
        String annualEventDate = this.annualEventDate;
        hash = (hash + (annualEventDate == null ? 0 : annualEventDate.hashCode())) * 31;
        Integer annualEventToday = this.annualEventToday;
        hash = (hash + (annualEventToday == null ? 0 : annualEventToday.hashCode())) * 31;
        Double solarAzimuth = this.solarAzimuth;
        hash = (hash + (solarAzimuth == null ? 0 : solarAzimuth.hashCode())) * 31;
        Double solarElevation = this.solarElevation;
        hash = (hash + (solarElevation == null ? 0 : solarElevation.hashCode())) * 31;
        ZonedDateTime solarRiseDatetime = this.solarRiseDatetime;
        hash = (hash + (solarRiseDatetime == null ? 0 : solarRiseDatetime.hashCode())) * 31;
        Double solarRiseAzimuth = this.solarRiseAzimuth;
        hash = (hash + (solarRiseAzimuth == null ? 0 : solarRiseAzimuth.hashCode())) * 31;
        ZonedDateTime solarTransitDatetime = this.solarTransitDatetime;
        hash = (hash + (solarTransitDatetime == null ? 0 : solarTransitDatetime.hashCode())) * 31;
        Double solarTransitElevation = this.solarTransitElevation;
        hash = (hash + (solarTransitElevation == null ? 0 : solarTransitElevation.hashCode())) * 31;
        ZonedDateTime solarDropDatetime = this.solarDropDatetime;
        hash = (hash + (solarDropDatetime == null ? 0 : solarDropDatetime.hashCode())) * 31;
        Double solarDropAzimuth = this.solarDropAzimuth;
        hash = (hash + (solarDropAzimuth == null ? 0 : solarDropAzimuth.hashCode())) * 31;
        hash = (this.solarTwilight.hashCode() + hash) * 31;
        // HashUtils.hashList receives the running hash and the multiplier 31, and its result
        // replaces the running hash. lunarPhaseName is then added as a plain int before the next
        // multiply.
        hash = (HashUtils.hashList(this.solarZodiac, hash, 31) + this.lunarPhaseName) * 31;
        SerializerHolder unit = TimeSpans.UNIT;
        long lunarPhaseDays = this.lunarPhaseDays;
        // The long is folded into an int as (int)(v ^ v >>> 32). For example, v = 0x100000002
        // gives 0x100000002 ^ 0x1 = 0x100000003, which truncates to 3. The two string fields then
        // pass through HashUtils.hashString in turn.
        hash = HashUtils.hashString(HashUtils.hashString(((int) (lunarPhaseDays ^ lunarPhaseDays >>> 32) + hash) * 31, 31, this.lunarVisibility), 31, this.lunarRelativeSize);
        Double lunarAzimuth = this.lunarAzimuth;
        hash = (hash + (lunarAzimuth == null ? 0 : lunarAzimuth.hashCode())) * 31;
        Double lunarElevation = this.lunarElevation;
        hash = (hash + (lunarElevation == null ? 0 : lunarElevation.hashCode())) * 31;
        ZonedDateTime lunarRiseDatetime = this.lunarRiseDatetime;
        hash = (hash + (lunarRiseDatetime == null ? 0 : lunarRiseDatetime.hashCode())) * 31;
        Double lunarRiseAzimuth = this.lunarRiseAzimuth;
        hash = (hash + (lunarRiseAzimuth == null ? 0 : lunarRiseAzimuth.hashCode())) * 31;
        ZonedDateTime lunarTransitDatetime = this.lunarTransitDatetime;
        hash = (hash + (lunarTransitDatetime == null ? 0 : lunarTransitDatetime.hashCode())) * 31;
        Double lunarTransitElevation = this.lunarTransitElevation;
        hash = (hash + (lunarTransitElevation == null ? 0 : lunarTransitElevation.hashCode())) * 31;
        ZonedDateTime lunarDropDatetime = this.lunarDropDatetime;
        hash = (hash + (lunarDropDatetime == null ? 0 : lunarDropDatetime.hashCode())) * 31;
        Double lunarDropAzimuth = this.lunarDropAzimuth;
        hash = (hash + (lunarDropAzimuth == null ? 0 : lunarDropAzimuth.hashCode())) * 31;
        long doubleToLongBits = Double.doubleToLongBits(this.lunarPhase);
        // lunarPhase is hashed from its raw bits, the same way as the long above. lunarPhases is
        // then added to that step before the final multiply.
        hash = (this.lunarPhases.hashCode() + (hash + (int) (doubleToLongBits ^ doubleToLongBits >>> 32)) * 31) * 31;
        hash = HashUtils.hashList(this.lunarZodiac, hash, 31);
        hash = (this.sourceZoneOffset.hashCode() + hash) * 31;
        Integer targetZoneOffset = this.targetZoneOffset;
        // The boolean adds 1231 for true and 1237 for false, the same values as Boolean.hashCode.
        return HashUtils.hashString((hash + (targetZoneOffset != null ? targetZoneOffset.hashCode() : 0)) * 31, 31, this.timeZonePolicy) + (this.is24HourFormat ? 1231 : 1237);
    }
    
    
    
    
         /**
          * The formatting itself comes from TimeTextFormatter.formatTime, which receives the date
          * plus this instance's is24HourFormat, source and target offsets, and zone policy. The
          * text then goes through a regex replaceAll whose Pattern is compiled on every call.
          */
         public final String formatTime(final ZonedDateTime date) {
            DateTimeFormatter format = TimeTextFormatter.FORMATTER;
            Pattern compile = Pattern.compile("");
            String formatTime = TimeTextFormatter.formatTime(date, this.is24HourFormat, this.sourceZoneOffset, this.targetZoneOffset, this.timeZonePolicy);
            return compile.matcher(formatTime).replaceAll("");
        }
    
    @Override
     public final String toString() {
         
        // lunarPhaseDays is converted up front so that the printed value is TimeSpans' display
        // form, not the raw long.
        String displayString = TimeSpans.toDisplayString(this.lunarPhaseDays);
        StringBuilder builder = new StringBuilder("TodayData(solarDaytime=");
        builder.append(solarDaytime);
        builder.append(", annualEventName=");
        builder.append(annualEventName);
        builder.append(", annualEventDate=");
        builder.append(annualEventDate);
        builder.append(", annualEventToday=");
        builder.append(annualEventToday);
        builder.append(", solarAzimuth=");
        builder.append(solarAzimuth);
        builder.append(", solarElevation=");
        builder.append(solarElevation);
        builder.append(", solarRiseDatetime=");
        builder.append(solarRiseDatetime);
        builder.append(", solarRiseAzimuth=");
        builder.append(solarRiseAzimuth);
        builder.append(", solarTransitDatetime=");
        builder.append(solarTransitDatetime);
        builder.append(", solarTransitElevation=");
        builder.append(solarTransitElevation);
        builder.append(", solarDropDatetime=");
        builder.append(solarDropDatetime);
        builder.append(", solarDropAzimuth=");
        builder.append(solarDropAzimuth);
        builder.append(", solarTwilight=");
        builder.append(solarTwilight);
        builder.append(", solarZodiac=");
        builder.append(solarZodiac);
        builder.append(", lunarPhaseName=");
        builder.append(lunarPhaseName);
        builder.append(", lunarPhaseDays=");
        builder.append(displayString);
        builder.append(", lunarVisibility=");
        // The same label-value sequence continues through CommonUtils.appendAll for
        // lunarVisibility and lunarRelativeSize, so the chain below starts with the lunarAzimuth
        // value.
        CommonUtils.appendAll(builder, lunarVisibility, ", lunarRelativeSize=", lunarRelativeSize, ", lunarAzimuth=");
        return builder.append(lunarAzimuth).append(", lunarElevation=").append(lunarElevation).append(", lunarRiseDatetime=").append(lunarRiseDatetime)
                .append(", lunarRiseAzimuth=").append(lunarRiseAzimuth).append(", lunarTransitDatetime=").append(lunarTransitDatetime)
                .append(", lunarTransitElevation=").append(lunarTransitElevation).append(", lunarDropDatetime=").append(lunarDropDatetime)
                .append(", lunarDropAzimuth=").append(lunarDropAzimuth).append(", lunarPhase=").append(lunarPhase).append(", lunarPhases=")
                .append(lunarPhases).append(", lunarZodiac=").append(lunarZodiac).append(", sourceZoneOffset=").append(sourceZoneOffset)
                .append(", targetZoneOffset=").append(targetZoneOffset).append(", timeZonePolicy=").append(timeZonePolicy)
                .append(", is24HourFormat=").append(is24HourFormat).append(")").toString();
    }

}
