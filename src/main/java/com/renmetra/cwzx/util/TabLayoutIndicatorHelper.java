/*
 * Reaches into a TabLayout's first child, the strip of tab views, and gives every tab an equal
 * weighted width with fixed pixel margins. Those margins are what narrow the indicator. Only tabs
 * present at call time are changed.
 */
package com.renmetra.cwzx.util;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Narrows the selected-tab indicator of a TabLayout by giving each tab left and right margins.
 */
public class TabLayoutIndicatorHelper {

    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        // The first child of a TabLayout is the strip that holds the tab views.
        if (!(tabs.getChildAt(0) instanceof LinearLayout)) {
            // Returns quietly when the layout lacks the expected strip, leaving the tabs as they
            // were.
            return;
        }
        LinearLayout tabStrip = (LinearLayout) tabs.getChildAt(0);
        // Converts dp to px. The cast truncates, so 10 dp at density 1.5 is 15 px, while 5 dp at
        // density 1.5 is 7 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip,
                context.getResources().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            // Padding is cleared so the tab content keeps the room the margins leave.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip equally among the tabs after margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
