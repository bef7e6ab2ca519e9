/*
 * Runs a paged, pull-to-refresh list tab inside YuEReportActivity. Each load reads the period from
 * the activity, shows it on the time button and sends a ChDataCallback request tagged with the
 * load type. showData, showNoData, stopRefresh and setNoMore are public so the response side can
 * update the screen. pageIndex and chDataList are public shared state, and the adapter is built
 * once over chDataList and afterwards only notified. Choosing a new period stores it on the
 * activity and posts an event instead of loading here.
 */
package com.renmetra.cwzx.activity.report.yeb.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.report.yeb.YuEReportActivity;
import com.renmetra.cwzx.activity.report.yeb.adapter.ChAdapter;
import com.renmetra.cwzx.activity.report.yeb.callback.ChDataCallback;
import com.renmetra.cwzx.activity.report.yeb.dao.ChDataDao_;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.dialog.DatePickerDialog3;
import com.renmetra.cwzx.view.SpaceItemDecoration;
import com.renmetra.cwzx.view.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 存货余额表
 */
public class CH_Fragment extends BaseFragment implements View.OnClickListener, XRecyclerView.LoadingListener {


    private TextView timeSelectBtn;
    private RelativeLayout timeLayout;
    private XRecyclerView recyclerView;
    private RelativeLayout noDataLayout;

    public String selectedTime;
    private TextView totalCountsTextView;
    private TextView totalMoneyTextView;
    /**
     * Starts at 1. It is set back to 1 by onFirstShow, onRefresh, a period pick and loadData types
     * 0 and 1, and it rises by one per onLoadMore. For example, two load-mores give 3, and a
     * refresh returns it to 1.
     */
    public int pageIndex = 1;
    /**
     * Public, and handed to the adapter on the first showData only. Later calls pass no list, so
     * reassigning this field instead of changing its contents would not reach the adapter.
     */
    public List<ChDataDao_.ResmsgBean.Fzmxvos1Bean> chDataList = new ArrayList<>();
    private ChAdapter adapter;

    @Override
    public String getTitle() {
        return ResourceUtils.getString(R.string.yeb_ch_str);
    }


    @Override
    public Object getLayoutId() {
        return R.layout.fragment_ch_;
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
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.report_fragment_recycleView);
        // Without this, pull-down and scroll-to-end would not reach onRefresh and onLoadMore.
        recyclerView.setLoadingListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        totalCountsTextView = (TextView) rootView.findViewById(R.id.topViewTotalCountsTextView);
        totalMoneyTextView = (TextView) rootView.findViewById(R.id.topViewTotalMoneyTextView);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.report_nodataLayout);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 1));
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        pageIndex = 1;
        loadData(1);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        timeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_report_time) {//选择时间
            // The dialog opens on the last loaded period, and only the start value of the pick is
            // used.
            new DatePickerDialog3(getActivity(), selectedTime).show((start, end) -> {
                ((YuEReportActivity) getActivity()).setPeriod(start);
                pageIndex = 1;

                // No load happens in this method; it only posts the value from getCh on the event
                // bus.
                EventBusHelper.post(YuEReportActivity.Companion.getCh());
            });
        }
    }

    /**
     * Callers pass 0 for refresh, 1 for first show and 2 for load more; any other value keeps
     * pageIndex as it is.
     */
    public void loadData(int type) {
        if (type == 0 || type == 1) {
            pageIndex = 1;
        }
        // Casts the host, so the fragment must live in a YuEReportActivity or this throws
        // ClassCastException.
        timeSelectBtn.setText(selectedTime = ((YuEReportActivity) getActivity()).getPeriod());

        RequestManager.getInstance().sendRequest(getActivity(), new ChDataCallback(this, type));
    }

    public void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
    }

    public void showData(String totalcount, String totalmny) {
        noDataLayout.setVisibility(View.GONE);
        totalCountsTextView.setText(totalcount);
        totalMoneyTextView.setText(ResourceUtils.formatAmount(totalmny));
        if (adapter == null) {
            adapter = new ChAdapter(getActivity(), chDataList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Ends both the refresh and the load-more indicator, whichever one started the load;
        // showNoData does not do this.
        stopRefresh();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadData(0);
    }

    @Override
    public void onLoadMore() {
        pageIndex = pageIndex + 1;
        loadData(2);
    }

    public void stopRefresh() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    public void setNoMore() {
        recyclerView.setNoMore(true);
    }
}
