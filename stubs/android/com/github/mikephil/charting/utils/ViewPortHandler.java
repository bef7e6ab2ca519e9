// Stand-in for MPAndroidChart v3.0.x (not served by any registry here): same names, keeps data and settings, draws nothing.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private float maxScaleX = Float.MAX_VALUE;
    private float maxScaleY = Float.MAX_VALUE;

    /**
     * Zero stays zero here; MPAndroidChart treats zero as no limit.
     */
    public void setMaximumScaleX(float xScale) { maxScaleX = xScale; }

    public void setMaximumScaleY(float yScale) { maxScaleY = yScale; }

    public float getMaxScaleX() { return maxScaleX; }

    public float getMaxScaleY() { return maxScaleY; }
}
