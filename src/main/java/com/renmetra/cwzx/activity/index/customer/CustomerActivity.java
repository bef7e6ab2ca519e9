/*
 * Screen hosting a customer list fragment in one of two modes. An intent extra chooses the mode
 * before anything else runs. The mode then decides the fragment's argument and where the title-bar
 * buttons lead. The screen stays registered on the event bus while alive and closes itself when
 * the integer event 3001 arrives.
 */
package com.renmetra.cwzx.activity.index.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.customer.addcustomer.AddCustomerNewActivity;
import com.renmetra.cwzx.activity.index.customer.fragment.CustomerListFragment;
import com.renmetra.cwzx.activity.index.customer.fragment.CustomerSearchActivity;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.event.EventBusHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.Subscribe;

public class CustomerActivity extends SuperActivity {

    public static final String TAG = "CustomerActivity";

    @BindView(R.id.rightImageBtn)
    ImageView rightImage;
    @BindView(R.id.tv_hometitle)
    TextView mTitleTextView;
    /**
     * MODE_ALL is set by launchFromContext and MODE_MINE by launchFromActivity. Only these two
     * values are compared anywhere in this class.
     */
    private static final int MODE_ALL = 0;
    private static final int MODE_MINE = 1;

    private static final String EXTRA_INTENT_MODE = "EXTRA_CUSTOMER_INTENT_MODE";
    private int mode = MODE_ALL;

    /**
     * ButterKnife.bind must come before initTitle, which touches the bound views. initIntent must
     * come before showListFragment, which reads mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_ll);
        ButterKnife.bind(this);

        initIntent();
        initTitle();

        showListFragment();
        // Registration here is paired with unregister in onDestroy, so the 3001 handler is only
        // live while the activity exists.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    private void showListFragment() {
        // MODE_MINE passes 100 and every other mode passes 102. For example, launchFromActivity
        // leads to 100 and launchFromContext leads to 102.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_customer_list,
                CustomerListFragment.newInstance(MODE_MINE == mode ? 100 : 102)).commit();
    }

    private void initTitle() {
        mTitleTextView.setText("我的客户");
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.drawable.ico_xzkh);
    }

    private void initIntent() {
        Log.i(TAG, "initIntent==" + getIntent().getIntExtra(EXTRA_INTENT_MODE, 0));
        // A missing extra falls back to MODE_MINE. Both launchers always put the extra, so the
        // fallback only matters for other intents.
        mode = getIntent().getIntExtra(EXTRA_INTENT_MODE, MODE_MINE);
    }

    public static void launchFromActivity(Activity context) {
        Intent intent = new Intent(context, CustomerActivity.class);
        intent.putExtra(EXTRA_INTENT_MODE, MODE_MINE);
        context.startActivity(intent);
    }

    public static void launchFromContext(Context context) {
        Intent intent = new Intent(context, CustomerActivity.class);
        intent.putExtra(EXTRA_INTENT_MODE, MODE_ALL);
        context.startActivity(intent);
    }

    /**
     * In MODE_MINE the search button opens the pick search and the add button calls startAdd. In
     * MODE_ALL they open the edit search and startAddFromList. Each click is reported to analytics
     * after the switch.
     */
    @OnClick({R.id.rightImageBtn, R.id.leftImageBtn})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImageBtn:
                if (mode == MODE_MINE) {
                    CustomerSearchActivity.startSearchPick(this);
                }
                if (mode == MODE_ALL) {
                    CustomerSearchActivity.startSearchEdit(this);
                }
                break;
            case R.id.rightImageBtn:
                Log.i(TAG, "onClick==rightBtn");
                if (mode == MODE_MINE) {
                    AddCustomerNewActivity.startAdd(this);
                }
                if (mode == MODE_ALL) {
                    AddCustomerNewActivity.startAddFromList(this);
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Subscribe
    public void onEvent(Integer id) {
        // AddCustomerNewActivity.saveCustomer posts 3001 after a save in MODE_ADD, which is the
        // mode startAdd opens from MODE_MINE. That closes this list along with the form.
        if (3001 == id) {
            finish();
        }
    }
}
