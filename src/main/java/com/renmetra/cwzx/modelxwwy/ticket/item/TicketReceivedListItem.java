/*
 * Recycler row for a TicketModel in the received list. bindView binds the five text fields with
 * ButterKnife, and bindData fills them from the model, with the ticket count shown next to a unit
 * suffix.
 */
package com.renmetra.cwzx.modelxwwy.ticket.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.modelxwwy.ticket.model.TicketModel;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

public class TicketReceivedListItem extends BaseRecyclerItem<TicketModel> {
    @BindView(R.id.tv_received_collstate)
    TextView tvReceivedCollstate;
    @BindView(R.id.tv_received_num)
    TextView tvReceivedNum;
    @BindView(R.id.tv_received_uname)
    TextView tvReceivedUname;
    @BindView(R.id.tv_received_ucode)
    TextView tvReceivedUcode;
    @BindView(R.id.tv_received_colldate)
    TextView tvReceivedColldate;


    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, TicketModel model, int position) {
        tvReceivedCollstate.setText(model.getCollState());
        // The count is joined to the unit by string concatenation, so a count of 3 shows as "3张".
        tvReceivedNum.setText(model.getNum() + "张");
        tvReceivedUname.setText(model.getUname());
        tvReceivedUcode.setText(model.getUcode());
        // Unlike the not-received row, no area is hidden here when a value is empty.
        tvReceivedColldate.setText(model.getCollDate());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ticek_received_list;
    }
}
