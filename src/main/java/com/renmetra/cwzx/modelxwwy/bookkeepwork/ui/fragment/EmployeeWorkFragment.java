/*
 * Lists each employee's work summary for a chosen month and opens a detail screen for a tapped
 * row. year and month start at -1 until a date event of type 103 sets them. Every load sends an
 * EmployeeWorkRequest with the current pair. While no date has been picked, onDataResult posts the
 * server's message as event 102. initData registers with the event bus before the first load, so
 * date events reach onEvent.
 */
package com.renmetra.cwzx.modelxwwy.bookkeepwork.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.modelxwwy.bookkeepwork.model.EmpWorkResult;
import com.renmetra.cwzx.modelxwwy.bookkeepwork.item.EmpWorkItem;
import com.renmetra.cwzx.modelxwwy.bookkeepwork.request.EmployeeWorkRequest;
import com.renmetra.cwzx.modelxwwy.collectedandremitted.ui.ReportCommonDetailActivity;
import com.renmetra.cwzx.util.dialog.DatePickDialog;

import java.util.List;

/**
 * @description: 员工的账务处理
 */

public class EmployeeWorkFragment extends AbsBaseRecyclerListFragment {

    /**
     * -1 in either field means no date has been chosen yet, and that value is sent to the request
     * unchanged.
     */
    private int year = -1;
    private int month = -1;

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // initData also calls loadIfReady, so both entry points send a request.
        loadIfReady();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        registerEventBus();
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_employee_work_header, null);
        getAdapter().addHeaderView(headView);
        loadIfReady();
    }

    @Override
    protected BaseRecyclerItem showStateChild(int viewType) {

        return new EmpWorkItem();
    }

    private void loadIfReady() {
        RequestManager.execute(new EmployeeWorkRequest(this, year, month));
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        super.onItemClick(view, data, position);
        // position indexes getData() directly, and the entry found there must be an
        // EmpWorkResult.EmpWork.
        EmpWorkResult.EmpWork work = (EmpWorkResult.EmpWork) getData().get(position);
        // The year and month strings must parse as integers, or parseInt throws
        // NumberFormatException.
        ReportCommonDetailActivity.startWithEmployee(getContext(), Integer.parseInt(work.getYear()),
                Integer.parseInt(work.getMonth()), work.getKjid(), work.getName());
    }

    @Override
    public void onDataLoaded(List list) {
        super.onDataLoaded(list);
    }

    @Override
    public void onEvent(EventMessage event) {

        //选择时间
        if (event.getType() == 103) {
            // Stores the picked date, sets the state to 1 and reloads the list for that month.
            DatePickDialog.DateInfo info = (DatePickDialog.DateInfo) event.getData();
            this.year = info.year;
            this.month = info.month;
            setState(1);
            loadIfReady();
        }
    }

    @Override
    protected void onNoNetworkClick(View view) {
        super.onNoNetworkClick(view);
        // Both retry taps resend the request with the current year and month.
        loadIfReady();
    }

    @Override
    protected void onEmptyClick(View view) {
        super.onEmptyClick(view);
        loadIfReady();
    }


    public void onDataResult(EmpWorkResult result) {
        String data = result.getMessage();
        //尚未选择时间时，用返回的数据刷新header的日期
        if (this.year == -1 || this.month == -1) {
            // Once year and month are both set, later results post no event.
            postEvent(new EventMessage(102, data));
        }
    }

    @Override
    protected int getLoadMode() {
        return 1234;
    }
}
