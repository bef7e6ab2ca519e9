/*
 * Base view that holds the data, the legend and the anti-aliased paint that subclasses draw with
 * in onDraw. setData only stores the data; animateY and highlightValues call invalidate, which
 * makes the view redraw with its current data.
 */
package com.renmetra.cwzx.view.chars;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The chart views' shared part: the data shown, the description, the legend and the touch
 * setting. Each chart draws its data in onDraw with this paint; nothing is drawn without data.
 */
public class Chart<T> extends View {
    protected T data;
    protected final Legend legend = new Legend();
    /**
     * Shared by every drawing step; each step sets the style, colour or size it needs before
     * drawing.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String description;
    private String noDataTextDescription;
    private boolean touchEnabled = true;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Density-independent pixels to pixels. */
    protected float dp(float value) {
        // E.g. 10dp at density 2 is 20px.
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataTextDescription(String text) {
        this.noDataTextDescription = text;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
        invalidate();
    }
}
