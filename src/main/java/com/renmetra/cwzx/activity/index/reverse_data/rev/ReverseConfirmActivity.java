package com.renmetra.cwzx.activity.index.reverse_data.rev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.reverse_data.adapter.DataInfoAdapter;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.dao.DataDao;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResponseParser;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.JsonUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click listener, and onCreate registers it only on the confirm button.
 */
public class ReverseConfirmActivity extends SuperActivity implements View.OnClickListener {

    @BindView(R.id.topLeftTv)
    TextView topLeftTv;
    @BindView(R.id.TopRightTv)
    TextView topRightTv;
    @BindView(R.id.middleLayout)
    LinearLayout middleLayout;
    @BindView(R.id.middleLeftTv)
    TextView middleLeftTv;
    @BindView(R.id.middleRightTv)
    TextView middleRightTv;
    @BindView(R.id.confirmLayout)
    LinearLayout confirmLayout;
    @BindView(R.id.bottomLeftTv)
    TextView bottomLeftTv;
    @BindView(R.id.bottomRightTv)
    TextView bottomRightTv;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.confirmReceiveBtn)
    TextView confirmReceiveBtn;
    @BindView(R.id.dataListVi)
    ListView dataListView;
    @BindView(R.id.titleTv)
    TextView titleTv;
    /**
     * Raw "result" extra from the intent; onCreate closes the screen when it is null or empty.
     */
    private String resultData;
    /**
     * Text after the last '=' of resultData, shared by the query request and the confirm request.
     */
    private String qrId;
    /**
     * Created in onCreate before the query is sent; showReceiveInfo appends to it and hands it to
     * the adapter.
     */
    private List<DataDao> dataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rev_confirm);
        ButterKnife.bind(this);
        resultData = getIntent().getStringExtra("result");
        // Returning here skips all view setup and the request, so the substring below never runs
        // on a null or empty result.
        if (TextUtils.isEmpty(resultData)) {
            finish();
            return;
        }
        dataList = new ArrayList<>();
        titleTv.setText(R.string.receive_list_str);
        middleLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        topLeftTv.setText(R.string.lender_str);
        // Example: for "a=1&qrid=XY" the last '=' is the one before "XY", so qrId is "XY". With no
        // '=' at all, lastIndexOf gives -1 and substring(0) keeps the whole string.
        qrId = resultData.substring(resultData.lastIndexOf("=") + 1);
        // The query is sent once per creation; the list is filled only when its response arrives.
        queryReceiveInfo(qrId);
        confirmReceiveBtn.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.confirmReceiveBtn) {
            confirmReceive();
        }
        // The tracking call runs after the click is handled, for whichever view was clicked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void queryReceiveInfo(String qrId) {
        // The response bytes go through ResponseParser, and the parsed result is passed to
        // showReceiveInfo. onFailure adds nothing beyond the base handler.
        RequestManager.getInstance().request(this, "https://appapi.example" + ApiUrls.B, buildQueryParams(qrId),
                new JsonResponseHandler(this, true, true) {
                    @Override
                    public void onSuccess(int statusCode,
                                          Header[] headers, byte[] responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        ApiResponse response = ResponseParser
                                .parse(responseString);
                        showReceiveInfo(response);
                    }

                    @Override
                    public void onFailure(int statusCode,
                                          Header[] headers, byte[] responseString,
                                          Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                });
    }

    private RequestParams buildQueryParams(String qrId) {
        RequestParams params = new RequestParams();
        params.put("operate", "5");
        params.put("qrid", qrId);
        // All fields are put before RequestSigner.sign, and the params it returns are what gets sent.
        params = RequestSigner.sign(params);
        return params;
    }

    /**
     * On ResultCodes.SUCCESS, fills the lender name from resmsg.trans.vsuernm and the list from
     * resmsg.files. Any other code shows the server message. A missing object throws inside the
     * try and ends the fill at that point.
     */
    public void showReceiveInfo(ApiResponse response) {
        try {
            if (response.getCode().equals(ResultCodes.SUCCESS)) {
                confirmLayout.setVisibility(View.VISIBLE);
                JSONObject resmsg = response.getData().optJSONObject("resmsg");
                JSONObject t = resmsg.optJSONObject("trans");
                String vsuernm = t.optString("vsuernm");
                topRightTv.setText(vsuernm);
                JSONArray files = resmsg.optJSONArray("files");
                // A missing "files" array throws at files.length(), before any item is added, so
                // the adapter is never set.
                for (int i = 0; i < files.length(); i++) {
                    JSONObject data = files.optJSONObject(i);
                    // Each file object is turned back into JSON text so JsonUtils.fromJson can map it to
                    // DataDao.
                    String info = data + "";
                    DataDao dataDao = JsonUtils.fromJson(info,
                            DataDao.class);
                    dataList.add(dataDao);
                }
                // A new adapter is built over the shared dataList each time a successful response
                // is shown.
                DataInfoAdapter dataInfoAdapter = new DataInfoAdapter(dataList, this);
                dataListView.setAdapter(dataInfoAdapter);
            } else {
                showToast(response.getMessage());
            }

        } catch (Exception e) {

        }

    }

    /**
     * Puts the result under the "result" key that onCreate reads.
     */
    public static void start(Context context, String result) {
        Intent starter = new Intent(context, ReverseConfirmActivity.class);
        starter.putExtra("result", result);
        context.startActivity(starter);
    }

    /**
     * Confirm request, sent with operate "6", the account from SpUtil.getAccount() and the same qrId parsed
     * in onCreate.
     */
    private void confirmReceive() {
        // No onFailure is overridden here, so failed confirms get only the base handler's
        // behaviour.
        RequestManager.getInstance()
                .request(this, "https://appapi.example" + ApiUrls.B,
                        buildConfirmParams(this.qrId),
                        new JsonResponseHandler(this, true, true) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers,
                                                  byte[] responseString) {
                                super.onSuccess(statusCode, headers, responseString);
                                onConfirmResult(ResponseParser
                                        .parse(responseString));
                            }
                        });
    }

    /**
     * Same signing order as buildQueryParams: all three fields are put before RequestSigner.sign.
     */
    private RequestParams buildConfirmParams(String qrID) {
        RequestParams params = new RequestParams();
        params.put("operate", "6");
        params.put("account", SpUtil.getAccount());
        params.put("qrid", qrID);
        params = RequestSigner.sign(params);
        return params;
    }

    private void onConfirmResult(ApiResponse response) {
        showToast(response.getMessage());
        // The server message is shown either way. Only ResultCodes.SUCCESS posts EventBusHelper.post(2000)
        // and closes the screen.
        if (response.getCode().equals(ResultCodes.SUCCESS)) {
            EventBusHelper.post(2000);
            finish();
        }

    }
}
