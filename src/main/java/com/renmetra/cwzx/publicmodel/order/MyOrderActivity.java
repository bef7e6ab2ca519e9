/*
 * Lists the user's loan orders one page at a time, with pull-to-refresh and load-more. The pageNo
 * field records the page most recently requested. loadPage sends the request, and showOrders reads
 * pageNo to decide whether incoming items replace the list or are appended to it. Tapping a row
 * opens OrderDetailActicity with that order serialized under "orderdata". The 1210 event, a
 * refresh and a retry all go back through loadPage.
 */
package com.renmetra.cwzx.publicmodel.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.order.adapter.OrderListAdapter;
import com.renmetra.cwzx.publicmodel.order.request.LoanOrderListRequest;
import com.renmetra.cwzx.publicmodel.order.bean.LoanOrderBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class MyOrderActivity extends AbsBaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.title_text)
    TextView titleTextView;
    @BindView(R.id.list_order)
    ListView listOrder;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    private OrderListAdapter orderAdapter;
    /**
     * One-based page counter. Only onLoadMore increments it; onRefresh and event 1210 reset it to
     * 1. showOrders reads it, so it has to match the page whose results are being shown.
     */
    private int pageNo = 1;
    /**
     * Only read in this class. Because it starts false, a load-more made before anything sets it
     * ends in the "no more data" state and sends no request.
     */
    public volatile boolean hasMore = false;

    @Override
    public View getStatusTargetView() {
        return smartrefresh;
    }

    @Override
    public int getLayoutId() {
        return R.layout.myorder_activity;
    }

    @Override
    public void initViews() {
        // Registering here is what allows onEvent to receive the 1210 reload message.
        registerEventBus();
        titleTextView.setText("我的订单");
        smartrefresh.setRefreshHeader((RefreshHeader) new ClassicsHeader(this));
        ClassicsFooter cf = new ClassicsFooter(this);
        // A zero finish duration makes the footer close immediately once loading finishes.
        cf.setFinishDuration(0);
        smartrefresh.setRefreshFooter((RefreshFooter) cf);
        smartrefresh.setOnRefreshListener((OnRefreshListener) this);
        smartrefresh.setOnLoadMoreListener((OnLoadMoreListener) this);
        orderAdapter = new OrderListAdapter(this);
        listOrder.setAdapter(orderAdapter);
        listOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position is used directly as an index into the adapter's items list.
                LoanOrderBean orderBean = orderAdapter.items.get(i);
                Bundle bundle = new Bundle();
                // OrderDetailActicity.initViews reads this "orderdata" key; when it is missing,
                // that screen fetches the order by a service order id instead.
                bundle.putSerializable("orderdata", orderBean);
                startActivityWithBundle(OrderDetailActicity.class, bundle);
            }
        });
        loadPage(pageNo);
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        // 1210: reload the list from the first page
        if (eventMessage.getType() == 1210) {
            pageNo = 1;
            loadPage(pageNo);
        }
    }


    /**
     * The parameter hides the field of the same name. The empty third argument sits where
     * OrderDetailActicity passes a service order id.
     */
    private void loadPage(int pageNo) {
        showLoading();
        RequestManager.getInstance().send(this, new LoanOrderListRequest(this, pageNo, ""));
    }

    public void showOrders(List<LoanOrderBean> items) {
        // Example: after paging to 3, a refresh sets pageNo back to 1, so the next result set
        // clears the old rows instead of being added after page 3.
        if (pageNo == 1) {
            orderAdapter.items.clear();
            orderAdapter.setData(items);
        } else {
            orderAdapter.addData(items);
        }
    }

    @Override
    public void onRetry() {
        // Retries the page that was last requested, which may be a later page rather than the
        // first.
        loadPage(pageNo);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageNo = 1;
        loadPage(pageNo);
        // Clears the no-more-data state so the footer can load further pages after a refresh.
        refreshlayout.setNoMoreData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        if (hasMore) {
            pageNo++;
            loadPage(pageNo);
        } else {
            // No request is sent and pageNo is left unchanged, so a later load-more, once hasMore
            // is true, asks for the next page.
            refreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Stops both the header and the footer animation, so the caller does not need to know which
     * one started the load.
     */
    public void finishRefreshing() {
        smartrefresh.finishRefresh();
        smartrefresh.finishLoadMore();
    }
}
