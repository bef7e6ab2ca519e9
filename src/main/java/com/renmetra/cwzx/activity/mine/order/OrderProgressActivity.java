/*
 * Shows one order's progress timeline. onCreate reads "pkid" and "orderid", attaches a retry
 * listener to the loading layout, and calls initRecyclerView. That method adds a header holding
 * the order id and starts loadProgress. handleProgressResponse flattens the signed reply into
 * progressList, which the adapter holds, so clearing, refilling and notifying redraws the list. A
 * retry reruns the same request.
 */
package com.renmetra.cwzx.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.mine.order.adapter.OrderProgressAdapter;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.view.LoadingLayout;
import com.renmetra.cwzx.view.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrderProgressActivity extends SuperActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTextView;

    @BindView(R.id.rv_order_progress)
    XRecyclerView mRecyclerView;

    private OrderProgressAdapter progressAdapter;

    /**
     * A flat list of two map shapes: one per product with "bproductname" and "bbusitypename", then
     * one per step with "vsdate" and "lctent".
     */
    private ArrayList<Map<String, String>> progressList;

    private String orderId;

    @BindView(R.id.loading)
    LoadingLayout mLoading;

    private String orderPkid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_progress);
        ButterKnife.bind(this);

        mTitleTextView.setText("订单进度");

        Intent intent = getIntent();

        orderPkid = intent.getStringExtra("pkid");
        // Must be read before initRecyclerView, because the header text is set from it there.
        orderId = intent.getStringExtra("orderid");

        initLoadingLayout();
        initRecyclerView();
    }


    private void initLoadingLayout() {
        // Lets the retry action of the loading layout rerun the same request after a failure or an
        // empty result.
        mLoading.setOnRetryListener(new LoadingLayout.OnRetryListener() {
            @Override
            public void onRetry(View v) {
                loadProgress();
            }
        });
    }


    public void initRecyclerView() {
        mLoading.setStatus(3);
        progressList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.item_order_progress_header, (ViewGroup) findViewById(android.R.id.content), false);

        TextView tvOrderId = (TextView) headerView.findViewById(R.id.tv_orderId);
        tvOrderId.setText(orderId);

        mRecyclerView.addHeaderView(headerView);

        progressAdapter = new OrderProgressAdapter(progressList);
        mRecyclerView.setAdapter(progressAdapter);

        // Paging and pull-to-refresh are off, so loadProgress runs only from initRecyclerView and
        // from a retry.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        loadProgress();

    }

    private void loadProgress() {
        RequestManager.getInstance().request(this, "https://api.example/app/busihandlesvlt!doBusiAction.action", buildProgressParams(),
                new JsonResponseHandler(this, false, false) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        super.onSuccess(statusCode, headers, bytes);
                        final ApiResponse apiResponse = OrderProgressActivity.this.parseResponse(bytes);
                        handleProgressResponse(apiResponse);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
                        super.onFailure(statusCode, headers, bytes, error);
                        // Any HTTP failure switches the loading layout to status 2.
                        mLoading.setStatus(2);
                    }
                });
    }

    private void handleProgressResponse(ApiResponse response) {
        try {
            String status = response.getCode();
            String msg = response.getContent();

            if (ResultCodes.SUCCESS.equals(status)) {
                mLoading.setStatus(0);
                // Clearing first keeps a retry from appending a second copy of the timeline.
                progressList.clear();

                // Only content that starts with "[" is parsed as a list. Anything else, such as
                // "{}" or an empty string, sets status 1.
                if (msg.startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(msg);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        Map<String, String> objectItemMap = new HashMap<>();

                        JSONObject jsonObject = jsonArray.optJSONObject(i);

                        String corpName = jsonObject.optString("bproductname");
                        String busiTypeName = jsonObject.optString("bbusitypename");

                        objectItemMap.put("bproductname", corpName);
                        objectItemMap.put("bbusitypename", busiTypeName);

                        JSONArray nestedArray = jsonObject.optJSONArray("value");

                        // A product without a "value" array is skipped, including its title entry.
                        // For example, one product with three steps plus one without "value"
                        // yields four entries.
                        if (nestedArray != null) {
                            progressList.add(objectItemMap);

                            for (int j = 0; j < nestedArray.length(); j++) {
                                Map<String, String> subMap = new HashMap<>();
                                JSONObject subObj = nestedArray.getJSONObject(j);

                                String opDate = subObj.optString("vsdate");
                                String vSdate = subObj.optString("lctent");

                                subMap.put("vsdate", opDate);
                                subMap.put("lctent", vSdate);

                                progressList.add(subMap);
                            }
                        }
                    }

                    // The adapter is notified once, after the whole list is rebuilt.
                    progressAdapter.notifyDataSetChanged();
                } else {
                    mLoading.setStatus(1);
                }

            } else {
                // A non-success code shows the server content as a toast and sets status 1.
                ToastUtils.showToast(msg);
                mLoading.setStatus(1);
            }

        } catch (Exception e) {

        }
    }

    /**
     * 生成订单进度请求参数
     */
    public RequestParams buildProgressParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "97");
        params.put("account_id", SpUtil.getString("account_id", null));
        params.put("corp", SpUtil.getString("corp", null));
        params.put("tcorp", SpUtil.getString("tcorp", null));
        params.put("pkid", orderPkid);
        return RequestSigner.sign(params);
    }


}
