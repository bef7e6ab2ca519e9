/*
 * Shows one customer row in a list. initView must run first, so that ButterKnife fills the four
 * view fields from the layout that getLayoutId names. After that, bindData copies the name, phone
 * number and follow date from a CustomerItemModel into those views and picks the status icon from
 * flwstatus. It also makes a tap on the phone number post an EventMessage on the default EventBus.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.model.CustomerItemModel;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

public class CustomerItem extends BaseRecyclerItem<CustomerItemModel> {


    /**
     * These view fields stay null until ButterKnife.bind runs in initView, so bindData before
     * initView would fail on the first setText.
     */
    @BindView(R.id.hide_customer_date_tv)
    TextView hideCustomerDateTv;
    @BindView(R.id.hide_customer_name_tv)
    TextView hideCustomerNameTv;
    @BindView(R.id.hide_customer_phonenum_tv)
    TextView hideCustomerPhonenumTv;
    @BindView(R.id.hide_customer_status_iv)
    ImageView hideCustomerStatusIv;

    @Override
    public int getLayoutId() {
        // Each @BindView id above must exist in this layout, because ButterKnife fails the bind
        // when a required view is missing.
        return R.layout.item_hide_customer_;
    }


    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);

    }

    @Override
    public void bindData(RecyclerViewHolder holder, final CustomerItemModel model, int position) {
        // A null model returns without touching any view, so the row keeps whatever text and icon
        // it showed before.
        if (model != null) {
            hideCustomerNameTv.setText(model.getCusname());
            hideCustomerPhonenumTv.setText(model.getCusmobile());
            // Each bind replaces the previous listener. The new one captures this model, so a row
            // rebound with another model posts that model's number when tapped.
            hideCustomerPhonenumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 100501: event code for tapping the customer's phone number
                    EventBus.getDefault().post(new EventMessage(100501, model.getCusmobile()));
                }
            });
            hideCustomerDateTv.setText(model.getFollowdate());
            // Only 0, 2 and 1 choose an icon. Any other value, such as 3, leaves the image set by
            // an earlier bind or by the layout.
            int flwstatus = model.getFlwstatus();
            if (flwstatus == 0) {
                hideCustomerStatusIv.setImageResource(R.drawable.hide_customer_status_wait_follow_);
            } else if (flwstatus == 2) {
                hideCustomerStatusIv.setImageResource(R.drawable.hide_customer_status_orver);
            } else if (flwstatus == 1) {
                hideCustomerStatusIv.setImageResource(R.drawable.hide_customer_status_turn_normal_cus_);
            }
        }

    }


}
