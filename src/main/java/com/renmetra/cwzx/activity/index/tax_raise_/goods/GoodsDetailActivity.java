/*
 * Edits one invoice line item received as a serialized Goods extra: it shows name, spec and unit,
 * and lets the user edit unit price, quantity, tax rate and an optional discount. Text watchers,
 * the discount switch and the tax-rate popup's handler all funnel into recalculateTax, which
 * rewrites the amount, discount and tax TextViews from the current screen text. On confirm, the
 * input is validated, and when flag is 1 a new Goods built from the screen is posted on the event
 * bus before the activity finishes. The TextViews themselves hold the working state; later
 * calculations parse back what earlier steps wrote.
 */
package com.renmetra.cwzx.activity.index.tax_raise_.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.kp.popup.TaxRatePopup;
import com.renmetra.cwzx.activity.index.kp.dao.ShuiLvDao;
import com.renmetra.cwzx.activity.index.tax_raise_.dao.Goods;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.util.CompanyUtil;
import com.renmetra.cwzx.util.LogUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.view.SwitchButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class GoodsDetailActivity extends AbsBaseActivity {

    @BindView(R.id.goodsDetailLayout)
    LinearLayout goodsDetailLayout;
    @BindView(R.id.titleTv)
    TextView titleTv;

    @BindView(R.id.goods_mc_Tv)
    TextView goods_mc_Tv;
    @BindView(R.id.goods_ggxh_Tv)
    TextView goods_ggxh_Tv;
    @BindView(R.id.goods_dw_Tv)
    TextView goods_dw_Tv;
    @BindView(R.id.goods_hsdj_Edit)
    EditText goods_hsdj_Edit;
    @BindView(R.id.goods_hsje_Tv)
    TextView goods_hsje_Tv;
    @BindView(R.id.goods_se_Tv)
    TextView goods_se_Tv;
    @BindView(R.id.goods_sl_Edit)
    EditText goods_sl_Edit;
    @BindView(R.id.goods_zkl_Edit)
    EditText goods_zkl_Edit;
    @BindView(R.id.goods_zke_Tv)
    TextView goods_zke_Tv;
    @BindView(R.id.goodsDoBtn)
    TextView goodsDoBtn;

    @BindView(R.id.goods_zk_layout)
    LinearLayout goods_zk_layout;

    @BindView(R.id.goods_sl_Tv)
    TextView goods_shuilv_Tv;


    @BindView(R.id.mSwitchButton)
    SwitchButton mSwitchButton;
    /**
     * Launch mode from the intent; only 1 makes goodsDo post the edited item, any other value just
     * closes.
     */
    private int flag;
    private Goods goods;
    private TaxRatePopup taxRatePopup;
    /**
     * Rates offered to general taxpayers, as fractions; the popup shows each as a whole percent.
     */
    private double[] taxRates = new double[]{0,0.03,0.06,0.10, 0.11, 0.13, 0.16, 0.17};
    /**
     * Rates offered instead when CompanyUtil reports taxpayer type "0".
     */
    private double[] smallTaxRates = new double[]{0,0.03,0.05};

    /**
     * 消息类型 2：修改选择税率
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The popup sends the chosen rate as a Double fraction, e.g. 0.13 becomes the label
            // "13", then the tax is recomputed with that percent.
            if (msg.what == 2) {
                try {
                    double shuiLv = (double) msg.obj;
                    LogUtil.Logger.debug("kp shuiLv",shuiLv+"");
                    goods_shuilv_Tv.setText(""+(int)(shuiLv*100));
                    recalculateTax(goods_sl_Edit.getText().toString(),goods_hsdj_Edit.getText().toString().trim(),goods_shuilv_Tv.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are written by start().
        flag = getIntent().getIntExtra("flag", 0);
        goods = (Goods) getIntent().getSerializableExtra("goods");
        LogUtil.Logger.debug("flag --> " + flag);
        titleTv.setText(R.string.goods_detail_str);
        // Paired with showContent at the top of fillForm.
        showLoading();
        mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Turning the discount off clears rate and amount so a stale discount is not used
                // or saved.
                if (isChecked) {
                    goods_zk_layout.setVisibility(View.VISIBLE);
                } else {
                    goods_zk_layout.setVisibility(View.GONE);
                    goods_zkl_Edit.setText("");
                    goods_zke_Tv.setText("");
                }
                try {
                    recalculateTax(goods_sl_Edit.getText().toString(), goods_hsdj_Edit.getText().toString().trim(), goods_shuilv_Tv.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Watchers are attached before fillForm, so its setText calls fire them: setting quantity
        // triggers a recalculation once price is set, but the stored amount and tax written
        // afterwards overwrite the computed ones.
        setupInputWatchers();
        fillForm(goods);
    }

    private void fillForm(Goods goods) {
        showContent();
        // Without an item there is nothing to edit, so the screen closes.
        if (goods == null) {
            finish();
            return;
        }

        goods_mc_Tv.setText(goods.getName());
        goods_ggxh_Tv.setText(goods.getGgxh());
        goods_dw_Tv.setText(goods.getJldw());

        // With no stored rate a default is chosen: 3 for taxpayer type "0"; otherwise 6 when
        // getXslx() is 0, else 17.
        if (TextUtils.isEmpty(goods.getSl())) {
            if(CompanyUtil.getTaxpayerType().equals("0")){ //小规模纳税人
                goods_shuilv_Tv.setText("3");
            }else{
                if(goods.getXslx()==0) {
                    goods_shuilv_Tv.setText("6");
                }else{
                    goods_shuilv_Tv.setText("17");
                }
            }
        } else {
            // "-" leaves the rate blank, which validateInput later rejects until one is picked.
            if("-".equals(goods.getSl())){
                goods_shuilv_Tv.setText("");
            }else{
                LogUtil.Logger.debug(" goods.getSl() --> " + goods.getSl());
                // Stored rates below 1 are fractions ("0.13" → 13). Anything else is read as a
                // whole percent ("13" or "13.0" → 13).
                if(Double.parseDouble(goods.getSl())<1){
                    goods_shuilv_Tv.setText(String.valueOf(Double.valueOf(Double.parseDouble(goods.getSl())*100).intValue()));
                }else{
                    goods_shuilv_Tv.setText(String.valueOf(Double.valueOf(Double.parseDouble(goods.getSl())).intValue()));
                }
            }
        }

        goods_shuilv_Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hideKeyboard();
                // The list offered depends on taxpayer type; the popup reports the pick back
                // through handler.
                if(CompanyUtil.getTaxpayerType().equals("0")){
                    taxRatePopup = new TaxRatePopup(GoodsDetailActivity.this, buildTaxRateList(smallTaxRates), handler);
                }else{
                    taxRatePopup = new TaxRatePopup(GoodsDetailActivity.this, buildTaxRateList(taxRates), handler);
                }
                taxRatePopup.showAtLocation(findViewById(R.id.goodsDetailLayout), Gravity.BOTTOM, 0, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        LogUtil.Logger.debug("goods.isZkbool() -->" + goods.isZkbool());
        mSwitchButton.setChecked(goods.isZkbool());  //打开关闭折扣
        if (goods.isZkbool()) {
            goods_zk_layout.setVisibility(View.VISIBLE);
        } else {
            goods_zk_layout.setVisibility(View.GONE);
        }

        goods_hsdj_Edit.setText(goods.getHsdj());
        // A count of 0 shows as an empty field so the user must enter a quantity.
        goods_sl_Edit.setText("0".equals("" + goods.getCounts())?"":"" + goods.getCounts());
        goods_hsje_Tv.setText(goods.getHsje());
        goods_se_Tv.setText(goods.getSe());
        goods_zkl_Edit.setText(goods.getZkl());
        goods_zke_Tv.setText(goods.getZke());
    }

    /**
     * 根据本地数字的税率组装为类
     */
    private ArrayList<ShuiLvDao> buildTaxRateList(double[] taxRates) {
        // Builds one entry per rate, keeping the fraction and an id of the truncated whole
        // percent, e.g. 0.06 gives id "6".
        ArrayList<ShuiLvDao> dataSet = new ArrayList<>();
        for (int i = 0; i < taxRates.length; i++) {
            ShuiLvDao shuiLvDao = new ShuiLvDao();
            shuiLvDao.setShuiLvF(taxRates[i]);
            try {
                shuiLvDao.setShuiLvId(""+(int)(taxRates[i]*100));
            } catch (Exception e) {
                LogUtil.Logger.error("GoodsDetailActivity ", "getList() float cast int error");
            }
            dataSet.add(shuiLvDao);
        }
        return dataSet;
    }

    /**
     * Caps input at two decimal places based on the text already present: with "1.2" a digit is
     * still accepted, with "1.23" the digit count after the point is 2, decimalDigits becomes 1
     * and a typed character is dropped.
     */
    private InputFilter decimalFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            if (TextUtils.isEmpty(source)) {
                return null;
            }
            String[] split = dest.toString().split("\\.");
            if (split.length > 1) {
                int decimalDigits = split[1].length() + 1 - 2;
                if (decimalDigits > 0) {
                    return source.subSequence(start, end - decimalDigits);
                }
            }
            return null;
        }
    };

    private void setupInputWatchers() {

        goods_hsdj_Edit.setFilters(new InputFilter[]{decimalFilter});

        goods_hsdj_Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // A lone "." is cleared; a second point cuts the text back to everything up to
                    // and including the first one, e.g. "1.5." becomes "1.". setText re-enters
                    // this watcher with the new text.
                    if (s.length() == 1 && s.toString().equals(".")) {
                        goods_hsdj_Edit.setText("");
                        return;
                    }
                    int b = countChar(s.toString(), '.');
                    if (b > 1) {
                        int i = s.toString().indexOf('.');
                        goods_hsdj_Edit.setText(s.subSequence(0, i + 1));
                    }

                    goods_hsdj_Edit.setSelection(s.toString().length());

                    // Recalculates only once a quantity is present.
                    if (!TextUtils.isEmpty(goods_sl_Edit.getText().toString().trim())) {
                        try {
                            if(!TextUtils.isEmpty(s)) {
                                recalculateTax(goods_sl_Edit.getText().toString().trim(), s.toString(), goods_shuilv_Tv.getText().toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        goods_sl_Edit.setFilters(new InputFilter[]{decimalFilter});
        goods_sl_Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recalculates only when both quantity and price are non-empty.
                if (!TextUtils.isEmpty(goods_hsdj_Edit.getText().toString().trim())) {
                    try {
                        if(!TextUtils.isEmpty(s)) {
                            recalculateTax(s.toString(), goods_hsdj_Edit.getText().toString().trim(), goods_shuilv_Tv.getText().toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        goods_zkl_Edit.setFilters(new InputFilter[]{decimalFilter});
        goods_zkl_Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() == 1 && s.toString().equals(".")) {
                        goods_zkl_Edit.setText("");
                        return;
                    }
                    int b = countChar(s.toString(), '.');
                    if (b > 1) {
                        int i = s.toString().indexOf('.');
                        goods_zkl_Edit.setText(s.subSequence(0, i + 1));
                    }
                    goods_zkl_Edit.setSelection(s.toString().length());
                    // With the discount on, a recalculation waits until an amount has been shown,
                    // since the discount amount is derived from the amount TextView.
                    if (mSwitchButton.isChecked()) {
                        if(!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(goods_hsje_Tv.getText().toString())) {
                            recalculateTax(goods_sl_Edit.getText().toString().trim(), goods_hsdj_Edit.getText().toString().trim(), goods_shuilv_Tv.getText().toString());
                        }
                    }else{
                        recalculateTax(goods_sl_Edit.getText().toString().trim(), goods_hsdj_Edit.getText().toString().trim(), goods_shuilv_Tv.getText().toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Counts occurrences of c in str; used to detect a second decimal point.
     */
    public int countChar(String str, char c) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }

    /**
     * 重新计算含税金额、折扣额和税额<br/>
     * 数量X含税单价=含税金额<br/>
     * (含税金额-折扣额)/(1+税率)X税率=税额
     */
    private void recalculateTax(String counts, String hsdj, String shuiLv) {
        LogUtil.Logger.debug("counts " + counts + " , hsdj " + hsdj +" , shuiLv  " + shuiLv);
        // Amount is quantity times unit price, e.g. 2 × 50 gives 100.
        if (!TextUtils.isEmpty(counts) && !TextUtils.isEmpty(hsdj)) {
            goods_hsje_Tv.setText(ResourceUtils.formatAmount((Double.parseDouble(counts) * Double.parseDouble(hsdj))));  // 计算含税金额
            LogUtil.Logger.debug(" 含税金额 -->" + goods_hsje_Tv.getText().toString());
        }
        //计算税额
        if (!TextUtils.isEmpty(shuiLv) && !TextUtils.isEmpty(counts) && !TextUtils.isEmpty(hsdj)) {
            // The discount path runs only when the switch is on and a rate other than "0" is
            // entered; a lone "." changes nothing.
            if ((mSwitchButton.isChecked())&& (!TextUtils.isEmpty(goods_zkl_Edit.getText().toString().trim()))&&(!goods_zkl_Edit.getText().toString().trim().equals("0"))) {
               if(".".equals(goods_zkl_Edit.getText().toString().trim())){

               }else{
                   // A rate under 1 is taken as a fraction and anything else as a percent, so 0.1
                   // and 10 both give a discount of 10 on 100.
                   if(Double.parseDouble(goods_zkl_Edit.getText().toString().trim())<1) {
                       goods_zke_Tv.setText(ResourceUtils.formatAmount(Double.parseDouble(goods_hsje_Tv.getText().toString()) * (Double.parseDouble(goods_zkl_Edit.getText().toString().trim()))));// 计算折扣金额
                   }else {
                       goods_zke_Tv.setText(ResourceUtils.formatAmount((Double.parseDouble(goods_hsje_Tv.getText().toString()) * (Double.parseDouble(goods_zkl_Edit.getText().toString().trim()) / 100))));// 计算折扣金额
                   }
                   LogUtil.Logger.debug("折扣额 --> " + goods_zke_Tv.getText().toString());
                   //开关打开并且填了折扣，计算税额
                   goods_se_Tv.setText(ResourceUtils.formatAmount(((Double.parseDouble(goods_hsje_Tv.getText().toString()) - Double.parseDouble(goods_zke_Tv.getText().toString()))/
                           (1 + Double.parseDouble(shuiLv )/100))*(Double.parseDouble(shuiLv)/100)));
                   LogUtil.Logger.debug("税额 (有折扣率) --> " + goods_se_Tv.getText().toString());
               }
            } else {
                //开关打开没填折扣or不带折扣
                goods_se_Tv.setText(ResourceUtils.formatAmount(Double.parseDouble(goods_hsje_Tv.getText().toString()) - (Double.parseDouble(goods_hsje_Tv.getText().toString())/(1+Double.parseDouble(shuiLv)/100))));
                LogUtil.Logger.debug("税额 (没折扣率) --> " + goods_se_Tv.getText().toString());
            }
        }
    }

    /**
     * 隐藏软件盘，判断软键盘是否开启
     */
    private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        boolean aBoolean = imm.isActive(goods_hsdj_Edit);
        boolean aBoolean1 = imm.isActive(goods_sl_Edit);
        boolean aBoolean2 = imm.isActive(goods_zkl_Edit);
        // Acts only when one of the three inputs holds the input method; getCurrentFocus can be
        // null, hence the catch, and each input is restarted so the popup is not covered.
        if (aBoolean || aBoolean1 || aBoolean2) {
            try {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            imm.restartInput(goods_hsdj_Edit);
            imm.restartInput(goods_sl_Edit);
            imm.restartInput(goods_zkl_Edit);

        }
    }

    @OnClick(R.id.goodsDoBtn)
    void goodsDo() {
        LogUtil.Logger.debug("detailActivity onclick -- > " + flag);
        //1.验证输入项
        if(validateInput()) return;
        if (flag ==1) {
            // A fresh object keeps the original id and list position, so the receiver can tell
            // which item was edited.
            Goods loadgoods = new Goods();
            loadgoods.setId(goods.getId());
            loadgoods.setPosition(goods.getPosition());
            loadgoods.setName(goods_mc_Tv.getText().toString());
            loadgoods.setGgxh(goods_ggxh_Tv.getText().toString());
            loadgoods.setJldw(goods_dw_Tv.getText().toString());
            loadgoods.setHsdj(goods_hsdj_Edit.getText().toString().trim());
            loadgoods.setHsje(goods_hsje_Tv.getText().toString());
            loadgoods.setSl(goods_shuilv_Tv.getText().toString());
            loadgoods.setZkbool(mSwitchButton.isChecked());

            try {
                // Counts is stored as an int, so a decimal quantity throws here and nothing is
                // posted.
                loadgoods.setCounts(Integer.valueOf(goods_sl_Edit.getText().toString().trim()));
                loadgoods.setSe(goods_se_Tv.getText().toString());
                loadgoods.setZkl(goods_zkl_Edit.getText().toString());
                loadgoods.setZke(goods_zke_Tv.getText().toString());
                // Excluding-tax amount is amount minus tax, e.g. 100 − 11.50 = 88.5.
                loadgoods.setJebhs(""+(Double.parseDouble(goods_hsje_Tv.getText().toString())-Double.parseDouble(goods_se_Tv.getText().toString())));
            } catch (Exception e) {
                e.printStackTrace();
                showToastResId(R.string.input_goods_sl_str);
                return;
            }

            // The 2004 code is posted ahead of the item itself.
            EventBusHelper.post(2004);
            EventBusHelper.post(loadgoods);
        }
        finish();
    }

    /**
     * 校验输入项，有误时提示并返回 true
     */
    private boolean validateInput() {
        // Checks run in order: price, quantity, tax rate, then the discount rate when the switch
        // is on. Only the first failure is reported.
        if (TextUtils.isEmpty(goods_hsdj_Edit.getText().toString().trim())) {
            showToastResId(R.string.input_goods_hsdj_str);
            return true;
        } else if (TextUtils.isEmpty(goods_sl_Edit.getText().toString().trim())) {
            showToastResId(R.string.input_goods_sl_str);
            return true;
        }else if (TextUtils.isEmpty(goods_shuilv_Tv.getText().toString())) {
            showToastResId(R.string.input_goods_select_shuilv_str);
            return true;
        }

        if (mSwitchButton.isChecked()) {
            if (TextUtils.isEmpty(goods_zkl_Edit.getText().toString().trim())) {
                showToastResId(R.string.input_goods_zkl_str);
                return true;
            } else {
                // A discount rate of exactly 100 passes; anything above is rejected.
                if (Double.parseDouble(goods_zkl_Edit.getText().toString().trim()) > 100) {
                    showToastResId(R.string.input_limit100_zkl_str);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail_;
    }

    @Override
    public View getStatusTargetView() {
        return goodsDetailLayout;
    }


    /**
     * Only entry point shown; it packs the flag and item that onCreate reads back.
     */
    public static void start(Context context, int flag, Goods goods) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods", goods);
        context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra
                ("flag", flag).putExtras(bundle));
    }
}
