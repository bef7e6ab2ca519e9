/*
 * Shows a staff member's name in a row of the user list. bindData looks up tv_charge_select_name
 * in the holder's item view on every bind, since no view is cached, and sets it to the model's
 * user name; the row uses the item_charge_select layout.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.item;

import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.model.CustomerUserModel;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * A staff member's row in the user list: the name.
 */
public class UserListItem extends AbsAdapterRecyclerItem<CustomerUserModel> {

    @Override
    public void bindData(RecyclerViewHolder holder, CustomerUserModel data, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_charge_select_name)).setText(data.getUserName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_charge_select;
    }
}
