/*
 * Immutable snapshot of one day's sun and moon summary. It holds current azimuth and elevation,
 * rise, transit and drop times with their azimuths or elevations, twilight strings per type, and
 * lunar phase details with a list of (value, text) phase pairs. It also carries two integer
 * visibility values. Four strings and the phase list are required; the boxed Doubles, the other
 * strings and the twilight map may be null. equals, hashCode and toString cover all 25 fields in
 * declaration order.
 */
package app.calendar.data;

import androidx.core.util.Pair;

import app.astro.model.TwilightType;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class TodaySummaryData {

	/**
	 * Required; the constructor rejects null.
	 */
	public final String solarDaytime;
	/**
	 * Boxed so that a missing value can be null; equals treats two nulls as equal.
	 */
	public final Double solarAzimuth;
	public final Double solarElevation;
	/**
	 * Times are kept as preformatted strings, may be null, and are compared as text.
	 */
	public final String solarRiseTime;
	public final Double solarRiseAzimuth;
	public final String solarTransitTime;
	public final Double solarTransitElevation;
	public final String solarDropTime;
	public final Double solarDropAzimuth;
	/**
	 * Maps each twilight type to an array of strings; it is not null-checked, so it may be null.
	 */
	public final Map<TwilightType, String[]> solarTwilight;

	/**
	 * Required, as are the next two strings.
	 */
	public final String lunarPhaseName;
	public final String lunarVisibility;
	public final String lunarRelativeSize;
	public final Double lunarAzimuth;
	public final Double lunarElevation;
	public final String lunarRiseTime;
	public final Double lunarRiseAzimuth;
	public final String lunarTransitTime;
	public final Double lunarTransitElevation;
	public final String lunarDropTime;
	public final Double lunarDropAzimuth;
	/**
	 * Primitive, so always set. equals compares it with Double.compare, under which NaN equals NaN
	 * and 0.0 differs from -0.0.
	 */
	public final double lunarPhase;
	/**
	 * The same pair type that CalendarUtils.collectLunarPhases returns: a Double value and its
	 * description text.
	 */
	public final ArrayList<Pair<Double, String>> lunarPhases;

	/**
	 * Stored as given, with no range check; compared and hashed as plain ints.
	 */
	public final int twilightVisibility;
	public final int specialHoursVisibility;

	public TodaySummaryData(String solarDaytime, Double solarAzimuth, Double solarElevation, String solarRiseTime, Double solarRiseAzimuth, String solarTransitTime, Double solarTransitElevation, String solarDropTime, Double solarDropAzimuth, Map<TwilightType, String[]> solarTwilight, String lunarPhaseName, String lunarVisibility, String lunarRelativeSize, Double lunarAzimuth, Double lunarElevation, String lunarRiseTime, Double lunarRiseAzimuth, String lunarTransitTime, Double lunarTransitElevation, String lunarDropTime, Double lunarDropAzimuth, double lunarPhase, ArrayList<Pair<Double, String>> lunarPhases, int twilightVisibility, int specialHoursVisibility) {
		// Only these five parameters are null-checked, and a failing check throws before any field
		// is assigned.
		if (solarDaytime == null) {
			Intrinsics.checkNotNullParameter(null, "solarDaytime");
			throw null;
		}
		if (lunarPhaseName == null) {
			Intrinsics.checkNotNullParameter(null, "lunarPhaseName");
			throw null;
		}
		if (lunarVisibility == null) {
			Intrinsics.checkNotNullParameter(null, "lunarVisibility");
			throw null;
		}
		if (lunarRelativeSize == null) {
			Intrinsics.checkNotNullParameter(null, "lunarRelativeSize");
			throw null;
		}
		if (lunarPhases == null) {
			Intrinsics.checkNotNullParameter(null, "lunarPhases");
			throw null;
		}
		this.solarDaytime = solarDaytime;
		this.solarAzimuth = solarAzimuth;
		this.solarElevation = solarElevation;
		this.solarRiseTime = solarRiseTime;
		this.solarRiseAzimuth = solarRiseAzimuth;
		this.solarTransitTime = solarTransitTime;
		this.solarTransitElevation = solarTransitElevation;
		this.solarDropTime = solarDropTime;
		this.solarDropAzimuth = solarDropAzimuth;
		this.solarTwilight = solarTwilight;
		this.lunarPhaseName = lunarPhaseName;
		this.lunarVisibility = lunarVisibility;
		this.lunarRelativeSize = lunarRelativeSize;
		this.lunarAzimuth = lunarAzimuth;
		this.lunarElevation = lunarElevation;
		this.lunarRiseTime = lunarRiseTime;
		this.lunarRiseAzimuth = lunarRiseAzimuth;
		this.lunarTransitTime = lunarTransitTime;
		this.lunarTransitElevation = lunarTransitElevation;
		this.lunarDropTime = lunarDropTime;
		this.lunarDropAzimuth = lunarDropAzimuth;
		this.lunarPhase = lunarPhase;
		this.lunarPhases = lunarPhases;
		this.twilightVisibility = twilightVisibility;
		this.specialHoursVisibility = specialHoursVisibility;
	}

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof TodaySummaryData) {
				TodaySummaryData todaySummaryData = (TodaySummaryData) obj;
				// Compares field by field in declaration order. areEqual is null-safe, so nullable
				// fields match when both are null. The map and the list use their own equals, so
				// the order of lunarPhases elements matters.
				if (Intrinsics.areEqual((Object) this.solarDaytime, (Object) todaySummaryData.solarDaytime) && Intrinsics.areEqual(this.solarAzimuth, todaySummaryData.solarAzimuth) && Intrinsics.areEqual(this.solarElevation, todaySummaryData.solarElevation) && Intrinsics.areEqual((Object) this.solarRiseTime, (Object) todaySummaryData.solarRiseTime) && Intrinsics.areEqual(this.solarRiseAzimuth, todaySummaryData.solarRiseAzimuth) && Intrinsics.areEqual((Object) this.solarTransitTime, (Object) todaySummaryData.solarTransitTime) && Intrinsics.areEqual(this.solarTransitElevation, todaySummaryData.solarTransitElevation) && Intrinsics.areEqual((Object) this.solarDropTime, (Object) todaySummaryData.solarDropTime) && Intrinsics.areEqual(this.solarDropAzimuth, todaySummaryData.solarDropAzimuth) && Intrinsics.areEqual(this.solarTwilight, todaySummaryData.solarTwilight) && Intrinsics.areEqual((Object) this.lunarPhaseName, (Object) todaySummaryData.lunarPhaseName) && Intrinsics.areEqual((Object) this.lunarVisibility, (Object) todaySummaryData.lunarVisibility) && Intrinsics.areEqual((Object) this.lunarRelativeSize, (Object) todaySummaryData.lunarRelativeSize) && Intrinsics.areEqual(this.lunarAzimuth, todaySummaryData.lunarAzimuth) && Intrinsics.areEqual(this.lunarElevation, todaySummaryData.lunarElevation) && Intrinsics.areEqual((Object) this.lunarRiseTime, (Object) todaySummaryData.lunarRiseTime) && Intrinsics.areEqual(this.lunarRiseAzimuth, todaySummaryData.lunarRiseAzimuth) && Intrinsics.areEqual((Object) this.lunarTransitTime, (Object) todaySummaryData.lunarTransitTime) && Intrinsics.areEqual(this.lunarTransitElevation, todaySummaryData.lunarTransitElevation) && Intrinsics.areEqual((Object) this.lunarDropTime, (Object) todaySummaryData.lunarDropTime) && Intrinsics.areEqual(this.lunarDropAzimuth, todaySummaryData.lunarDropAzimuth) && Double.compare(this.lunarPhase, todaySummaryData.lunarPhase) == 0 && Intrinsics.areEqual(this.lunarPhases, todaySummaryData.lunarPhases) && this.twilightVisibility == todaySummaryData.twilightVisibility && this.specialHoursVisibility == todaySummaryData.specialHoursVisibility) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		String str = this.solarDaytime;
		// Each step adds one field's hash, or 0 for null, and multiplies by 31; the fields match
		// those in equals, so equal objects hash alike.
		int hashCode = (str != null ? str.hashCode() : 0) * 31;
		Double d = this.solarAzimuth;
		hashCode = (hashCode + (d != null ? d.hashCode() : 0)) * 31;
		d = this.solarElevation;
		hashCode = (hashCode + (d != null ? d.hashCode() : 0)) * 31;
		str = this.solarRiseTime;
		hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
		d = this.solarRiseAzimuth;
		hashCode = (hashCode + (d != null ? d.hashCode() : 0)) * 31;
		str = this.solarTransitTime;
		hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
		d = this.solarTransitElevation;
		hashCode = (hashCode + (d != null ? d.hashCode() : 0)) * 31;
		str = this.solarDropTime;
		hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
		d = this.solarDropAzimuth;
		hashCode = (hashCode + (d != null ? d.hashCode() : 0)) * 31;
		Map map = this.solarTwilight;
		hashCode = (hashCode + (map != null ? map.hashCode() : 0)) * 31;
		str = this.lunarPhaseName;
		hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
		str = this.lunarVisibility;
		hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
		str = this.lunarRelativeSize;
		hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
		d = this.lunarAzimuth;
		hashCode = (hashCode + (d != null ? d.hashCode() : 0)) * 31;
		d = this.lunarElevation;
		hashCode = (hashCode + (d != null ? d.hashCode() : 0)) * 31;
		str = this.lunarRiseTime;
		hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
		d = this.lunarRiseAzimuth;
		hashCode = (hashCode + (d != null ? d.hashCode() : 0)) * 31;
		str = this.lunarTransitTime;
		hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
		d = this.lunarTransitElevation;
		hashCode = (hashCode + (d != null ? d.hashCode() : 0)) * 31;
		str = this.lunarDropTime;
		hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
		d = this.lunarDropAzimuth;
		// Uses the same mixing as Double.hashCode, XORing the high and low 32 bits. This agrees
		// with the Double.compare test in equals, because both work from the canonical bit
		// pattern.
		long phaseBits = Double.doubleToLongBits(this.lunarPhase);
		hashCode = (((hashCode + (d != null ? d.hashCode() : 0)) * 31) + (int) (phaseBits ^ (phaseBits >>> 32))) * 31;
		ArrayList arrayList = this.lunarPhases;
		int phasesHash = 0;
		if (arrayList != null) {
			phasesHash = arrayList.hashCode();
		}
		// The two ints are added directly as their own hash values.
		return ((((hashCode + phasesHash) * 31) + this.twilightVisibility) * 31) + this.specialHoursVisibility;
	}

	@Override
	public String toString() {
		// Prints every field by name and shows nulls as null; String arrays inside solarTwilight
		// print as a type and identity hash, not their contents.
		return "TodaySummaryData(solarDaytime=" + solarDaytime
		+ ", solarAzimuth=" + solarAzimuth
		+ ", solarElevation=" + solarElevation
		+ ", solarRiseTime=" + solarRiseTime
		+ ", solarRiseAzimuth=" + solarRiseAzimuth
		+ ", solarTransitTime=" + solarTransitTime
		+ ", solarTransitElevation=" + solarTransitElevation
		+ ", solarDropTime=" + solarDropTime
		+ ", solarDropAzimuth=" + solarDropAzimuth
		+ ", solarTwilight=" + solarTwilight
		+ ", lunarPhaseName=" + lunarPhaseName
		+ ", lunarVisibility=" + lunarVisibility
		+ ", lunarRelativeSize=" + lunarRelativeSize
		+ ", lunarAzimuth=" + lunarAzimuth
		+ ", lunarElevation=" + lunarElevation
		+ ", lunarRiseTime=" + lunarRiseTime
		+ ", lunarRiseAzimuth=" + lunarRiseAzimuth
		+ ", lunarTransitTime=" + lunarTransitTime
		+ ", lunarTransitElevation=" + lunarTransitElevation
		+ ", lunarDropTime=" + lunarDropTime
		+ ", lunarDropAzimuth=" + lunarDropAzimuth
		+ ", lunarPhase=" + lunarPhase
		+ ", lunarPhases=" + lunarPhases
		+ ", twilightVisibility=" + twilightVisibility
		+ ", specialHoursVisibility=" + specialHoursVisibility
		+ ")";
	}
}
