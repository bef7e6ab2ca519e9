/*
 * Shows customer details by hosting a DetailFragment built from the launching intent, which is
 * handed over whole. The two start overloads build that intent: one carries only the customer id,
 * and the other adds year, month and an id. The title bar's right button calls the fragment's
 * initActivation, and views are reached through ButterKnife-bound fields.
 */
package com.renmetra.cwzx.modelxwwy.accounts.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.modelxwwy.accounts.ui.fragment.DetailFragment;

/**
 * 客户详情
 */
public class DetailActivity extends AbsBaseActivity {

    /**
     * These are the keys the start overloads use. The short overload sets only the customer id, so
     * the other three extras are absent in that case.
     */
    public static final String EXTRA_CUSTOMER_ID = "INTENT_DETAIL_KHID";
    public static final String EXTRA_YEAR = "INTENT_DETAIL_YEAR";
    public static final String EXTRA_MONTH = "INTENT_DETAIL_MONTH";
    public static final String EXTRA_ID = "INTENT_DETAIL_ID";

    @BindView(R.id.title_text_view)
    TextView titleTv;
    @BindView(R.id.right_normal_text_view)
    TextView rightBtn;
    private DetailFragment detailFragment;

    @Override
    public int getLayoutId() {
        return R.layout.accounts_detail;
    }

    @Override
    public void initViews() {
        titleTv.setText("客户详情");
        rightBtn.setText("发送激活码");
        // The fragment is kept in a field so the right button can reach it later.
        detailFragment = DetailFragment.newInstance(getIntent());
        getSupportFragmentManager().beginTransaction().replace(R.id.accounts_detail_contents, detailFragment).commit();
    }

    public static void start(Activity activity, String pk) {
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra(EXTRA_CUSTOMER_ID, pk);
        activity.startActivity(intent);
    }

    /**
     * Year and month go in as int extras, while the customer id and the id go in as strings.
     */
    public static void start(Activity activity, String pk, int year, int month, String id) {
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra(EXTRA_CUSTOMER_ID, pk);
        intent.putExtra(EXTRA_YEAR, year);
        intent.putExtra(EXTRA_MONTH, month);
        intent.putExtra(EXTRA_ID, id);
        activity.startActivity(intent);
    }

    @OnClick({R.id.right_normal_text_view})
    public void onRightButton(View view) {
        switch (view.getId()) {
            case R.id.right_normal_text_view:
                // The null check covers a click that arrives before initViews has created the
                // fragment.
                if (detailFragment != null) {
                    detailFragment.initActivation();
                }
                break;
        }
    }

}
