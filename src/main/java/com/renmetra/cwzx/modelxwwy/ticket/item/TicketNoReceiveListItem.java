/*
 * Recycler row for a TicketModel in the not-received list. bindView lets ButterKnife fill the
 * annotated view fields, then bindData copies the collection state, date, name, code, phone and
 * address into them. The date and address areas are hidden when their value is empty.
 */
package com.renmetra.cwzx.modelxwwy.ticket.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.modelxwwy.ticket.model.TicketModel;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

public class TicketNoReceiveListItem extends BaseRecyclerItem<TicketModel> {
    @BindView(R.id.tv_collstate)
    TextView tvCollstate;
    @BindView(R.id.tv_colldate)
    TextView tvColldate;
    @BindView(R.id.tv_uname)
    TextView tvUname;
    @BindView(R.id.tv_ucode)
    TextView tvUcode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_colldate_container)
    LinearLayout llColldateContainer;
    @BindView(R.id.ll_address_layout)
    LinearLayout llAddressLayout;


    @Override
    public void bindView(View view) {
        // Must run before bindData, since the annotated fields stay null until bound.
        ButterKnife.bind(this, view);

    }

    @Override
    public void bindData(RecyclerViewHolder holder, TicketModel model, int position) {
        tvCollstate.setText(model.getCollState());
        tvColldate.setText(model.getCollDate());
        tvUname.setText(model.getUname());
        tvUcode.setText(model.getUcode());
        tvPhone.setText(model.getPhone());
        tvAddress.setText(model.getAddress());
        // INVISIBLE keeps the empty date area's space in the row, while the address area below
        // uses GONE so its space collapses; TextUtils.isEmpty treats null and "" alike.
        llColldateContainer.setVisibility(TextUtils.isEmpty(model.getCollDate()) ? View.INVISIBLE : View.VISIBLE);
        llAddressLayout.setVisibility(TextUtils.isEmpty(model.getAddress()) ? View.GONE : View.VISIBLE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ticek_no_receive_list;
    }
}
