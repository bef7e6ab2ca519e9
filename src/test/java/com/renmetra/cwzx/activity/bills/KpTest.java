package com.renmetra.cwzx.activity.bills;

import org.junit.Rule;
import org.junit.rules.TestRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.customer.CustomerActivity;
import com.renmetra.cwzx.activity.index.customer.addcustomer.AddCustomerNewActivity;
import com.renmetra.cwzx.activity.index.customer.fragment.CustomerListFragment;
import com.renmetra.cwzx.activity.index.kp.KpAddActivity;
import com.renmetra.cwzx.activity.index.kptj.KpDetailActivity;
import com.renmetra.cwzx.activity.index.kptj.KpTongJiActivity;
import com.renmetra.cwzx.activity.index.tax_raise_.goods.GoodsDetailActivity;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.activity.index.tax_raise_.goods.AddGoodActivity;
import com.renmetra.cwzx.activity.index.tax_raise_.goods.GoodsListActivity;
import com.renmetra.cwzx.activity.index.tax_raise_.goods.UpdateGoodActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Invoice applications, their statistics, customers and goods. */
@RunWith(RobolectricTestRunner.class)
public class KpTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    static KpDetailActivity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KpDetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(KpDetailActivity.class, intent).setup().get();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static KpTongJiActivity statistics() {
        KpTongJiActivity screen = Robolectric.buildActivity(KpTongJiActivity.class).setup().get();
        return screen;
    }

    static android.widget.ListAdapter rows(KpTongJiActivity screen) {
        return ((android.widget.ListView) screen.findViewById(R.id.pjtongjiListView)).getAdapter();
    }

    @Test
    public void invoiceApplicationsAreListedAndShown() throws Exception {
        BillsTest.login("0");
        KpTongJiActivity list = statistics();
        AppTestSupport.waitFor(() -> rows(list) != null && rows(list).getCount() == 2);
        rows(list).getView(1, null, null).performClick();
        Intent opened = AppTestSupport.waitForStarted();
        KpDetailActivity screen = Robolectric.buildActivity(KpDetailActivity.class, opened).setup().get();
        AppTestSupport.waitFor(() -> !text(screen, R.id.KpCompanyNameTv).isEmpty());
        assertEquals("上海青禾餐饮管理有限公司", text(screen, R.id.KpCompanyNameTv));
        assertEquals("已开票", text(screen, R.id.kpStatusTv));
        assertEquals("增值税专用发票", text(screen, R.id.kp_type_Tv));
        assertEquals("91310000MA1K000001", text(screen, R.id.kp_c_shuihao_tv));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.gmfInfoPanel).getVisibility());
        assertEquals(1, ((android.widget.ListView) screen.findViewById(R.id.lListView)).getAdapter().getCount());
        assertEquals("十一月团餐", text(screen, R.id.kpAddRemarkTv));

        KpDetailActivity other = detail("KP0002");
        AppTestSupport.waitFor(() -> !text(other, R.id.KpCompanyNameTv).isEmpty());
        assertEquals(View.GONE, other.findViewById(R.id.gmfInfoPanel).getVisibility());

        detail("KP9999");
        AppTestSupport.waitFor(() -> "开票申请不存在".equals(BillsTest.toast()));
    }

    @Test
    public void anInvoiceIsAppliedFor() throws Exception {
        BillsTest.login("0");
        SpUtil.putString("chargedept", "一般纳税人");
        KpTongJiActivity list = statistics();
        AppTestSupport.waitFor(() -> rows(list) != null && rows(list).getCount() == 2);
        list.findViewById(R.id.addKpLayout).performClick();
        AppTestSupport.idle(20);
        Intent addIntent = AppTestSupport.waitForStarted();
        KpAddActivity form = Robolectric.buildActivity(KpAddActivity.class, addIntent).setup().get();
        assertTrue(form.findViewById(R.id.KpCompanyNameTv).isShown());
        form.findViewById(R.id.kpAddBtn).performClick();
        assertEquals("请选择购买方", BillsTest.toast());

        form.findViewById(R.id.KpCompanyNameTv).performClick();
        CustomerActivity pick = AppTestSupport.launchNext(CustomerActivity.class);
        CustomerListFragment customers = (CustomerListFragment) pick.getSupportFragmentManager().findFragmentById(R.id.fl_customer_list);
        AppTestSupport.waitFor(() -> customers.getData().size() == 2);
        customers.onCustomerClick((com.renmetra.cwzx.activity.index.customer.dao.CustomerListModel) customers.getData().get(1));
        assertEquals("杭州云帆科技有限公司", text(form, R.id.KpCompanyNameTv));
        form.findViewById(R.id.kpAddBtn).performClick();
        assertEquals("请添加商品", BillsTest.toast());

        form.findViewById(R.id.addGoodsBtn).performClick();
        GoodsListActivity goods = AppTestSupport.launchNext(GoodsListActivity.class);
        AppTestSupport.waitFor(() -> goods.goodsList.size() == 2);
        ((com.renmetra.cwzx.view.swipelayout.SwipeLayout) goodsRow(goods, 1)).getFrontView().performClick();
        GoodsDetailActivity good = AppTestSupport.launchNext(GoodsDetailActivity.class);
        assertTrue(good.findViewById(R.id.goods_hsdj_Edit).isShown());
        ((android.widget.EditText) good.findViewById(R.id.goods_hsdj_Edit)).setText("106");
        ((android.widget.EditText) good.findViewById(R.id.goods_sl_Edit)).setText("2");
        good.findViewById(R.id.goodsDoBtn).performClick();
        AppTestSupport.idle(20);
        assertEquals(1, ((android.widget.ListView) form.findViewById(R.id.lListView)).getAdapter().getCount());

        form.findViewById(R.id.kpAddBtn).performClick();
        AppTestSupport.waitFor(form::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(form).getResultCode());
        JSONArray applied = AppTestSupport.SERVER.store.data.optJSONArray("kpapply");
        assertEquals("杭州云帆科技有限公司", applied.getJSONObject(2).optString("qymc"));
        assertEquals("212.00", applied.getJSONObject(2).optString("jshj"));
    }

    static JSONArray customers() {
        return AppTestSupport.SERVER.store.data.optJSONArray("kpcustomers");
    }

    static void save(AddCustomerNewActivity form) {
        form.findViewById(R.id.rightTxtBtn).performClick();
        AppTestSupport.idle(20);
    }

    @Test
    public void customersAreAddedEditedAndDeleted() throws Exception {
        BillsTest.login("0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerActivity.class)
                .putExtra("EXTRA_CUSTOMER_INTENT_MODE", 0);
        CustomerActivity screen = Robolectric.buildActivity(CustomerActivity.class, intent).setup().get();
        CustomerListFragment list = (CustomerListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_customer_list);
        AppTestSupport.waitFor(() -> list.getData().size() == 2);

        screen.findViewById(R.id.rightImageBtn).performClick();
        AppTestSupport.idle(20);
        AddCustomerNewActivity add = AppTestSupport.launchNext(AddCustomerNewActivity.class);
        save(add);
        assertEquals("企业名称不能为空", BillsTest.toast());
        ((android.widget.EditText) add.findViewById(R.id.et_customer_name)).setText("苏州新桥贸易有限公司");
        save(add);
        AppTestSupport.waitFor(add::isFinishing);
        assertEquals(3, customers().length());
        AppTestSupport.waitFor(() -> list.getData().size() == 3);

        list.onCustomerClick((com.renmetra.cwzx.activity.index.customer.dao.CustomerListModel) list.getData().get(0));
        AddCustomerNewActivity edit = AppTestSupport.launchNext(AddCustomerNewActivity.class);
        AppTestSupport.waitFor(() -> text(edit, R.id.et_customer_name).equals("苏州新桥贸易有限公司"));
        ((android.widget.EditText) edit.findViewById(R.id.et_customer_sh)).setText("91320500MA1X000009");
        save(edit);
        AppTestSupport.waitFor(edit::isFinishing);
        assertEquals("91320500MA1X000009", customers().getJSONObject(2).optString("sh"));
        AppTestSupport.waitFor(() -> "91320500MA1X000009".equals(
                ((com.renmetra.cwzx.activity.index.customer.dao.CustomerListModel) list.getData().get(0)).getSh()));

        list.getRecyclerView().measure(0, 0);
        list.getRecyclerView().layout(0, 0, 1080, 1800);
        View row = list.getRecyclerView().findViewById(R.id.swipelayout);
        ((com.renmetra.cwzx.view.swipelayout.SwipeLayout) row).getDeleteView().performClick();
        AppTestSupport.waitFor(() -> customers().length() == 2);
        AppTestSupport.waitFor(() -> list.getData().size() == 2);
    }

    static View goodsRow(GoodsListActivity list, int position) {
        return list.goodsListView.getAdapter().getView(position, null, list.goodsListView);
    }

    @Test
    public void goodsAreAddedEditedAndDeleted() throws Exception {
        BillsTest.login("0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class).putExtra("flag", 2);
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> list.goodsList.size() == 2);
        org.json.JSONArray goods = AppTestSupport.SERVER.store.data.optJSONArray("kpgoods");

        list.findViewById(R.id.add_btn).performClick();
        AppTestSupport.idle(20);
        AddGoodActivity add = AppTestSupport.launchNext(AddGoodActivity.class);
        add.findViewById(R.id.right_view).performClick();
        AppTestSupport.idle(20);
        assertEquals("请输入商品名称", BillsTest.toast());
        add.goodMcEdit.setText("咖啡豆");
        add.findViewById(R.id.right_view).performClick();
        AppTestSupport.waitFor(add::isFinishing);
        assertEquals("咖啡豆", goods.getJSONObject(2).optString("name"));
        AppTestSupport.waitFor(() -> list.goodsList.size() == 3);

        ((com.renmetra.cwzx.view.swipelayout.SwipeLayout) goodsRow(list, 0)).getFrontView().performClick();
        UpdateGoodActivity edit = AppTestSupport.launchNext(UpdateGoodActivity.class);
        AppTestSupport.waitFor(() -> "咖啡豆".equals(edit.goodMcEdit.getText().toString()));
        edit.goodJldwEdit.setText("袋");
        edit.findViewById(R.id.right_btn).performClick();
        AppTestSupport.waitFor(edit::isFinishing);
        assertEquals("袋", goods.getJSONObject(2).optString("jldw"));

        // Deleted at once: the list's reload after the edit has answered but not landed yet.
        Thread.sleep(300);
        goodsRow(list, 0).findViewById(R.id.bt_delete).performClick();
        AppTestSupport.waitFor(() -> goods.length() == 2 && list.goodsList.size() == 2);
    }

    /** The invoicing screens open from the tax-service grid (the function grid's 税筹宝), shut to an unsigned company. */
    @Test
    public void openFromTheTaxServiceGrid() throws Exception {
        BillsTest.login("0");
        SpUtil.putString("isys", "Y");
        com.renmetra.cwzx.activity.index.tax_raise_.TaxRaiseTreasureMainActivity screen =
                Robolectric.buildActivity(com.renmetra.cwzx.activity.index.tax_raise_.TaxRaiseTreasureMainActivity.class).setup().get();
        android.widget.GridView grid = screen.findViewById(R.id.commonGridView);
        Class<?>[] opened = {KpAddActivity.class, KpTongJiActivity.class, CustomerActivity.class, GoodsListActivity.class};
        assertEquals(opened.length, grid.getAdapter().getCount());
        for (int i = 0; i < opened.length; i++) {
            grid.getAdapter().getView(i, null, grid).performClick();
            assertEquals(opened[i].getName(), AppTestSupport.waitForStarted().getComponent().getClassName());
        }

        SpUtil.putString("isys", "N");
        com.renmetra.cwzx.activity.index.tax_raise_.TaxRaiseTreasureMainActivity closed =
                Robolectric.buildActivity(com.renmetra.cwzx.activity.index.tax_raise_.TaxRaiseTreasureMainActivity.class).setup().get();
        org.junit.Assert.assertTrue(AppTestSupport.texts(closed.getWindow().getDecorView()).contains("贵公司尚未与代账机构签约"));
    }
}
