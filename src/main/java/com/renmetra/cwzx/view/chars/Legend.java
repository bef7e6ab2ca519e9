/*
 * Legend settings kept on each Chart: a position, which defaults to the right of the chart, and
 * the spacing between entries.
 */
package com.renmetra.cwzx.view.chars;

/** The legend of a chart. */
public class Legend extends ComponentBase {
    public enum LegendPosition {
        RIGHT_OF_CHART, LEFT_OF_CHART, BELOW_CHART_LEFT, BELOW_CHART_CENTER
    }

    private float yEntrySpace;
    private float xEntrySpace;
    private LegendPosition position = LegendPosition.RIGHT_OF_CHART;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setXEntrySpace(float xEntrySpace) {
        this.xEntrySpace = xEntrySpace;
    }

    public void setYEntrySpace(float yEntrySpace) {
        this.yEntrySpace = yEntrySpace;
    }
}
