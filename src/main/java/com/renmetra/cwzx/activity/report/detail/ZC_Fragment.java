/*
 * Shows entry rows for a chosen period range, using the same fetch, parse and display path as
 * SY_Fragment but requesting with its own fixed kmsx and operate values. initData takes the range
 * from today or from MXActivity's MessageEvent, labels the time button and calls requestData, and
 * the date picker posts each new range on EventBus before requesting again. showResult fills the
 * list through DetailAdapter or shows noDataLayout. It also exposes an OnReloadListener, which
 * onResume calls while dataList is still null, so the host can trigger a fetch when this fragment
 * resumes before any success-coded response has arrived.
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

public class ZC_Fragment extends BaseFragment implements View.OnClickListener {

    private TextView timeButton;
    private RelativeLayout timeLayout;
    private ListView listView;
    /**
     * Null means no success-coded response has been handled yet, and onResume relies on this.
     */
    private ArrayList<Map<String, String>> dataList;
    private RelativeLayout noDataLayout;
    /**
     * Optional; set by the host through setReloadListener, and if it is never set onResume does
     * nothing extra.
     */
    private ZC_Fragment.OnReloadListener reloadListener;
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
        timeButton = (TextView) rootView.findViewById(R.id.time_selectBtn);
        timeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_time);
        listView = (ListView) rootView.findViewById(R.id.zcListview);
        // Inflated and attached before showResult sets an adapter, so the cname header stays at
        // the top of the list.
        headerLayout=(LinearLayout)ResourceUtils.inflate(R.layout.layout_report_cname_);
        listView.addHeaderView(headerLayout);
        cnameView=(TextView)headerLayout.findViewById(R.id.tv_report_name);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.report_nodataLayout);
    }

    @Override
    public void initData() {
        super.initData();
        // With no stored event both ends are the current formatted date, giving a single-period
        // range.
        String dateStart = DateFormats.dateFormat.format(new Date());
        String dateEnd = DateFormats.dateFormat.format(new Date());
        // Requires MXActivity as host; its non-null event replaces both defaults so the range
        // matches what was last picked.
        MessageEvent event = ((MXActivity) getActivity()).getMessageEvent();
        if (event != null) {
            dateStart = event.getStart();
            dateEnd = event.getEnd();
        }
        // substring(5) drops the first five characters of the end, so for a YYYY-MM value the
        // label reads YYYY年MM月~MM月; a shorter end string would throw here.
        String endFormat = dateEnd.substring(5);
        timeButton.setText(dateStart.replace("-", "年") + "月~" + endFormat + "月");
        requestData(dateStart, dateEnd);
        cnameView.setText(SpUtil.getString("cname",null));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        timeLayout.setOnClickListener(this);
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
                    // Posting happens before the request, so listeners get the range whether or
                    // not this fetch succeeds.
                    EventBus.getDefault().post(new MessageEvent(start, end));
                    requestData(start, end);
                }
            });
        }
        // Called for every click once the time row has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

   private void requestData(String start, String end){
       RequestManager.getInstance().request(getActivity(), "https://appapi.example" + ApiUrls.reportPath,
               buildParams(start, end), new JsonResponseHandler(getActivity(), true) {
                   @Override
                   public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                       super.onSuccess(statusCode, headers, responseBody);
                       ApiResponse apiResponse = ResponseParser.parse(responseBody);
                       showResult(apiResponse);
                   }

                   @Override
                   public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                       super.onFailure(statusCode, headers, responseBody, error);
                       // A network failure only shows the empty state; dataList stays null, so the
                       // next onResume still asks the listener to reload.
                       noDataLayout.setVisibility(View.VISIBLE);
                   }
               });
    }

    private void showResult(ApiResponse response){
        if(ResultCodes.SUCCESS.equals(response.getCode())){
            try {
                noDataLayout.setVisibility(View.GONE);
                // Assigned before parsing, so even an empty or malformed success response stops
                // onResume from asking for a reload.
                dataList = new ArrayList<>();
                // An absent resmsg gives null here, and the following length call throws into the
                // generic error toast.
                JSONArray array = response.getData().optJSONArray("resmsg");
                if(array.length()>0){
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        Map<String, String> mapData = new HashMap<>();
                        // optString turns a missing text key into an empty string, while getString
                        // on the money fields throws and skips the whole adapter update.
                        mapData.put("rq", object.optString("rq").trim());
                        mapData.put("km", object.optString("km").trim());
                        mapData.put("zy", object.optString("zy").trim());
                        mapData.put("fx", object.optString("fx").trim());
                        mapData.put("jfmny", object.getString("jfmny"));
                        mapData.put("dfmny", object.getString("dfmny"));
                        mapData.put("ye", object.getString("ye"));
                        dataList.add(mapData);
                    }
                    // Each success builds a new adapter, so rows from a previous range are
                    // replaced, not appended.
                    listView.setAdapter(new DetailAdapter(dataList, getActivity()));
                }else{
                    // A success with zero rows shows the empty state but keeps any adapter set
                    // earlier.
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ToastUtils.showError();
            }

        }else{
            // The server's own message is shown for any code other than SUCCESS.
            ToastUtils.show(response.getMessage());
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    private RequestParams buildParams(String start,String end){
        RequestParams params = new RequestParams();
        params.put("account", SpUtil.getAccount());
        params.put("cname", SpUtil.getCname());
        params.put("beginperiod", start);
        params.put("endperiod", end);
        // The kmsx and operate values are what separate this request from SY_Fragment's; every
        // other parameter is built the same way.
        params.put("kmsx", "0");
        params.put("operate", "6");
        // Signing is the last step, so any parameter added after this call would not be covered by
        // RequestSigner.
        return RequestSigner.sign(params);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_zc;
    }

    @Override
    public void onResume() {
        super.onResume();
        // No data loaded yet: let the listener trigger a reload
        if (dataList == null && reloadListener != null) {
            reloadListener.onReload();
        }
    }

    public void setReloadListener(ZC_Fragment.OnReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    /**
     * Callback for the host, fired from onResume until the first success-coded response has been
     * handled.
     */
    public interface OnReloadListener {
        void onReload();
    }

    @Override
    public String getTitle() {
        // Tab title shown for this fragment.
        return "资产";
    }
}
