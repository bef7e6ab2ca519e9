/*
 * Edits one goods record named by the intent extra "id": onCreate fetches it through
 * GoodDetailRequest, showGood fills the form, and the save button sends UpdateGoodRequest. Sale
 * type and tax rate are picked from bottom popups that are given handler, whose messages write the
 * choice into the form and into saleType. Which tax rate list is offered depends on
 * CompanyUtil.getTaxpayerType(). Both requests are handed the activity itself along with goodsId,
 * and the edit fields and saleType are public on it.
 */
package com.renmetra.cwzx.activity.index.tax_raise_.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.kp.dao.ShuiLvDao;
import com.renmetra.cwzx.activity.index.kp.popup.TaxRatePopup;
import com.renmetra.cwzx.activity.index.tax_raise_.dao.Goods;
import com.renmetra.cwzx.activity.index.tax_raise_.goods.popup.GoodsTypePopup;
import com.renmetra.cwzx.activity.index.tax_raise_.goods.request.GoodDetailRequest;
import com.renmetra.cwzx.activity.index.tax_raise_.goods.request.UpdateGoodRequest;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.CompanyUtil;
import com.renmetra.cwzx.util.LogUtil;
import com.renmetra.cwzx.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateGoodActivity extends AbsBaseActivity {
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.good_mc_Edit)
    public EditText goodMcEdit;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.goods_xslxTv)
    public TextView goodsXslxTv;
    @BindView(R.id.good_ggxh_Edit)
    public EditText goodGgxhEdit;
    @BindView(R.id.good_jldw_Edit)
    public EditText goodJldwEdit;
    @BindView(R.id.goods_sl_Tv)
    public TextView goodsSlTv;
    @BindView(R.id.goodsInfoLayout)
    LinearLayout goodsInfoLayout;

    // 当前编辑的标记id
    public String goodsId;
    private TaxRatePopup taxRatePopup;
    private GoodsTypePopup saleTypePopup;
    /**
     * Rates are fractions shown as whole percents by truncating rate*100, so 0.13 shows as 13; the
     * three-value list is used when the taxpayer type is "0".
     */
    private double[] taxRates = new double[]{0.0, 0.03, 0.06, 0.10, 0.11, 0.13, 0.16, 0.17};
    private double[] smallTaxRates = new double[]{0.0, 0.03, 0.05};
    /**
     * Sale type code held for saving; "1" until showGood or the sale type popup sets "1" or "0".
     */
    public String saleType = "1";
    /**
     * Created on the activity's thread, so messages run there. what 1 carries a Bundle whose tname
     * is shown and whose xslx is stored; appending "" turns a missing key into the text "null".
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                goodsXslxTv.setText(bundle.get("tname") + "");
                saleType = bundle.get("xslx") + "";
            } else if (msg.what == 2) {
                try {
                    // msg.obj must be a Double; a null or other type throws on the cast or
                    // unboxing, which is caught and leaves the text unchanged.
                    double taxRate = (Double) msg.obj;
                    LogUtil.Logger.debug("kp shuiLv", taxRate + "");
                    goodsSlTv.setText((int) (taxRate * 100) + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @OnClick(R.id.right_btn)
    void to() {
        // A name that is blank after trimming blocks the save with a toast; no other field is
        // checked here.
        if (TextUtils.isEmpty(goodMcEdit.getText().toString().trim())) {
            showToastResId(R.string.input_goods_mc_str);
            return;
        }
        RequestManager.getInstance().execute(this, new UpdateGoodRequest(this, goodsId));
    }

    @OnClick(R.id.good_xslx)
    void xzXslx() {
        hideKeyboard();
        // A new popup is built on each tap, listing the two entries from buildSaleTypes.
        saleTypePopup = new GoodsTypePopup(this, buildSaleTypes(), handler);
        saleTypePopup.showAtLocation(findViewById(R.id.goodsEditLayout), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Each entry maps "name" to its label and "xslx" to its code, "1" first and then "0", the same
     * two codes showGood recognises.
     */
    private List<Map<String, String>> buildSaleTypes() {
        List<Map<String, String>> types = new ArrayList<Map<String, String>>();
        Map<String, String> map = new HashMap<>();
        map.put("name", "销售商品");
        map.put("xslx", "1");
        types.add(map);
        Map<String, String> map1 = new HashMap<>();
        map1.put("name", "提供劳务或服务");
        map1.put("xslx", "0");
        types.add(map1);
        return types;
    }

    @OnClick(R.id.good_sl)
    void xsSl() {
        hideKeyboard();
        // Type "0" gets smallTaxRates; any other type gets the full taxRates list.
        if (CompanyUtil.getTaxpayerType().equals("0")) {
            taxRatePopup = new TaxRatePopup(this, buildTaxRates(smallTaxRates), handler);
        } else {
            taxRatePopup = new TaxRatePopup(this, buildTaxRates(taxRates), handler);
        }
        taxRatePopup.showAtLocation(findViewById(R.id.goodsEditLayout), Gravity.BOTTOM, 0, 0);
    }

    private ArrayList<ShuiLvDao> buildTaxRates(double[] sl) {
        ArrayList<ShuiLvDao> list = new ArrayList<ShuiLvDao>();
        for (int i = 0; i < sl.length; i++) {
            ShuiLvDao shuiLv = new ShuiLvDao();
            shuiLv.setShuiLvF(sl[i]);
            try {
                // The id is the truncated percent as text, so 0.10 gives "10".
                shuiLv.setShuiLvId((int) (sl[i] * 100) + "");
            } catch (Exception e) {
                LogUtil.Logger.error("getList() float cast int error");
            }
            list.add(shuiLv);
        }
        return list;
    }

    @Override
    public View getStatusTargetView() {
        return goodsInfoLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_goods_;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsId = getIntent().getStringExtra("id");
        // Without an id there is nothing to load, so the screen closes before any view setup or
        // request.
        if (TextUtils.isEmpty(goodsId)) {
            finish();
            return;
        }
        titleTv.setText(R.string.goods_edit_str);
        rightBtn.setText(R.string.save_str);
        loadGood();
    }

    private void loadGood() {
        RequestManager.getInstance().execute(this, new GoodDetailRequest(this, goodsId));
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only when one of the three edit fields is active for input; restartInput then
        // resets each field's input session.
        if (imm.isActive(goodMcEdit) || imm.isActive(goodGgxhEdit) || imm.isActive(goodJldwEdit)) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            imm.restartInput(goodMcEdit);
            imm.restartInput(goodGgxhEdit);
            imm.restartInput(goodJldwEdit);
        }
    }

    /**
     * The id goes under "id", the key onCreate requires.
     */
    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, UpdateGoodActivity.class).putExtra("id", id));
    }

    /**
     * 暂无数据
     */
    public void showEmpty() {
        // Unlike the list screen, this does not call super.showEmpty; it shows the content and
        // then sets the empty icon and message.
        showContent();
        showStatusWithMessage(R.mipmap.worklog_no_, ResourceUtils.getString(R.string.no_goodsdatainfo_str));
    }

    public void showGood(Goods good) {
        showError();
        goodMcEdit.setText(good.getName());
        goodGgxhEdit.setText(good.getGgxh());
        goodJldwEdit.setText(good.getJldw());
        // A code other than 1 or 0 leaves the label and saleType as they were.
        if (good.getXslx() == 1) {
            goodsXslxTv.setText(R.string.xssp_str);
            saleType = "1";
        } else if (good.getXslx() == 0) {
            goodsXslxTv.setText(R.string.lwfw_str);
            saleType = "0";
        }
        // An empty or null sl leaves the rate text as it was, and "-" clears it.
        if (!TextUtils.isEmpty(good.getSl())) {
            LogUtil.Logger.debug(" goods.getSl() --> " + good.getSl());
            if (!"-".equals(good.getSl())) {
                // Values below 1 are read as fractions and scaled, others as percents already:
                // "0.13" and "13" both show 13 after truncation to int; text that is not a number
                // makes parseDouble throw NumberFormatException.
                if (Double.parseDouble(good.getSl()) < 1)
                    goodsSlTv.setText(String.valueOf(Double.valueOf(Double.parseDouble(good.getSl()) * 100).intValue()));
                else
                    goodsSlTv.setText(String.valueOf(Double.valueOf(Double.parseDouble(good.getSl())).intValue()));
            } else
                goodsSlTv.setText("");
        }
    }

    @Override
    public void onRetry() {
        // Retry repeats the detail fetch for the same goodsId.
        loadGood();
    }
}
