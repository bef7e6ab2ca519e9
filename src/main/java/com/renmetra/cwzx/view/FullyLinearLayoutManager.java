/*
 * A vertical, non-reversed LinearLayoutManager with auto-measure on, so its RecyclerView wraps all
 * its rows.
 */
package com.renmetra.cwzx.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical layout manager for a list inside a scroll view: the list measures to the full height
 * of its rows (auto-measure), so all rows show and the outer view scrolls.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
        setAutoMeasureEnabled(true);
    }
}
