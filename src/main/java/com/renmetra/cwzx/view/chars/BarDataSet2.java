/*
 * One series of bars and its drawing options, read directly by BarChart. Colours cycle by x index,
 * and barSpacePercent is trimmed half from each side of a bar. When both formatters are set, the
 * ValueFormatter2 wins.
 */
package com.renmetra.cwzx.view.chars;

import android.graphics.Color;

import java.util.List;

/** The bars of one series, with their colours and value labels. */
public class BarDataSet2 {
    private final List<BarEntry2> entries;
    private final String label;
    int[] colors;
    boolean drawValues = true;
    int valueTextColor = Color.BLACK;
    float barSpacePercent = 15f;
    ValueFormatter2 valueFormatter;
    AxisValueFormatter axisValueFormatter;

    public BarDataSet2(List<BarEntry2> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<BarEntry2> getEntries() {
        return entries;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public void setBarSpacePercent(float barSpacePercent) {
        this.barSpacePercent = barSpacePercent;
    }

    public void setValueFormatter(ValueFormatter2 valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /**
     * This overload fills a separate field, so both formatters can be set at once.
     */
    public void setValueFormatter(AxisValueFormatter valueFormatter) {
        this.axisValueFormatter = valueFormatter;
    }
}
