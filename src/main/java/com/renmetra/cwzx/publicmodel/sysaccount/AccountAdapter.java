/*
 * Adapts AccountBean rows for SystemAccountManageActivity. It asks the activity for a row item
 * both to learn the view type and to fill each bound row.
 */
package com.renmetra.cwzx.publicmodel.sysaccount;

import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.publicmodel.sysaccount.bean.AccountBean;
import com.renmetra.cwzx.view.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * The accounts of SystemAccountManageActivity; the activity makes the row item.
 */
public class AccountAdapter extends BaseRecyclerAdapter<AccountBean> {
    private final SystemAccountManageActivity activity;

    public AccountAdapter(SystemAccountManageActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, AccountBean item, int position) {
        // A new item is made on every bind and pointed at the holder's view, so no item keeps
        // state between rows.
        BaseRecyclerItem recyclerItem = activity.createViewHolder(holder.getItemViewType());
        recyclerItem.initView(holder.itemView);
        recyclerItem.bind(holder, item, position);
    }

    /**
     * Type 0 is asked for only to read its layout id, so every row gets the same view type.
     */
    @Override
    protected int getItemType(int position, AccountBean model) {
        // The row's layout is its view type.
        return activity.createViewHolder(0).getLayoutId();
    }
}
