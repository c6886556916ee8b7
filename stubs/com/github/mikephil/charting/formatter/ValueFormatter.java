/*
 * Small replacement for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
 * It has only the members the program calls.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Turns a value into the text of an axis label or of a drawn value. */
public abstract class ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("#.##");

    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
