/*
 * Lists ZyDataDao rows page by page for the period stored on the host YuEReportActivity, with
 * pull-to-refresh, load-more and an empty-state layout. Each load sets pageNo and calls
 * requestData with a flag, 1 when shown, 0 on refresh and 2 on load more. requestData reads the
 * period from the activity, shows it, and sends a ZyResponseCallback carrying this fragment and
 * the flag through RequestManager.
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
import com.renmetra.cwzx.activity.report.yeb.a.ZyAdapter;
import com.renmetra.cwzx.activity.report.yeb.b.ZyResponseCallback;
import com.renmetra.cwzx.activity.report.yeb.dao.ZyDataDao;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.dialog.DatePickerDialog3;
import com.renmetra.cwzx.view.SpaceItemDecoration;
import com.renmetra.cwzx.view.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ZY_Fragment extends BaseFragment implements View.OnClickListener, XRecyclerView.LoadingListener {

    private XRecyclerView recyclerView;
    private TextView timeTextView;
    private RelativeLayout timeLayout;

    private RelativeLayout noDataLayout;

    /**
     * Refreshed from the activity whenever data is requested, and used as the initial value of the
     * date picker.
     */
    public String period; // 期间
    /**
     * For example, a fresh load leaves 1, one load-more makes it 2, and onRefresh or a new period
     * sets it back to 1.
     */
    public int pageNo = 1;//分页  从1开始;
    /**
     * Shared with the adapter by reference, so its contents must be updated in place for the
     * screen to follow.
     */
    public List<ZyDataDao> dataList = new ArrayList<>();

    private ZyAdapter adapter;

    @Override
    public String getTitle() {
        return ResourceUtils.getString(R.string.yeb_zy_str);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_zy_;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        return super.onCreateView(inflater, parent, savedInstanceState);
    }

    @Override
    public <T> T findView(int viewId) {
        return super.findView(viewId);
    }


    @Override
    public void initView() {
        super.initView();

        timeTextView = (TextView) rootView.findViewById(R.id.time_selectBtn);
        timeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_time);

        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setLoadingListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 20));

        //无数据时的布局
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.report_nodataLayout);

    }


    @Override
    public void onVisible() {
        super.onVisible();

        /*每次切换到本 fragment时，不论是否已经存在，都默认显示第一页的数据*/
        pageNo = 1;
        // Flag 1 tells the callback this load comes from the fragment being shown.
        requestData(1);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        timeLayout.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.rl_report_time) {
            // Only date1 from the picker is used; it becomes the activity's period, and an event
            // built from YuEReportActivity.Companion.getZy() is posted.
            new DatePickerDialog3(getActivity(), period)
                    .show((date1, date2) -> {
                        ((YuEReportActivity) getActivity()).setPeriod(date1);
                        pageNo = 1;
                        EventBusHelper.post(YuEReportActivity.Companion.getZy());
                    });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only flag 0 (refresh) resets pageNo inside this method; the other callers set pageNo
     * themselves before calling. The cast assumes the host is a YuEReportActivity.
     */
    public void requestData(final int optflag) {
        if (optflag == 0) {
            pageNo = 1;
        }
        period = ((YuEReportActivity) getActivity()).getPeriod();
        timeTextView.setText(period);

        RequestManager.getInstance().request(getActivity(), new ZyResponseCallback(this,  optflag));
    }

    /**
     * 无数据 不显示列表，显示空白图
     */
    public void showEmpty() {
        noDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 展式列表
     */
    public void showList() {
        noDataLayout.setVisibility(View.GONE);
        // The adapter is created once, with the activity and dataList; afterwards only a redraw is
        // requested. Both loading indicators are then stopped.
        if (adapter == null) {
            adapter = new ZyAdapter(getActivity(), dataList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        stopLoading();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        requestData(0);
    }

    @Override
    public void onLoadMore() {
        // Incremented first, so the number already names the page being requested when requestData
        // runs.
        pageNo++;
        requestData(2);
    }

    public void stopLoading() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    public void showNoMore() {
        recyclerView.setNoMore(true);
    }
}
