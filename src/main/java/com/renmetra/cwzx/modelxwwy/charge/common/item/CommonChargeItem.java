/*
 * Shows one customer in the customer picker as a single line with its company name.
 */
package com.renmetra.cwzx.modelxwwy.charge.common.item;

import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.modelxwwy.customermanage.model.CustomerData;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * A customer row of the customer picker: its name.
 */
public class CommonChargeItem extends BaseRecyclerItem<CustomerData> {

    /**
     * The name view is looked up on every bind, not cached. The row shows getCorpName, not
     * getCustomerName or getName.
     */
    @Override
    public void bindData(RecyclerViewHolder holder, CustomerData data, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_charge_select_name)).setText(data.getCorpName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_charge_select;
    }
}
