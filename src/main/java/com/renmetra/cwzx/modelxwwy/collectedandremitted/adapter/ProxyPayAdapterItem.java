/*
 * Shows one proxy payment row with its customer name, kind and total, taken as text from the bean.
 */
package com.renmetra.cwzx.modelxwwy.collectedandremitted.adapter;

import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem;
import com.renmetra.cwzx.modelxwwy.collectedandremitted.model.ProxyPayBean;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * Row of the proxy payment list: customer, kind of payment and total.
 */
public class ProxyPayAdapterItem extends AbsAdapterRecyclerItem<ProxyPayBean> {

    /**
     * These views are set in initView and used by bindData, so initView must run before any
     * bindData on this item.
     */
    private TextView corpName;
    private TextView typeName;
    private TextView totalMoney;

    @Override
    public void initView(View view) {
        corpName = view.findViewById(R.id.tv_proxy_item_corpname);
        typeName = view.findViewById(R.id.tv_proxy_item_type);
        totalMoney = view.findViewById(R.id.tv_proxy_item_money);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, ProxyPayBean data, int position) {
        corpName.setText(data.getCorpName());
        typeName.setText(data.getTypeName());
        // The total is shown as the server's text, with no formatting.
        totalMoney.setText(data.getTotalMoney());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_proxy_pay;
    }
}
