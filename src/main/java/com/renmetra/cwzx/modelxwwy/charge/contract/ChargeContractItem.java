/*
 * Shows one contract in the contract picker, with its code on the first line and its fee type name
 * under it. It reuses the customer picker's row layout.
 */
package com.renmetra.cwzx.modelxwwy.charge.contract;

import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem;
import com.renmetra.cwzx.modelxwwy.charge.model.ChargeContractModel;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * A contract row: its code and fee type.
 */
public class ChargeContractItem extends AbsAdapterRecyclerItem<ChargeContractModel> {

    /**
     * Both views are looked up on each bind. The info view is the one that CommonChargeItem leaves
     * untouched in the same layout.
     */
    @Override
    public void bindData(RecyclerViewHolder holder, ChargeContractModel data, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_charge_select_name)).setText(data.vccode);
        ((TextView) holder.itemView.findViewById(R.id.tv_charge_select_info)).setText(data.istypename);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_charge_select;
    }
}
