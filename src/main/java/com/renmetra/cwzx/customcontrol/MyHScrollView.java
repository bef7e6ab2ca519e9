/*
 * Fans a horizontal scroll view's position changes out to any number of listeners, so several
 * scrolled rows can be kept at one offset. Listeners are added through AddOnScrollChangedListener
 * and never removed, and each one hears every change in the order it was added.
 */
package com.renmetra.cwzx.customcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/** A horizontal scroller that tells its listeners each scroll, so other rows can follow it. */
public class MyHScrollView extends HorizontalScrollView {

    /**
     * Kept for the view's whole life. Adding the same listener twice makes it hear each change
     * twice.
     */
    private final List<OnScrollChangedListener> listeners = new ArrayList<>();

    public MyHScrollView(Context context) {
        super(context);
    }

    public MyHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollChangedListener listener : listeners) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
