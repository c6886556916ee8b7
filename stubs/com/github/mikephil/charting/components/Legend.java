/*
 * Small replacement for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
 * It has only the members the program calls.
 */
package com.github.mikephil.charting.components;

/** The row naming each labelled data set in its colour, under the chart. */
public class Legend extends ComponentBase {
}
