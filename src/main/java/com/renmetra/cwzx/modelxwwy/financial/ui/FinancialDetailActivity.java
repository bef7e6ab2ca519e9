/*
 * Hosts the bill detail screen. `initViews` sets the title and puts a new
 * `FinancialDetailFragment` in the content container. The static launchers pass group and customer
 * IDs, and optionally a power level, as intent extras under the `EXTRA_` keys. The activity itself
 * reads none of these extras.
 */
package com.renmetra.cwzx.modelxwwy.financial.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.modelxwwy.financial.ui.fragment.FinancialDetailFragment;

/**
 * 票据详情
 */
public class FinancialDetailActivity extends AbsBaseActivity {
    /**
     * The `EXTRA_` keys are shared by both launchers, so any reader must look them up under these
     * exact strings.
     */
    public static final String EXTRA_GROUP_ID = "INTENT_PARAM_FINANCIAL_DETAIL_IMAGE_GROUP_ID";
    public static final String EXTRA_CUSTOMER_ID = "INTENT_PARAM_FINANCIAL_DETAIL_IMAGE_CUSTOMER_ID";
    public static final String EXTRA_POWER = "INTENT_PARAM_FINANCIAL_DETAIL_POWER";

    /**
     * Levels sent under `EXTRA_POWER`, and only by `startWithPower`.
     */
    public static final int POWER_NONE = 0;
    public static final int POWER_VIEW = 1;
    public static final int POWER_EDIT = 2;

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title_text)).setText("票据详情");
        // Replace rather than add, so the container holds one detail fragment after this
        // transaction.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.financial_detail_contents, new FinancialDetailFragment())
                .commit();
    }

    /**
     * No `EXTRA_POWER` is put here, so whoever reads the intent gets whatever default it asks for.
     */
    public static void start(Activity activity, String groupID, String customerID) {
        Intent intent = new Intent(activity, FinancialDetailActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupID);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerID);
        activity.startActivity(intent);
    }

    /**
     * Same as `start`, but adds the power value as given; nothing here checks it against the
     * `POWER_` constants.
     */
    public static void startWithPower(Activity activity, String groupID, String customerID, int power) {
        Intent intent = new Intent(activity, FinancialDetailActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupID);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerID);
        intent.putExtra(EXTRA_POWER, power);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.financial_detail;
    }
}
