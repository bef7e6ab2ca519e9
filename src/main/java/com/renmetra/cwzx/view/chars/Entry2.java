/*
 * An immutable value with its x index; BarChart uses the index to choose the slot, label and
 * colour.
 */
package com.renmetra.cwzx.view.chars;

/** A value of a chart at an x index. */
public class Entry2 {
    private final float val;
    private final int xIndex;

    public Entry2(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
