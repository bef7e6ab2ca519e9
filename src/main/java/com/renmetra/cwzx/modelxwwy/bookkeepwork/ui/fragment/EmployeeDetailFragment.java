/*
 * Lists one employee's bookkeeping details for a given year and month. initData adds a header row,
 * then reads year, month and kjid from the fragment arguments and sends an EmployeeDetailRequest
 * with this fragment as its receiver. Each row is drawn by an EmployeeDetailItem.
 */
package com.renmetra.cwzx.modelxwwy.bookkeepwork.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.modelxwwy.bookkeepwork.item.EmployeeDetailItem;
import com.renmetra.cwzx.modelxwwy.bookkeepwork.request.EmployeeDetailRequest;
import com.renmetra.cwzx.modelxwwy.collectedandremitted.ui.ReportCommonDetailActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.ToastHelper;

public class EmployeeDetailFragment extends AbsBaseRecyclerListFragment {


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The header is inflated with a null parent and added before the request is sent, so it
        // sits above whatever rows arrive.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_employee_work_header, null);
        getAdapter().addHeaderView(headView);
        loadIfReady();

    }

    @Override
    protected BaseRecyclerItem showStateChild(int viewType) {

        return new EmployeeDetailItem();
    }

    private void loadIfReady() {
        // Without arguments, no request is sent and no message is shown.
        if (getArguments() != null) {
            // -1 marks a missing year or month; kjid falls back to an empty string.
            int year = getArguments().getInt(ReportCommonDetailActivity.EXTRA_EMPLOYEE_YEAR, -1);
            int month = getArguments().getInt(ReportCommonDetailActivity.EXTRA_EMPLOYEE_MONTH, -1);
            String kjid = getArguments().getString(ReportCommonDetailActivity.EXTRA_EMPLOYEE_KJID, "");
            // If either value is missing, a toast is shown and the method returns before any
            // request is made.
            if (year == -1 || month == -1) {
                ToastHelper.getInstance().show("查询日期有误！");
                return;
            }
            RequestManager.execute(new EmployeeDetailRequest(this, year, month, kjid));
        }

    }

    @Override
    protected int getLoadMode() {
        // Load mode value handed to the base list fragment.
        return 1237;
    }

}
