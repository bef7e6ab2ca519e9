/*
 * X axis settings; BarChart reads only its enabled flag, text colour and position. Only TOP moves
 * the labels above the plot, and every other position puts them below.
 */
package com.renmetra.cwzx.view.chars;

/** The x axis of a bar chart. */
public class XAxis extends ComponentBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    /**
     * By default the x labels are drawn above the bars.
     */
    private XAxisPosition position = XAxisPosition.TOP;
    private int labelCount;
    private boolean drawGridLines = true;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    private int spaceBetweenLabels;

    public void setSpaceBetweenLabels(int spaceBetweenLabels) {
        this.spaceBetweenLabels = spaceBetweenLabels;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }
}
