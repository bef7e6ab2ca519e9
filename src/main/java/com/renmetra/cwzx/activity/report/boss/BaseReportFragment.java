/*
 * Base page for the boss reports. On first creation, onCreateView inflates a shared frame, nests
 * the subclass layout inside a StateLayout, wires the report-time bar, and then calls initViews
 * and initListeners; later calls reuse the cached rootView. Tapping the time bar opens either a
 * quarter picker or a period picker, depending on getReportName. The choice is written back into
 * the host BossReportActivity's public fields, and an integer code is posted on the default
 * EventBus so the activity can reload the matching page. updateStateLayout switches between the
 * empty view and the content view, and lifecycle overrides forward events to the analytics helper.
 */
package com.renmetra.cwzx.activity.report.boss;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.dao.MessageEvent;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.dialog.DatePickerDialog3;
import com.renmetra.cwzx.util.dialog.QuarterPickerDialog;
import com.renmetra.cwzx.view.StateLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Collection;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseReportFragment extends Fragment implements View.OnClickListener {

    public TextView reportTimeText;
    public StateLayout stateLayout;
    public Context context;
    public View rootView;
    private RelativeLayout reportTimeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set on every call, including the cached branch, so subclasses always see the current
        // activity.
        context = getActivity();
        // The frame is inflated only once per fragment instance, so initViews and initListeners
        // also run only once and subclass view fields stay bound to this same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_report_boss, container, false);
            stateLayout = findView(R.id.state_layout);
            // The subclass layout must be placed in the StateLayout before initViews runs, because
            // subclasses look their ids up through findView on rootView.
            stateLayout.setContentView(getLayoutResId());
            reportTimeText = findView(R.id.tv_report_time);
            reportTimeLayout = findView(R.id.rl_report_time);
            reportTimeLayout.setOnClickListener(this);
            // Runs after the frame views are found, so subclasses can already use reportTimeText
            // and stateLayout here.
            initViews();
            initListeners();
        } else {
            // Reuse the cached view; detach it from its previous parent first
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    public abstract String getReportName();

    public abstract Object getLayoutResId();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void loadData();

    /**
     * The cast is unchecked, so a wrong target type fails as a ClassCastException where the result
     * is assigned. It only works once rootView is set.
     */
    public <T> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    /**
     * A null or empty collection shows the empty view and returns false; otherwise the content
     * view is shown and true is returned. Callers bind their adapter only on true.
     */
    protected boolean updateStateLayout(Collection<?> dataList) {
        boolean contentViewVisible;
        if (dataList == null || dataList.isEmpty()) {
            stateLayout.showEmptyView();
            contentViewVisible = false;
        } else {
            stateLayout.showContentView();
            contentViewVisible = true;
        }
        return contentViewVisible;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the time bar opens a picker, but every click is passed to the tracking helper.
        if (v.getId() == R.id.rl_report_time) {
            showTimePicker();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showTimePicker() {
        // Assumes the host is BossReportActivity; any other host throws a ClassCastException here.
        final BossReportActivity bossActivity = (BossReportActivity) getActivity();
        // Quarterly reports pick a year and quarter, the other reports pick a period
        if (getReportName().equals(ResourceUtils.getString(R.string.quarter_report_str))) {
            QuarterPickerDialog quarterPickerDialog = new QuarterPickerDialog(getActivity(), bossActivity.selectedYear, bossActivity.selectedQuarter);
            quarterPickerDialog.setOnQuarterSelectedListener(new QuarterPickerDialog.OnQuarterSelectedListener() {
                @Override
                public void onQuarterSelected(int year, int quarter) {
                    bossActivity.selectedYear = year;
                    bossActivity.selectedQuarter = quarter;
                    // The year and quarter are stored before posting 2003, so when the activity's
                    // onEvent reloads the quarter page, it reads the new values.
                    EventBus.getDefault().post(2003);
                }
            });
        } else {
            DatePickerDialog3 datePickerDialog3 = new DatePickerDialog3(getActivity(), bossActivity.period);
            datePickerDialog3.setDateSelectListener(new DatePickerDialog3.DateSelectListener() {
                @Override
                public void regestTime(String year, String month) {
                    // The year value is posted as a MessageEvent before period is updated; the
                    // month argument is not used here.
                    EventBus.getDefault().post(new MessageEvent(year));
                    bossActivity.period = year;
                    // The day report posts 2007 and the month report posts 2008. A report whose
                    // name matches neither of these updates the period and posts only the
                    // MessageEvent.
                    if (getReportName().equals(ResourceUtils.getString(R.string.day_report_str))) {
                        EventBus.getDefault().post(2007);
                    } else if (getReportName().equals(ResourceUtils.getString(R.string.month_report_str))) {
                        EventBus.getDefault().post(2008);
                    }
                }
            });
        }
    }

    /**
     * Empty hook for subclasses; nothing in the base class calls it.
     */
    protected void onPeriodChanged(String period) {
    }

    /**
     * Empty by default; NSReportFragment overrides it to fetch a start-to-end range.
     */
    protected void loadReport(String startPeriod, String endPeriod) {
    }

    /**
     * Each lifecycle override here calls super first and then reports the event to the Sensors
     * Data helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
