/*
 * Shows the detail of one charge record inside ChargeDetailFragment, which reads this activity's
 * Intent itself. Callers use one of two entry points: one passes a record id to fetch, the other
 * passes a ChargeData object that is already loaded.
 */
package com.renmetra.cwzx.modelxwwy.charge.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.modelxwwy.charge.model.ChargeData;
import com.renmetra.cwzx.modelxwwy.charge.ui.fragment.ChargeDetailFragment;

/**
 * 收费详情
 */
public class ChargeDetailActivity extends AbsBaseActivity {

    /**
     * These extra keys are read back by ChargeDetailFragment, and when both are present the id
     * takes priority there.
     */
    public static final String EXTRA_CHARGE_DETAIL_DATA = "intent_charge_detail_data";
    public static final String EXTRA_CHARGE_DETAIL_ID = "INTENT_CHARGE_DETAIL_ID";

    @Override
    public int getLayoutId() {
        return R.layout.charge_detail_ll;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_module_title)).setText("收款详情");
        getSupportFragmentManager().beginTransaction().replace(R.id.charge_detail_contents, new ChargeDetailFragment()).commit();
    }

    public static void startWithId(Activity activity, String chargeDetailId) {
        // A null or empty id starts nothing, so callers such as list row clicks can pass ids
        // without checking them.
        if (TextUtils.isEmpty(chargeDetailId)) {
            return;
        }
        Intent intent = new Intent(activity, ChargeDetailActivity.class);
        intent.putExtra(EXTRA_CHARGE_DETAIL_ID, chargeDetailId);
        activity.startActivity(intent);
    }

    public static void startWithData(Activity activity, ChargeData data) {
        Intent intent = new Intent(activity, ChargeDetailActivity.class);
        // ChargeData is stored as a Serializable extra, which matches the getSerializable read in
        // the fragment.
        intent.putExtra(EXTRA_CHARGE_DETAIL_DATA, data);
        activity.startActivity(intent);
    }

}
