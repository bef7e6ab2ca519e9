/*
 * Shows the detail-report tab titled 成本 for one date range. loadData takes the range from
 * MXActivity's stored MessageEvent, or today's date if none is stored. It writes the range label
 * and posts a signed request. The response handler passes the parsed body to showList, which turns
 * each resmsg row into a string map for a DetailAdapter. Choosing a range in the time row's
 * DatePickerDialog updates the label, broadcasts the range on EventBus and requests again.
 * initView must run before loadData and initListeners, because both use the views it looks up.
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
 * Description: <成本>
 */
public class CB_Fragment extends BaseFragment implements View.OnClickListener {

    private ListView listView;
    private RelativeLayout timeLayout;
    private TextView timeTextView;

    /**
     * Rebuilt from scratch on each successful response. Each map is one row keyed rq, km, zy, fx,
     * jfmny, dfmny and ye, and the list is handed straight to the DetailAdapter.
     */
    private ArrayList<Map<String, String>> dataList;

    /**
     * Made visible on request failure, on a non-success code or on an empty resmsg array. It is
     * hidden as soon as a success code arrives.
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
        return "成本";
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
    public void initView() {
        super.initView();
        timeTextView = (TextView) rootView.findViewById(R.id.time_selectBtn);
        timeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_time);
        listView = (ListView) rootView.findViewById(R.id.zcListview);
        nodataLayout = (RelativeLayout) rootView.findViewById(R.id.report_nodataLayout);

        // The company-name header is inflated on its own and added here, before showList sets any
        // adapter. On older Android releases, ListView rejects addHeaderView once an adapter is
        // set.
        headerLayout = (LinearLayout) ResourceUtils.inflate(R.layout.layout_report_cname_);
        listView.addHeaderView(headerLayout);
        cnameTextView = (TextView) headerLayout.findViewById(R.id.tv_report_name);
    }

    @Override
    public void loadData() {
        super.loadData();

        String start, end;
        // Both ends default to the current date formatted by DateFormats.dateFormat. This default
        // is used only while MXActivity holds no MessageEvent.
        start = DateFormats.dateFormat.format(new Date());
        end = DateFormats.dateFormat.format(new Date());
        // The cast requires MXActivity as the host; any other activity throws ClassCastException
        // here.
        final MessageEvent messageEvent = ((MXActivity) getActivity()).getMessageEvent();
        if (messageEvent != null) {
            start = messageEvent.getStart();
            end = messageEvent.getEnd();
        }

        // substring(5) drops the first five characters of end, so a value shaped like YYYY-MM
        // yields MM. The label is then start with its dash turned into 年, followed by 月~MM月. An
        // end shorter than five characters throws StringIndexOutOfBoundsException.
        String month = end.substring(5);
        String timeText = start.replace("-", "年") + "月~" + month + "月";
        timeTextView.setText(timeText);

        requestData(start, end);

        // The header name is read from shared preferences under the key cname, while the request
        // body uses SpUtil.getCname().
        cnameTextView.setText(SpUtil.getString("cname", null));
    }

    /**
     * Both overrides call super first, so JsonResponseHandler's own handling runs before this
     * fragment touches the list or the empty view.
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
     * Only a code equal to ResultCodes.SUCCESS fills the list. Any other code toasts the server
     * message and shows the empty view.
     */
    private void showList(ApiResponse response) {
        if (ResultCodes.SUCCESS.equals(response.getCode())) {
            try {
                nodataLayout.setVisibility(View.GONE);
                dataList = new ArrayList<>();
                JSONObject jsonObject;
                // optJSONArray returns null when resmsg is missing or not an array. length() then
                // throws NullPointerException, which the catch below turns into the generic error
                // toast.
                JSONArray jsonArray = response.getJson().optJSONArray("resmsg");
                if (jsonArray.length() > 0) {
                    for (int i = 0, len = jsonArray.length(); i < len; i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        Map<String, String> map = new HashMap<>();
                        // The text fields use optString, so a missing key becomes an empty string
                        // before trimming. The three amount fields below use getString, which
                        // throws JSONException on a missing key and sends the whole list to the
                        // catch.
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
                    // Each successful load sets a fresh adapter, so the rows of a new range
                    // replace the old ones entirely.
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
     * Every request carries the stored account and cname plus the range. kmsx 4 and operate 9 are
     * what set this tab apart from the other report fragments, and sign returns the params that
     * get posted.
     */
    private RequestParams buildParams(String start, String end) {
        RequestParams params = new RequestParams();
        params.put("account", SpUtil.getAccount());
        params.put("cname", SpUtil.getCname());
        params.put("beginperiod", start);
        params.put("endperiod", end);
        params.put("kmsx", "4");
        params.put("operate", "9");
        return RequestSigner.sign(params);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        timeLayout.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Only the time row has a case. Every click, matched or not, reaches
        // SensorsDataAutoTrackHelper after the switch.
        switch (v.getId()) {
            case R.id.rl_report_time:
                DatePickerDialog dialog = new DatePickerDialog(getActivity());
                dialog.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String start, String end, String endDay) {
                        // The label follows the same rule as in loadData. The event is posted
                        // before the request, so MXActivity stores the new range and the other
                        // tabs use it when they next load.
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
