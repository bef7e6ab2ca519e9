/*
 * Shows one bill row in a recycler list. `initView` fills the `@BindView` fields from the row
 * built from `getLayoutId`'s layout, and `bindData` then copies a `FinancialItemData` into them
 * each time the row is shown. The bill thumbnail loads from a URL built from the data's image key,
 * with the same drawable as both fallback images. The state text colour is picked from the numeric
 * state code before the state text is set.
 */
package com.renmetra.cwzx.modelxwwy.financial.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.DZFApp;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.network.http.core.ImageUrlBuilder;
import com.renmetra.cwzx.modelxwwy.financial.model.FinancialItemData;
import com.renmetra.cwzx.util.ImageLoader;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

public class FinancialItem extends BaseRecyclerItem<FinancialItemData> {

    @BindView(R.id.financial_list_item_company)
    TextView financialListItemCompany;
    @BindView(R.id.financial_list_item_ctime)
    TextView financialListItemCtime;
    @BindView(R.id.financial_list_item_bill)
    ImageView financialListItemBill;
    @BindView(R.id.financial_list_item_uploader)
    TextView financialListItemUploader;
    @BindView(R.id.financial_list_item_settlement)
    TextView financialListItemSettlement;
    @BindView(R.id.financial_list_item_summary)
    TextView financialListItemSummary;
    @BindView(R.id.financial_list_item_amount)
    TextView financialListItemAmount;
    @BindView(R.id.financial_list_item_name_ll)
    RelativeLayout financialListItemNameLl;
    @BindView(R.id.financial_list_item_state)
    TextView financialListItemState;
    @BindView(R.id.financial_line)
    TextView financialLine;
    @BindView(R.id.financial_vertical_line)
    ImageView financialVerticalLine;
    @BindView(R.id.financial_list_item)
    RelativeLayout financialListItem;


    /**
     * Must run on the row view before any `bindData` call.
     */
    @Override
    public void initView(View itemView) {
        // Fills every `@BindView` field. Until this runs they are null and `bindData` would fail
        // on its first `setText`.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Overwrites every bound view on each call, so a recycled row keeps nothing from the record it
     * showed before.
     */
    @Override
    public void bindData(RecyclerViewHolder holder, FinancialItemData data, int position) {
        //公司名称
        financialListItemCompany.setText(data.getCompany());
        //录入日期
        financialListItemCtime.setText(data.getCtime());
        //票据图片
        ImageLoader.display(ImageUrlBuilder.buildUrl(data.getImageKey()), this.financialListItemBill, R.drawable.financial_item_financial, R.drawable.financial_item_financial, 0);
        //状态80使用退回颜色
        if (data.getStateCode() != 80) {
            // Both branches set a colour because rows are reused. For example, a row bound with
            // code 80 and later rebound with code 10 goes back to the default colour.
            this.financialListItemState.setTextColor(DZFApp.app.getResources().getColor(R.color.color_financial_default));
        } else {
            // Only an exact state code of 80 reaches this branch.
            this.financialListItemState.setTextColor(DZFApp.app.getResources().getColor(R.color.color_financial_return));
        }
        //状态
        this.financialListItemState.setText(data.getState());
        //上传人
        this.financialListItemUploader.setText(data.getUploader());
        //结算单位
        this.financialListItemSettlement.setText(data.getSettlement());
        //金额
        this.financialListItemAmount.setText(data.getAmount());
        //摘要
        this.financialListItemSummary.setText(data.getSummary());
    }

    @Override
    public int getLayoutId() {
        // This layout must hold every id bound above, or binding in `initView` cannot fill those
        // fields.
        return R.layout.item_financial;
    }
}
