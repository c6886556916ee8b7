/*
 * Small replacement for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
 * It has only the members the program calls.
 */
package com.github.mikephil.charting.components;

/**
 * The chart's description. The program sets no description text, so there is nothing for it to
 * draw; only its switch is kept.
 */
public class Description extends ComponentBase {
}
