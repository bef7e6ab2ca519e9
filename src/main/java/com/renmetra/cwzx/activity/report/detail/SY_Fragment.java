/*
 * Shows a list of entry rows for a chosen period range, fetched from the report endpoint and drawn
 * by DetailAdapter under a header holding the stored cname. initData takes the range from today's
 * date or from the hosting MXActivity's MessageEvent, labels the time button and calls
 * requestData. Tapping the time row opens DatePickerDialog, which relabels the button, posts the
 * new range on EventBus and requests again. requestData sends signed parameters from buildParams
 * and passes the parsed ApiResponse to showResult, which either fills the list or shows
 * noDataLayout. initViews must run before initData and initListeners, since both use the views it
 * looks up.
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

public class SY_Fragment extends BaseFragment implements View.OnClickListener {

    private TextView timeButton;
    private RelativeLayout timeLayout;
    private ListView listView;
    /**
     * Stays null until the first success-coded response, then is replaced by a new list on each
     * later one; it is never read back in this class.
     */
    private ArrayList<Map<String, String>> dataList;
    private RelativeLayout noDataLayout;
    private LinearLayout headerLayout;
    private TextView cnameView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public <T> T findView(int id) {
        return super.findView(id);
    }

    @Override
    public void initViews() {
        super.initViews();
        timeButton= (TextView) rootView.findViewById(R.id.time_selectBtn);
        timeLayout= (RelativeLayout) rootView.findViewById(R.id.rl_report_time);
        listView= (ListView) rootView.findViewById(R.id.zcListview);
        noDataLayout= (RelativeLayout) rootView.findViewById(R.id.report_nodataLayout);
        // The cname header is added here, before showResult sets any adapter, so it stays as the
        // first list row across every reload.
        headerLayout=(LinearLayout)ResourceUtils.inflate(R.layout.layout_report_cname_);
        listView.addHeaderView(headerLayout);
        cnameView=(TextView)headerLayout.findViewById(R.id.tv_report_name);
    }

    @Override
    public void initData() {
        super.initData();
        // Both ends default to the same formatted current date, so with no stored event the range
        // covers one period.
        String dateStart = DateFormats.dateFormat.format(new Date());
        String dateEnd = DateFormats.dateFormat.format(new Date());
        // The cast requires the host to be MXActivity; a non-null event there replaces both
        // defaults, so a range picked earlier carries over.
        MessageEvent event = ((MXActivity) getActivity()).getMessageEvent();
        if (event != null) {
            dateStart = event.getStart();
            dateEnd = event.getEnd();
        }
        // The start keeps its year and the end is cut to the characters after index 5; for a value
        // shaped YYYY-MM this gives the label YYYY年MM月~MM月.
        String endFormat = dateEnd.substring(5);
        timeButton.setText(dateStart.replace("-", "年") + "月~" + endFormat + "月");
        requestData(dateStart, dateEnd);
        cnameView.setText(SpUtil.getString("cname",null));
    }

    private void requestData(String start, String end){
        RequestManager.getInstance().request(getActivity(), "https://appapi.example" + ApiUrls.reportPath,
                buildParams(start, end), new JsonResponseHandler(getActivity(), true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        // Runs only for HTTP success; whether the body counts as a success is
                        // still decided by its code in showResult.
                        ApiResponse apiResponse = ResponseParser.parse(responseBody);
                        showResult(apiResponse);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        // Any transport failure just shows the empty state and leaves the list as
                        // it was.
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showResult(ApiResponse response){
        if(ResultCodes.SUCCESS.equals(response.getCode())){
            try {
                noDataLayout.setVisibility(View.GONE);
                dataList = new ArrayList<>();
                // optJSONArray returns null when resmsg is absent, so the length check throws and
                // ends in the generic error toast, with the no-data view already hidden.
                JSONArray array = response.getData().optJSONArray("resmsg");
                if(array.length()>0){
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        Map<String, String> mapData = new HashMap<>();
                        // Text fields use optString, so a missing key becomes an empty string; the
                        // three money fields use getString, so a missing one throws and drops the
                        // whole response.
                        mapData.put("rq", object.optString("rq").trim());
                        mapData.put("km", object.optString("km").trim());
                        mapData.put("zy", object.optString("zy").trim());
                        mapData.put("fx", object.optString("fx").trim());
                        mapData.put("jfmny", object.getString("jfmny"));
                        mapData.put("dfmny", object.getString("dfmny"));
                        mapData.put("ye", object.getString("ye"));
                        dataList.add(mapData);
                    }
                    // A new adapter replaces any rows from an earlier range rather than adding to
                    // them.
                    listView.setAdapter(new DetailAdapter(dataList, getActivity()));
                }else{
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ToastUtils.showError();
            }

        }else{
            ToastUtils.show(response.getMessage());
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the request for the given range from the stored account and cname, then returns the
     * parameters signed by RequestSigner.
     */
    private RequestParams buildParams(String start,String end){
        RequestParams params = new RequestParams();
        params.put("account", SpUtil.getAccount());
        params.put("cname", SpUtil.getCname());
        params.put("beginperiod", start);
        params.put("endperiod", end);
        // These two fixed values are the only request parameters that differ from ZC_Fragment,
        // which sends the same request with its own pair.
        params.put("kmsx", "5");
        params.put("operate", "9");
        return RequestSigner.sign(params);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.rl_report_time) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity());
            datePickerDialog.show(new DatePickerDialog.OnDateSelectedListener() {
                @Override
                public void onDateSelected(final String start, final String end, String time) {
                    String endFormat = end.substring(5);//特殊处理
                    timeButton.setText(start.replace("-", "年") + "月~" + endFormat + "月");
                    // The chosen range is posted on the default EventBus before the request, so
                    // subscribers elsewhere see it even if this request fails.
                    EventBus.getDefault().post(new MessageEvent(start, end));
                    requestData(start, end);
                }
            });
        }
        // Tracking runs for every click, including clicks on views other than the time row.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Only the time row gets a listener, so onClick sees only that view from this class.
        timeLayout.setOnClickListener(this);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_zc;
    }

    @Override
    public String getTitle() {
        // Tab title shown for this fragment.
        return "损益";
    }
}
