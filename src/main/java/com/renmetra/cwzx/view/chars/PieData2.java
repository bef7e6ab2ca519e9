/*
 * Holds a pie chart's x labels, its single data set and the value label paint settings that
 * PieChart reads directly. getDataSets wraps that one set in a single-element list typed as
 * IPieDataSet.
 */
package com.renmetra.cwzx.view.chars;

import java.util.Collections;
import java.util.List;

/** The slice labels and the series of a pie chart. */
public class PieData2 {
    private final List<String> xVals;
    final PieDataSet2 dataSet;
    ValueFormatter2 valueFormatter;
    /**
     * In dp; PieChart converts it to pixels and also uses it for the centre text.
     */
    float valueTextSize;
    int valueTextColor;

    public PieData2(List<String> xVals, PieDataSet2 dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<IPieDataSet> getDataSets() {
        return Collections.<IPieDataSet>singletonList(dataSet);
    }

    public void setValueFormatter(ValueFormatter2 valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    android.graphics.Typeface valueTypeface;

    public void setValueTypeface(android.graphics.Typeface valueTypeface) {
        this.valueTypeface = valueTypeface;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }
}
