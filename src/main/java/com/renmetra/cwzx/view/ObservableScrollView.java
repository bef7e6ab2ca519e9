/*
 * Passes every scroll change of this ScrollView to one OnScrollChangedListener, giving only the
 * new and previous vertical offsets and dropping the horizontal ones.
 */
package com.renmetra.cwzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.renmetra.cwzx.util.listener.OnScrollChangedListener;

/**
 * ScrollView that reports its vertical offset on every scroll.
 */
public class ObservableScrollView extends ScrollView {

    private OnScrollChangedListener onScrollChangedListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view has already moved when the listener is told; with no
        // listener set, scrolling behaves as in a plain ScrollView.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(t, oldt);
        }
    }
}
