/*
 * Settings shared by the axes and the legend: an on/off flag, offsets and a text colour, the last
 * of which BarChart reads directly within the package.
 */
package com.renmetra.cwzx.view.chars;

import android.graphics.Color;

/** A part of a chart that can be turned off, offset and coloured. */
public class ComponentBase {
    protected boolean enabled = true;
    protected float xOffset;
    protected float yOffset;
    protected int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
