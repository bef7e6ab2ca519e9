/*
 * Holds the y-axis settings of a bar chart in plain fields: the limit lines in the order added,
 * the grid-line and limit-line drawing flags, an optional minimum and a title. Code in the same
 * package reads the package-private fields directly.
 */
package com.renmetra.cwzx.view.chars;

import java.util.ArrayList;
import java.util.List;

/** A y axis of a bar chart, with its limit lines. */
public class YAxis extends ComponentBase {
    /**
     * Kept in insertion order; duplicates and nulls are stored as given.
     */
    private final List<LimitLine> limitLines = new ArrayList<>();
    boolean drawGridLines = true;
    boolean drawLimitLinesBehindData;
    /**
     * NaN until setAxisMinValue is called; test it with Float.isNaN, because NaN compares false
     * with every value, itself included.
     */
    float axisMinValue = Float.NaN;
    private String title;

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public List<LimitLine> getLimitLines() {
        // Returns the live list, so a change made by the caller changes the axis too.
        return limitLines;
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
        this.drawLimitLinesBehindData = behind;
    }

    public void setAxisMinValue(float axisMinValue) {
        this.axisMinValue = axisMinValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
