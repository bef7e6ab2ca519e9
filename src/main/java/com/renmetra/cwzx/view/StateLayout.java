/*
 * Keeps its three children in one FrameLayout and shows one at a time. setContentView swaps in the
 * content, the empty and loading views are inflated on first request and then kept, and show hides
 * every other child, including any declared in XML.
 */
package com.renmetra.cwzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.renmetra.cwzx.R;

/**
 * Holds a content view, an empty view ("暂无数据") and a loading view, and shows one of them.
 */
public class StateLayout extends FrameLayout {

    private View contentView;
    private View emptyView;
    private View loadingView;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Puts the content in this view, replacing an earlier one.
     *
     * @param content a layout id (inflated here) or a view
     */
    public void setContentView(Object content) {
        if (contentView != null) {
            removeView(contentView);
        }
        // Anything that is not a View must be an Integer layout id; passing this layout as the
        // root lets the layout's own layout_ attributes apply.
        contentView = content instanceof View ? (View) content
                : LayoutInflater.from(getContext()).inflate((Integer) content, this, false);
        addView(contentView);
        showContentView();
    }

    public void showContentView() {
        // Before any content is set this shows nothing, since no child matches null.
        show(contentView);
    }

    public void showEmptyView() {
        if (emptyView == null) {
            emptyView = inflate(R.layout.sv_status_empty);
        }
        show(emptyView);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = inflate(R.layout.sv_status_loading);
        }
        show(loadingView);
    }

    private View inflate(int layoutId) {
        // Inflated against this layout without attaching and then added, so the layout params read
        // from XML take effect.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view);
        return view;
    }

    /** Makes the given child the only visible one. */
    private void show(View visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == visible ? VISIBLE : GONE);
        }
    }
}
