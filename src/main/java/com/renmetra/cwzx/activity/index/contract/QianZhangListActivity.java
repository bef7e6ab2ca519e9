/*
 * Seal list loaded from the server into a pull-to-refresh recycler view. Every load path
 * (start-up, refresh, load-more and reload) issues the same query with QianZhangListCallback.
 * showList builds a fresh adapter from the returned data and ends both loading indicators. Tapping
 * a row stores that seal's key in sealPk and then fetches it through SealRequestCallback, which is
 * given this activity.
 */
package com.renmetra.cwzx.activity.index.contract;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.contract.adapter.QianZhangAdapter;
import com.renmetra.cwzx.activity.index.contract.request.QianZhangListCallback;
import com.renmetra.cwzx.activity.index.contract.request.SealRequestCallback;
import com.renmetra.cwzx.activity.index.contract.bean.QianZhangListBean;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.view.SpaceItemDecoration;
import com.renmetra.cwzx.view.xrecyclerview.XRecyclerView;

public class QianZhangListActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener {
    private RelativeLayout emptyLayout;
    private XRecyclerView recyclerView;
    /**
     * Empty until a row is tapped. It is set just before the seal fetch starts.
     */
    public String sealPk = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_qianz_list;
    }

    @Override
    public void initViews() {
        initView();
        loadData();
    }

    private void loadData() {
        RequestManager.getInstance().query(this, new QianZhangListCallback(this));
    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("签章管理");
        emptyLayout = (RelativeLayout) findViewById(R.id.fra_states);
        recyclerView = (XRecyclerView) findViewById(R.id.qianz_recyclerview);
        recyclerView.setLoadingListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 20));
    }


    @Override
    public View getStatusTargetView() {
        return emptyLayout;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    public void showList(QianZhangListBean bean) {
        // Each call builds a new adapter and replaces the previous one, so the list shows only the
        // data of the latest reply.
        final QianZhangAdapter adapter = new QianZhangAdapter(this, bean.getData());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new QianZhangAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same data list the adapter was built from, so the cast
                // reads the tapped row's seal key.
                sealPk = ((QianZhangListBean.DataBean) bean.getData().get(position)).getPk_seal();
                RequestManager.getInstance().fetch(getApplicationContext(), new SealRequestCallback(QianZhangListActivity.this));
            }
        });
        refreshComplete();
    }

    /**
     * Both the refresh indicator and the load-more indicator are closed, since either gesture may
     * have started the load.
     */
    public void refreshComplete() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    public void reload() {
        loadData();
    }
}
