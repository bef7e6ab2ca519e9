/*
 * Day report page. loadData makes sure the row list exists and then requests the report for the
 * host activity's current period, sending a signed company name, period and operate code "0". The
 * reply's data object carries rescode and resmsg; when rescode is "0", resmsg is itself a JSON
 * array string whose items become string maps shown in a ListView through DayReportAdapter. Other
 * codes, missing data or a network failure show the empty view, with a toast in the first two
 * cases.
 */
package com.renmetra.cwzx.activity.report.boss;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.DayReportAdapter;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class DayReportFragment extends BaseReportFragment {

    /**
     * Created lazily and kept for the fragment's life; the adapter holds this same list, so
     * clearing, refilling and notifying refreshes it in place.
     */
    private ArrayList<Map<String, String>> dataList;

    private ListView listView;
    private TextView periodNameText;
    private DayReportAdapter adapter;
    private View rootViewUnused;


    @Override
    public String getReportName() {
        return ResourceUtils.getString(R.string.day_report_str);
    }

    @Override
    public Object getLayoutResId() {
        return R.layout.fragment_report_day;
    }

    @Override
    public void initViews() {
        listView = findView(R.id.lv_report_day);
        periodNameText = findView(R.id.tv_report_name);
        // The company name is set only at first inflation, not on each load.
        periodNameText.setText(SpUtil.getCompanyName());

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {
        // The list must exist before the reply arrives, because parseResponse clears and fills it.
        // loadData also needs onCreateView to have run, since requestReport writes to
        // reportTimeText.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        requestReport();
    }

    protected void requestReport() {
        BossReportActivity bossReportActivity = (BossReportActivity) getActivity();
        // The period is read from the activity at call time, so a value just chosen in the picker
        // is used.
        reportTimeText.setText(bossReportActivity.period);
        RequestParams params = buildParams(bossReportActivity.period);
        RequestManager.getInstance().request(context, "https://appapi.example" + ApiUrls.reportPath,
                params, new JsonResponseHandler(getActivity(), true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        // The body is decoded with the platform default charset.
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
            if (jsonObject.optJSONObject("data") != null) {
                JSONObject data = jsonObject.optJSONObject("data");
                // get throws if rescode or resmsg is missing; the catch below only prints the
                // error, so the screen keeps its previous state.
                String rescode = data.get("rescode").toString();
                String resmsg = data.get("resmsg").toString();
                if ("0".equals(rescode)) {
                    // Old rows are cleared only on success; on an error code they stay in the list
                    // behind the empty view.
                    dataList.clear();
                    JSONArray array = new JSONArray(resmsg);
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            Map<String, String> map = new HashMap<>();
                            // Keeps the text from index 8 onward; for a date shaped like
                            // yyyy-MM-dd, that is the day. A value shorter than 8 characters
                            // throws, which leaves the list partly filled.
                            map.put("date", obj.optString("date").substring(8));
                            map.put("djsl", obj.optString("djsl").trim());
                            // Unlike the two optString reads above, getString throws when the key
                            // is missing, so one incomplete item aborts the whole parse.
                            map.put("pzsl", obj.getString("pzsl"));
                            map.put("xjhz", obj.getString("xjhz"));
                            map.put("xjye", obj.getString("xjye"));
                            map.put("yhhz", obj.getString("yhhz"));
                            map.put("yhye", obj.getString("yhye"));
                            dataList.add(map);
                        }
                        // Always true here because the array was not empty; it switches to the
                        // content view before the list is bound.
                        if (updateStateLayout(dataList)) {
                            refreshAdapter();
                        }
                    } else {
                        // The list is already cleared here, but the adapter is not notified.
                        stateLayout.showEmptyView();
                    }
                } else {
                    stateLayout.showEmptyView();
                    // An empty resmsg is replaced by the default "no daily report" message.
                    ToastUtils.show(context, resmsg.equals("") ? "暂无日报信息" : resmsg);
                }
            } else {
                stateLayout.showEmptyView();
                ToastUtils.showMessage("暂无日报信息");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshAdapter() {
        // The first successful load creates and attaches the adapter; later loads notify it and
        // scroll back to the top.
        if (adapter == null) {
            adapter = new DayReportAdapter(getActivity(), dataList);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            listView.setSelection(0);
        }
    }

    /**
     * The caller uses the signed parameters returned by RequestSigner.sign rather than the
     * unsigned object built here.
     */
    private RequestParams buildParams(String period) {
        RequestParams params = new RequestParams();
        params.put("cname", SpUtil.getCompanyName());
        params.put("period", period);
        params.put("operate", "0");
        return RequestSigner.sign(params);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
