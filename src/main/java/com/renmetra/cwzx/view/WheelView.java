/*
 * Fills a vertical LinearLayout inside the ScrollView with one fixed-height row per item, blank
 * rows included, and sizes the view to show 2 * offset + 1 rows. onScrollChanged then turns the
 * scroll offset into a row index and tells the listener when that index changes.
 */
package com.renmetra.cwzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling list that shows {@code offset * 2 + 1} rows with the chosen one in the middle. The
 * items are padded with {@code offset} blank rows at each end, and the index handed to the
 * {@link OnWheelViewListener} counts those: the first item is reported as {@code offset}.
 */
public class WheelView extends ScrollView {

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int itemHeight;
    private int selectedIndex = -1;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        // Every row is 40 dp high; the index calculation in onScrollChanged depends on all rows
        // sharing this height.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Must be set before setItems, which uses it for the padding rows and for the view's height.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public OnWheelViewListener getOnWheelViewListener() {
        return onWheelViewListener;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    public void setItems(List<String> list) {
        items.clear();
        views.removeAllViews();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            views.addView(tv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
        // Needs layout params already present, as when the view is inflated from XML; with offset
        // 1 the view is 3 rows, or 120 dp, tall.
        getLayoutParams().height = itemHeight * (offset * 2 + 1);
        setLayoutParams(getLayoutParams());
        // Starts on the first real item without calling the listener.
        selectedIndex = offset;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With 80 px rows and offset 1, t = 130 rounds to 2 and gives index 3, the third real
        // item; t = 0 gives index 1, the first real item.
        int index = Math.round((float) t / itemHeight) + offset;
        // The indexes of the trailing blank rows are never reported.
        if (index != selectedIndex && index < items.size() - offset) {
            selectedIndex = index;
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(index, items.get(index));
            }
        }
    }

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
