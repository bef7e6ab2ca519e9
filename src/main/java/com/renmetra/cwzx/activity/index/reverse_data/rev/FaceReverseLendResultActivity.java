/*
 * Shows document items for the id passed in the "data" extra, and closes at once when that extra
 * is null or empty. onCreate fills dataList from loadDummyData and hands it to DataInfoAdapter.
 * fetchLendList sends a request signed by RequestSigner and passes the parsed reply to
 * handleResponse. On the success code, handleResponse appends the parsed items and then sets a new
 * adapter over a fresh loadDummyData list; any other code shows the reply message as a toast.
 */
package com.renmetra.cwzx.activity.index.reverse_data.rev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.reverse_data.adapter.DataInfoAdapter;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.dao.DataDao;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.JsonUtils;
import com.renmetra.cwzx.util.ToastUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * 面对面出借结果列表界面
 */

public class FaceReverseLendResultActivity extends SuperActivity {

    @BindView(R.id.dataListVi)
    ListView dataListView;

    @BindView(R.id.bottomRightTv)
    TextView bottomRightTv;

    @BindView(R.id.middleRightTv)
    TextView middleRightTv;

    @BindView(R.id.titleTv)
    TextView titleTv;

    /**
     * After onCreate this field points to the list last given to DataInfoAdapter, because each
     * adapter assignment also reassigns it.
     */
    private List<DataDao> dataList;

    private String receiverId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiverId = getIntent().getStringExtra("data");
        // isEmpty is true for both null and "", so a missing or empty id ends the screen before
        // setContentView runs and before any view is bound.
        if (TextUtils.isEmpty(receiverId)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_face_reverse_result);
        ButterKnife.bind(this);
        titleTv.setText(R.string.lend_list_str);
        dataList = new ArrayList<>();
        // The inline assignment replaces the empty list created just above, so dataList and the
        // adapter share one twenty-item list.
        dataListView.setAdapter(new DataInfoAdapter(dataList = loadDummyData(),this));
    }

    /**
     * Stores id under "data", the key onCreate checks; a null or empty id makes the started screen
     * finish immediately.
     */
    public static void start(Context context,String id){
        Intent starter = new Intent(context,FaceReverseLendResultActivity.class);
        starter.putExtra("data",id);
        context.startActivity(starter);
    }


    /**
     * Builds twenty items whose ids and codes are "0" to "19". The i%3 test comes first, so the
     * seven multiples of 3 (0, 3, 6, 9, 12, 15, 18) get count 3. Only 4, 8 and 16 reach the
     * count-4 branch, and the other ten get count 1.
     */
    private List<DataDao> loadDummyData() {
        List<DataDao> result = new ArrayList<>();
        for (int i=0;i<20;i++){
            DataDao item = new DataDao();
            item.setId(i+"");
            if (i%3==0) {
                item.setName("公章");
                item.setNums(3);
            }else if (i%4 ==0){
                item.setName("企业信息证");
                item.setNums(4);
            }else {
                item.setName("发票专用章备案证");
                item.setNums(1);
            }
                item.setCode(i+"");
            result.add(item);
        }
        return result;
    }

    /**
     * The success callback parses the body and hands the result to handleResponse; a failure gets
     * only the base handler's own handling.
     */
    private void fetchLendList(String id) {
        RequestParams params = buildParams(id);
        RequestManager.getInstance().sendRequest(this, "https://dc.bookkeeping.example/app/dqd.action", params, new JsonResponseHandler(this, true, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                final ApiResponse resp = FaceReverseLendResultActivity.this.parseResponse(responseBody);
                FaceReverseLendResultActivity.this.handleResponse(resp);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);

            }
        });
    }

    private RequestParams buildParams(String id) {
        RequestParams params = new RequestParams();
        params.put("opt", "1212112312");
        return RequestSigner.sign(params);
    }

    /**
     * Any exception raised inside, such as one from a null code, data or array, is caught and its
     * text is shown through ToastUtils instead of ending the screen.
     */
    public void handleResponse(ApiResponse response) {
        try {
            if (response.getCode().equals(ResultCodes.SUCCESS)) {
                JSONArray list = response.getData().optJSONArray("");
                DataDao receiver;
                for (int i = 0; i < list.length(); i++) {
                    // Each element is turned back into a JSON string by concatenation and then
                    // parsed into a DataDao.
                    receiver = JsonUtils.parseObject(list.optJSONObject(i) + "", DataDao.class);
                    dataList.add(receiver);
                }
                dataListView.setAdapter(new DataInfoAdapter(dataList = loadDummyData(),this));
            } else {
                showToast(response.getMessage());
            }
        } catch (Exception e) {
            ToastUtils.show(e.toString());
        }
    }


}
