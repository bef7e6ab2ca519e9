/*
 * Gives every ordinary row the same insets through getItemOffsets, and gives none to rows with
 * negative view types.
 */
package com.renmetra.cwzx.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space around list rows: the first value on the left and right of each row, the second below it.
 * Both are pixels.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // Rows with negative types are the refresh header and load-more footer of XRecyclerView.
        if (holder != null && holder.getItemViewType() < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // A row gets nothing above it. Each side gets the full horizontal value, so two rows side
        // by side in a grid are separated by twice that value, for example 20 px for (10, 8).
        outRect.set(horizontalSpace, 0, horizontalSpace, verticalSpace);
    }
}
