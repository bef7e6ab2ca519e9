/*
 * Describes one row kind. getLayoutId falls back to getLayoutRes, which is 0 unless overridden, so
 * a subclass must override one of them. initView calls four empty hooks in a fixed order, and bind
 * simply forwards to bindData.
 */
package com.renmetra.cwzx.base.recycler;

import android.view.View;

import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * One kind of row of a recycler list: its layout, its view lookup and its binding. The list
 * calls {@link #initView(View)} and then {@link #bind(RecyclerViewHolder, Object, int)}.
 */
public abstract class BaseRecyclerItem<T> {

    /** The row layout; it is also the view type of the row. */
    public int getLayoutId() {
        return getLayoutRes();
    }

    public int getLayoutRes() {
        return 0;
    }

    /** Looks up the row's views; subclasses override one of the hooks it calls. */
    public void initView(View itemView) {
        // All four hooks run every time, so a subclass that overrides two of them gets both, in
        // this order.
        bindView(itemView);
        bindViews(itemView);
        initViews(itemView);
        onItemViewCreated(itemView);
    }

    public void bindView(View itemView) {
    }

    public void bindViews(View itemView) {
    }

    public void initViews(View itemView) {
    }

    public void onItemViewCreated(View itemView) {
    }

    public void bind(RecyclerViewHolder holder, T data, int position) {
        bindData(holder, data, position);
    }

    public abstract void bindData(RecyclerViewHolder holder, T data, int position);
}
