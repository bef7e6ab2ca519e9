/*
 * A value at an x index, used as a pie chart's slice.
 */
package com.renmetra.cwzx.view.chars;

/** A slice of a pie chart. */
public class AxisBase extends Entry2 {
    public AxisBase(float val, int xIndex) {
        super(val, xIndex);
    }
}
