package com.renmetra.cwzx.activity.msg;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.publicmodel.message.MessageActivity;
import com.renmetra.cwzx.publicmodel.message.MessageDetailActivity;
import com.renmetra.cwzx.publicmodel.message.MessageDetailListActivity;
import com.renmetra.cwzx.publicmodel.order.MyOrderActivity;
import com.renmetra.cwzx.publicmodel.order.OrderDetailActicity;
import com.renmetra.cwzx.util.SpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The user's messages, and orders and payment. */
@RunWith(RobolectricTestRunner.class)
public class MessageOrderTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    /** Logs a user in the way LoginInfoUtil saves a login. */
    static void loginAs(String accountId, String corp) throws Exception {
        JSONObject user = AppTestSupport.SERVER.store.find("users", "account_id", accountId);
        synchronized (AppTestSupport.SERVER.store) {
            if (user.optString("token").isEmpty()) {
                user.put("token", "T-" + accountId);
            }
        }
        SpUtil.putString("account_id", accountId);
        SpUtil.putString("corp", corp);
        SpUtil.putString("token", user.optString("token"));
        SpUtil.putString("currclientrole", "business");
        SpUtil.putBoolean("islogin", true);
        AppTestSupport.forgetLastClick();
    }

    /** The row under {@code list} whose texts contain {@code text}, once it is laid out. */
    static View row(ViewGroup list, String text) {
        View[] found = new View[1];
        AppTestSupport.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppTestSupport.texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void readingAMessageLowersTheUnreadCountOnTheHomeScreen() throws Exception {
        loginAs("U0002", "C0003");
        org.robolectric.android.controller.ActivityController<BusinessMainActivity> home =
                Robolectric.buildActivity(BusinessMainActivity.class).setup();
        TextView badge = home.get().findViewById(R.id.unread_msg_number);
        AppTestSupport.waitFor(() -> "2".equals(badge.getText().toString()));

        while (AppTestSupport.nextStarted() != null) {
            // the home screen's permission requests
        }
        home.get().findViewById(R.id.top_right_message).performClick();
        MessageActivity messages = AppTestSupport.launchNext(MessageActivity.class);
        ViewGroup types = messages.findViewById(R.id.recycler_view);
        assertTrue(AppTestSupport.texts(row(types, "系统消息")).contains("系统将于本周六凌晨维护"));
        row(types, "票据业务").performClick();

        MessageDetailListActivity list = AppTestSupport.launchNext(MessageDetailListActivity.class);
        row(list.findViewById(R.id.mXRecyclerView), "您有3张票据待补充信息").performClick();
        MessageDetailActivity detail = AppTestSupport.launchNext(MessageDetailActivity.class);
        assertTrue(AppTestSupport.texts(detail.getWindow().getDecorView()).contains("您有3张票据待补充信息"));
        AppTestSupport.waitFor(() -> AppTestSupport.SERVER.store.data.toString().contains("\"id\":2,\"account_id\":\"U0002\",\"read\":true"));

        home.pause().resume();
        AppTestSupport.waitFor(() -> "1".equals(badge.getText().toString()));
    }

    @Test
    public void anUnpaidOrderStaysUnpaidUntilTheServerMarksItPaid() throws Exception {
        loginAs("U0002", "C0003");
        BusinessMainActivity home = Robolectric.buildActivity(BusinessMainActivity.class).setup().get();
        home.findViewById(R.id.navigation_business_user).performClick();
        AppTestSupport.idle(100);
        home.findViewById(R.id.user_glzhgl_lin).performClick();
        MyOrderActivity orders;
        synchronized (AppTestSupport.SERVER.store) {
            orders = AppTestSupport.launchNext(MyOrderActivity.class);
            // Until the answer comes, the screen shows that it loads.
            assertTrue(AppTestSupport.texts(orders.getWindow().getDecorView()).contains("加载中…"));
        }
        ListView list = orders.findViewById(R.id.list_order);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        OrderDetailActicity detail = AppTestSupport.launchNext(OrderDetailActicity.class);
        TextView state = detail.findViewById(R.id.tv_order_detail_state);
        assertEquals("待支付", state.getText().toString());
        detail.findViewById(R.id.tv_order_detail_pay).performClick();
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        AppTestSupport.idle(20);
        detail.findViewById(R.id.agreeXieyiImageBtn).performClick();
        AppTestSupport.idle(20);
        detail.findViewById(R.id.tv_order_detail_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sv_dialog_confirm).performClick();
        AppTestSupport.idle(1000);
        JSONObject order = AppTestSupport.SERVER.store.find("orders", "id", "O0002");
        assertEquals("100", order.optString("orderStatus"));
        assertEquals("待支付", state.getText().toString());

        // The test's own call stands for the billing service's notice: then paying again finds it paid.
        synchronized (AppTestSupport.SERVER.store) {
            order.put("orderStatus", "103");
        }
        AppTestSupport.idle(20);
        detail.findViewById(R.id.tv_order_detail_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sv_dialog_confirm).performClick();
        AppTestSupport.waitFor(() -> "已完成".equals(state.getText().toString()));
        AppTestSupport.waitFor(() -> AppTestSupport.texts(list).contains("已完成") && !AppTestSupport.texts(list).contains("待支付"));
    }
}
