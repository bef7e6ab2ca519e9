/*
 * A bar's value at an x index, drawn by BarChart.
 */
package com.renmetra.cwzx.view.chars;

/** A bar of a bar chart. */
public class BarEntry2 extends Entry2 {
    public BarEntry2(float val, int xIndex) {
        super(val, xIndex);
    }
}
