/*
 * Runs an invoice application form. The user picks a buyer company and a set of goods, sees
 * running totals, and submits. Selections arrive as EventBus events: an EventCustomModel fills the
 * buyer name, id and optional detail panel, and each Goods event either replaces an edited row or
 * appends a new one. After a Goods change the adapter is refreshed and the totals recomputed.
 * Submitting first runs checkInput and then sends a KpSubmitCallback built with this activity. The
 * callback can read the public fields kpType, companyId, kpAddRemarkEdit and buildGoodsJson, and
 * resetForm clears the buyer, goods, totals and remark.
 */
package com.renmetra.cwzx.activity.index.kp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.customer.CustomerActivity;
import com.renmetra.cwzx.activity.index.customer.dao.EventCustomModel;
import com.renmetra.cwzx.activity.index.kp.request.KpSubmitCallback;
import com.renmetra.cwzx.activity.index.tax_raise_.dao.Goods;
import com.renmetra.cwzx.activity.index.tax_raise_.goods.GoodsDetailActivity;
import com.renmetra.cwzx.activity.index.tax_raise_.goods.GoodsListActivity;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.CompanyUtil;
import com.renmetra.cwzx.util.LogUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.LListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KpAddActivity extends AbsBaseActivity implements View.OnClickListener{

    @BindView(R.id.KpCompanyNameTv)
    TextView KpCompanyNameTv;//公司名称
    @BindView(R.id.kpaddLayout)
    LinearLayout kpaddLayout;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.kpAddBtn)
    TextView kpAddBtn;
    @BindView(R.id.addGoodsBtn)
    RelativeLayout addGoodsLayout;//添加
    @BindView(R.id.lListView)
    LListView goodslListView;//存放商品的List View
    @BindView(R.id.jshjTv)
    TextView jshjTv;//价税合计
    @BindView(R.id.jehjTv)
    TextView jehjTv;//金额合计
    @BindView(R.id.sehjTv)
    TextView sehjTv;//税额合计

    @BindView(R.id.kpTypeRadioGroup)
    RadioGroup kptypeRadioGroup;



    @BindView(R.id.companyInfoPanel)
    LinearLayout companyInfoPanel;//公司信息panel
    @BindView(R.id.kp_c_shuihao_tv)
    TextView kpCompShuihaoTv;//公司税号
    @BindView(R.id.kp_comp_address_tv)
    TextView kpCompAddressTv;//公司地址
    @BindView(R.id.kp_compa_mobile_tv)
    TextView kpCompMobileTv;//公司电话
    @BindView(R.id.kp_comp_kaihuhang_tv)
    TextView kpCompKaiHuHangTv;//开户行
    @BindView(R.id.kp_comp_kaihuaccount_tv)
    TextView kpCompAccountTv;//对公账户

    @BindView(R.id.kpAddRemarkEdit)
    public EditText kpAddRemarkEdit;//备注

    /**
     * Stays 0 until the radio listener runs. Only the three listed buttons change it.
     */
    public int kpType;//开票类型：0：专票，1：普票，2：电子发票
    /**
     * Static, so one value is shared by every instance. The electronic-invoice button copies its
     * current value into kpType.
     */
    public static int dzFpType = 2;
    private String kpTypeText;
    /**
     * Set only by onEvent(EventCustomModel) and emptied by resetForm. checkInput refuses to submit
     * while it is empty.
     */
    public String companyId;//公司Id；

    private List<Goods> goodsList;//商品列表
    private GoodsAdapter goodsAdapter;//商品适配器
    private String companyName;//公司名称
    private String companyNature;
    /**
     * Read from the "dos" intent extra, with 0 as the default. Within this class it is only
     * logged.
     */
    public int dosType = 0 ;

    @Override
    protected  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        dosType = getIntent().getIntExtra("dos" , 0);
        LogUtil.Logger.log(dosType+" <-- dosInt");
        // Paired with the unregister in onDestroy, so both onEvent methods receive events only
        // while the activity exists.
        EventBusHelper.register(this);
        // Stays hidden until a customer event arrives whose khxz is not 0.
        companyInfoPanel.setVisibility(View.GONE);
        titleTextView.setText(getString(R.string.kaipiao_shenqing_str));
        KpCompanyNameTv.setOnClickListener(this);
        kpAddBtn.setOnClickListener(this);
        addGoodsLayout.setOnClickListener(this);

        kptypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.zz_zpRadioBtn) {
                    kpType = 0;
                }else if (checkedId == R.id.zz_ppRadioBtn) {
                    kpType = 1;
                } else if (checkedId == R.id.dz_fpRadioBtn) {
                    kpType = dzFpType;//2
                }

                // The label is taken from the button that is checked now. kpTypeText keeps it
                // alongside the numeric kpType.
                RadioButton radioButton = (RadioButton) findViewById(kptypeRadioGroup.getCheckedRadioButtonId());
                kpTypeText = radioButton.getText().toString();
                LogUtil.Logger.log(" kpTypeInt --> " + kpType + " , kpTypeStr --> " + kpTypeText);
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });

        showContent();

        // This block must come after the listener is attached, because check() fires the listener
        // and that is what sets kpType. Taxpayer type "1" selects the special invoice (kpType 0)
        // and "0" selects the ordinary one (kpType 1). Any other value, or an empty one, checks
        // nothing, so kpType stays 0 and kpTypeText stays null.
        companyNature = CompanyUtil.getTaxpayerType();
        if (!TextUtils.isEmpty(companyNature)) {
            if ("1".equals(companyNature)) {
                kptypeRadioGroup.check(R.id.zz_zpRadioBtn);

            }else if ("0".equals(companyNature)) {
                kptypeRadioGroup.check(R.id.zz_ppRadioBtn);

            }
        } else {
            LogUtil.Logger.log(" chargedeptStr 公司性质为空" );
        }

        goodsList = new ArrayList<>();
        // The adapter keeps a reference to goodsList itself. Later edits to that list appear on
        // screen once notifyDataSetChanged is called.
        goodsAdapter = new GoodsAdapter(goodsList);
        goodslListView.setAdapter(goodsAdapter);
    }

    @Override
    public View getStatusTargetView(){
        return kpaddLayout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.KpCompanyNameTv:
                CustomerActivity.launchFromActivity(this);
                break;
            case R.id.addGoodsBtn:
                GoodsListActivity.start(v.getContext(), 1);
                break;
            case R.id.kpAddBtn:
                // checkInput returns true when the input is invalid. In that case it has already
                // shown a toast and no request is sent.
                if (checkInput()) {// 验证输入不合法
                    break;
                }
                RequestManager.getInstance().request(this, new KpSubmitCallback(this));
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Checks run in order: buyer name, then buyer id, then a non-empty goods list. The first one
     * that fails shows its toast and returns true. For example, a filled name with an empty
     * companyId stops at the second check.
     */
    private boolean checkInput() {

        companyName = KpCompanyNameTv.getText().toString();

        if (TextUtils.isEmpty(companyName)) {
            showToastResId(R.string.please_select_gmf_str);
            return true;
        }

        if (TextUtils.isEmpty(companyId)) {
            showToastResId(R.string.gmf_id_empty_str);
            return true;
        }

        if (goodsList.size() == 0) {
            showToastResId(R.string.please_add_goods);
            return true;
        }

        return false;
    }

    /**
     * Builds one JSON object per goods, in list order. Each object repeats corp and tcorp from
     * SpUtil. zkl and zke are added only when they are non-empty. If put throws, the partly filled
     * object is still appended. With org.json, putting a null value removes the key, so getters
     * that return null leave those fields out.
     */
    public String buildGoodsJson() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < goodsList.size(); i++) {
            Goods goods = goodsList.get(i);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("spid", goods.getId());
                jsonObject.put("corp", SpUtil.getCorp());
                jsonObject.put("tcorp", SpUtil.getTcorp());
                //含税
                jsonObject.put("hsdj", goods.getHsdj());
                //数量
                jsonObject.put("num", goods.getCounts());
                //税率
                jsonObject.put("sl" , goods.getSl());
                //税額
                jsonObject.put("se" , goods.getSe());
                //折扣率
                if (!TextUtils.isEmpty(goods.getZkl())) {
                    jsonObject.put("zkl" , goods.getZkl());
                }
                //折扣金额
                if (!TextUtils.isEmpty(goods.getZke())) {
                    jsonObject.put("zke" , goods.getZke());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }

    @Subscribe
    public void onEvent(EventCustomModel eventCustomModel) {
        LogUtil.Logger.log("khId --> " + eventCustomModel.getId());
        // khxz 0 only hides the panel. The detail texts from an earlier customer stay set
        // underneath it.
        if (eventCustomModel.getKhxz() == 0) {
            companyInfoPanel.setVisibility(View.GONE);
        } else {
            companyInfoPanel.setVisibility(View.VISIBLE);

            kpCompShuihaoTv.setText(eventCustomModel.getSh());
            kpCompAddressTv.setText(eventCustomModel.getGsdz());
            kpCompMobileTv.setText(eventCustomModel.getKpdh());
            kpCompKaiHuHangTv.setText(eventCustomModel.getKhh());
            kpCompAccountTv.setText(eventCustomModel.getKhzh());
        }
        // The name and id are updated for every customer event, whatever the khxz value.
        KpCompanyNameTv.setText(eventCustomModel.getQymc());
        companyId = eventCustomModel.getId();

    }

    @Subscribe
    public void onEvent(Goods goods) {
        LogUtil.Logger.log(" goods onEvent -->  ");
        // 3001 marks an item without an edit position in the list
        if (goods.getPosition() != 3001) {
            // An edited row is removed by its saved index only if that index is still inside the
            // list, and its replacement is always appended at the end. For example, editing row 0
            // of [A, B, C] gives [B, C, A'].
            if (goodsList.size() > goods.getPosition()) {
                goodsList.remove(goods.getPosition());
            }
        }
        // Reset to 3001 so that, once added, this goods is not treated as an edit if it comes back
        // without a new position.
        goods.setPosition(3001);
        goodsList.add(goods);
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
        updateTotals();
    }

    /**
     * kpType, the radio selection and dosType are not reset.
     */
    public void resetForm() {
        companyId = "";
        KpCompanyNameTv.setText("");

        companyInfoPanel.setVisibility(View.GONE);
        kpCompShuihaoTv.setText("");
        kpCompAddressTv.setText("");
        kpCompMobileTv.setText("");
        kpCompKaiHuHangTv.setText("");
        kpCompAccountTv.setText("");

        // A new list and adapter replace the old ones. The old list is not cleared, so the adapter
        // that held it no longer reflects the form.
        goodsList = new ArrayList<>();
        goodsAdapter = new GoodsAdapter(goodsList);
        goodslListView.setAdapter(goodsAdapter);

        jshjTv.setText("");
        jehjTv.setText("");
        sehjTv.setText("");

        kpAddRemarkEdit.setText("");
    }

    /**
     * Sums hsje, zke and se over all goods, skipping empty strings. Text that is not a number
     * makes parseDouble throw. Price plus tax is hsje minus zke, the amount is that minus se, and
     * the tax is se. For example, hsje 113, zke 13 and se 11.5 give 100, 88.5 and 11.5.
     */
    private void updateTotals() {
        double jshj = 0;
        double ke = 0;
        double se = 0;

        for (int i = 0 ; i < goodsList.size() ; i++){
            Goods goods = goodsList.get(i);
            if (!TextUtils.isEmpty(goods.getHsje())) {
                jshj += Double.parseDouble(goods.getHsje());
            }
            if (!TextUtils.isEmpty(goods.getZke())) {
                ke += Double.parseDouble(goods.getZke());
            }
            if (!TextUtils.isEmpty(goods.getSe())) {
                se += Double.parseDouble(goods.getSe());
            }
        }
        jshjTv.setText(ResourceUtils.formatAmount(jshj - ke));
        jehjTv.setText(ResourceUtils.formatAmount(jshj - ke - se));
        sehjTv.setText(ResourceUtils.formatAmount(se));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kp_add;
    }

    /**
     * Works on the list reference it is given and does not copy it.
     */
    class GoodsAdapter extends BaseAdapter {

        List<Goods> goods ;

        public GoodsAdapter(List<Goods> goods) {
            this.goods = goods;
        }

        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public Object getItem(int position) {
            return goods.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated only when there is no recycled view. Otherwise the cached
            // ViewHolder is taken from the view's tag.
            if (convertView == null) {
                convertView = ResourceUtils.inflate(R.layout.item_kp_goods_list);
                holder = new ViewHolder();
                holder.editLayout = (LinearLayout) convertView.findViewById(R.id.kp_goods_editLayout);
                holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.kp_goods_deleteLayout);
                holder.nameTv = (TextView) convertView.findViewById(R.id.kp_good_name_tv);
                holder.amountTv = (TextView) convertView.findViewById(R.id.kp_jebhs_tv);
                holder.taxTv = (TextView) convertView.findViewById(R.id.kp_se_tv);
                holder.discountTv = (TextView) convertView.findViewById(R.id.kp_zke_tv);
                holder.discountInfoTv = (TextView) convertView.findViewById(R.id.kp_zk_infoTv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Declared final so the click listeners below capture this row's goods and position.
            final Goods goods = this.goods.get(position);
            holder.nameTv.setText(goods.getName());
            if (!TextUtils.isEmpty(goods.getHsje())) {
                holder.amountTv.setText(ResourceUtils.formatAmount(Double.parseDouble(goods.getHsje())));
            } else {
                holder.amountTv.setText("");
            }
            if (!TextUtils.isEmpty(goods.getSe())) {
                holder.taxTv.setText(ResourceUtils.formatAmount(Double.parseDouble(goods.getSe())));
            } else {
                holder.taxTv.setText("");
            }
            // A discount is shown as a negative amount. With no discount the info label is made
            // INVISIBLE, which keeps its space in the layout.
            if (!TextUtils.isEmpty(goods.getZke())) {
                holder.discountTv.setText("-" + ResourceUtils.formatAmount(Double.parseDouble(goods.getZke())));
                holder.discountInfoTv.setVisibility(View.VISIBLE);
            } else {
                holder.discountTv.setText("");
                holder.discountInfoTv.setVisibility(View.INVISIBLE);
            }

            holder.editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    LogUtil.Logger.log("editLayout —— " + position);
                    // The row index saved here is what lets onEvent(Goods) replace this row when
                    // the edited goods comes back. The 1 matches the value onClick passes to
                    // GoodsListActivity.
                    goods.setPosition(position);//设置位置
                    GoodsDetailActivity.start(KpAddActivity.this, 1, goods);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    LogUtil.Logger.log("deleteLayout —— " + position);
                    if (GoodsAdapter.this.goods != null) {
                        if (GoodsAdapter.this.goods.size() > 0) {
                            // Removes the first element equal to this goods, matched by object
                            // rather than by index. The totals are then recomputed from what is
                            // left.
                            GoodsAdapter.this.goods.remove(goods);
                            if (goodsAdapter != null) {
                                goodsAdapter.notifyDataSetChanged();
                            }
                            updateTotals();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            return convertView;
        }

        /**
         * Holds the child views found once at inflation, so a recycled row skips findViewById.
         */
        class ViewHolder {
            private LinearLayout editLayout;
            private LinearLayout deleteLayout;
            private TextView nameTv;
            private TextView amountTv;
            private TextView taxTv;
            private TextView discountInfoTv;
            private TextView discountTv;
        }

    }

}
