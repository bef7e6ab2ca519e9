/*
 * Follows the same flow as GYS_Fragment for a second tab. Each load reads the period from
 * YuEReportActivity, shows it on the time button and sends a KhDataCallback request with that
 * period, and the public showData and showNoData fill the screen. The data arrives as a GysDataDao
 * and is shown through GysAdapter, so this tab shares the supplier model and adapter. Unlike
 * GYS_Fragment, it keeps no list and has no reload hook on resume.
 */
package com.renmetra.cwzx.activity.report.yeb.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.report.yeb.YuEReportActivity;
import com.renmetra.cwzx.activity.report.yeb.adapter.GysAdapter;
import com.renmetra.cwzx.activity.report.yeb.callback.KhDataCallback;
import com.renmetra.cwzx.activity.report.yeb.dao.GysDataDao;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.dialog.DatePickerDialog3;
import com.renmetra.cwzx.view.xrecyclerview.XRecyclerView;

/**
 * 客户
 */
public class KH_Fragment extends BaseFragment implements View.OnClickListener {


    private TextView timeSelectBtn;
    private RelativeLayout timeLayout;
    private XRecyclerView recyclerView;
    private RelativeLayout noDataLayout;

    /**
     * Written by loadData and read back as the date dialog's starting value.
     */
    private String selectedTime;
    private TextView totalTextView;
    private TextView totalMoneyTextView;
    private LinearLayout moneyLayout;

    @Override
    public String getTitle() {
        return ResourceUtils.getString(R.string.yeb_kh_str);
    }


    @Override
    public Object getLayoutId() {
        return R.layout.fragment_kh_;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public <T> T findView(int id) {
        return super.findView(id);
    }

    @Override
    public void initViews() {
        super.initViews();
        timeSelectBtn = (TextView) rootView.findViewById(R.id.time_selectBtn);
        timeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_time);
        totalTextView = (TextView) rootView.findViewById(R.id.topViewTextView);
        moneyLayout = (LinearLayout) rootView.findViewById(R.id.khMoneyLayout);
        totalMoneyTextView = (TextView) rootView.findViewById(R.id.topViewTotalMoneyTextView);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.report_nodataLayout);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.report_fragment_recycleView);
        // Nothing in this view triggers a reload, so the list comes from one request per period.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // Loads the current period once; later loads need loadData to be called again, which this
        // class does not do after a period pick.
        loadData();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        timeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_report_time) {//选择时间
            // Opens on the last loaded period; only start from the pick is stored.
            new DatePickerDialog3(getActivity(), selectedTime).show((start, end) -> {
                ((YuEReportActivity) getActivity()).setPeriod(start);
                // Posts the value from getKh on the event bus; no request is sent here.
                EventBusHelper.post(YuEReportActivity.Companion.getKh());
            });
        }
    }

    public void loadData() {
        // The cast requires a YuEReportActivity host; any other activity throws
        // ClassCastException.
        timeSelectBtn.setText(selectedTime = ((YuEReportActivity) getActivity()).getPeriod());

        RequestManager.getInstance().sendRequest(getActivity(), new KhDataCallback(this, selectedTime));
    }

    /**
     * Only shows the empty layout; the list and header keep whatever they showed before.
     */
    public void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
    }

    public void showData(GysDataDao gysDataDao) {
        noDataLayout.setVisibility(View.GONE);
        totalTextView.setText(R.string.hjyey_str);
        // Set as received, with no formatAmount call as in CH_Fragment.
        totalMoneyTextView.setText(gysDataDao.getTotalmny());
        moneyLayout.setVisibility(View.VISIBLE);
        // A new adapter replaces the old one on every call.
        recyclerView.setAdapter(new GysAdapter(gysDataDao.getFzyelist()));
    }
}
