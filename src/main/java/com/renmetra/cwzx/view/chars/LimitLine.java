/*
 * A horizontal line at a fixed value that BarChart draws across the plot and includes in the top
 * of its y range. The label position chooses the left or right end and above or below the line.
 */
package com.renmetra.cwzx.view.chars;

import android.graphics.Color;

/** A horizontal line at a value, with its label. */
public class LimitLine {
    public enum LimitLabelPosition {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    private final float limit;
    /**
     * An empty label draws the line alone.
     */
    final String label;
    int lineColor = Color.rgb(237, 91, 91);
    int textColor = Color.BLACK;
    LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setLabelPosition(LimitLabelPosition labelPosition) {
        this.labelPosition = labelPosition;
    }
}
