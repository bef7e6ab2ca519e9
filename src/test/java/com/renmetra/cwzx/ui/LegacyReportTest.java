/*
 * Drives the old balance-sheet report screen against the test server. balanceSheet signs in
 * through LegacySession, stores the user grade and builds the activity, so each test only picks
 * the user, the company and the grade. One test waits for the ledger tree to load and for a click
 * on a row to open it. The other checks the refusal for grade "0" and the empty-data toast for a
 * company with no ledger.
 */
package com.renmetra.cwzx.ui;

import android.widget.ListView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.ui.report.ReportZCFZ_Activity;
import com.renmetra.cwzx.ui.treeview.Element;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The old report screens on the reports' ledger. */
@RunWith(RobolectricTestRunner.class)
public class LegacyReportTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    private static ReportZCFZ_Activity balanceSheet(String accountId, String corp, String usergrade) throws Exception {
        LegacySession.signIn(accountId, corp);
        // Written after signIn, which resets the cached preferences, and before setup(). The
        // screen reads the grade while it is created, so the refusal toast below is already there
        // when build returns.
        SharedPreferencesUitl.getSharedPreferences().edit().putString("usergrade", usergrade).commit();
        return Robolectric.buildActivity(ReportZCFZ_Activity.class).setup().get();
    }

    @Test
    public void balanceSheetShowsTheLedgerTree() throws Exception {
        ListView rows = balanceSheet("U0001", "C0001", "1").findViewById(R.id.reportzcfz_lv);
        // The ledger loads asynchronously, so the adapter is null until the rows arrive.
        AppTestSupport.waitFor(() -> rows.getAdapter() != null);
        // Four top-level rows. Clicking the first one (资产合计) opens its children, so the wait below
        // ends once the count is 5 or more.
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals("资产合计", ((Element) rows.getAdapter().getItem(0)).getContentText().get("projectname"));
        rows.performItemClick(null, 0, 0);
        AppTestSupport.waitFor(() -> rows.getAdapter().getCount() > 4);
    }

    @Test
    public void noReportRightOrNoLedgerShowsNothing() throws Exception {
        ListView rows = balanceSheet("U0001", "C0001", "0").findViewById(R.id.reportzcfz_lv);
        assertEquals("您无查看报表的权限,请联系管理员开通", ShadowToast.getTextOfLatestToast());
        // On refusal no load starts, so the list never gets an adapter.
        assertNull(rows.getAdapter());
        balanceSheet("U0001", "C0002", "1");
        // Company C0002 has no ledger. The empty-data toast comes only after the server answers,
        // so it is waited for rather than read at once.
        AppTestSupport.waitFor(() -> "查询数据为空".equals(ShadowToast.getTextOfLatestToast()));
    }
}
