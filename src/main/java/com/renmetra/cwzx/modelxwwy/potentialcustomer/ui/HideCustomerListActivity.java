/*
 * Host screen for the potential-customer list. initViews places a PotentialCustomerListFragment
 * into the container view and sets a fixed title. Its two header actions open the add screen and
 * the search screen, and the analytics call records every click.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.ui.fragment.PotentialCustomerListFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @describe 潜在客户list
 */

public class HideCustomerListActivity extends AbsBaseActivity implements View.OnClickListener {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.add_customer_imageV)
    ImageView addCustomerImageV;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hide_customer_list_;
    }

    @Override
    public void initViews() {
        // replace swaps out any fragment already in the container, so recreating the activity
        // keeps a single list fragment there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new PotentialCustomerListFragment())
                .commit();
        titleTv.setText("潜在客户");
        addCustomerImageV.setImageResource(R.drawable.customer_add_icon_);
        addCustomerImageV.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.add_customer_imageV) {
            startActivity(new Intent(this, CustomerAddActivity.class));
        } else if (v.getId() == R.id.search_layout) {
            startActivity(new Intent(this, HideCustomerSearchListActivity.class));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
