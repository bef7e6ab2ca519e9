/*
 * Lays out an order's progress timeline from a list of string maps. An entry with a non-empty
 * "bbusitypename" is a header; the entry just after a header is a first step and any later entry
 * is a normal step, both showing "lctent" and "vsdate". getItemViewType classifies a row by
 * looking at the item and the one before it, and onBindViewHolder also classifies the next item so
 * it can hide the connecting lines on the last step of each group.
 */
package com.renmetra.cwzx.activity.mine.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;

import java.util.ArrayList;
import java.util.Map;

public class OrderProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0x00;
    private static final int VIEW_TYPE_FIRST = 0x01;
    private static final int VIEW_TYPE_NORMAL = 0x02;
    /**
     * One map per row; only the keys bbusitypename, lctent and vsdate are read.
     */
    private ArrayList<Map<String, String>> progressItems;

    public OrderProgressAdapter(ArrayList<Map<String, String>> progressItems) {
        this.progressItems = progressItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_progress_name, parent, false);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(view);
            return headerViewHolder;
        } else if (viewType == VIEW_TYPE_FIRST) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_progress_first, parent, false);
            FirstViewHolder firstViewHolder = new FirstViewHolder(view);
            return firstViewHolder;
        } else if (viewType == VIEW_TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_progress_, parent, false);
            NormalViewHolder normalViewHolder = new NormalViewHolder(view);
            return normalViewHolder;
        }
        // Reached only for a viewType other than the three constants, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public int getItemViewType(int position) {

        // The first entry must be a header: for a non-header at position 0, the lookup at position
        // - 1 asks for index -1 and the list throws. Example: [header, a, b, header, c] gives
        // types 0, 1, 2, 0, 1.
        String bbusitypename = progressItems.get(position).get("bbusitypename");
        if (!TextUtils.isEmpty(bbusitypename)) {
            return VIEW_TYPE_HEADER;
        }
        String bbusitypename2 = progressItems.get(position - 1).get("bbusitypename");
        if (!TextUtils.isEmpty(bbusitypename2)) {
            return VIEW_TYPE_FIRST;
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the data, so it matches the holder type created for this
        // position.
        int itemViewType = getItemViewType(position);
        Map<String, String> items = progressItems.get(position);
        if (itemViewType == VIEW_TYPE_HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.mTvProgressName.setText(items.get("bbusitypename"));
        }
        if (itemViewType == VIEW_TYPE_NORMAL) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            normalViewHolder.mTvProgressContent.setText(items.get("lctent"));
            normalViewHolder.mTvProgressTime.setText(items.get("vsdate"));
            // A step ends its group when it is the last item or the next item is a header, and its
            // lines are then hidden. In the example above, b at position 2 is followed by a header
            // and hides them, while a at position 1 keeps them.
            if (position == getItemCount() - 1 || getItemViewType(position + 1) == VIEW_TYPE_HEADER) {
                normalViewHolder.mViewDivideLine.setVisibility(View.GONE);
                normalViewHolder.mLineMiddle.setVisibility(View.GONE);
            } else {
                normalViewHolder.mViewDivideLine.setVisibility(View.VISIBLE);
                normalViewHolder.mLineMiddle.setVisibility(View.VISIBLE);
            }
        }
        if (itemViewType == VIEW_TYPE_FIRST) {
            FirstViewHolder firstViewHolder = (FirstViewHolder) holder;
            firstViewHolder.mTvProgressContent.setText(items.get("lctent"));
            firstViewHolder.mTvProgressTime.setText(items.get("vsdate"));
            // Same end-of-group test for a first step; e.g. c at position 4 is the last item and
            // hides its lines.
            if (position == getItemCount() - 1 || getItemViewType(position + 1) == VIEW_TYPE_HEADER) {
                firstViewHolder.mViewDivideLine.setVisibility(View.GONE);
                firstViewHolder.mViewLine.setVisibility(View.GONE);
            } else {
                firstViewHolder.mViewDivideLine.setVisibility(View.VISIBLE);
                firstViewHolder.mViewLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return progressItems.size();
    }

    /**
     * Static holders like this one keep no adapter reference; ButterKnife.bind fills the annotated
     * views from the inflated row.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_progress_name)
        TextView mTvProgressName;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class FirstViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_progress_content)
        TextView mTvProgressContent;
        @BindView(R.id.tv_progress_time)
        TextView mTvProgressTime;
        @BindView(R.id.view_divide_line)
        View mViewDivideLine;
        @BindView(R.id.line_bottom)
        RelativeLayout mLineBottom;
        @BindView(R.id.view_line)
        View mViewLine;

        FirstViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.line_top)
        View mLineTop;
        @BindView(R.id.line_middle)
        View mLineMiddle;
        @BindView(R.id.line_bottom)
        RelativeLayout mLineBottom;
        @BindView(R.id.iv_dot)
        ImageView mIvDot;
        @BindView(R.id.tv_progress_content)
        TextView mTvProgressContent;
        @BindView(R.id.tv_progress_time)
        TextView mTvProgressTime;
        @BindView(R.id.view_divide_line)
        View mViewDivideLine;

        NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
