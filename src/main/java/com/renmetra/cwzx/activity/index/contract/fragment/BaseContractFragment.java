/*
 * Base for the contract list tabs. It adds item spacing, draws each row with ContractItem and
 * turns on lazy loading. It also calls the subclass's loadData from initData, from error retry and
 * on every resume. Subclasses supply the list request and the two handlers for state query
 * answers.
 */
package com.renmetra.cwzx.activity.index.contract.fragment;

import android.os.Bundle;
import android.view.View;

import com.renmetra.cwzx.activity.index.contract.bean.BaseStateBean;
import com.renmetra.cwzx.activity.index.contract.item.ContractItem;
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.view.SpaceItemDecoration;

/**
 * @Description: 合同BaseFragment
 */

public abstract class BaseContractFragment extends AbsBaseRecyclerListFragment {
    @Override
    protected void initData(Bundle savedInstanceState) {
        getRecyclerView().addItemDecoration(new SpaceItemDecoration(0, 2));
        // Because onResume also calls loadData, coming back from a screen opened by a row click
        // reloads the list.
        loadData();
    }

    protected abstract void loadData();

    @Override
    protected BaseRecyclerItem showStateChild(int position) {
        // Every position uses the same row layout.
        return new ContractItem();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void onErrorRetry(View v) {
        super.onErrorRetry(v);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * 状态查询结果 ("0")
     */
    public abstract void onConfirmResult(BaseStateBean baseBean);

    /**
     * 状态查询结果 ("1")
     */
    public abstract void onSubmitResult(BaseStateBean baseStateBean);
}
