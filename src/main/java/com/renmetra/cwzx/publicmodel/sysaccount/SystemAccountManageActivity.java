/*
 * Shows the system-linked accounts in an XRecyclerView with pull-to-refresh and load-more turned
 * off. initViews sets a vertical linear layout and a spacing decoration, attaches an
 * AccountAdapter with a footer row, and fills it with three default AccountBean objects. Tapping
 * an item shows its position in a toast. createViewHolder returns an AccountViewHolder for every
 * view type.
 */
package com.renmetra.cwzx.publicmodel.sysaccount;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.publicmodel.sysaccount.holder.AccountViewHolder;
import com.renmetra.cwzx.publicmodel.sysaccount.bean.AccountBean;
import com.renmetra.cwzx.util.ToastUtil;
import com.renmetra.cwzx.view.SpaceItemDecoration;
import com.renmetra.cwzx.view.xrecyclerview.XRecyclerView;
import com.renmetra.cwzx.view.xrecyclerview.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统关联账号管理Activity
 */

public class SystemAccountManageActivity extends AbsBaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTextView;
    @BindView(R.id.mXRecyclerView)
    XRecyclerView mXRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.account_manage_activity;
    }

    @Override
    public void initViews() {
        titleTextView.setText("系统关联账号管理");
        //设置下拉刷新
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setPullRefreshEnabled(false);
        //设置布局管理器
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 20));

        AccountAdapter adapter = new AccountAdapter(this);
        adapter.addFooterView(View.inflate(this, R.layout.recycle_footer, null));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {
                ToastUtil.show(position + "");
            }
        });
        mXRecyclerView.setAdapter(adapter);
        List<AccountBean> dataList = new ArrayList<>();
        // Three new AccountBean objects give exactly three rows, each with AccountBean's default
        // field values.
        dataList.add(new AccountBean());
        dataList.add(new AccountBean());
        dataList.add(new AccountBean());
        adapter.setData(dataList);
    }

    /**
     * viewType is ignored: every row, whatever its type, gets an AccountViewHolder bound to this
     * activity.
     */
    public BaseRecyclerItem createViewHolder(int viewType) {
        return new AccountViewHolder(this);
    }
}
