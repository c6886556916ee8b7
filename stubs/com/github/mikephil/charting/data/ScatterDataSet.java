/*
 * Small replacement for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
 * It has only the members the program calls.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The points of one series with how they are drawn: colours, square size, value texts. */
public class ScatterDataSet {

    private final List<Entry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private float scatterShapeSize = 15f;
    private boolean drawValues = true;

    public ScatterDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
        colors.add(Color.DKGRAY);
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    /** Draws every point in this one colour. */
    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    /** The colour of the entry at index: the colours are used in turn. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    /** The side of the square drawn for each point, in pixels. */
    public void setScatterShapeSize(float size) {
        scatterShapeSize = size;
    }

    public float getScatterShapeSize() {
        return scatterShapeSize;
    }

    /** Whether each point's y value is written beside it. */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
