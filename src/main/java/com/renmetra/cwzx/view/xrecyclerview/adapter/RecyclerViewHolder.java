/*
 * Holds one row view with no state of its own; headers, footers and inflated rows all use this
 * holder.
 */
package com.renmetra.cwzx.view.xrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of one row of a {@link BaseRecyclerAdapter}; the row's views are looked up from
 * {@link #itemView}.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
