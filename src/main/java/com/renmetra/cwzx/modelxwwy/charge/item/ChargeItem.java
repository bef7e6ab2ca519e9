/*
 * Renders one charge record as a list row. initView binds the views through ButterKnife, and
 * bindData fills the company name, charge date and the cash, bank and total amounts from a
 * ChargeData.
 */
package com.renmetra.cwzx.modelxwwy.charge.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.modelxwwy.charge.model.ChargeData;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * @description: 收费单
 */

public class ChargeItem extends BaseRecyclerItem<ChargeData> {
    @BindView(R.id.charge_list_time)
    TextView chargeListTime;
    @BindView(R.id.charge_list_item_company)
    TextView chargeListItemCompany;
    @BindView(R.id.charge_list_item_cash)
    TextView chargeListItemCash;
    @BindView(R.id.charge_list_item_bank)
    TextView chargeListItemBank;
    @BindView(R.id.charge_list_item_total)
    TextView chargeListItemTotal;
    @BindView(R.id.charge_list_item)
    RelativeLayout chargeListItem;


    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(RecyclerViewHolder viewHolder, ChargeData data, int position) {
        // A null record leaves the row's previous values in place.
        if (data != null) {
            chargeListItemCompany.setText(data.getCorpname());
            chargeListTime.setText(data.getSfdate1());
            // TextUtils.isEmpty is true for both null and "", so a missing amount shows "0.00",
            // while a value such as "120.50" is shown as given; the bank and total fields follow
            // the same rule.
            chargeListItemCash.setText(TextUtils.isEmpty(data.getNcm1()) ? "0.00" : data.getNcm1());
            chargeListItemBank.setText(TextUtils.isEmpty(data.getNbm1()) ? "0.00" : data.getNbm1());
            chargeListItemTotal.setText(TextUtils.isEmpty(data.getNm1()) ? "0.00" : data.getNm1());
        }

    }

    @Override
    public int getLayoutId() {
        // This layout must contain all six bound ids, including the RelativeLayout.
        return R.layout.item_charge;
    }
}
