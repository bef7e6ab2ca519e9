package com.renmetra.cwzx.view.chars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The chart views' shared part: the data shown, the description, the legend and the touch
 * setting. The charts keep their data and draw no graphics of their own.
 */
public class Chart<T> extends View {
    protected T data;
    protected final Legend legend = new Legend();
    private String description;
    private String noDataTextDescription;
    private boolean touchEnabled = true;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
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
