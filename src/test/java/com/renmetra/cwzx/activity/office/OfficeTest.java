package com.renmetra.cwzx.activity.office;

import org.junit.Rule;
import org.junit.rules.TestRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.reverse_bill.BillReverseDetailActivity;
import com.renmetra.cwzx.activity.index.reverse_bill.BillReverseListActivity;
import com.renmetra.cwzx.activity.index.reverse_data.rev.ReverseConfirmActivity;
import com.renmetra.cwzx.activity.report.moreservice.MoreServiceActivity;
import com.renmetra.cwzx.activity.report.moreservice.ServiceDetailActivity;
import com.renmetra.cwzx.util.SpUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Documents, bills handed over, check-in, work logs, contracts, services. */
@RunWith(RobolectricTestRunner.class)
public class OfficeTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    /** Signs U0002 in to C0003 the way LoginInfoUtil saves a login. */
    @Before
    public void signIn() throws Exception {
        JSONObject user = AppTestSupport.SERVER.store.find("users", "account_id", "U0002");
        synchronized (AppTestSupport.SERVER.store) {
            user.put("token", "T-U0002");
        }
        SpUtil.getPreferences().edit().putString("account_id", "U0002").putString("account", "13900000000")
                .putString("corp", "C0003").putString("cname", "上海青禾餐饮管理有限公司")
                .putString("token", "T-U0002").putBoolean("islogin", true).commit();
    }

    static String texts(android.app.Activity activity) {
        return AppTestSupport.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void scannedDocumentsAreReceivedOnce() throws Exception {
        // The scanner hands an "XWWYDatum" result on this way.
        android.app.Activity scanner = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ReverseConfirmActivity.start(scanner, "XWWYDatum=QR01");
        ReverseConfirmActivity confirm = AppTestSupport.launchNext(ReverseConfirmActivity.class);
        ListView files = confirm.findViewById(R.id.dataListVi);
        AppTestSupport.waitFor(() -> files.getAdapter() != null);
        assertTrue(texts(confirm).contains("赵会计"));
        assertEquals(1, files.getAdapter().getCount());
        confirm.findViewById(R.id.confirmReceiveBtn).performClick();
        AppTestSupport.waitFor(confirm::isFinishing);
        assertEquals("U0002", AppTestSupport.SERVER.store.find("dataHandovers", "qrid", "QR01").optString("received"));

        ReverseConfirmActivity.start(scanner, "XWWYDatum=QR01");
        AppTestSupport.launchNext(ReverseConfirmActivity.class);
        AppTestSupport.waitFor(() -> "资料已被接收".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void documentMessageIsConfirmedOnce() throws Exception {
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.renmetra.cwzx.activity.index.reverse_data.msg.MsgDataListActivity.start(home, 5, "资料移交");
        android.app.Activity msgs = AppTestSupport.launchNext(com.renmetra.cwzx.activity.index.reverse_data.msg.MsgDataListActivity.class);
        ListView list = msgs.findViewById(R.id.lv_msg);
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.itemRightDoBtn).getVisibility());
        list.performItemClick(row, 0, 0);
        android.app.Activity info = AppTestSupport.launchNext(com.renmetra.cwzx.activity.index.reverse_data.msg.MsgDataInfoActivity.class);
        AppTestSupport.waitFor(() -> texts(info).contains("赵会计"));
        assertTrue(texts(info).contains("银行对账单"));
        info.findViewById(R.id.confirmReceiveBtn).performClick();
        AppTestSupport.waitFor(info::isFinishing);
        assertEquals(3, AppTestSupport.SERVER.store.find("dataLends", "pk_jjid", "JJ01").optInt("ista"));

        // The list's row still offers the confirm: the server refuses it now.
        row.findViewById(R.id.itemRightDoBtn).performClick();
        AppTestSupport.waitFor(() -> "资料已确认".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void billHandOverListOpensItsDetail() {
        BillReverseListActivity list = Robolectric.buildActivity(BillReverseListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.pullRefreshListView);
        AppTestSupport.waitFor(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getCount());
        rows.getAdapter().getView(0, null, rows).performClick();
        BillReverseDetailActivity detail = AppTestSupport.launchNext(BillReverseDetailActivity.class);
        ListView types = detail.findViewById(R.id.lListView);
        AppTestSupport.waitFor(() -> types.getAdapter() != null);
        assertEquals(2, types.getAdapter().getCount());
        assertTrue(texts(detail).contains("增值税专用发票"));

        // An entry not handed over yet has no rows: the empty state.
        rows.getAdapter().getView(1, null, rows).performClick();
        BillReverseDetailActivity empty = AppTestSupport.launchNext(BillReverseDetailActivity.class);
        AppTestSupport.idle(500);
        assertNull(((ListView) empty.findViewById(R.id.lListView)).getAdapter());
        AppTestSupport.waitFor(() -> texts(empty).contains("暂无票据交接记录"));
    }

    @Test
    public void theLoadedBillHandOverListIsShown() {
        BillReverseListActivity list = Robolectric.buildActivity(BillReverseListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.pullRefreshListView);
        AppTestSupport.waitFor(() -> rows.getAdapter() != null);
        assertTrue(rows.isShown());
    }

    /** A screen of the service-progress package, which builds only with the PDF viewer's AARs. */
    static Class<? extends android.app.Activity> serverScreen(String name) {
        try {
            return Class.forName("com.renmetra.cwzx.activity.index.server." + name).asSubclass(android.app.Activity.class);
        } catch (ClassNotFoundException e) {
            org.junit.Assume.assumeNoException("the build leaves the server package out", e);
            return null;
        }
    }

    @Test
    public void serviceProgressStepAndMaterial() {
        android.app.Activity progress;
        synchronized (AppTestSupport.SERVER.store) {
            progress = Robolectric.buildActivity(serverScreen("ServerProgressActivity")).setup().get();
            // Until the answer comes, the screen shows that it loads.
            assertTrue(texts(progress).contains("加载中…"));
        }
        ExpandableListView list = progress.findViewById(R.id.zcListview);
        AppTestSupport.waitFor(() -> list.getExpandableListAdapter() != null);
        list.expandGroup(0);
        AppTestSupport.idle(50);
        View step = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        list.performItemClick(step, 1, list.getExpandableListAdapter().getChildId(0, 0));
        android.app.Activity detail = AppTestSupport.launchNext(serverScreen("ServerProgressDetaliActivity"));
        android.widget.LinearLayout made = detail.findViewById(R.id.list_detail_make);
        AppTestSupport.waitFor(() -> made.getChildCount() == 2);
        assertTrue(texts(detail).contains("核名通知书"));
        assertTrue(texts(detail).contains("已完成"));

        // The PDF material: its screen opens though the PDF engine can't run here.
        made.getChildAt(1).performClick();
        android.app.Activity file = AppTestSupport.launchNext(serverScreen("MakeDataDetailAcyivity"));
        AppTestSupport.idle(500);
        assertTrue(texts(file).contains("文件详情"));
    }

    @Test
    public void moreServicesOpenAServiceDetail() {
        MoreServiceActivity services = Robolectric.buildActivity(MoreServiceActivity.class).setup().get();
        ListView list = services.findViewById(R.id.moreServiceListView);
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ServiceDetailActivity detail = AppTestSupport.launchNext(ServiceDetailActivity.class);
        android.widget.TextView name = detail.findViewById(R.id.serviceNameTextView);
        AppTestSupport.waitFor(() -> "工商变更".equals(name.getText().toString()));
        assertEquals("刘经理", ((android.widget.TextView) detail.findViewById(R.id.dzgsServicerNameTv)).getText().toString());
    }

    @Test
    public void loanGridEntryListsProductsAndOpensOne() throws Exception {
        // The personal grid (funPersonalList.json) names the screen of its loan entry.
        java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open("funPersonalList.json");
        org.json.JSONArray grid = new org.json.JSONArray(new String(in.readAllBytes(), "UTF-8"));
        String screen = null;
        for (int i = 0; i < grid.length(); i++) {
            if ("金融服务".equals(grid.getJSONObject(i).getString("name"))) {
                screen = grid.getJSONObject(i).getString("activity");
            }
        }
        android.app.Activity loan = Robolectric.buildActivity(Class.forName(screen).asSubclass(android.app.Activity.class)).setup().get();
        ListView list = loan.findViewById(R.id.loanListView);
        AppTestSupport.waitFor(() -> list != null && list.getAdapter() != null);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        com.renmetra.cwzx.activity.loan.LoanDetailActivity page =
                AppTestSupport.launchNext(com.renmetra.cwzx.activity.loan.LoanDetailActivity.class);
        assertEquals(AppTestSupport.SERVER.url() + "/app/loan/L003.html", page.getIntent().getStringExtra("url"));
    }
}
