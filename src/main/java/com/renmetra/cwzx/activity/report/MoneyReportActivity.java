/*
 * Fetches a cash-flow report for one period from the server and shows it in an expandable list
 * that keeps at most one group open at a time. onCreate binds the views, shows today's date
 * (formatted by DateFormats) and the stored company name, then requests the report for that date.
 * The response handler passes the body to parseResponse. A rescode of "0" refills reportList and
 * hands it to showList. Any other code, or an empty row list, shows a toast and the no-data
 * layout. Choosing a period in the date dialog clears the list, refreshes the labels and the
 * adapter, then requests again.
 */
package com.renmetra.cwzx.activity.report;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.MoneyReportAdapter;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.dao.ReportMoneyBean;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.util.AnalyticsUtil;
import com.renmetra.cwzx.util.DateFormats;
import com.renmetra.cwzx.util.JsonUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.util.dialog.DatePickerDialog3;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MoneyReportActivity extends SuperActivity implements View.OnClickListener {


    @BindView(R.id.rl_report_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_report_time)
    TextView tvMoneyReportTime;
    @BindView(R.id.tv_report_name)
    TextView tvMoneyReportName;
    @BindView(R.id.elv_money_report)
    ExpandableListView elvMoneyReport;
    @BindView(R.id.report_nodataLayout)
    RelativeLayout reportNodataLayout;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    private ArrayList<ReportMoneyBean.ResmsgBean> reportList;
    private MoneyReportAdapter adapter;
    private SharedPreferences preferences;
    /**
     * Group opened most recently through the group-click handler; stays -1 until the first
     * expansion.
     */
    private int expandedGroupIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_money);
        ButterKnife.bind(this);
        AnalyticsUtil.onEvent("xjll_click_");
        titleTv.setText(R.string.xjll_str);
        rightBtn.setText("");
        // Must be set before initData, which reads "cname" from these preferences.
        preferences = SpUtil.getPreferences();
        initListeners();
        initData();
    }

    private void initListeners() {
        rlTime.setOnClickListener(this);
        elvMoneyReport.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {// 在展开一个分组时，
                // The handler returns true, so the list's own toggling is skipped and this branch
                // alone decides. Clicking the open group closes it. Clicking any other group first
                // closes the cached one. For example, with group 2 open, clicking group 5
                // collapses 2, expands 5 and caches 5.
                if (elvMoneyReport.isGroupExpanded(groupPosition)) {
                    elvMoneyReport.collapseGroup(groupPosition);
                } else {// 收缩其他分组
                    elvMoneyReport.collapseGroup(expandedGroupIndex);//收缩打开的
                    elvMoneyReport.expandGroup(groupPosition, false);//展开点击的
                    expandedGroupIndex = groupPosition;//缓存打开的位置
                }
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
                return true;
            }
        });

        elvMoneyReport.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            @SensorsDataInstrumented
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, v, groupPosition, childPosition);
                // Child clicks are consumed after tracking, with no other effect.
                return true;
            }
        });
    }

    private void initData() {
        // Created before loadReport, because parseResponse and showList both read this list. After
        // this it is only cleared and refilled, never reassigned.
        reportList = new ArrayList<>();
        Date currentDate = new Date();
        // The same formatted string is both shown in the label and sent as the "period" parameter.
        String currentTime = DateFormats.dateFormat.format(currentDate);
        tvMoneyReportTime.setText(currentTime);
        tvMoneyReportName.setText(preferences.getString("cname", ""));
        loadReport(currentTime);
    }

    /**
     * @param fromTime 时间
     */
    private void loadReport(String fromTime) {
        RequestParams reportParams = buildRequestParams(fromTime);
        // Results come back only through the onSuccess and onFailure overrides of this handler.
        RequestManager.getInstance().sendRequest(this, "https://appapi.example" + ApiUrls.reportPath,
                reportParams, new JsonResponseHandler(MoneyReportActivity.this, true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        // Decodes the body with the platform default charset.
                        String result = new String(responseBody);
                        parseResponse(result);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        // A failed request shows the no-data layout and leaves reportList as it
                        // was.
                        reportNodataLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void parseResponse(String responseStr) {
        // Bodies that do not start with "{" are ignored, with no toast and no change to the views.
        if (responseStr.startsWith("{")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(responseStr);
                // A missing or non-object "data" field ends parsing silently.
                if (jsonObject.optJSONObject("data") == null) {// unknow response
                    return;
                }
                JSONObject resdata = jsonObject.optJSONObject("data");
                String rescode = resdata.optString("rescode");
                String resmsg = resdata.optString("resmsg");
                if ("0".equals(rescode)) {
                    String listStr = resdata.toString();
                    // The whole "data" object, including rescode, is deserialized, and its resmsg
                    // rows become the list contents.
                    ReportMoneyBean annuityDetailBean = JsonUtils.fromJson(listStr, ReportMoneyBean.class);
                    List<ReportMoneyBean.ResmsgBean> list = annuityDetailBean.getResmsg();
                    // Refilled in place, so the list instance given to the adapter stays the same.
                    reportList.clear();
                    reportList.addAll(list);
                    if (reportList != null && reportList.size() > 0) {
                        reportNodataLayout.setVisibility(View.GONE);
                        showList();
                    } else {
                        ToastUtils.show(getApplicationContext(), "暂无资金流水信息");
                        reportNodataLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty server message falls back to the default no-data text.
                    if (resmsg.equals("")) {
                        resmsg = "暂无资金流水信息";
                    }
                    ToastUtils.show(getApplicationContext(), resmsg);
                    reportNodataLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showList() {
        // The first call creates and attaches the adapter. Later calls refresh it, collapse every
        // group and scroll back to the top.
        if (adapter == null) {
            adapter = new MoneyReportAdapter(this, reportList);
            elvMoneyReport.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            collapseAllGroups();
        }
    }

    /**
     * 收缩所有的子类
     */
    private void collapseAllGroups() {
        // Uses the size of reportList as the number of groups to check.
        for (int i = 0; i < reportList.size(); i++) {
            if (elvMoneyReport.isGroupExpanded(i)) {
                elvMoneyReport.collapseGroup(i);
            }
        }
        elvMoneyReport.setSelection(0);
    }

    /**
     * Sends the account, the company name, the chosen period and operate "4", and returns the
     * parameters after RequestSigner has signed them.
     */
    public RequestParams buildRequestParams(String time) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("account", SpUtil.getAccount());
        requestParams.put("cname", SpUtil.getCompanyName());
        requestParams.put("period", time);
        requestParams.put("operate", "4");
        return RequestSigner.sign(requestParams);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_report_time:
                // Only the time row opens the picker, but every click is tracked.
                showTimePicker();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showTimePicker() {
        DatePickerDialog3 dialog = new DatePickerDialog3(this);
        dialog.show(new DatePickerDialog3.DateSelectListener() {
            @Override
            public void regestTime(String time, String endTime) {
                // Clearing the list and then calling showList empties the visible list before the
                // new request, so rows from the old period do not stay on screen. endTime is not
                // used.
                reportList.clear();
                tvMoneyReportTime.setText(time);
                tvMoneyReportName.setText(preferences.getString("cname", ""));
                showList();
                loadReport(time);
            }
        });
    }
}
