/*
 * Recycler row that shows a customer's name, code and phone. bindViews must bind the inflated
 * layout before bindData fills the texts, alternates the row background by position and makes the
 * phone text dial the number and log an analytics click.
 */
package com.renmetra.cwzx.modelxwwy.customermanage.item;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem;
import com.renmetra.cwzx.modelxwwy.customermanage.model.CustomerData;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ScanCustomerItem extends AbsAdapterRecyclerItem<CustomerData> {

    @BindView(R.id.customer_name)
    TextView customerName;
    @BindView(R.id.customer_code)
    TextView customerCode;
    @BindView(R.id.customer_item_rl)
    RelativeLayout customerItemRl;
    @BindView(R.id.tvItemPhone)
    TextView tvItemPhone;

    @Override
    public int getLayoutId() {
        return R.layout.item_customer_scan;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final CustomerData model, int position) {
        // With a null model nothing is set, so a recycled row keeps its earlier text, background
        // and listener.
        if (model != null) {
            customerName.setText(model.getCustomerName());
            customerCode.setText(model.getCustomerCode());
            tvItemPhone.setText(model.getPhone());
            // Even positions get white and odd ones app_color_bg_f7f7f7: position 0 white, 1 the
            // grey tone, 2 white again.
            if (position % 2 == 0) {
                RelativeLayout container = customerItemRl;
                container.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.white));
            } else {
                RelativeLayout container = customerItemRl;
                container.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.app_color_bg_f7f7f7));
            }

            // The listener is set again on every bind and captures this model, so a recycled row
            // dials the phone of the customer it now shows.
            tvItemPhone.setOnClickListener(v -> callPhone(model, v));
        }
    }

    @SensorsDataInstrumented
    private void callPhone(CustomerData model, View v) {
        // Dials using the phone text view's context; the analytics click is recorded after the
        // dial call.
        ResourceUtils.callPhone(tvItemPhone.getContext(), model.getPhone());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
