/*
 * Form for entering a new goods item: name, ggxh and jldw text fields plus two popup pickers, one
 * for sale type and one for tax rate. Both popups report back through the shared messageHandler,
 * which writes the picked label into the form and keeps the sale type code in saleType. Saving
 * needs a non-empty trimmed name and then runs GoodsSaveTask on this activity through
 * RequestManager. The screen needs a non-zero flag extra to stay open, and it closes when the
 * Integer 2004 is posted on the event bus.
 */
package com.renmetra.cwzx.activity.index.tax_raise_.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.kp.dao.ShuiLvDao;
import com.renmetra.cwzx.activity.index.kp.popup.TaxRatePopup;
import com.renmetra.cwzx.activity.index.tax_raise_.goods.popup.GoodsTypePopup;
import com.renmetra.cwzx.activity.index.tax_raise_.goods.task.GoodsSaveTask;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.CompanyUtil;
import com.renmetra.cwzx.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class AddGoodActivity extends SuperActivity {
    @BindView(R.id.good_mc_Edit)
    public EditText goodMcEdit;
    @BindView(R.id.good_ggxh_Edit)
    public EditText goodGgxhEdit;
    @BindView(R.id.good_jldw_Edit)
    public EditText goodJldwEdit;
    @BindView(R.id.goods_xslxTv)
    public TextView goodsXslxTv;
    @BindView(R.id.goods_sl_Tv)
    public TextView goodsSlTv;
    @BindView(R.id.right_view)
    TextView rightBtn;
    @BindView(R.id.title)
    TextView titleTv;
    private TaxRatePopup taxRatePopup;
    private GoodsTypePopup goodsTypePopup;
    /**
     * Offered when the taxpayer type is not "0"; serviceTaxRates is offered when it is. Each rate
     * becomes a whole-number percent label, so 0.13 shows as "13".
     */
    private double[] vatRates = {0, 0.03, 0.06, 0.1, 0.11, 0.13, 0.16, 0.17};
    private double[] serviceTaxRates = {0, 0.03, 0.05};
    /**
     * Sale type code: "1" by default and from the first option, "0" from the second option;
     * message what 1 updates it.
     */
    public String saleType = "1";
    public int flag;

    @OnClick(R.id.right_view)
    void onSaveClick() {
        // Whitespace-only names count as empty, so nothing is sent until a visible name is
        // entered.
        if (TextUtils.isEmpty(goodMcEdit.getText().toString().trim())) {
            showToastResId(R.string.input_goods_mc_str);
        } else {
            RequestManager.getInstance().execute(this, new GoodsSaveTask(this));
        }

    }

    //销售方式
    @OnClick(R.id.layout_xslx)
    void onSaleTypeClick() {
        hideKeyboard();
        goodsTypePopup = new GoodsTypePopup(this, buildSaleTypeList(), messageHandler);
        goodsTypePopup.showAtLocation(findViewById(R.id.goodsAddLayout), Gravity.BOTTOM, 0, 0);
    }

    private List<Map<String, String>> buildSaleTypeList() {
        List<Map<String, String>> items = new ArrayList<Map<String, String>>();
        Map<String, String> item1 = new HashMap<String, String>();
        item1.put("name", "销售商品");
        item1.put("xslx", "1");
        items.add(item1);
        Map<String, String> item2 = new HashMap<String, String>();
        item2.put("name", "提供劳务或服务");
        item2.put("xslx", "0");
        items.add(item2);
        return items;
    }

    //税率
    @OnClick(R.id.layout_sl)
    void onTaxRateClick() {
        hideKeyboard();
        // A new popup is built on each tap, using the rate list for the current taxpayer type.
        if (CompanyUtil.getTaxpayerType().equals("0")) {
            taxRatePopup = new TaxRatePopup(this, buildTaxRateList(serviceTaxRates), messageHandler);
        } else {
            taxRatePopup = new TaxRatePopup(this, buildTaxRateList(vatRates), messageHandler);
        }
        taxRatePopup.showAtLocation(findViewById(R.id.goodsAddLayout), Gravity.BOTTOM, 0, 0);
    }

    private ArrayList<ShuiLvDao> buildTaxRateList(double[] shuiLvFs) {
        ArrayList<ShuiLvDao> shuiLvDaos = new ArrayList<>();
        for (int i = 0; i < shuiLvFs.length; i++) {
            ShuiLvDao shuiLvDao = new ShuiLvDao();
            shuiLvDao.setShuiLvF(shuiLvFs[i]);
            try {
                // The cast truncates toward zero, so the id is the whole-number percent; for
                // example, 0.05 becomes "5".
                shuiLvDao.setShuiLvId("" + (int) (shuiLvFs[i] * 100));
            } catch (Exception e) {
                LogUtil.Logger.error("KpaddActivity ", "getList() float cast int error");
            }
            shuiLvDaos.add(shuiLvDao);
        }
        return shuiLvDaos;
    }


    /**
     * Created with the no-argument constructor while the activity is being built, so it runs on
     * the main thread's looper and can touch views directly.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                goodsXslxTv.setText("" + bundle.get("tname"));
                // bundle.get returns null for a missing key, and the concatenation then yields the
                // text "null".
                saleType = "" + bundle.get("xslx");
            } else if (msg.what == 2) {
                try {
                    // A non-Double obj throws here and is caught, which leaves the label
                    // unchanged. For 0.06, the label shows 6.
                    double shuiLv = (Double) msg.obj;
                    LogUtil.Logger.debug("kp shuiLv", "" + shuiLv);
                    goodsSlTv.setText(((int) (shuiLv * 100)) + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flag = getIntent().getIntExtra("flag", 0);
        // A missing flag reads as 0, so the screen closes before it registers on the bus or sets
        // its layout.
        if (flag == 0) {
            finish();
            return;
        }
        EventBusHelper.register(this);
        setContentView(R.layout.activity_add_goods_);
        ButterKnife.bind(this);
        titleTv.setText(R.string.goods_add_str);
        rightBtn.setText(R.string.save_str);
        goodsXslxTv.setText(R.string.xssp_str);
        saleType = "1";
    }


    /**
     * Pass a non-zero flag; 0 makes onCreate finish at once.
     */
    public static void start(Context ctx, int flag) {
        ctx.startActivity(new Intent(ctx, AddGoodActivity.class).putExtra("flag", flag));
    }

    @Subscribe
    public void onEvent(Integer flag) {
        // The Integer is unboxed, so any posted Integer with the value 2004 closes this screen.
        if (flag == 2004) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Acts only when one of the three text fields holds the input connection. restartInput
        // then resets the connection of each field.
        if (imm.isActive(goodMcEdit) || imm.isActive(goodGgxhEdit) || imm.isActive(goodJldwEdit)) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            imm.restartInput(goodMcEdit);
            imm.restartInput(goodGgxhEdit);
            imm.restartInput(goodJldwEdit);
        }
    }
}
