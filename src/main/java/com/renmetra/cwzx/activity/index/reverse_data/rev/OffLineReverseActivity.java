/*
 * Hands a list of documents, received as a serialized "data" extra, over to a chosen receiver.
 * Tapping the receiver row opens OffLineReverseSelectKjActivity with request code 11, and
 * onActivityResult stores the returned name and id. The confirm button calls submit, which refuses
 * an empty receiver id. Otherwise submit sends operate 8 with the receiver id and the comma-joined
 * pk_bid of every item. On the success code it posts 2000 through EventBusHelper and closes; other
 * codes show a toast.
 */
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
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResponseParser;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.event.EventBusHelper;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;

/**
 * 线下交接：选择接收人后提交所选资料
 */

public class OffLineReverseActivity extends SuperActivity implements View.OnClickListener {

    @BindView(R.id.dataListVi)
    ListView dataListVi;

    @BindView(R.id.receiverLayout)
    LinearLayout receiverLayout;

    @BindView(R.id.receiverNameTv)
    TextView receiverNameTv;

    @BindView(R.id.confirmLendBtn)
    TextView confirmLendBtn;

    @BindView(R.id.titleTv)
    TextView titleTv;

    /**
     * Filled only from the "data" extra, and stays null when the intent has no extras.
     */
    private List<DataDao> dataList;

    /**
     * Null until the selection screen returns RESULT_OK with data; submit treats a null or empty
     * value as no receiver chosen.
     */
    private String receiverId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_reverse_);
        ButterKnife.bind(this);
        titleTv.setText(R.string.reverse_str);
        receiverLayout.setOnClickListener(this);
        confirmLendBtn.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle data = intent.getExtras();
            if (data != null) {
                // Unchecked cast: the extra is taken to be the List<DataDao> that start put there.
                dataList = (List<DataDao>) data.getSerializable("data");
            }
        }
        dataListVi.setAdapter(new DataInfoAdapter(dataList, this));
    }

    /**
     * The list is cast to Serializable so the Bundle can carry it, so both the list and its
     * DataDao items must be serializable.
     */
    public static void start(Context context, List<DataDao> data) {
        Intent starter = new Intent(context, OffLineReverseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) data);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Request code 11 links this launch to the check in onActivityResult.
        switch (view.getId()) {
            case R.id.receiverLayout:
                startActivityForResult(new Intent(view.getContext(), OffLineReverseSelectKjActivity.class), 11);
                break;
            case R.id.confirmLendBtn:
                submit(receiverId);
                break;
            default:
                break;
        }
        // The analytics call runs after every branch, including the default one.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 11 with RESULT_OK and a non-null intent changes the receiver;
        // a cancelled selection keeps the previous name and id.
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    receiverNameTv.setText(data.getStringExtra("name"));
                    receiverId = data.getStringExtra("id");
                }
            }
        }
    }

    private void submit(String id) {
        // isEmpty covers both null and "", so this toast appears until a receiver has been picked.
        if (TextUtils.isEmpty(id)) {
            showToastResId(R.string.please_select_receiver_str);
            return;
        }
        RequestParams params = buildParams(id);
        // Only success is overridden, so a failure gets just the base handler's behaviour.
        RequestManager.getInstance().sendRequest(this, "https://appapi.bookkeeping.example" + ApiUrls.REVERSE_DATA_PATH, params, new JsonResponseHandler(this, true, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                final ApiResponse resp = ResponseParser.parse(responseBody);
                OffLineReverseActivity.this.handleResponse(resp);
            }
        });
    }

    /**
     * Puts operate "8", the receiver id as pk_zj and the joined document ids as fileids, then
     * returns the params as signed by RequestSigner.
     */
    private RequestParams buildParams(String id) {
        RequestParams params = new RequestParams();
        params.put("operate", "8");
        params.put("pk_zj", id);
        params.put("fileids", buildPkBidList());
        return RequestSigner.sign(params);
    }

    /**
     * Appends each pk_bid followed by a comma, so the result always ends with one: ids a and b
     * give "a,b,". A null pk_bid is appended as the text "null", and an empty list gives "".
     */
    private String buildPkBidList() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < dataList.size(); i++) {
            buffer.append(dataList.get(i).getPk_bid() + ",");
        }
        return buffer.toString();
    }

    /**
     * Posts 2000 before finishing so subscribers hear of the handover. An exception such as a null
     * code is caught and ignored, leaving the screen open with no message.
     */
    public void handleResponse(ApiResponse response) {
        try {
            if (response.getCode().equals(ResultCodes.SUCCESS)) {
                EventBusHelper.post(2000);
                finish();
            } else {
                showToast(response.getMessage());
            }
        } catch (Exception e) {
        }
    }

}
