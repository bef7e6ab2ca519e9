// Stand-in for MPAndroidChart v3.0.x (not served by any registry here): same names, keeps data and settings, draws nothing.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    protected boolean mDrawZeroLine = false;
    protected int mZeroLineColor = 0xff808080;
    protected float mZeroLineWidth = 1f;

    public YAxis(AxisDependency position) { mAxisDependency = position; }

    public AxisDependency getAxisDependency() { return mAxisDependency; }

    public void setPosition(YAxisLabelPosition pos) { mPosition = pos; }

    public YAxisLabelPosition getLabelPosition() { return mPosition; }

    public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }

    public void setZeroLineColor(int color) { mZeroLineColor = color; }

    /**
     * The width is kept raw, whereas MPAndroidChart converts it from dp to pixels.
     */
    public void setZeroLineWidth(float width) { mZeroLineWidth = width; }
}
