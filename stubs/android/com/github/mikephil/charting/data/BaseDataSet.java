// Stand-in for MPAndroidChart v3.0.x (not served by any registry here): same names, keeps data and settings, draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {
    protected List<Integer> mColors = new ArrayList<>();
    private String mLabel = "DataSet";
    protected boolean mDrawValues = true;
    protected boolean mHighlightEnabled = true;
    protected float mValueTextSize = 17f;
    protected int mValueTextColor = 0xff000000;
    protected IValueFormatter mValueFormatter;

    public BaseDataSet(String label) {
        mColors.add(0xff8ceaff);
        mLabel = label;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int c : colors) mColors.add(c);
    }

    public void setColors(List<Integer> colors) { mColors = colors; }

    @Override
    public List<Integer> getColors() { return mColors; }

    @Override
    public String getLabel() { return mLabel; }

    @Override
    public void setLabel(String label) { mLabel = label; }

    @Override
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    public boolean isDrawValuesEnabled() { return mDrawValues; }

    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }

    /**
     * The size is kept raw, whereas MPAndroidChart converts it from dp to pixels.
     */
    @Override
    public void setValueTextSize(float size) { mValueTextSize = size; }

    @Override
    public void setValueTextColor(int color) { mValueTextColor = color; }

    @Override
    public void setValueFormatter(IValueFormatter f) { mValueFormatter = f; }

    /**
     * This gives null until a formatter is set, whereas MPAndroidChart falls back to a default
     * formatter.
     */
    @Override
    public IValueFormatter getValueFormatter() { return mValueFormatter; }
}
