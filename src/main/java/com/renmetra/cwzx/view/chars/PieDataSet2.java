/*
 * The slices' entries and the settings PieChart reads: the gap between slices, colours cycled by
 * entry position, and the value label flag.
 */
package com.renmetra.cwzx.view.chars;

import java.util.List;

/** The slices of a pie chart, with their colours. */
public class PieDataSet2 implements IPieDataSet {
    private final List<AxisBase> entries;
    private final String label;
    /**
     * Degrees taken from each slice's sweep, split evenly before and after it.
     */
    float sliceSpace;
    private float selectionShift;
    List<Integer> colors;
    private boolean drawValues = true;

    public PieDataSet2(List<AxisBase> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<AxisBase> getEntries() {
        return entries;
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    @Override
    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    @Override
    public boolean isDrawValues() {
        return drawValues;
    }
}
