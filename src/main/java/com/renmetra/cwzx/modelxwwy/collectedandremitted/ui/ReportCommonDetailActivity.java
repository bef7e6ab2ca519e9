/*
 * Shows one of two detail screens, chosen by the launching Intent. A proxy id adds a
 * ProxyDetailFragment, and an employee kjid adds an EmployeeDetailFragment. Each fragment receives
 * its values in a Bundle under the same keys. The static start methods write these extras, and
 * initViews reads them back to choose the title and the fragment.
 */
package com.renmetra.cwzx.modelxwwy.collectedandremitted.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.modelxwwy.bookkeepwork.ui.fragment.EmployeeDetailFragment;
import com.renmetra.cwzx.modelxwwy.collectedandremitted.ui.fragment.ProxyDetailFragment;

/**
 * 代收代缴详情
 */
public class ReportCommonDetailActivity extends AbsBaseActivity {

    public static String EXTRA_PROXY_ID = "extra_proxy_id";

    public static String EXTRA_EMPLOYEE_YEAR = "extra_employee_year";
    public static String EXTRA_EMPLOYEE_MONTH = "extra_employee_month";
    public static String EXTRA_EMPLOYEE_KJID = "extra_employee_kjid";
    public static String EXTRA_EMPLOYEE_NAME = "extra_employee_name";
    @BindView(R.id.tv_module_title)
    TextView titleTextView;


    @Override
    public void initViews() {
        String proxy_id = getIntent().getStringExtra(EXTRA_PROXY_ID);
        // An empty proxy id skips this branch, and the title is then set only if the employee
        // branch runs.
        if (!TextUtils.isEmpty(proxy_id)) {
            titleTextView.setText("代收代缴详情");
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_PROXY_ID, proxy_id);
            getSupportFragmentManager().beginTransaction().add(R.id.container_proxy_pay_detail, Fragment.instantiate(this, ProxyDetailFragment.class.getName(), bundle)).commit();
        }
        // Year and month default to -1 when they are absent and are passed on to the fragment
        // unchecked.
        int year = getIntent().getIntExtra(EXTRA_EMPLOYEE_YEAR, -1);
        int month = getIntent().getIntExtra(EXTRA_EMPLOYEE_MONTH, -1);
        String kjid = getIntent().getStringExtra(EXTRA_EMPLOYEE_KJID);
        // Both branches use add on the same container. An Intent carrying both a proxy id and a
        // kjid therefore stacks two fragments, and the title ends as the employee name because
        // that branch sets it second.
        if (!TextUtils.isEmpty(kjid)) {
            String name = getIntent().getStringExtra(EXTRA_EMPLOYEE_NAME);
            // The title comes from the name extra rather than from a fixed label.
            titleTextView.setText(name);
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_EMPLOYEE_YEAR, year);
            bundle.putInt(EXTRA_EMPLOYEE_MONTH, month);
            bundle.putString(EXTRA_EMPLOYEE_KJID, kjid);
            getSupportFragmentManager().beginTransaction().add(R.id.container_proxy_pay_detail, Fragment.instantiate(this, EmployeeDetailFragment.class.getName(), bundle)).commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_proxy_pay_detail;
    }


    /**
     * 代收代缴详情
     */
    public static void startWithProxyId(Context context, String proxy_id) {
        Intent intent = new Intent(context, ReportCommonDetailActivity.class);
        intent.putExtra(EXTRA_PROXY_ID, proxy_id);
        context.startActivity(intent);
    }

    /**
     * 员工详情
     */
    public static void startWithEmployee(Context context, int year, int month, String kjid, String name) {
        Intent intent = new Intent(context, ReportCommonDetailActivity.class);
        intent.putExtra(EXTRA_EMPLOYEE_YEAR, year);
        intent.putExtra(EXTRA_EMPLOYEE_MONTH, month);
        intent.putExtra(EXTRA_EMPLOYEE_KJID, kjid);
        intent.putExtra(EXTRA_EMPLOYEE_NAME, name);
        context.startActivity(intent);
    }
}
