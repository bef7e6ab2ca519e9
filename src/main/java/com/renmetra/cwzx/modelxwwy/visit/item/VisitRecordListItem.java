/*
 * Binds one past visit into the record row and picks the row's bottom by the style fixed at
 * construction: a line or a gap block. Both bottom views get their visibility on every bind, so a
 * recycled row never keeps the wrong one.
 */
package com.renmetra.cwzx.modelxwwy.visit.item;

import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem;
import com.renmetra.cwzx.modelxwwy.visit.model.VisitRecordModel;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

/** A past visit: when, by whom, the matter and the feedback; below it a line or a gap. */
public class VisitRecordListItem extends AbsAdapterRecyclerItem<VisitRecordModel> {

    /**
     * LINE shows only the line view and BLOCK only the block view; a null style matches neither
     * and hides both.
     */
    public enum BottomSTYLE {
        LINE, BLOCK
    }

    /**
     * Fixed for the item's life, so every row bound by one item has the same bottom.
     */
    private final BottomSTYLE bottomStyle;

    public VisitRecordListItem(BottomSTYLE bottomStyle) {
        this.bottomStyle = bottomStyle;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_visit_record;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, VisitRecordModel data, int position) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tvVisitRecordTime)).setText(data.getVtime());
        ((TextView) view.findViewById(R.id.tvVisitRecordUser)).setText(data.getUname());
        ((TextView) view.findViewById(R.id.tvVisitRecordContent)).setText(data.getVmatter());
        ((TextView) view.findViewById(R.id.tvVisitRecordFeedback)).setText(data.getVfback());
        view.findViewById(R.id.vVisitRecordLine).setVisibility(bottomStyle == BottomSTYLE.LINE ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.vVisitRecordBlock).setVisibility(bottomStyle == BottomSTYLE.BLOCK ? View.VISIBLE : View.GONE);
    }
}
