/*
 * Shows the signed-in account's orders with state "0" in a paged, pull-to-refresh list and keeps
 * that list current. initViews registers for EventBus events, binds the adapter to the shared
 * orders list and fetches the first page; the list's refresh, load-more and retry callbacks all
 * end in loadOrders. loadOrders posts the signed params from buildParams, and handleResponse
 * decodes the reply, then either replaces the rows (refreshList) or appends them (appendList)
 * depending on the refreshing flag. pageIndex and refreshing must be set before loadOrders,
 * because buildParams reads both to pick the page requested.
 */
package com.renmetra.cwzx.activity.mine.order.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.mine.order.BaseOrderFragment;
import com.renmetra.cwzx.activity.mine.order.OrderBean;
import com.renmetra.cwzx.activity.mine.order.adapter.MineOrderAdapter;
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

public class WaitPayFragment extends BaseOrderFragment {
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    /**
     * The same list object is handed to the adapter, so rows are changed in place and then
     * announced with notifyDataSetChanged; reassigning it after initViews would detach the
     * adapter.
     */
    private List<OrderBean> orders;
    /**
     * Starts at 0; refreshList sets it to 1 and appendList adds one for each non-null page
     * received.
     */
    private int pageIndex = 0;
    /**
     * True means a load-more whose rows are appended, false means a refresh or retry whose rows
     * replace the list; both buildParams and handleResponse read it.
     */
    private boolean refreshing;
    private MineOrderAdapter adapter;

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_order_common;
    }

    @Override
    public void initListeners() {

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                refreshing = true;
                loadOrders();

            }

            @Override
            public void onRefresh() {
                refreshing = false;
                // Resetting to 0 makes buildParams send page 0, and the reply replaces the current
                // rows.
                pageIndex = 0;
                loadOrders();
            }

        });

        mLoading.setOnRetryListener(new LoadingLayout.OnRetryListener() {
            @Override
            public void onRetry(View view) {
                refreshing = false;
                pageIndex = 0;
                // Switches the loading layout back to the status initViews uses before the first
                // load.
                mLoading.setStatus(3);
                loadOrders();
            }
        });

    }

    @Override
    public void initViews() {
        // Registration here is paired with the unregister in onDestroy; onOrderEvent receives
        // OrderBean events on the main thread.
        EventBus.getDefault().register(this);

        mLoading.setStatus(3);

        orders = new ArrayList<OrderBean>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MineOrderAdapter(getActivity(), orders);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setRefreshProgressStyle(17);//设置下拉刷新样式
        mRecyclerView.setLoadingMoreProgressStyle(17);//设置上拉加载样式

        // The first load runs with refreshing false and pageIndex 0, so it requests page 0 and
        // fills the empty list.
        loadOrders();
    }

    private void loadOrders() {
        RequestManager.getInstance().request(getActivity(),
                "https://dc.service.example/app/busihandlesvlt!doBusiAction.action", buildParams(),
                new JsonResponseHandler(getActivity(), false, false) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        // The status is set before parsing, so it stays at 0 even if the reply is
                        // not a success code.
                        mLoading.setStatus(0);
                        handleResponse(new String(responseBody));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        mLoading.setStatus(2);
                    }
                });
    }

    private void handleResponse(String s) {
        // Any exception while parsing is caught and ignored, leaving the rows and pageIndex as
        // they were.
        try {
            JSONObject jo = new JSONObject(s);
            String code = jo.optString("rescode");
            String msg = jo.optString("resmsg");
            if (ResultCodes.SUCCESS.equals(code)) {
                // On success resmsg holds the order list as a JSON array string; an empty resmsg
                // decodes to null, which refreshList and appendList ignore.
                List<OrderBean> list = new Gson().fromJson(msg, new TypeToken<List<OrderBean>>() {
                }.getType());
                if (!refreshing) {
                    refreshList(list);
                } else {
                    appendList(list);
                }
            } else {
                // On any other rescode, resmsg carries the message shown to the user.
                ToastUtils.show(msg);
                mLoading.setStatus(1);
            }
        } catch (Exception e) {
        }
    }

    private void refreshList(List<OrderBean> list) {
        if (list != null) {
            orders.clear();
            orders.addAll(list);
            mRecyclerView.refreshComplete();
            adapter.notifyDataSetChanged();
            // After a refresh one page is loaded, so the next load-more asks for page 2.
            pageIndex = 1;
        }
    }

    private void appendList(List<OrderBean> list) {
        if (list != null) {
            orders.addAll(list);
            // fewer rows than a full page means there is nothing more to load
            if (list.size() < 10) {
                mRecyclerView.setNoMore(true);
            } else {
                mRecyclerView.loadMoreComplete();
            }
            adapter.notifyDataSetChanged();
            // Example: page 2 returns 10 rows, so pageIndex becomes 2 and the next load-more asks
            // for page 3.
            pageIndex++;
        }
    }

    private RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "95");
        // Each stored value defaults to null when nothing has been saved under its key.
        params.put("account_id", SpUtil.getString("account_id", null));
        params.put("corp", SpUtil.getString("corp", null));
        params.put("tcorp", SpUtil.getString("tcorp", null));
        params.put("rows", Integer.valueOf(10));
        // A load-more asks for the page after pageIndex, so after a refresh (pageIndex 1) it sends
        // 2; a refresh or retry sends pageIndex itself, which they reset to 0.
        params.put("page", Integer.valueOf(refreshing ? pageIndex + 1 : pageIndex));
        params.put("state", "0");
        // The params returned by RequestSigner.sign, not the unsigned ones, are what loadOrders
        // sends.
        return RequestSigner.sign(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(final OrderBean order) {
        // The loop does not stop at a match, so each equal entry triggers its own redraw.
        for (OrderBean o : orders) {
            if (order.equals(o)) {
                // The state is set on the posted order object, then the adapter redraws the list.
                order.setState("5");
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public String getTitle() {
        return "待支付";
    }
}
