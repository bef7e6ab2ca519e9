/*
 * Drives the order screens that are started directly, against the busi_orders records on the
 * server. The first test walks one order list through three cases: confirming a finished order,
 * refunding a paid order with two refused amounts before one that is accepted, and opening an
 * unpaid order's details. After each action it checks the order's record in the store or the text
 * the screen loads. The second test only checks what the tabbed order screen shows.
 */
package com.renmetra.cwzx.activity.msg;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.mine.order.ApplyBackMoneyActivity;
import com.renmetra.cwzx.activity.mine.order.MainOrderActivity;
import com.renmetra.cwzx.activity.mine.order.MineOrderActivity;
import com.renmetra.cwzx.activity.mine.order.OrderInfoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older order screens (started directly): busihandlesvlt ops 95, 96, 99, 902. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MineOrderTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    /**
     * Turns JSONException into an unchecked exception so the lookup can run inside waitFor
     * lambdas.
     */
    private static JSONObject order(String pkid) {
        try {
            return AppTestSupport.SERVER.store.find("busi_orders", "pkid", pkid);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void ordersAreConfirmedRefundedAndShownInDetail() throws Exception {
        MessageOrderTest.loginAs("U0002", "C0003");
        MainOrderActivity orders = Robolectric.buildActivity(MainOrderActivity.class).setup().get();
        ViewGroup list = orders.findViewById(R.id.recycler_view);

        // A finished order is confirmed.
        MessageOrderTest.row(list, "已完成").findViewById(R.id.btn_order_three).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sv_dialog_confirm).performClick();
        AppTestSupport.waitFor(() -> "8".equals(order("P0003").optString("state")));

        // A paid order asks for a refund: not without an amount, not beyond what was paid.
        MessageOrderTest.row(list, "已支付").findViewById(R.id.btn_order_three).performClick();
        ApplyBackMoneyActivity refund = AppTestSupport.launchNext(ApplyBackMoneyActivity.class);
        ((EditText) refund.findViewById(R.id.et_back_money)).setText("");
        refund.findViewById(R.id.rightBtn).performClick();
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.et_back_money)).setText("5000");
        ((EditText) refund.findViewById(R.id.et_back_money_reason)).setText("服务未开始");
        AppTestSupport.idle(20);
        refund.findViewById(R.id.rightBtn).performClick();
        assertEquals("请输入正确的退款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.et_back_money)).setText("1000");
        AppTestSupport.idle(20);
        refund.findViewById(R.id.rightBtn).performClick();
        AppTestSupport.waitFor(refund::isFinishing);
        assertEquals("5", order("P0002").optString("state"));
        assertEquals("1000", order("P0002").getJSONObject("refund").getString("tkje"));

        // The unpaid order opens in detail.
        View unpaid = MessageOrderTest.row(list, "未支付");
        unpaid.findViewById(R.id.container_to_detail).performClick();
        OrderInfoActivity info = AppTestSupport.launchNext(OrderInfoActivity.class);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(info.getWindow().getDecorView()).contains("DD202612010001"));
        assertTrue(AppTestSupport.texts(info.getWindow().getDecorView()).contains("工商变更"));
    }

    @Test
    public void theTabsListTheOrdersOfTheirState() throws Exception {
        MessageOrderTest.loginAs("U0002", "C0003");
        MineOrderActivity orders = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        ViewGroup pager = orders.findViewById(R.id.vp_mine_order);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(pager).contains("未支付"));
        ((android.support.v4.view.ViewPager) pager).setCurrentItem(1);
        AppTestSupport.idle(100);
        assertTrue(AppTestSupport.texts(pager).contains("未支付"));
    }
}
