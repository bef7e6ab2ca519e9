/*
 * Shows the detail-report tab titled 权益 for one date range. loadData takes the range from
 * MXActivity's stored MessageEvent or, failing that, today's date. It labels the range and posts a
 * signed request. The success handler gives the parsed body to showList, which builds one string
 * map per resmsg entry and hands them to a DetailAdapter. Choosing a range from the time row
 * relabels, broadcasts the range on EventBus for the host, and reloads. initView must precede
 * initListeners and loadData, both of which use its views.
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
 * Description: <权益>
 */
public class QY_Fragment extends BaseFragment implements View.OnClickListener {

    private ListView listView;
    private RelativeLayout timeLayout;
    private TextView timeTextView;

    /**
     * Recreated on every successful response, holding one map per row under the keys rq, km, zy,
     * fx, jfmny, dfmny and ye.
     */
    private ArrayList<Map<String, String>> dataList;

    /**
     * Shown on a failed request, a non-success code or an empty resmsg array; hidden once a
     * success code comes back.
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
        return "权益";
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

        // The company-name header goes in before showList attaches any adapter, since older
        // ListView releases refuse a header added after setAdapter.
        headerLayout = (LinearLayout) ResourceUtils.inflate(R.layout.layout_report_cname_);
        listView.addHeaderView(headerLayout);
        cnameTextView = (TextView) headerLayout.findViewById(R.id.tv_report_name);
    }

    @Override
    public void loadData() {
        super.loadData();

        String start, end;
        // Without a stored MessageEvent, both ends are today's date in the DateFormats.dateFormat
        // pattern.
        start = DateFormats.dateFormat.format(new Date());
        end = DateFormats.dateFormat.format(new Date());
        // The host has to be MXActivity; any other host makes this cast throw ClassCastException.
        final MessageEvent messageEvent = ((MXActivity) getActivity()).getMessageEvent();
        if (messageEvent != null) {
            start = messageEvent.getStart();
            end = messageEvent.getEnd();
        }

        // Dropping the first five characters of a YYYY-MM end leaves MM. With start's dash turned
        // into 年, the label becomes YYYY年MM月~MM月. An end shorter than five characters throws
        // StringIndexOutOfBoundsException.
        String month = end.substring(5);
        String timeText = start.replace("-", "年") + "月~" + month + "月";
        timeTextView.setText(timeText);

        requestData(start, end);

        // The header text is read from the cname preference; the request uses SpUtil.getCname()
        // for the same field.
        cnameTextView.setText(SpUtil.getString("cname", null));
    }

    /**
     * super runs first in both callbacks, before this fragment updates the list or reveals the
     * empty view.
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
     * Any code other than ResultCodes.SUCCESS toasts the server message and shows the empty view.
     */
    private void showList(ApiResponse response) {
        if (ResultCodes.SUCCESS.equals(response.getCode())) {
            try {
                nodataLayout.setVisibility(View.GONE);
                dataList = new ArrayList<>();
                JSONObject jsonObject;
                // resmsg absent or not an array yields null, so length() throws
                // NullPointerException and the catch shows the generic error toast.
                JSONArray jsonArray = response.getJson().optJSONArray("resmsg");
                if (jsonArray.length() > 0) {
                    for (int i = 0, len = jsonArray.length(); i < len; i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        Map<String, String> map = new HashMap<>();
                        // Missing text keys become empty strings through optString and are then
                        // trimmed. A missing amount key makes getString throw JSONException, which
                        // drops the whole list into the catch.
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
                    // Each load installs a new adapter, fully replacing the rows of the previous
                    // range.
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
     * The account, cname and range match the other tabs, while kmsx 3 and operate 8 distinguish
     * this one. The signed params returned by sign are what is posted.
     */
    private RequestParams buildParams(String start, String end) {
        RequestParams params = new RequestParams();
        params.put("account", SpUtil.getAccount());
        params.put("cname", SpUtil.getCname());
        params.put("beginperiod", start);
        params.put("endperiod", end);
        params.put("kmsx", "3");
        params.put("operate", "8");
        return RequestSigner.sign(params);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Only the time row is handled, while SensorsDataAutoTrackHelper records every click after
        // the switch.
        switch (v.getId()) {
            case R.id.rl_report_time:
                DatePickerDialog dialog = new DatePickerDialog(getActivity());
                dialog.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String start, String end, String endDay) {
                        // The label is formatted as in loadData. The range is posted on EventBus
                        // before reloading so the host stores it for the other tabs.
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
