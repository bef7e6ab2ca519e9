/*
 * Renders one contract row in a recycler list. bindViews attaches the three TextViews with
 * ButterKnife, then bindData fills them from a ContractDataBean and turns its integer status into
 * a label.
 */
package com.renmetra.cwzx.activity.index.contract.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.contract.bean.ContractDataBean;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

public class ContractItem extends BaseRecyclerItem<ContractDataBean> {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_states)
    TextView tvStates;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    public void bindViews(View view) {
        // Must run before bindData, because the three fields stay null until this binding fills
        // them.
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, ContractDataBean itemData, int position) {
        tvName.setText(itemData.getVmodelname());
        tvStates.setText(getStatusText(itemData.getIstatus()));
        tvTime.setText(itemData.getUpdatets());
    }

    /**
     * Only 1 and 2 get their own labels. Every other value, including 0 or negatives, gets the
     * last label, so 3 and 7 show the same text.
     */
    private String getStatusText(int status) {
        if (status == 1) {
            return "待提交";
        } else if (status == 2) {
            return "待签署";
        } else {
            return "已签署";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.contract_list_item;
    }


}
