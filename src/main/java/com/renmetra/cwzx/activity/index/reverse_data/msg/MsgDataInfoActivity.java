/*
 * Shows the detail of one message. It reads a source id and a message id from the launching
 * intent, requests the detail with a signed operate 9 call, and fills the status, person and time
 * rows plus a file list from the reply's resmsg object. The confirm button sends a signed operate
 * 10 call for the same source id and closes the screen once the server returns the success code.
 * The static start helper builds the intent with the same extra keys that onCreate reads.
 * loadDetail resets dataList before each request, and showDetail fills it.
 */
package com.renmetra.cwzx.activity.index.reverse_data.msg;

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

import org.json.JSONArray;
import org.json.JSONObject;

public class MsgDataInfoActivity extends SuperActivity implements View.OnClickListener {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.dataListVi)
    ListView dataListView;
    @BindView(R.id.dataInfoLayout)
    LinearLayout dataInfoLayout;
    @BindView(R.id.confirmReceiveBtn)
    TextView confirmReceiveBtn;
    @BindView(R.id.topLeftTv)
    TextView topLeftTv;
    @BindView(R.id.TopRightTv)
    TextView topRightTv;
    @BindView(R.id.middleLeftTv)
    TextView middleLeftTv;
    @BindView(R.id.middleRightTv)
    TextView middleRightTv;
    @BindView(R.id.bottomRightTv)
    TextView bottomRightTv;
    @BindView(R.id.bottomLeftTv)
    TextView bottomLeftTv;
    @BindView(R.id.confirmLayout)
    LinearLayout confirmLayout;
    @BindView(R.id.middleLayout)
    LinearLayout middleLayout;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    /**
     * File rows parsed from resmsg.files. loadDetail recreates this list and showDetail only
     * appends to it, so it holds the files of a single reply.
     */
    private List< DataDao > dataList;
    /**
     * Value of the pk_jjid extra. Both the detail request and the confirm request send it, and an
     * empty value closes the screen at start.
     */
    private String sourceId;

    /**
     * Value of the pk_msgid extra. Only the detail request sends it, and it is not checked, so it
     * can be null when the extra is absent.
     */
    private String msgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_info_);
        ButterKnife.bind(this);
        sourceId = this.getIntent().getStringExtra("pk_jjid");
        msgId = this.getIntent().getStringExtra("pk_msgid");
        // Without a source id neither request can name a record, so the screen closes before any
        // listener is set. The return stops the rest of onCreate from running after finish.
        if (TextUtils.isEmpty(sourceId)) {
            finish();
            return;
        }
        titleTv.setText(R.string.msg_detail_str);
        topRightTv.setTextColor(getResources().getColor(R.color.blue_color));
        confirmReceiveBtn.setOnClickListener(this);
        loadDetail(sourceId, msgId);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the confirm button is registered with this listener. The analytics call below runs
        // after the handling for every click.
        if (v.getId() == R.id.confirmReceiveBtn) {
            confirmReceive();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void loadDetail(String sourceId, String msgId) {
        dataList = new ArrayList<>();
        RequestManager.getInstance().sendRequest(this, "https://appapi.service.example" + ApiUrls.dataInfoPath, buildDetailParams(
                sourceId, msgId), new JsonResponseHandler(this, true, true) {
            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                showDetail(ResponseParser.parse(responseBody));
            }
        });
    }

    private RequestParams buildDetailParams(String sourceId, String msgId) {
        RequestParams params = new RequestParams();
        //        操作类型
        params.put("operate", "9");
        // Operate 9 selects the detail action, and the account comes from SpUtil.
        // RequestSigner.sign receives the params only after every key is put.
        params.put("account", SpUtil.getAccount());
        params.put("pk_jjid", sourceId);
        params.put("pk_msgid", msgId);
        return RequestSigner.sign(params);
    }

    public void showDetail(ApiResponse listResponse) {
        try {
            // A null code throws here and is caught below, which skips the rest of the method, as
            // happens for any other parse failure.
            String code = listResponse.getCode();
            if (code.equals(ResultCodes.SUCCESS)) {
                // optJSONObject returns null when resmsg is missing, so the optInt call below
                // would throw and the catch would end the method.
                JSONObject resMsg = listResponse.getData().optJSONObject("resmsg");
                // ista picks the label set. With 1, lender labels and the confirm row are shown,
                // and the name comes from vsuernm. With 2, receiver labels are shown and the name
                // comes from vcaernm. With 3, the lender name appears with a receive-time label.
                // Any other value leaves the labels and the confirm row as the layout set them.
                int ista = resMsg.optInt("ista");
                if (ista == 1) {
                    topLeftTv.setText(R.string.status_tv);
                    middleLeftTv.setText(R.string.lender_str);
                    bottomLeftTv.setText(R.string.lend_time_str);
                    confirmLayout.setVisibility(View.VISIBLE);
                    topRightTv.setText(resMsg.optString("istnm"));
                    bottomRightTv.setText(resMsg.optString("dttime"));
                    middleRightTv.setText(resMsg.optString("vsuernm"));
                } else if (ista == 2) {
                    confirmLayout.setVisibility(View.GONE);
                    topLeftTv.setText(R.string.status_tv);
                    middleLeftTv.setText(R.string.receiver_str);
                    bottomLeftTv.setText(R.string.receive_time_str);
                    topRightTv.setText(resMsg.optString("istnm"));
                    bottomRightTv.setText(resMsg.optString("dttime"));
                    middleRightTv.setText(resMsg.optString("vcaernm"));
                } else if (ista == 3) {
                    confirmLayout.setVisibility(View.GONE);
                    topLeftTv.setText(R.string.status_tv);
                    middleLeftTv.setText(R.string.lender_str);
                    bottomLeftTv.setText(R.string.receive_time_str);
                    topRightTv.setText(resMsg.optString("istnm"));
                    bottomRightTv.setText(resMsg.optString("dttime"));
                    middleRightTv.setText(resMsg.optString("vsuernm"));
                }

                // This runs for every ista value and replaces the dttime text that the branches
                // put in the bottom-right field with sdate.
                bottomRightTv.setText(resMsg.optString("sdate"));
                dataInfoLayout.setVisibility(View.VISIBLE);
                // If files is absent, optJSONArray returns null and the length call throws. An
                // empty array produces an empty adapter.
                JSONArray jsonArray = resMsg.optJSONArray("files");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is turned back into its JSON string and mapped to DataDao. A
                    // non-object element becomes the string "null" before mapping.
                    DataDao dataDao = JsonUtils.fromJson("" + jsonArray.optJSONObject(i), DataDao.class);
                    dataList.add(dataDao);
                }
                // A new adapter is set on each successful reply, built on the list that loadDetail
                // created.
                dataListView.setAdapter(new DataInfoAdapter(dataList, this));

            } else {
                // A non-success code only shows the server message and leaves the info layout
                // untouched.
                showToast(listResponse.getMessage());
            }


        } catch (Exception e) {


        }


    }


    /**
     * Parameter order is message id first, then source id. MsgDataListActivity passes getId() and
     * then getSourid() in that order.
     */
    public static void start(Context mContext, String msgId, String sourceId) {
        Intent starter = new Intent(mContext, MsgDataInfoActivity.class);
        starter.putExtra("pk_jjid", sourceId)
                .putExtra("pk_msgid", msgId);
        mContext.startActivity(starter);
    }

    private void confirmReceive() {
        // Confirms receipt of the source record. The onFailure override only defers to the base
        // handler, so a failed call leaves the screen open.
        RequestManager.getInstance().sendRequest(this, "https://appapi.service.example" + ApiUrls.reportPath, buildConfirmParams(
                sourceId), new JsonResponseHandler(this, true, true) {
            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                handleConfirmResult(ResponseParser.parse(responseBody));
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    private RequestParams buildConfirmParams(String sourceId) {
        RequestParams params = new RequestParams();
        // Operate 10 is the confirm action. It carries the account and pk_jjid, with no message
        // id.
        params.put("operate", "10");
        params.put("account", SpUtil.getAccount());
        params.put("pk_jjid", sourceId);
        return RequestSigner.sign(params);

    }

    private void handleConfirmResult(ApiResponse listResponse) {
        // Success closes the screen. When the screen was opened from MsgDataListActivity, that
        // activity's onRestart reloads its list, so the new status shows there.
        if (listResponse.getCode().equals(ResultCodes.SUCCESS)) {
            finish();
        } else {
            showToast(listResponse.getMessage());
        }
    }
}
