/*
 * Shows the user's orders in a paged XRecyclerView, ten rows per page, fetched by a signed POST
 * with operate 95. Pull-to-refresh and retry reset page to 1, load-more increments it, and
 * loadingMore tells parseOrderResponse whether to replace or append. LoadingLayout is set to
 * status 3 before a first or retried load, 0 on any HTTP success, 2 on HTTP failure and 1 when
 * page 1 returns a non-success code. The activity is registered with EventBus between onCreate and
 * onDestroy and applies each OrderEvent to the order at its position.
 */
package com.renmetra.cwzx.activity.mine.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.mine.order.adapter.MineOrderAdapter;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.view.LoadingLayout;
import com.renmetra.cwzx.view.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainOrderActivity extends SuperActivity {

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.titleTv)
    TextView mTitleTextView;

    /**
     * Passed to MineOrderAdapter; every change here is followed by notifyDataSetChanged.
     */
    private List<OrderBean> orders;
    private MineOrderAdapter adapter;
    /**
     * True after a load-more starts and false after refresh or retry; parseOrderResponse uses it
     * to choose append over replace.
     */
    private boolean loadingMore;
    /**
     * Page number sent with each request, starting at 1.
     */
    private int page = 1;

    public static final int OP_CONFIRM_RECEIPT = 101;
    public static final int OP_ASSESS = 102;                   //评价订单
    public static final int OP_DELETE = 103;                   //删除订单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_main);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so onOrderEvent receives events only while the
        // activity exists.
        EventBus.getDefault().register(this);

        mTitleTextView.setText(R.string.mine_order_str);
        mLoading.setEmptyImage(R.mipmap.order_no_data);

        initListeners();

        initView();
    }

    public void initListeners() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadingMore = false;
                page = 1;
                // Re-enables loading more in case an earlier page ended the list.
                mRecyclerView.setLoadingMoreEnabled(true);
                loadOrders();
            }

            @Override
            public void onLoadMore() {
                loadingMore = true;
                page++;
                loadOrders();
            }
        });

        mLoading.setOnRetryListener(new LoadingLayout.OnRetryListener() {
            @Override
            public void onRetry(View v) {
                // 重新加载
                loadingMore = false;
                page = 1;
                mLoading.setStatus(3);
                loadOrders();
            }
        });
    }


    public void initView() {

        mLoading.setStatus(3);
        orders = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MineOrderAdapter(this,orders);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setRefreshProgressStyle(17);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.setFootViewText("加载更多中...", "暂无更多订单");

        loadOrders();
    }

    private void loadOrders() {
        RequestManager.getInstance().post(this, "https://server.example/app/busihandlesvlt!doBusiAction.action", buildOrderParams(), new JsonResponseHandler(MainOrderActivity.this, false, false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // Status 0 is set on any HTTP success, before rescode is checked.
                mLoading.setStatus(0);
                parseOrderResponse(new String(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] error, byte[] content, Throwable throwable) {
                super.onFailure(statusCode, error, content,throwable);
                mLoading.setStatus(2);
            }
        });
    }

    private void parseOrderResponse(String result) {
        try {
            JSONObject jObj = new JSONObject(result);
            // On success resmsg holds the order list as JSON, which Gson turns into a
            // List<OrderBean>; on failure it holds the message shown to the user.
            String rescode = jObj.optString("rescode");
            String msg = jObj.optString("resmsg");

            if (ResultCodes.SUCCESS.equals(rescode)) {
                Gson gson = new Gson();
                TypeToken<List<OrderBean>> typeToken = new TypeToken<List<OrderBean>>() {
                };
                List<OrderBean> orderList = gson.fromJson(msg, typeToken.getType());
                if (!loadingMore) {
                    refreshOrders(orderList);
                } else {
                    appendOrders(orderList);
                }
            } else {
                // A non-success code past page 1 is treated as the end of the list; on page 1 it
                // shows the message and sets status 1.
                if (page != 1) {
                    // 已经没有更多数据
                    mRecyclerView.setNoMore(true);
                } else {
                    // 加载失败
                    ToastUtils.showToast(msg);
                    mLoading.setStatus(1);
                }
            }
        } catch (Exception e) {
            // 解析失败时忽略
        }
    }

    private void refreshOrders(List<OrderBean> orderList) {
        // A null list changes nothing, and refreshComplete is not called.
        if (orderList != null) {
            orders.clear();
            orders.addAll(orderList);
            mRecyclerView.refreshComplete();
            adapter.notifyDataSetChanged();
        }
    }

    private void appendOrders(List<OrderBean> orderList) {
        if (orderList != null) {
            orders.addAll(orderList);
            // A page shorter than the 10 requested rows ends the list: 7 new orders call
            // setNoMore, while exactly 10 allow another load-more.
            if (orderList.size() < 10) {
                mRecyclerView.setNoMore(true);
            } else {
                mRecyclerView.loadMoreComplete();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求参数
     */
    private RequestParams buildOrderParams() {
        RequestParams params = new RequestParams();

        params.put("operate", "95");
        params.put("account_id", SpUtil.getUserId());
        params.put("corp", SpUtil.getCorpId());
        params.put("tcorp", SpUtil.getTcorpId());
        // rows must stay 10 to match the size check in appendOrders; state is sent empty.
        params.put("rows", "10");
        params.put("page", page + "");
        params.put("state", "");
        // 处理签名
        return RequestSigner.sign(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event's position must index an order currently in orders, or get throws.
     * OP_CONFIRM_RECEIPT sets state "5", OP_ASSESS sets bassess to "是" and OP_DELETE removes the
     * order; any other type only refreshes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        ToastUtils.showDebug("OperateType:" + event.getOperateType() + "---position:" + event.getPosition());

        int operateType = event.getOperateType();
        int position = event.getPosition();
        OrderBean bean = orders.get(position);
        if (operateType == OP_CONFIRM_RECEIPT) {
            bean.setState("5");
        } else if (operateType == OP_ASSESS) {
            bean.setBassess("是");
        } else if (operateType == OP_DELETE) {
            orders.remove(bean);
        }
        adapter.notifyDataSetChanged();
    }
}
