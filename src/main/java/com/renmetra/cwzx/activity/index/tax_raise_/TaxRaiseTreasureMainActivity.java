/*
 * Shows a four-column grid of entries from DataList.getTaxRaiseTreaseDataList(), each with a title
 * and an icon, and opens the entry's target activity when a cell is tapped. onCreate fills the
 * grid first. It then shows the content only when the company is signed and not restricted;
 * otherwise it shows an error state with a sign-first message. The inner adapter reuses cell views
 * through a holder and picks how to launch by comparing the entry's class with CustomerActivity
 * and GoodsListActivity.
 */
package com.renmetra.cwzx.activity.index.tax_raise_;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.customer.CustomerActivity;
import com.renmetra.cwzx.activity.index.tax_raise_.goods.GoodsListActivity;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.dao.ModelDao;
import com.renmetra.cwzx.dao.data.DataList;
import com.renmetra.cwzx.util.AnalyticsUtil;
import com.renmetra.cwzx.util.CompanyUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class TaxRaiseTreasureMainActivity extends AbsBaseActivity {

    @BindView(R.id.commonGridView)
    GridView mGridView;
    @BindView(R.id.treasureMainLayout)
    LinearLayout treasureMainLayout;
    @BindView(R.id.title)
    TextView titleTv;
    private int columnWidth;

    public TaxRaiseTreasureMainActivity() {
    }

    @Override
    public View getStatusTargetView() {
        return treasureMainLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // titleTv and mGridView are used right after this call, so the bound views must already be
        // set when it returns.
        super.onCreate(savedInstanceState);

        columnWidth = getWindowManager().getDefaultDisplay().getWidth() / 3;
        titleTv.setText(R.string.scb_str);

        // Logged on every creation of the screen, including when the error state is shown.
        AnalyticsUtil.onEvent("scb_click_");
        //设置GridView的列数
        mGridView.setNumColumns(4);
        //添加适配器
        mGridView.setAdapter(new TreasureItemAdapter(DataList.getTaxRaiseTreaseDataList(), this));
        // The adapter is set before this check, so the grid holds its items in both branches; only
        // the state shown differs.
        if (CompanyUtil.isSigned() && !CompanyUtil.isRestricted()) {
            showContent();
        } else {
            showError();
            showStatusWithMessage(R.mipmap.kpadd_error_, ResourceUtils.getString(R.string.kp_sign_first_str));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tax_treasure_main;
    }


    class TreasureItemAdapter extends BaseAdapter {
        private ArrayList<ModelDao> items;
        private LayoutInflater inflater;

        public TreasureItemAdapter(ArrayList<ModelDao> items, Context ctx) {
            this.items = items;
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        /**
         * GridView条目的Holder
         */
        class ItemHolder {
            TextView titleText;
            ImageView iconView;
        }


        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids change if the list order changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder mHolder;
            if (convertView == null) {
                // Inflated with a null parent, so layout_* attributes on the item root are not
                // applied from the GridView.
                convertView = inflater.inflate(R.layout.taxraise_item_, null);
                mHolder = new ItemHolder();
                mHolder.titleText = convertView.findViewById(R.id.text);
                mHolder.iconView = convertView.findViewById(R.id.icon);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ItemHolder) convertView.getTag();
            }
            final ModelDao model = items.get(position);
            mHolder.titleText.setText(model.getNameId());
            mHolder.iconView.setImageResource(model.getImageId());
            // A new listener is set on every bind, so a recycled cell always opens the model for
            // its current position.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Class objects are compared by identity. CustomerActivity and
                    // GoodsListActivity use their own launchers, with GoodsListActivity given 2,
                    // and any other class goes through openActivityRaw.
                    if(model.getMclass()==CustomerActivity.class){
                        CustomerActivity.launchFromContext(TaxRaiseTreasureMainActivity.this);
                    }else if (model.getMclass()==GoodsListActivity.class){
                        GoodsListActivity.start(TaxRaiseTreasureMainActivity.this, 2);
                    }else{
                        openActivityRaw(model.getMclass());

                    }
                    // Recorded after the navigation call in every branch.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });

            return convertView;
        }
    }

}
