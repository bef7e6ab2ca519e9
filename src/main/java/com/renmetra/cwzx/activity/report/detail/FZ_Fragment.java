/*
 * Shows the detail-report tab titled 负债 for one date range. loadData takes the range from
 * MXActivity's last MessageEvent, or today's date for both ends, then labels it and posts a signed
 * request. On success, showList maps each resmsg entry to a row for a DetailAdapter; failures, bad
 * codes and empty arrays show the empty view. Picking a range from the time row relabels, posts
 * the range on EventBus and reloads. initView has to run before initListeners and loadData, which
 * use its views.
 */
package com.renmetra.cwzx.activity.report.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.dao.MessageEvent;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResponseParser;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.DateFormats;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.util.dialog.DatePickerDialog;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: <负债>
 */
public class FZ_Fragment extends BaseFragment implements View.OnClickListener {

    private ListView listView;
    private RelativeLayout timeLayout;
    private TextView timeTextView;

    /**
     * Replaced by a new list on each successful response, with one map per row keyed rq, km, zy,
     * fx, jfmny, dfmny and ye.
     */
    private ArrayList<Map<String, String>> dataList;

    /**
     * Visible after a failed request, a non-success code or an empty resmsg array. It is hidden
     * whenever a success code arrives.
     */
    private RelativeLayout nodataLayout;
    private LinearLayout headerLayout;
    private TextView cnameTextView;

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_zc;
    }

    @Override
    public String getTitle() {
        return "负债";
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
    public void initListeners() {
        super.initListeners();
        timeLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        timeTextView = (TextView) rootView.findViewById(R.id.time_selectBtn);
        timeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_time);
        listView = (ListView) rootView.findViewById(R.id.zcListview);
        nodataLayout = (RelativeLayout) rootView.findViewById(R.id.report_nodataLayout);

        // The header holding the company name is added here, before showList ever sets an adapter.
        // Older ListView versions throw if addHeaderView follows setAdapter.
        headerLayout = (LinearLayout) ResourceUtils.inflate(R.layout.layout_report_cname_);
        listView.addHeaderView(headerLayout);
        cnameTextView = (TextView) headerLayout.findViewById(R.id.tv_report_name);
    }

    @Override
    public void loadData() {
        super.loadData();

        String start, end;
        // Today's date, formatted by DateFormats.dateFormat, serves as both ends until MXActivity
        // holds a MessageEvent.
        start = DateFormats.dateFormat.format(new Date());
        end = DateFormats.dateFormat.format(new Date());
        // This fragment must be hosted by MXActivity, otherwise the cast throws
        // ClassCastException.
        final MessageEvent messageEvent = ((MXActivity) getActivity()).getMessageEvent();
        if (messageEvent != null) {
            start = messageEvent.getStart();
            end = messageEvent.getEnd();
        }

        // end.substring(5) keeps everything after the fifth character, so YYYY-MM becomes MM, and
        // start has its dash replaced by 年. The result reads YYYY年MM月~MM月. An end under five
        // characters throws StringIndexOutOfBoundsException.
        String month = end.substring(5);
        String timeText = start.replace("-", "年") + "月~" + month + "月";
        timeTextView.setText(timeText);

        requestData(start, end);

        // The name shown comes from the cname preference, and the request body uses
        // SpUtil.getCname().
        cnameTextView.setText(SpUtil.getString("cname", null));
    }

    /**
     * Each override calls super before its own step, so the handler's base behaviour always runs
     * first.
     */
    private void requestData(String start, String end) {
        RequestManager.getInstance().post(getActivity(), "https://service.example" + ApiUrls.reportPath, buildParams(start, end), new JsonResponseHandler(getActivity(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                showList(ResponseParser.parse(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                nodataLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A response whose code is not ResultCodes.SUCCESS toasts its message and shows the empty view
     * without touching the list.
     */
    private void showList(ApiResponse response) {
        if (ResultCodes.SUCCESS.equals(response.getCode())) {
            try {
                nodataLayout.setVisibility(View.GONE);
                dataList = new ArrayList<>();
                JSONObject jsonObject;
                // A missing or non-array resmsg gives null here. The length() call then throws
                // NullPointerException, which is caught and shown as the generic error toast.
                JSONArray jsonArray = response.getJson().optJSONArray("resmsg");
                if (jsonArray.length() > 0) {
                    for (int i = 0, len = jsonArray.length(); i < len; i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        Map<String, String> map = new HashMap<>();
                        // optString turns a missing text key into an empty string before trimming.
                        // getString on the amount keys throws JSONException instead, abandoning
                        // the list for the catch.
                        map.put(

                                "rq", jsonObject.optString("rq").trim()
                        );
                        map.put(

                                "km", jsonObject.optString("km").trim()
                        );
                        map.put(

                                "zy", jsonObject.optString("zy").trim()
                        );
                        map.put("fx", jsonObject.optString("fx").trim());
                        map.put("jfmny", jsonObject.getString("jfmny"));
                        map.put("dfmny", jsonObject.getString("dfmny"));
                        map.put("ye", jsonObject.getString("ye"));
                        dataList.add(map);
                    }
                    // A fresh adapter per load means rows from an earlier range never linger.
                    listView.setAdapter(new DetailAdapter(dataList, getActivity()));
                } else {
                    nodataLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ToastUtils.showError();
            }
        } else {
            ToastUtils.showToast(response.getMessage());
            nodataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Account, cname and the range are shared with the other tabs; kmsx 1 and operate 7 are
     * specific to this one. RequestSigner.sign returns the params actually sent.
     */
    private RequestParams buildParams(String start, String end) {
        RequestParams params = new RequestParams();
        params.put("account", SpUtil.getAccount());
        params.put("cname", SpUtil.getCname());
        params.put("beginperiod", start);
        params.put("endperiod", end);
        params.put("kmsx", "1");
        params.put("operate", "7");

        return RequestSigner.sign(params);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // The switch handles only the time row, and the analytics call after it runs for every
        // click.
        switch (v.getId()) {
            case R.id.rl_report_time:
                DatePickerDialog dialog = new DatePickerDialog(getActivity());
                dialog.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String start, String end, String endDay) {
                        // The label is built as in loadData. Posting the MessageEvent first lets
                        // MXActivity keep this range for the other tabs before the reload starts.
                        String month = end.substring(5);
                        String timeText = start.replace("-", "年") + "月~" + month + "月";
                        timeTextView.setText(timeText);
                        EventBus.getDefault().post(new MessageEvent(start, end));
                        requestData(start, end);
                    }
                });
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
