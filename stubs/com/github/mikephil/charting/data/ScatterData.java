/*
 * Small replacement for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
 * It has only the members the program calls.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The data sets of a ScatterChart, in the order they were added. */
public class ScatterData {

    private final List<ScatterDataSet> dataSets = new ArrayList<>();

    public void addDataSet(ScatterDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public List<ScatterDataSet> getDataSets() {
        return dataSets;
    }
}
