/*
 * Tax report page with an expandable list. loadData fills in an empty start or end period with
 * today's formatted date and calls loadReport. loadReport remembers the range, shows it in the
 * time bar and posts signed account and company fields with operate code "15". The reply's
 * top-level rescode and resmsg are parsed into one map per period item and bound to
 * NsReportAdapter. The group click listener keeps at most one group open at a time.
 */
package com.renmetra.cwzx.activity.report.boss;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.NsReportAdapter;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.util.DateFormats;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class NSReportFragment extends BaseReportFragment {

    /**
     * Shared with the adapter, so it is cleared and refilled in place and the adapter is then
     * notified.
     */
    private ArrayList<HashMap<String, String>> groupDataList;

    private ExpandableListView expandableListView;
    private TextView periodNameText;
    private NsReportAdapter adapter;
    /**
     * The last group opened by the click listener; it stays -1 until the first click. It is not
     * updated when bindAdapter opens group 0 or when a group is collapsed.
     */
    private int expandedGroupIndex = -1;
    /**
     * Kept between loads, so later loadData calls reuse the last range instead of resetting it to
     * today.
     */
    private String startPeriod;
    private String endPeriod;

    @Override
    public Object getLayoutResId() {
        return R.layout.fragment_report_ns;
    }

    @Override
    public void initViews() {
        expandableListView = findView(R.id.elv_ns_report);
        periodNameText = findView(R.id.tv_report_name);
    }

    @Override
    public void loadData() {
        if (groupDataList == null) {
            groupDataList = new ArrayList<>();
        }
        // Refreshed on every load, unlike the day report, which sets its company name once.
        periodNameText.setText(SpUtil.getCompanyName());
        if (TextUtils.isEmpty(startPeriod) || TextUtils.isEmpty(endPeriod)) {
            // Both ends are set to the same formatted date, giving a single-period range.
            startPeriod = DateFormats.dateFormat.format(new Date());
            endPeriod = DateFormats.dateFormat.format(new Date());
        }
        loadReport(startPeriod, endPeriod);
    }

    @Override
    public void initListeners() {
        // Keep at most one group expanded at a time
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Group 0 can be opened by bindAdapter without being recorded in
                // expandedGroupIndex, so it is closed explicitly when any other group is clicked.
                if (groupPosition != 0) {
                    if (expandableListView.isGroupExpanded(0)) {
                        expandableListView.collapseGroup(0);
                    }
                }
                if (expandableListView.isGroupExpanded(groupPosition)) {
                    expandableListView.collapseGroup(groupPosition);
                } else {
                    // The previously recorded group is closed before the new one opens without
                    // animation, so only one recorded group is open at a time.
                    expandableListView.collapseGroup(expandedGroupIndex);
                    expandableListView.expandGroup(groupPosition, false);
                    expandedGroupIndex = groupPosition;
                }
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
                // Returning true consumes the click, so the list's own expand or collapse toggle
                // does not also run.
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, v, groupPosition, childPosition);
                // Child clicks are consumed and only tracked; nothing else happens.
                return true;
            }
        });
    }

    @Override
    protected void loadReport(String startPeriod, String endPeriod) {
        this.startPeriod = startPeriod;
        this.endPeriod = endPeriod;
        // The label is the start period, then "至", then the end period after its first hyphen. For
        // example, "Y-A" to "Y-B" gives "Y-A至B". If the end has no hyphen, indexOf returns -1 and
        // the whole end text is used.
        String period = startPeriod + "至" +
                endPeriod.substring(endPeriod.indexOf("-") + 1);
        reportTimeText.setText(period);
        RequestParams params = buildParams(startPeriod, endPeriod);
        RequestManager.getInstance().request(context, "https://dc.example/app/reportsvlt!doReport.action"
                , params, new JsonResponseHandler(getActivity(), true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        parseResponse(new String(responseBody));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        stateLayout.showEmptyView();
                    }
                });
    }

    private void parseResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Unlike the day report, rescode and resmsg are read from the top level of the reply,
            // not from a nested data object.
            String jsonBody = jsonObject.get("rescode").toString();
            String resmsg = jsonObject.get("resmsg").toString();
            if ("0".equals(jsonBody)) {
                // Cleared only when the code is "0"; on other codes the previous rows stay in the
                // list behind the empty view.
                groupDataList.clear();
                JSONArray array = new JSONArray(resmsg);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("period", item.optString("period"));
                        map.put("zysr", item.optString("zysr"));
                        map.put("qtywsr", item.optString("qtywsr"));
                        map.put("insum", item.optString("insum"));
                        map.put("zztax", item.optString("zztax"));
                        map.put("busitax", item.optString("busitax"));
                        map.put("spendtax", item.optString("spendtax"));
                        map.put("csmaintax", item.optString("csmaintax"));
                        map.put("studytax", item.optString("studytax"));
                        map.put("partstudytax", item.optString("partstudytax"));
                        map.put("taxsum", item.optString("taxsum"));
                        groupDataList.add(map);
                    }
                    if (updateStateLayout(groupDataList)) {
                        bindAdapter();
                    }
                } else {
                    // The list was just cleared, so notifying makes an existing adapter drop its
                    // old rows before the empty view is shown.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    stateLayout.showEmptyView();
                }
            } else {
                ToastUtils.show(getContext(), resmsg.equals("") ? "暂无纳税信息" : resmsg);
                stateLayout.showEmptyView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindAdapter() {
        // The first bind creates and attaches the adapter; later binds notify it and collapse
        // every group so expansion states from the old rows do not carry over.
        if (adapter == null) {
            adapter = new NsReportAdapter(getActivity(), groupDataList);
            expandableListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            collapseAllGroups();
        }
        // Group 0 opens automatically only when there are at least two groups; a single group
        // stays collapsed.
        if (adapter.getGroupCount() >= 2) {
            expandableListView.expandGroup(0);
        }
    }

    private void collapseAllGroups() {
        // Iterates over the new row count, after the adapter has been notified of the new data.
        for (int i = 0; i < groupDataList.size(); i++) {
            if (expandableListView.isGroupExpanded(i)) {
                expandableListView.collapseGroup(i);
            }
        }
        expandableListView.setSelection(0);
    }


    private RequestParams buildParams(String startPeriod, String endPeriod) {
        RequestParams params = new RequestParams();
        params.put("account_id", SpUtil.getAccountId());
        params.put("account", SpUtil.getAccount());
        params.put("corp", SpUtil.getCorpId());
        // The same corp id is sent under both the corp and cid keys.
        params.put("cid", SpUtil.getCorpId());
        params.put("cname", SpUtil.getCompanyName());
        params.put("tcorp", SpUtil.getTCorp());
        params.put("beginperiod", startPeriod);
        params.put("endperiod", endPeriod);
        params.put("operate", "15");
        return RequestSigner.sign(params);
    }

    @Override
    public String getReportName() {
        // A literal rather than a resource string. showTimePicker compares it with the quarter,
        // day and month resource strings to choose the picker and the reload code.
        return "纳税";
    }

}
