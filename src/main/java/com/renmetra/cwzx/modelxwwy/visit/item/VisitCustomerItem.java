/*
 * Binds one customer of the picker list into its row layout. It looks up each text view in the
 * holder's item view on every bind, so nothing is cached between rows.
 */
package com.renmetra.cwzx.modelxwwy.visit.item;

import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem;
import com.renmetra.cwzx.modelxwwy.visit.model.VisitCustomerModel;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

/** A customer row of the visit customer picker: name, code, contact and address. */
public class VisitCustomerItem extends AbsAdapterRecyclerItem<VisitCustomerModel> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_visit_customer;
    }

    /**
     * Contact and phone share one line joined by a space. Because the two are concatenated, a null
     * value appears as the text null.
     */
    @Override
    public void bindData(RecyclerViewHolder holder, VisitCustomerModel data, int position) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tvVisitCustomerName)).setText(data.getUname());
        ((TextView) view.findViewById(R.id.tvVisitCustomerCode)).setText(data.getCode());
        ((TextView) view.findViewById(R.id.tvVisitCustomerContact)).setText(data.getContract() + " " + data.getPhone());
        ((TextView) view.findViewById(R.id.tvVisitCustomerAddress)).setText(data.getAddress());
    }
}
