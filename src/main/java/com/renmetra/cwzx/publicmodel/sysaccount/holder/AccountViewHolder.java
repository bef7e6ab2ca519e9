/*
 * Row item of the linked-account list: it supplies the account_manage_item layout and binds
 * nothing, so every row shows that layout unchanged.
 */
package com.renmetra.cwzx.publicmodel.sysaccount.holder;

import android.app.Activity;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.publicmodel.sysaccount.bean.AccountBean;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * One row of SystemAccountManageActivity: a linked system account.
 */
public class AccountViewHolder extends BaseRecyclerItem<AccountBean> {
    /**
     * The activity argument is not kept.
     */
    public AccountViewHolder(Activity activity) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_manage_item;
    }

    /**
     * Left empty, so the layout's static content is all that shows.
     */
    @Override
    public void bindData(RecyclerViewHolder holder, AccountBean data, int position) {
    }
}
