/*
 * Exercises the company side of agency binding and the filing calendar under Robolectric, against
 * a local server that AppTestSupport starts once per class load. Each test logs a company in
 * through CompanySession, builds one activity, drives it through its views and then checks either
 * the text on screen or the record the server stored. The binding test follows a fixed chain: the
 * map screen shows a confirm dialog, confirming starts the agency list, and submitting a selected
 * row saves the binding. The other two tests only read what their screens load.
 */
package com.renmetra.cwzx.activity.company;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;

import android.support.v7.widget.RecyclerView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.bar.zqrl.ZqrlDetailActivity;
import com.renmetra.cwzx.activity.index.org.MapOrgActivity;
import com.renmetra.cwzx.activity.index.org.list.OrgListActivity;
import com.renmetra.cwzx.activity.index.org.main.OrgMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Binding the company to a nearby agency, and the filing calendar. */
@RunWith(RobolectricTestRunner.class)
public class OrgTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        // The static block runs once, when the class loads, so the server is up before any test
        // method builds an activity.
        AppTestSupport.ensureServer();
    }

    @Test
    public void theAdminBindsANearbyAgency() throws Exception {
        // The corp and tcorp extras name the same company that just logged in, so the binding is
        // saved on that company's record.
        CompanySession.login("13800000000", "C0002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapOrgActivity.class)
                .putExtra("corp", "C0002").putExtra("tcorp", "C0002").putExtra("cname", "北京云帆科技有限公司");
        Robolectric.buildActivity(MapOrgActivity.class, intent).setup();
        // The map screen opens its dialog after setup rather than during it, so the test waits
        // until the dialog is showing before it looks up the confirm button.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.sv_dialog_confirm).performClick();
        OrgListActivity list = AppTestSupport.launchNext(OrgListActivity.class);

        // Submitting before any row is chosen must be refused with a toast, and the list screen
        // stays open.
        list.findViewById(R.id.rightBtn).performClick();
        assertEquals("请选择代账机构", ShadowToast.getTextOfLatestToast());

        // Gives the list time to load rows from the server; the loop below sees only children that
        // are laid out, so a row that was never laid out is never clicked.
        AppTestSupport.idle(100);
        RecyclerView rows = list.findViewById(R.id.mXRecyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every row whose texts contain the agency name is clicked; the test expects exactly
            // one such row.
            if (AppTestSupport.texts(rows.getChildAt(i)).contains("明账会计")) {
                rows.getChildAt(i).performClick();
            }
        }
        list.findViewById(R.id.rightBtn).performClick();
        // The list screen finishes once the server accepts the binding, so the store is read only
        // after the saved record exists.
        AppTestSupport.waitFor(list::isFinishing);
        JSONObject company = AppTestSupport.SERVER.store.find("companies", "corp", "C0002");
        assertEquals("O0003", company.getString("pk_svorg"));
        assertEquals("北京明账会计服务有限公司", company.getString("accname"));
    }

    @Test
    public void theCompanysAgencyIsShownInService() throws Exception {
        CompanySession.login("13900000000", "C0003");
        // Company C0003 already has an agency, so the screen shows it as in service and keeps the
        // change-again panel hidden.
        OrgMainActivity screen = Robolectric.buildActivity(OrgMainActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.mXRecyclerView);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(rows).contains("上海信达会计服务有限公司"));
        assertTrue(AppTestSupport.texts(rows).contains("服务中"));
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.lin_change_again).getVisibility());
    }

    @Test
    public void theCalendarListsTheMonthThenTheDay() throws Exception {
        CompanySession.login("13900000000", "C0003");
        ZqrlDetailActivity screen = Robolectric.buildActivity(ZqrlDetailActivity.class).setup().get();
        LinearLayout rows = screen.findViewById(R.id.bottomZqrlDetailLayout);
        // the first view: all the periods of this month
        String month = new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.CHINA).format(new java.util.Date());
        AppTestSupport.waitFor(() -> AppTestSupport.texts(rows).contains(month + "-25"));
        assertTrue(AppTestSupport.texts(rows).contains("增值税及附加税费申报"));
        // a tap on the 20th of the month, as the calendar reports it
        screen.onCalendarItemClick(null, "2026-11-20");
        // After the tap the list is reloaded for that day: the VAT entry must disappear while the
        // period ending on the 25th of that month remains.
        AppTestSupport.waitFor(() -> !AppTestSupport.texts(rows).contains("增值税"));
        String texts = AppTestSupport.texts(rows);
        assertTrue(texts, texts.contains("2026-11-25") && !texts.contains("增值税"));
    }
}
