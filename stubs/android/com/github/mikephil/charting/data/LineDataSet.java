// Stand-in for MPAndroidChart v3.0.x (not served by any registry here): same names, keeps data and settings, draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private float mLineWidth = 2.5f;
    private float mCircleRadius = 8f;
    private boolean mDrawCircleHole = true;
    private int mCircleColor = 0xff8ceaff;
    private int mCircleColorHole = 0xffffffff;
    private boolean mDrawFilled = false;
    private int mFillColor = 0xff8ceaff;

    public LineDataSet(List<Entry> yVals, String label) { super(yVals, label); }

    /**
     * Stores any width as given; MPAndroidChart converts it from dp to pixels and clamps it to 0.2
     * to 10.
     */
    public void setLineWidth(float width) { mLineWidth = width; }

    public void setCircleRadius(float radius) { mCircleRadius = radius; }

    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }

    public void setCircleColor(int color) { mCircleColor = color; }

    public void setCircleColorHole(int color) { mCircleColorHole = color; }

    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }

    public void setFillColor(int color) { mFillColor = color; }
}
