/*
 * Robolectric tests for the balance-sheet and subsidiary-ledger screens, run against the shared
 * local server. Each pager page is a child view holding a zcListview. Rows are rendered straight
 * from the adapter with a null convertView, so the text does not depend on scrolling. The last
 * test signs in to a company without books and expects a refusal toast and the no-data layout.
 */
package com.renmetra.cwzx.activity.report;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.report.detail.MXActivity;
import com.renmetra.cwzx.activity.report.zcfz.ZCFZ_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The balance sheet and the subsidiary ledgers of the current month. */
@RunWith(RobolectricTestRunner.class)
public class LedgersTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    /** The last line of a text block: the period-end amount of a balance-sheet row. */
    private static String last(String texts) {
        // String.split drops trailing empty strings, so even though the text ends with a newline,
        // the last element is the last real line.
        String[] lines = texts.split("\n");
        return lines[lines.length - 1];
    }

    @Test
    public void balanceSheetSidesAreEqual() {
        ReportSession.signIn();
        ZCFZ_Activity screen = Robolectric.buildActivity(ZCFZ_Activity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Both pages must be attached before getChildAt(0) and getChildAt(1) can be used, and the
        // left page's adapter must be set.
        AppTestSupport.waitFor(() -> pager.getChildCount() == 2
                && ((ExpandableListView) pager.getChildAt(0).findViewById(R.id.zcListview)).getExpandableListAdapter() != null);
        ExpandableListView assets = pager.getChildAt(0).findViewById(R.id.zcListview);
        // Group 0 on the assets page is the 资产合计 total row.
        String total = ReportSession.texts(assets.getExpandableListAdapter().getGroupView(0, false, null, assets));
        assertTrue(total, total.startsWith("资产合计\n"));

        pager.setCurrentItem(1);
        ExpandableListView right = pager.getChildAt(1).findViewById(R.id.zcListview);
        AppTestSupport.waitFor(() -> right.getExpandableListAdapter() != null);
        // Group 2 on the right page is the 负债和所有者权益合计 total row.
        String sum = ReportSession.texts(right.getExpandableListAdapter().getGroupView(2, false, null, right));
        assertTrue(sum, sum.startsWith("负债和所有者权益合计\n"));
        // The balance sheet balances when the period-end amounts, the last line of each row, are
        // equal.
        assertEquals(last(total), last(sum));
    }

    @Test
    public void assetLedgerListsTheMonthsLines() {
        ReportSession.signIn();
        MXActivity screen = Robolectric.buildActivity(MXActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        AppTestSupport.waitFor(() -> pager.getChildCount() > 0
                && ((ListView) pager.getChildAt(0).findViewById(R.id.zcListview)).getAdapter() != null);
        ListView lines = pager.getChildAt(0).findViewById(R.id.zcListview);
        // the company header and the nine lines booked on cash, bank, receivables and stock
        assertEquals(10, lines.getAdapter().getCount());
        // The regex strips the final number line, the running balance, so the check does not
        // depend on how many months have been booked. For example, "…借\n12345.00\n" becomes
        // "…借\n".
        assertEquals(ReportSession.thisMonth() + "-05\n库存现金\n零售收现\n2000.00\n0.00\n借\n",
                ReportSession.texts(lines.getAdapter().getView(1, null, lines)).replaceAll("[0-9.]+\n$", ""));
    }

    @Test
    public void aCompanyWithoutBooksIsRefused() {
        // C0002 has no books, so the server answers with a refusal.
        ReportSession.signIn("U0001", "C0002", "北京云帆科技有限公司");
        MXActivity screen = Robolectric.buildActivity(MXActivity.class).setup().get();
        AppTestSupport.waitFor(() -> "暂无该公司账套".equals(ShadowToast.getTextOfLatestToast()));
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // The refusal leaves the no-data layout showing on the first page.
        assertEquals(android.view.View.VISIBLE, pager.getChildAt(0).findViewById(R.id.report_nodataLayout).getVisibility());
    }
}
