/*
 * Shows an expandable list of report groups for one period, fetched from the server and fetched
 * again whenever the user picks a new date. initData picks the starting period: the hosting
 * ZCFZ_Activity's period, or today if that is empty. requestData then posts signed parameters and
 * passes a successful body to handleResponse, which refills beanList in place and calls
 * updateList. Failures and empty results reveal noDataLayout instead. updateList builds the
 * adapter once and afterwards only notifies it and collapses every group, while the optional
 * Callback tells the host about date changes and asks it to load when onResume finds no list yet.
 */
package com.renmetra.cwzx.activity.report.zcfz;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.a.ZcfzAdapter;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.dao.ZCFZInfo;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResponseParser;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.DateFormats;
import com.renmetra.cwzx.util.JsonUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.dialog.DatePickerDialog;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

public class ZCFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Host hooks: onPeriodChanged receives each date picked in the dialog, and onNeedLoad is
     * raised from onResume while no data list exists yet.
     */
    public interface Callback {
        void onNeedLoad();
        void onPeriodChanged(String period);
    }

    private Callback callback;

    /**
     * Position of the group last opened by the group-click handler; -1 until the first expansion.
     */
    private int expandedGroup = -1;

    private TextView titleView;
    private TextView timeButton;
    private RelativeLayout timeLayout;

    private ExpandableListView expandableListView;
    private ZcfzAdapter adapter;

    /**
     * Created once in initData and afterwards only cleared and refilled, never reassigned, so it
     * stays the instance first handed to the adapter.
     */
    private ArrayList<ZCFZInfo.ZcresmsgBean> beanList;

    private RelativeLayout noDataLayout;


    private LinearLayout headerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public <T> T findView(int res) {
        return super.findView(res);
    }

    @Override
    public void initViews() {
        super.initViews();

        // rootView is inherited from BaseFragment, so these lookups rely on it being inflated
        // before initViews runs.
        timeButton = (TextView) rootView.findViewById(R.id.time_selectBtn);
        timeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_time);
        expandableListView = (ExpandableListView) rootView.findViewById(R.id.zcListview);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.report_nodataLayout);
        titleView = findView(R.id.tv_report_name);
    }

    @Override
    public void initData() {
        super.initData();

        // Guarded so a repeated initData keeps the instance already handed to the adapter.
        if (beanList == null) {
            beanList = new ArrayList<>();
        }

        // The cast assumes the host is ZCFZ_Activity; an empty period from it falls back to
        // today's date formatted with DateFormats.dateFormat.
        String period = ((ZCFZ_Activity) getActivity()).getPeriod();
        if (TextUtils.isEmpty(period)) {
            period = DateFormats.dateFormat.format(new Date());
        }
        timeButton.setText(period);
        // Company name stored under "cname" in preferences; null is passed when nothing is stored.
        titleView.setText(SpUtil.getString("cname", null));
        requestData(period);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        timeLayout.setOnClickListener(this);
        // Accordion behaviour: returning true consumes the click, so the list never toggles the
        // group by itself. Tapping an open group closes it, and tapping another closes the
        // remembered one first. For example, with group 2 open, tapping group 5 collapses 2,
        // expands 5 without animation and stores 5.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (expandableListView.isGroupExpanded(groupPosition)) {
                    expandableListView.collapseGroup(groupPosition);
                } else {
                    expandableListView.collapseGroup(expandedGroup);
                    expandableListView.expandGroup(groupPosition, false);
                    expandedGroup = groupPosition;
                }
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
                return true;
            }
        });
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_zcfz_;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.rl_report_time) {
            DatePickerDialog dialog = new DatePickerDialog(getActivity());
            dialog.show(new DatePickerDialog.DateSelectedListener() {

                @Override
                public void onDateSelected(String dateString, String timeString) {
                    // Order matters: the label and callback are updated first. The old rows are
                    // then cleared and the list refreshed, which also hides the no-data view, and
                    // only then is the new request sent, so no stale rows show while it runs.
                    timeButton.setText(dateString);
                    if (callback != null) {
                        callback.onPeriodChanged(dateString);
                    }
                    beanList.clear();
                    updateList();
                    requestData(dateString);
                }
            });
        }
        // Every click is reported to the analytics helper, whether or not it came from the time
        // row.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void requestData(String period) {
        // The endpoint is the base address joined with ApiUrls.reportPath. onFailure only reveals
        // the no-data view and leaves any rows already listed.
        RequestManager.getInstance().sendRequest(getActivity(), "https://api.example" + ApiUrls.reportPath, buildParams(period),
                new JsonResponseHandler(getActivity(), true) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        // The raw body is turned into an ApiResponse by ResponseParser before any
                        // result-code check.
                        handleResponse(ResponseParser.parse(responseBody));
                    }
                });
    }

    private RequestParams buildParams(String period) {
        RequestParams params = new RequestParams();
        // Account and company come from stored preferences; the filled set goes through
        // RequestSigner.sign, and its return value is what gets sent.
        params.put("account", SpUtil.getAccount());
        params.put("cname", SpUtil.getCname());
        params.put("period", period);
        params.put("operate", "2");
        return RequestSigner.sign(params);
    }

    private void handleResponse(ApiResponse response) {
        try {
            String content = response.getMessage();
            // Only the success code leads to JSON mapping of the message. Any other code shows the
            // message itself as a toast, or the fallback text when the message is empty.
            if (ResultCodes.SUCCESS.equals(response.getCode())) {
                ZCFZInfo info = JsonUtils.fromJson(content, ZCFZInfo.class);
                List<ZCFZInfo.ZcresmsgBean> list = info.getZcresmsg();
                // A null or empty group list counts as no data: a toast plus the no-data view,
                // with the previous rows left in place.
                if (list != null && list.size() > 0) {
                    beanList.clear();
                    beanList.addAll(list);
                    updateList();
                } else {
                    ((ZCFZ_Activity) getActivity()).showToast("未获取到数据");
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } else {
                ((ZCFZ_Activity) getActivity()).showToast(content.equals("") ? "未获取到数据" : content);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception, including JSON mapping errors, is only printed; the list and views
            // stay as they were.
            e.printStackTrace();
        }
    }

    private void updateList() {
        // Hidden on every refresh, including the cleared-list refresh done just before a new
        // request.
        noDataLayout.setVisibility(View.GONE);

        // The adapter is built on the first refresh and reused afterwards. Later refreshes only
        // notify it of the change and reset any expansion left from the previous data.
        if (adapter == null) {
            adapter = new ZcfzAdapter(getActivity(), beanList);
            expandableListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            collapseAll();
        }
    }

    private void collapseAll() {
        // Treats each beanList index as a group position, then scrolls back to the first row;
        // expandedGroup is left unchanged.
        for (int i = 0; i < beanList.size(); i++) {
            if (expandableListView.isGroupExpanded(i)) {
                expandableListView.collapseGroup(i);
            }
        }
        expandableListView.setSelection(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // beanList is null only before initData creates it, so the host is asked to load only in
        // that window.
        if (beanList == null) {
            if (callback != null) {
                callback.onNeedLoad();
            }
        }
    }

    @Override
    public String getTitle() {
        // Title string this page reports for itself.
        return "资产";
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
