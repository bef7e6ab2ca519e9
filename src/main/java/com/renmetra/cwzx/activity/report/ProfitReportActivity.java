/*
 * Fetches a profit report for one period from the server and shows it in an expandable list that
 * keeps at most one group open. onCreate binds the views, sets a literal title, shows today's
 * formatted date and the stored company name, then requests that period. The response handler
 * passes the body to parseResponse. A rescode of "0" refills reportList and passes it to showList.
 * Other codes, or an empty row list, show a toast and the no-data layout. Picking a new period in
 * the date dialog clears the list, updates the labels and the adapter, and requests again.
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
import com.renmetra.cwzx.adapter.ProfitReportAdapter;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.dao.ReportProfitInfo;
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

public class ProfitReportActivity extends SuperActivity implements View.OnClickListener {


    @BindView(R.id.rl_report_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.tv_report_name)
    TextView tvReportName;
    @BindView(R.id.elv_profit_report)
    ExpandableListView elvProfitReport;
    @BindView(R.id.report_nodataLayout)
    RelativeLayout reportNodataLayout;
    @BindView(R.id.titleTv)
    TextView titleTv;
    private ArrayList<ReportProfitInfo.ResmsgBean> reportList;
    private ProfitReportAdapter adapter;
    private SharedPreferences preferences;
    /**
     * Last group expanded through the group-click handler; stays -1 until the first expansion.
     */
    private int expandedGroupIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_profit);
        ButterKnife.bind(this);
        titleTv.setText("利润表");
        AnalyticsUtil.onEvent("lrb_click_");
        // Read by initData and the date dialog for the "cname" label, so it must be set before
        // initData runs.
        preferences = SpUtil.getPreferences();
        initListeners();
        initData();
    }

    private void initListeners() {
        rlTime.setOnClickListener(this);
        elvProfitReport.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {// 在展开一个分组时，
                // Returning true below suppresses the list's default toggling. Clicking the open
                // group collapses it. Any other group first collapses the cached one. For example,
                // with group 1 open, clicking group 3 closes 1, opens 3 and records 3.
                if (elvProfitReport.isGroupExpanded(groupPosition)) {
                    elvProfitReport.collapseGroup(groupPosition);
                } else {// 收缩其他分组
                    elvProfitReport.collapseGroup(expandedGroupIndex);//收缩打开的
                    elvProfitReport.expandGroup(groupPosition, false);//展开点击的
                    expandedGroupIndex = groupPosition;//缓存打开的位置
                }
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
                return true;
            }
        });

        elvProfitReport.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, v, groupPosition, childPosition);
                // Consumes child clicks after tracking them, with no other effect.
                return true;
            }
        });
    }

    private void initData() {
        // Must exist before loadReport, since parseResponse and showList use it. Afterwards it is
        // only cleared and refilled, never reassigned.
        reportList = new ArrayList<>();
        Date currentDate = new Date();
        // The displayed date string is also the "period" sent to the server.
        String currentTime = DateFormats.dateFormat.format(currentDate);
        tvReportTime.setText(currentTime);
        tvReportName.setText(preferences.getString("cname",""));
        loadReport(currentTime);
    }

    /**
     * @param fromTime 时间
     */
    private void loadReport(String fromTime) {
        RequestParams reportParams = buildRequestParams(fromTime);
        // The response is handled only by this handler's onSuccess and onFailure.
        RequestManager.getInstance().sendRequest(this, "https://appapi.example"+ ApiUrls.reportPath,
                reportParams, new JsonResponseHandler(ProfitReportActivity.this,true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        // Decodes the body using the platform default charset.
                        String result=new String(responseBody);
                        parseResponse(result);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        // On failure only the no-data layout appears; reportList keeps its current
                        // rows.
                        reportNodataLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void parseResponse(String responseStr) {
        // Non-object bodies are dropped without feedback.
        if (responseStr.startsWith("{")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(responseStr);
                // Without a "data" object, parsing stops silently.
                if (jsonObject.optJSONObject("data")== null) {// unknow response
                    return;
                }
                JSONObject resdata = jsonObject.optJSONObject("data");
                String rescode = resdata.optString("rescode");
                String resmsg = resdata.optString("resmsg");
                if("0".equals(rescode)){
                    String listStr = resdata.toString();
                    // The full "data" object, not just its row array, is deserialized, and its
                    // resmsg rows fill the list.
                    ReportProfitInfo annuityDetailBean = JsonUtils.fromJson(listStr,ReportProfitInfo.class);
                    List<ReportProfitInfo.ResmsgBean> list = annuityDetailBean.getResmsg();
                    // Cleared and refilled in place, so the instance handed to the adapter is
                    // kept.
                    reportList.clear();
                    reportList.addAll(list);
                    if (reportList != null && reportList.size() > 0) {
                        reportNodataLayout.setVisibility(View.GONE);
                        showList();
                    }else {
                        ToastUtils.show(getApplicationContext(), "暂无利润表信息");
                        reportNodataLayout.setVisibility(View.VISIBLE);
                    }
                }else {
                    // An empty server message is replaced with the default no-data text.
                    if(resmsg.equals("")){
                        resmsg = "暂无利润表信息";
                    }
                    ToastUtils.show(getApplicationContext(),resmsg );
                    reportNodataLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showList(){
        // The first call builds and attaches the adapter. Later calls notify it, collapse all
        // groups and scroll to the first row.
        if (adapter == null) {
            adapter = new ProfitReportAdapter(this, reportList);
            elvProfitReport.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            collapseAllGroups();
        }
    }

    /**
     * 收缩所有的子类
     */
    private void collapseAllGroups() {
        // Treats the size of reportList as the group count to check.
        for (int i = 0; i < reportList.size(); i++) {
            if (elvProfitReport.isGroupExpanded(i)) {
                elvProfitReport.collapseGroup(i);
            }
        }
        elvProfitReport.setSelection(0);
    }

    /**
     * Adds the account, company name, period and operate "3", then returns the parameters signed
     * by RequestSigner.
     */
    public RequestParams buildRequestParams(String time) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("account", SpUtil.getAccount());
        requestParams.put("cname", SpUtil.getCompanyName());
        requestParams.put("period",time);
        requestParams.put("operate", "3");
        return RequestSigner.sign(requestParams);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_report_time:
                // Only the time row opens the picker; tracking runs for every click.
                showTimePicker();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showTimePicker(){
        DatePickerDialog3 dialog = new DatePickerDialog3(this);
        dialog.show(new DatePickerDialog3.DateSelectListener() {
            @Override
            public void regestTime(String time, String endTime) {
                // Emptying the list and calling showList clears the old period's rows from the
                // screen before the new request. endTime is ignored.
                reportList.clear();
                tvReportTime.setText(time);
                tvReportName.setText(preferences.getString("cname",""));
                showList();
                loadReport(time);
            }
        });
    }
}
