/*
 * Enumerates four day formats as constants, with no fields or methods.
 */
package com.kb.SkyCalendar.widgets;

/**
 * Days format.
 */
public enum SkyCalendarDaysFormat {
    SOLAR, SOLAR_DAYTIME, LUNAR, LUNAR_PHASE
}
