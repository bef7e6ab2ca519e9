/*
 * Lists the invoice check history in an XRecyclerView and fetches it with QueryHistoryRequest.
 * initViews registers this activity as the list's loading listener and attaches an
 * InvoiceHistoryAdapter. onStart, retry, refresh and load-more all send a QueryHistoryRequest:
 * onStart and retry pass true as the boolean, and refresh and load-more pass false. addData
 * appends records to items and hands the whole list to the adapter. finishRefreshing stops both of
 * the list's progress indicators.
 */
package com.renmetra.cwzx.modelfpcy.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.modelfpcy.adapter.InvoiceHistoryAdapter;
import com.renmetra.cwzx.modelfpcy.bean.InvoiceRecord;
import com.renmetra.cwzx.modelfpcy.item.HistoryListItem;
import com.renmetra.cwzx.modelfpcy.request.QueryHistoryRequest;
import com.renmetra.cwzx.view.SpaceItemDecoration;
import com.renmetra.cwzx.view.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InvoiceHistoryActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_sucnum)
    TextView tvSucnum;
    @BindView(R.id.ll_count_container)
    LinearLayout llCountContainer;
    @BindView(R.id.mXRecyclerView)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.common_layout)
    LinearLayout commonLayout;
    @BindView(R.id.state)
    LinearLayout state;

    /**
     * Only grows: addData appends to it and no method in this class removes entries.
     */
    List<InvoiceRecord> items = new ArrayList<>();
    private InvoiceHistoryAdapter adapter;

    @Override
    public View getStatusTargetView() {
        return state;
    }

    @Override
    public void initViews() {
        titleTextView.setText("查验历史");
        titleRight.setText("清除历史");
        mXRecyclerView.setLoadingListener(this);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 20));
        adapter = new InvoiceHistoryAdapter(this);
        mXRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, including each return to this screen.
        loadHistory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_fpcy;
    }

    /**
     * 加载数据
     */
    public void loadHistory() {
        RequestManager.send(new QueryHistoryRequest(this, "", true));
    }

    /**
     * 创建对应数据类型，对应布局的Item
     *
     * @param dataType 类型
     * @return Item
     */
    public BaseRecyclerItem createItem(int dataType) {
        // dataType is ignored; every row uses a HistoryListItem tied to this activity.
        return new HistoryListItem(this);
    }

    public void addData(ArrayList<InvoiceRecord> beans) {
        // A null or empty batch leaves items and the adapter untouched.
        if (beans != null && beans.size() > 0) {
            items.addAll(beans);
            adapter.setData(items);
        }
    }

    @Override
    public void onLoadMore() {
        RequestManager.send(new QueryHistoryRequest(this, "", false));
    }

    @Override
    public void onRefresh() {
        RequestManager.send(new QueryHistoryRequest(this, "", false));
    }

    /**
     * 结束刷新与加载更多
     */
    public void finishRefreshing() {
        // Both are completed so that whichever gesture started the request has its indicator
        // stopped.
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void onRetry() {
        RequestManager.send(new QueryHistoryRequest(this, "", true));
    }
}
