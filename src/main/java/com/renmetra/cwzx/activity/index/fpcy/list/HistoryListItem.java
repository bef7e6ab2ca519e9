/*
 * Fills one history row. bindViews lets ButterKnife attach the annotated view fields, and bindData
 * then fills them from an FpcyListModel. It loads the row image with Glide from
 * AppConfig.IMAGE_BASE_URL plus the model's file path. It chooses the state background, label and
 * text colour from zt, then copies the invoice code, number, date and price-plus-tax total into
 * the value fields.
 */
package com.renmetra.cwzx.activity.index.fpcy.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.DZFApp;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.fpcy.dao.FpcyListModel;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

class HistoryListItem extends BaseRecyclerItem<FpcyListModel> {
    @BindView(R.id.item_iv_img)
    ImageView itemIvImg;
    @BindView(R.id.item_tv_fp_number_value)
    TextView itemTvFpNumberValue;
    @BindView(R.id.item_tv_kp_money_name)
    TextView itemTvKpMoneyName;
    @BindView(R.id.item_tv_kp_money_value)
    TextView itemTvKpMoneyValue;
    @BindView(R.id.item_tv_kp_date_name)
    TextView itemTvKpDateName;
    @BindView(R.id.item_tv_kp_date_value)
    TextView itemTvKpDateValue;
    @BindView(R.id.item_tv_fp_code_name)
    TextView itemTvFpCodeName;
    @BindView(R.id.item_tv_fp_code_value)
    TextView itemTvFpCodeValue;
    @BindView(R.id.item_acount_states)
    TextView itemAcountStates;
    @BindView(R.id.frame_state_bg)
    FrameLayout frameStateBg;
    @BindView(R.id.item_tv_fp_number_name)
    TextView itemTvFpNumberName;
    /**
     * Used only as the Glide context, so image loads follow this fragment's lifecycle.
     */
    private FpcyHistoryListFragment fragment;

    public HistoryListItem(FpcyHistoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindViews(View itemView) {
        // Must run before bindData, because the @BindView fields stay null until ButterKnife fills
        // them from itemView.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, FpcyListModel model, int index) {
        // The URL is a plain concatenation of the base URL and the file path. The same drawable is
        // used as placeholder and error image, so it shows both while loading and when the load
        // fails.
        Glide.with(fragment)
                .load(AppConfig.IMAGE_BASE_URL + model.getFilepath())
                .centerCrop()
                .error(R.drawable.upload_history_zwf)
                .placeholder(R.drawable.upload_history_zwf)
                .into(itemIvImg);
        // Only zt 0, 1 and 2 are handled. Cases 0 and 2 share the ico_bqbb background and
        // blue_color and differ only in label text. Case 1 uses ico_bqhb and color_e15b6b. For any
        // other value the background, label and colour keep whatever was set on these views
        // before.
        switch (model.getZt()) {
            case 0:
                frameStateBg.setBackground(DZFApp.app.getResources().getDrawable(R.drawable.ico_bqbb));
                itemAcountStates.setText("查验成功");
                itemAcountStates.setTextColor(DZFApp.app.getResources().getColor(R.color.blue_color));
                break;
            case 1:
                frameStateBg.setBackground(DZFApp.app.getResources().getDrawable(R.drawable.ico_bqhb));
                itemAcountStates.setText("查验异常");
                itemAcountStates.setTextColor(DZFApp.app.getResources().getColor(R.color.color_e15b6b));
                break;
            case 2:
                frameStateBg.setBackground(DZFApp.app.getResources().getDrawable(R.drawable.ico_bqbb));
                itemAcountStates.setText("查验中");
                itemAcountStates.setTextColor(DZFApp.app.getResources().getColor(R.color.blue_color));
                break;
        }
        // These four text fields are set on every bind, whatever the zt value.
        itemTvFpCodeValue.setText(model.getFpdm());//发票代码
        itemTvFpNumberValue.setText(model.getFphm());//发票号码
        itemTvKpDateValue.setText(model.getKprq());//开票日期
        itemTvKpMoneyValue.setText(model.getJshj());//价税合计
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_cy_list;
    }
}
