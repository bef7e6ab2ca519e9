package com.renmetra.cwzx.view.chars;

/** The legend of a chart. */
public class Legend extends ComponentBase {
    private float yEntrySpace;

    public void setYEntrySpace(float yEntrySpace) {
        this.yEntrySpace = yEntrySpace;
    }
}
