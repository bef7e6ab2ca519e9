/*
 * Hosts the customer scan list. initViews sets the title, places a ScanCustomerListFragment in the
 * container and makes the search bar open ScanCustomerSearchActivity for a result. When that
 * search comes back with RESULT_OK under searchRequestCode, this activity finishes as well; start
 * is the static launcher.
 */
package com.renmetra.cwzx.modelxwwy.customermanage.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.modelxwwy.customermanage.ui.fragment.ScanCustomerListFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 *         扫描列表
 */

public class ScanCustomerActivity extends AbsBaseActivity {

    public final static int REQUEST_MODE = 13;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_select_customer;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("客户管理");
        // replace swaps out any fragment already in the container instead of stacking a second
        // one.
        Fragment fragment = Fragment.instantiate(this, ScanCustomerListFragment.class.getName());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container_customer_list, fragment)
                .commit();
        ((LinearLayout) findViewById(R.id.search_ll)).setOnClickListener(this::onStatusLayoutClick);
    }

    /**
     * The same value is used to start the search and to recognise its result in onActivityResult;
     * both must stay in step.
     */
    private final int searchRequestCode = 300;

    @SensorsDataInstrumented
    private void onStatusLayoutClick(View v) {
        // Records the analytics click only after the search activity launch call.
        startActivityForResult(new Intent(this, ScanCustomerSearchActivity.class), searchRequestCode);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ScanCustomerActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or any other request code is ignored, so the list stays open.
        if (requestCode == searchRequestCode && resultCode == RESULT_OK) {
            finish();
        }
    }

}
