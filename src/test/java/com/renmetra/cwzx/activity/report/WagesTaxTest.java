/*
 * Robolectric tests for wage slips and tax declarations, run against the shared local server. The
 * slip list leads to a detail screen. One test removes the staff record's account link in the
 * server's store to get the empty case, then puts it back in a finally block, because the store is
 * shared by every test. The tax list is checked for the current year and for 2024, and a single
 * tax notice is agreed or refused by its id.
 */
package com.renmetra.cwzx.activity.report;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.tax_req.TaxRequestListActivity;
import com.renmetra.cwzx.activity.index.tax_req.msg.TaxReqDetailActivity;
import com.renmetra.cwzx.activity.index.wages.WagesDetailActivity;
import com.renmetra.cwzx.activity.index.wages.WagesListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The user's wage slips (李华 earns 9,000 gross in C0003) and the company's tax
 * declarations (VAT 1% of 37,000 income a month, its surcharges, income taxes).
 */
@RunWith(RobolectricTestRunner.class)
public class WagesTaxTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    @Test
    public void wageSlipsPageAndOpen() {
        ReportSession.signIn();
        WagesListActivity list = Robolectric.buildActivity(WagesListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.pullRefreshListView);
        // Ten slips are listed, one row each.
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 10);
        View first = rows.getAdapter().getView(0, null, rows);
        // The first row is the current month: gross 9000.00, net 6915.75.
        assertEquals(ReportSession.thisMonth() + "\n应发工资\n9000.00\n实发工资\n6915.75\n", ReportSession.texts(first));

        first.performClick();
        WagesDetailActivity detail = AppTestSupport.launchNext(WagesDetailActivity.class);
        ListView items = detail.findViewById(R.id.wagesDetailListView);
        AppTestSupport.waitFor(() -> items.getAdapter() != null);
        // the slip's head, then its nine items
        assertEquals(10, items.getAdapter().getCount());
        // The head ends with the net pay that the list showed.
        assertTrue(ReportSession.texts(items.getAdapter().getView(0, null, items)).endsWith("\n6915.75\n"));
        // Position 8 is the income tax line, 59.25.
        assertEquals("个人所得税\n59.25\n", ReportSession.texts(items.getAdapter().getView(8, null, items)));
    }

    @Test
    public void aUserWithoutSlipsIsTold() {
        ReportSession.signIn("U0002", "C0003", "上海青禾餐饮管理有限公司");
        // Removing account_id from C0003's first staff record leaves user U0002 with no slips.
        AppTestSupport.SERVER.store.data.optJSONObject("ledgers").optJSONObject("C0003")
                .optJSONArray("staff").optJSONObject(0).remove("account_id");
        try {
            Robolectric.buildActivity(WagesListActivity.class).setup();
            AppTestSupport.waitFor(() -> "暂无工资信息".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The link is restored whatever the outcome, since the server and its store outlive
            // this test.
            try {
                AppTestSupport.SERVER.store.data.optJSONObject("ledgers").optJSONObject("C0003")
                        .optJSONArray("staff").optJSONObject(0).put("account_id", "U0002");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void taxListShowsEachMonthOfTheYearAndNoRowsForAYearWithout() {
        ReportSession.signIn();
        TaxRequestListActivity screen = Robolectric.buildActivity(TaxRequestListActivity.class).setup().get();
        ListView rows = screen.findViewById(R.id.pullRefreshListView);
        // One row for each month of the current year up to now.
        int months = Integer.parseInt(ReportSession.thisMonth().substring(5));
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == months);
        assertTrue(rows.isShown());
        String january = ReportSession.texts(rows.getAdapter().getView(0, null, rows));
        // VAT is 1% of 37000, which is 370.00.
        assertTrue(january, january.startsWith(ReportSession.thisMonth().substring(0, 4) + "年1月\n增值税\n370.00\n"));
        // January's corporate income tax is 595.50 and its declaration totals 1069.15.
        assertTrue(january, january.contains("企业所得税\n595.50\n") && january.endsWith("税费合计\n1069.15\n"));

        // the books start in 2025: 2024 has no declarations
        screen.findViewById(R.id.time_selectLayout).performClick();
        Dialog years = ShadowDialog.getLatestDialog();
        ((NumberPicker) years.findViewById(R.id.sv_picker_first)).setValue(2024);
        years.findViewById(R.id.sv_dialog_confirm).performClick();
        // Choosing 2024 hides the list, because the books have no declarations before 2025.
        AppTestSupport.waitFor(() -> !rows.isShown());
        assertTrue(ReportSession.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.no_taxreqdata_str)));
    }

    @Test
    public void taxNoticeIsAgreedOnce() {
        ReportSession.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxReqDetailActivity.class)
                .putExtra(TaxReqDetailActivity.Companion.getID(), "T02")
                .putExtra(TaxReqDetailActivity.Companion.getTYPEID(), "51");
        // Extras give notice id T02 with type id 51.
        TaxReqDetailActivity screen = Robolectric.buildActivity(TaxReqDetailActivity.class, intent).setup().get();
        View operate = screen.findViewById(R.id.operateLayout);
        AppTestSupport.waitFor(() -> operate.getVisibility() == View.VISIBLE);
        // The notice total matches January's 1069.15 in the list.
        assertEquals("1069.15", ((TextView) screen.findViewById(R.id.hjTv)).getText().toString());

        // Agreeing hides the operate buttons, shows a toast, and shows the taxReqImageV image.
        screen.findViewById(R.id.tyTv).performClick();
        AppTestSupport.waitFor(() -> operate.getVisibility() == View.GONE);
        assertEquals("已同意", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.taxReqImageV).getVisibility());
    }

    @Test
    public void anUnknownTaxNoticeIsRefused() {
        ReportSession.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxReqDetailActivity.class)
                .putExtra(TaxReqDetailActivity.Companion.getID(), "T99")
                .putExtra(TaxReqDetailActivity.Companion.getTYPEID(), "51");
        // Notice T99 does not exist on the server.
        Robolectric.buildActivity(TaxReqDetailActivity.class, intent).setup();
        AppTestSupport.waitFor(() -> "该纳税通知不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
