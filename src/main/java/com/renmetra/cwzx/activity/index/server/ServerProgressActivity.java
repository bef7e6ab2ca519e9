/*
 * Loads the service progress through ServerListRequest and shows it in an expandable list. Each
 * group is a server entry and each child is one of its steps. initViews starts the first load and
 * attaches a classic pull-to-refresh header, and onRefresh repeats the load. Tapping a step opens
 * ServerProgressDetaliActivity with that step's task_id and task_id_b.
 */
package com.renmetra.cwzx.activity.index.server;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.server.a.ServerAdapter;
import com.renmetra.cwzx.activity.index.server.b.ServerListRequest;
import com.renmetra.cwzx.activity.index.server.dao.ServerBean;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Lists service progress groups with their steps. It implements OnRefreshListener so a
 * pull-to-refresh calls onRefresh and reloads the list.
 */
public class ServerProgressActivity extends AbsBaseActivity implements OnRefreshListener {
    @BindView(R.id.zcListview)
    ExpandableListView zcListview;
    @BindView(R.id.titleTv)
    TextView titleTextView;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    /**
     * Starts at 1 and is only passed to loadProgress, which builds ServerListRequest from the
     * activity alone.
     */
    private volatile int pageIndex = 1;

    @Override
    public View getStatusTargetView() {
        // The refresh layout is handed to the base class as the status target view.
        return smartrefresh;
    }

    @Override
    public void initViews() {
        titleTextView.setText("服务进度");

        loadProgress(pageIndex);
        smartrefresh.setRefreshHeader((RefreshHeader) new ClassicsHeader(this));
        smartrefresh.setOnRefreshListener(this);
    }


    public void showServerList(final List<ServerBean> servers) {

        // A new adapter is made on each call. The click listener captures the same servers list,
        // so its positions index the rows that are shown.
        ServerAdapter serverAdapter = new ServerAdapter(this, servers);
        zcListview.setAdapter(serverAdapter);
        zcListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {


            @Override
            @SensorsDataInstrumented
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // groupPosition selects the server entry and childPosition selects the step within
                // its stepbody list.
                String task_id = servers.get(groupPosition).getStepbody().get(childPosition).getTask_id();
                String task_id_b = servers.get(groupPosition).getStepbody().get(childPosition).getTask_id_b();
                Bundle bundle = new Bundle();
                bundle.putString("task_id", task_id);
                bundle.putString("task_id_b", task_id_b);
                startActivityWithBundle(ServerProgressDetaliActivity.class, bundle);
                SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, v, groupPosition, childPosition);
                // Returning true marks the child click as handled.
                return true;
            }
        });
    }

    private void loadProgress(int page) {

        // The loading indicator is shown before the request is sent.
        showLoading();
        RequestManager.getInstance().execute(this,
                new ServerListRequest(this));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadProgress(pageIndex);
        // finishRefresh is called right after the request starts, so the header closes without
        // waiting for the response.
        smartrefresh.finishRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.server_progress_activity;
    }
}
