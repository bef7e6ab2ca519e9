/*
 * Shows one fee type in the fee type picker by its name, using the same row layout as the customer
 * and contract pickers.
 */
package com.renmetra.cwzx.modelxwwy.charge.type;

import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem;
import com.renmetra.cwzx.modelxwwy.charge.model.CostCategoryModel;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * A fee type row: its name.
 */
public class FTypeItem extends AbsAdapterRecyclerItem<CostCategoryModel> {

    /**
     * Only the name view is set; the info view of the shared layout stays as the layout defines
     * it.
     */
    @Override
    public void bindData(RecyclerViewHolder holder, CostCategoryModel data, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_charge_select_name)).setText(data.name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_charge_select;
    }
}
