/*
 * Reports every change of vertical scroll offset to an optional listener, after ScrollView has
 * handled the change itself.
 */
package com.renmetra.cwzx.view.ticket;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that reports its vertical scroll position to a listener.
 */
public class MyScrollView extends ScrollView {

    public interface ScrollListener {
        void onScroll(int scrollY);
    }

    private ScrollListener myScrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyScrollListener(ScrollListener listener) {
        this.myScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (myScrollListener != null) {
            // t is the new vertical offset in pixels, 0 at the top; horizontal offsets are not
            // passed on.
            myScrollListener.onScroll(t);
        }
    }
}
