/*
 * Immutable value for one day cell of the month grid: a loading flag, the date, the display text,
 * and an optional lunar phase and angle. date and text must be non-null, while phase and angle may
 * be null, and the second constructor can clear them by mask bits. equals, hashCode and toString
 * cover all five fields, so two cells with the same content compare equal.
 */
package app.calendar.data;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;

/**
 * A data object holding the state of a day cell.
 */
public final class CalendarDayData {
    public final boolean loading;
    public final LocalDate date;
    public final CharSequence text;
    /**
     * Null means no phase is drawn; the month adapter shows its phase view only when this is set.
     */
    public final Float phase;
    /**
     * The month adapter draws a null angle as 0.0.
     */
    public final Float angle;

    public CalendarDayData(boolean loading, LocalDate date, CharSequence text, Float phase, Float angle) {
        // A null date or text fails at once, because the Kotlin null-check helper throws before
        // any field is assigned.
        if (date == null) {
            Intrinsics.checkNotNullParameter(null, "date");
            throw null;
        }
        if (text == null) {
            Intrinsics.checkNotNullParameter(null, "text");
            throw null;
        }
        this.loading = loading;
        this.date = date;
        this.text = text;
        this.phase = phase;
        this.angle = angle;
    }

    // Bits 8 and 16 of the mask leave phase and angle unset
    public CalendarDayData(boolean loading, LocalDate date, CharSequence text, Float phase, Float angle, int mask) {
        // Other bits are ignored. With mask 24 (8 | 16), both values become null whatever was
        // passed; with mask 8, only phase is dropped.
        this(loading, date, text, (mask & 8) != 0 ? null : phase, (mask & 16) != 0 ? null : angle);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CalendarDayData) {
                CalendarDayData calendarDayData = (CalendarDayData) obj;
                if (this.loading == calendarDayData.loading && Intrinsics.areEqual(this.date, calendarDayData.date) && Intrinsics.areEqual(this.text, calendarDayData.text) && Intrinsics.areEqual(this.phase, calendarDayData.phase) && Intrinsics.areEqual(this.angle, calendarDayData.angle)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain in field order, with the boolean counted as 1 or 0. It uses the
        // same fields as equals, so equal objects hash alike.
        int hashCode = (this.loading ? 1 : 0) * 31;
        LocalDate date = this.date;
        hashCode = (hashCode + (date != null ? date.hashCode() : 0)) * 31;
        CharSequence charSequence = this.text;
        hashCode = (hashCode + (charSequence != null ? charSequence.hashCode() : 0)) * 31;
        Float phase = this.phase;
        hashCode = (hashCode + (phase != null ? phase.hashCode() : 0)) * 31;
        Float angle = this.angle;
        return hashCode + (angle != null ? angle.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CalendarDayData(loading=");
        stringBuilder.append(this.loading);
        stringBuilder.append(", date=");
        stringBuilder.append(this.date);
        stringBuilder.append(", text=");
        stringBuilder.append(this.text);
        stringBuilder.append(", phase=");
        stringBuilder.append(this.phase);
        stringBuilder.append(", angle=");
        stringBuilder.append(this.angle);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
