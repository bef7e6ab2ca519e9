/*
 * Positions only the first child, centring its measured box on the point given to setCenter in
 * this layout's coordinates; a missing or GONE first child means nothing is laid out.
 */
package com.renmetra.cwzx.socketchat.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private int centerX;
    private int centerY;
    public BubbleLayout(Context context) {
        super(context);
    }

    public void setCenter(int centerX, int centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = getChildAt(0);
        if(child == null || child.getVisibility() == GONE) return;
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        float halfWidth = width / 2.0F;
        float halfHeight = height / 2.0F;
        // Example: a 101×40 child at (50,60) has halfWidth 50.5, so l=(int)-0.5=0 and
        // r=(int)100.5=100, a width of 100, not 101.
        int l = (int) (centerX - halfWidth);
        int t = (int) (centerY - halfHeight);
        int r = (int) (centerX + halfWidth);
        int b = (int) (centerY + halfHeight);
        child.layout(l, t, r, b);
    }
}
