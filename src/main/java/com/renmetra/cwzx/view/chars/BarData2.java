/*
 * Holds the x labels and data sets a BarChart draws, plus the group gap, which BarChart reads
 * directly as a percentage of one bar width.
 */
package com.renmetra.cwzx.view.chars;

import java.util.List;

/** The x labels and the series of a bar chart. */
public class BarData2 {
    private final List<String> xVals;
    private final List<BarDataSet2> dataSets;
    float groupSpace;

    public BarData2(List<String> xVals, List<BarDataSet2> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<BarDataSet2> getDataSets() {
        return dataSets;
    }

    public void setGroupSpace(float groupSpace) {
        this.groupSpace = groupSpace;
    }
}
