/*
 * Adapter for InvoiceRecord rows that takes its layout and its drawing from the item objects
 * InvoiceHistoryActivity.createItem makes.
 */
package com.renmetra.cwzx.modelfpcy.adapter;

import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.modelfpcy.bean.InvoiceRecord;
import com.renmetra.cwzx.modelfpcy.ui.InvoiceHistoryActivity;
import com.renmetra.cwzx.view.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * The check history's rows; each row is drawn by the item the screen makes for it.
 */
public class InvoiceHistoryAdapter extends BaseRecyclerAdapter<InvoiceRecord> {

    private final InvoiceHistoryActivity activity;

    public InvoiceHistoryAdapter(InvoiceHistoryActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int getItemType(int position, InvoiceRecord model) {
        // Every row asks for item 0, so all rows share one view type, whose number is that item's
        // layout id.
        return activity.createItem(0).getLayoutId();
    }

    @Override
    protected void convert(RecyclerViewHolder holder, InvoiceRecord item, int position) {
        // A new item is made on each bind and attached to the recycled row view before it is
        // filled with the record.
        BaseRecyclerItem recyclerItem = activity.createItem(0);
        recyclerItem.initView(holder.itemView);
        recyclerItem.bind(holder, item, position);
    }
}
