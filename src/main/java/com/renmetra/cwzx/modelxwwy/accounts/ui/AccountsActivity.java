/*
 * Hosts the accounts progress screen. It places an AccountsFragment in the content container and,
 * when the status layout is tapped, opens the search screen with the shared period. The type codes
 * and the period are static, so every instance and other classes such as AccountsItem read the
 * same values.
 */
package com.renmetra.cwzx.modelxwwy.accounts.ui;

import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.modelxwwy.accounts.ui.fragment.AccountsFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AccountsActivity extends AbsBaseActivity {

    /**
     * setPeriod ignores null, so this holds either its initial text or the last non-null value
     * passed in.
     */
    public static String period = "期间";
    public static int typeAll = 0;
    public static int typeGeneral = 1;

    public static int typeUnknown = -1;
    public static int typeEnterprise = 11;
    public static int typeSpecial = 12;

    @Override
    public int getLayoutId() {
        return R.layout.activity_accounts;
    }

    @Override
    public void initViews() {

        TextView title = findViewById(R.id.title_text_view);
        title.setText("做账进度");
        // replace swaps out any fragment already in the container, and the class simple name
        // serves as its tag.
        getSupportFragmentManager().beginTransaction().replace(R.id.accounts_contents, new AccountsFragment(), AccountsFragment.class.getSimpleName()).commit();

        findViewById(R.id.status_layout).setOnClickListener(v -> onStatusLayoutClick(v));
    }


    @SensorsDataInstrumented
    private void onStatusLayoutClick(View v) {
        // Passes the current static period, so a value stored earlier through setPeriod is what
        // the search screen receives.
        AccountsSearchActivity.Companion.toAccountsSearch(AccountsActivity.this, period);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static void setPeriod(String period) {
        if (period != null) {
            AccountsActivity.period = period;
        }
    }

}
