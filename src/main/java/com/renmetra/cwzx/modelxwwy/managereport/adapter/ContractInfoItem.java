/*
 * One row of the contract list: initView caches the four TextViews of the item_contract_info
 * layout, and bindData fills them from a ContractBean.DataBean for each position. getLayoutId
 * tells the recycler base class which layout to inflate, and initView must run on that layout
 * before bindData uses the cached views.
 */
package com.renmetra.cwzx.modelxwwy.managereport.adapter;

import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.modelxwwy.managereport.model.ContractBean;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * Row of the contract list: customer, contract code, sign date and amount.
 */
public class ContractInfoItem extends BaseRecyclerItem<ContractBean.DataBean> {

    /**
     * The views are held as fields, so bindData depends on initView having been called on this
     * item's view first.
     */
    private TextView corpName;
    private TextView code;
    private TextView signDate;
    private TextView money;

    @Override
    public void initView(View view) {
        corpName = view.findViewById(R.id.tv_contract_item_corpname);
        code = view.findViewById(R.id.tv_contract_item_code);
        signDate = view.findViewById(R.id.tv_contract_item_signdate);
        money = view.findViewById(R.id.tv_contract_item_money);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, ContractBean.DataBean data, int position) {
        // The values are shown exactly as the bean getters return them; no formatting happens
        // here.
        corpName.setText(data.getCorpkna());
        code.setText(data.getVccode());
        signDate.setText(data.getSigndate());
        money.setText(data.getNmny());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contract_info;
    }
}
