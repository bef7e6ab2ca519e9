/*
 * Shows a single-request, non-paged list tab inside YuEReportActivity. Each load reads the period
 * from the activity, shows it on the time button and sends a GysDataCallback request carrying that
 * period; showData and showNoData are public so the response side can fill the screen. The list
 * kept in gysList doubles as a "loaded" marker, which onResume checks before asking its
 * ReloadListener to reload. Choosing a new period stores it on the activity and posts an event
 * rather than loading here.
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
import com.renmetra.cwzx.activity.report.yeb.callback.GysDataCallback;
import com.renmetra.cwzx.activity.report.yeb.dao.GysDataDao;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.dialog.DatePickerDialog3;
import com.renmetra.cwzx.view.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 供应商
 */
public class GYS_Fragment extends BaseFragment implements View.OnClickListener {


    private TextView timeSelectBtn;
    private RelativeLayout timeLayout;
    private XRecyclerView recyclerView;
    private RelativeLayout noDataLayout;

    /**
     * Set on each loadData and used to seed the date dialog.
     */
    private String selectedTime;
    private TextView totalTextView;
    private TextView totalMoneyTextView;
    private LinearLayout moneyLayout;
    /**
     * Null until showData runs. showNoData leaves it null, and a response whose getFzyelist is
     * null also leaves it null.
     */
    private List<GysDataDao.FzyelistBean> gysList;
    private ReloadListener reloadListener;

    @Override
    public String getTitle() {
        return ResourceUtils.getString(R.string.yeb_gys_str);
    }


    @Override
    public Object getLayoutId() {
        return R.layout.fragment_gys_;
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
        moneyLayout = (LinearLayout) rootView.findViewById(R.id.gysMoneyLayout);
        totalMoneyTextView = (TextView) rootView.findViewById(R.id.topViewTotalMoneyTextView);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.report_nodataLayout);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.report_fragment_recycleView);
        // Both pull-to-refresh and load-more are off, so the whole list comes from one request per
        // period.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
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
            // Opens on the last loaded period; only start from the pick is used.
            new DatePickerDialog3(getActivity(), selectedTime).show((start, end) -> {
                ((YuEReportActivity) getActivity()).setPeriod(start);
                // Posts the value from getGys instead of calling loadData directly.
                EventBusHelper.post(YuEReportActivity.Companion.getGys());
            });
        }
    }

    public void loadData() {
        // The cast requires a YuEReportActivity host; any other activity throws
        // ClassCastException.
        timeSelectBtn.setText(selectedTime = ((YuEReportActivity) getActivity()).getPeriod());

        RequestManager.getInstance().sendRequest(getActivity(), new GysDataCallback(this, selectedTime));
    }

    public void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
    }

    public void showData(GysDataDao gysDataDao) {
        noDataLayout.setVisibility(View.GONE);
        totalTextView.setText(R.string.hjyey_str);
        // Set as received, without the formatAmount call used by CH_Fragment.
        totalMoneyTextView.setText(gysDataDao.getTotalmny());
        moneyLayout.setVisibility(View.VISIBLE);
        gysList = gysDataDao.getFzyelist();
        // A fresh adapter is created on every call, replacing any earlier one.
        recyclerView.setAdapter(new GysAdapter(gysList));
    }

    @Override
    public void onResume() {
        super.onResume();
        // After an empty result gysList stays null, so every later resume calls reload again while
        // a listener is set.
        if (gysList == null && reloadListener != null) {
            reloadListener.reload();
        }
    }

    /**
     * Lets the owner decide how a reload is done; this class calls it only from onResume.
     */
    public interface ReloadListener {
        void reload();
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }
}
