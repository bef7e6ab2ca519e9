/*
 * Shows the work-log home screen, where four panels lead to the received or sent report lists or
 * to the report editor. onCreate sets the status bar color, inflates the layout, binds titleTv,
 * sets the title and attaches one shared click listener to all four panels. The received and sent
 * panels open WorkLogListActivity with its default or fallback form. The week and day buttons
 * start WorkLogCreateActivity with "1" for a weekly report and "2" for a daily one.
 */
package com.renmetra.cwzx.activity.index.worklog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.worklog.add.WorkLogCreateActivity;
import com.renmetra.cwzx.activity.index.worklog.list.WorkLogListActivity;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.util.ResourceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 工作日志主页
 */
public class WorkLogMainActivity extends SuperActivity implements View.OnClickListener {

    @BindView(R.id.titleTv)
    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar color is applied before the layout is inflated.
        ResourceUtils.setStatusBarColor(this, R.color.status_black_);
        setContentView(R.layout.activity_worklog_main);
        ButterKnife.bind(this);
        titleTv.setText("工作日志");
        findViewById(R.id.myreceiver_worklog_panel).setOnClickListener(this);
        findViewById(R.id.mysend_worklog_panel).setOnClickListener(this);
        findViewById(R.id.worklog_weekBtn).setOnClickListener(this);
        findViewById(R.id.worklog_dayBtn).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.myreceiver_worklog_panel) {  // 收到
            WorkLogListActivity.Companion.toStart(v.getContext(), WorkLogListActivity.Companion.getDefaultForm());
        } else if (v.getId() == R.id.mysend_worklog_panel) { // 发出
            WorkLogListActivity.Companion.toStart(v.getContext(), WorkLogListActivity.Companion.getFallbackForm());
        } else if (v.getId() == R.id.worklog_weekBtn) { // 写周报
            startActivityWithString(WorkLogCreateActivity.class, "1");
        } else if (v.getId() == R.id.worklog_dayBtn) { // 写日报
            startActivityWithString(WorkLogCreateActivity.class, "2");

        }
        // Every click, whichever panel it came from, is recorded for analytics after it is routed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void back(View view) {
        super.back(view);
    }

}
