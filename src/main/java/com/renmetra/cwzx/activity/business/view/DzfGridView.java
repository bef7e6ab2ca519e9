/*
 * Extends HandyGridView so that it measures to the full height of all its items instead of a fixed
 * window.
 */
package com.renmetra.cwzx.activity.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.huxq17.handygridview.HandyGridView;

public class DzfGridView extends HandyGridView {

    public DzfGridView(Context context) {
        super(context);
    }

    public DzfGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an unbounded height so the grid shows all of its items
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

        // MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits, and AT_MOST
        // lets the grid take as much height as its rows need.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
