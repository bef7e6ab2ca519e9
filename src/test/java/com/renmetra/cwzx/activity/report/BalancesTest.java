/*
 * Robolectric tests for the balance report screen, run against a local server that the class
 * starts once in its static block. Each test signs in as the default company through
 * ReportSession, builds YuEReportActivity, and moves between pages by setting the ViewPager's
 * current item. AppTestSupport.waitFor polls until the asynchronous answers reach the views. List
 * rows are read through the row helper, which creates and binds a holder itself. The stock test
 * works out its expected totals from the current month, so the figures it expects change as the
 * calendar moves.
 */
package com.renmetra.cwzx.activity.report;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.report.yeb.YuEReportActivity;
import com.renmetra.cwzx.activity.report.yeb.detail.ZyDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The balance tables of the current month, one person's monthly balances, the stock of a month. */
@RunWith(RobolectricTestRunner.class)
public class BalancesTest {

    /**
     * The rule comes from AppTestSupport.quietEnd and applies to every test in this class.
     */
    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        // This runs once when the class loads, before any test, so the server is reachable before
        // the first sign-in.
        AppTestSupport.ensureServer();
    }

    /** The row at the adapter position (the refresh header is position 0), bound afresh. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // The row is read from the adapter rather than from laid-out children, so the result does
        // not depend on which rows the RecyclerView has drawn.
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created with the view type of that position, so the header and the data
        // rows each get their own layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void suppliersThenStaffBalances() {
        ReportSession.signIn();
        YuEReportActivity screen = Robolectric.buildActivity(YuEReportActivity.class).setup().get();
        // The getView null check comes first because the supplier fragment may not have created
        // its view yet when polling starts.
        AppTestSupport.waitFor(() -> screen.getGysFragment().getView() != null
                && "20000.00".equals(((TextView) screen.getGysFragment().getView()
                .findViewById(R.id.topViewTotalMoneyTextView)).getText().toString()));
        RecyclerView suppliers = screen.getGysFragment().getView().findViewById(R.id.report_fragment_recycleView);
        // Position 1 is the first supplier, because the refresh header takes position 0.
        String first = ReportSession.texts(row(suppliers, 1).itemView);
        assertTrue(first, first.startsWith("江南农产品批发\n期初余额\n12000.00 贷\n本期发生\n借 0.00  贷 0.00\n"));

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(3);
        // The wait is on the fragment's data list, not on the view, because the staff page loads
        // only after the pager moves to item 3.
        AppTestSupport.waitFor(() -> screen.getZyFragment().dataList.size() == 2);
        RecyclerView staff = screen.getZyFragment().getView().findViewById(R.id.recyclerview);
        // With two staff entries at positions 1 and 2, this clicks the second one, and the click
        // starts ZyDetailActivity.
        row(staff, 2).itemView.performClick();
        ZyDetailActivity detail = AppTestSupport.launchNext(ZyDetailActivity.class);
        assertEquals("刘洋", ((TextView) detail.findViewById(R.id.zyNameTv)).getText().toString());
        assertEquals("300.00", ((TextView) detail.findViewById(R.id.zy_jTv)).getText().toString());
        // The detail list has one row for each month of the year so far: thisMonth is "yyyy-MM",
        // so substring(5) of "2025-06" gives 6 rows.
        assertEquals(Integer.parseInt(ReportSession.thisMonth().substring(5)),
                ((android.widget.ListView) detail.findViewById(R.id.zyDetailList)).getAdapter().getCount());
    }

    @Test
    public void staffDetailShowsItsContent() {
        ReportSession.signIn();
        YuEReportActivity screen = Robolectric.buildActivity(YuEReportActivity.class).setup().get();
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(3);
        AppTestSupport.waitFor(() -> screen.getZyFragment().dataList.size() == 2);
        RecyclerView staff = screen.getZyFragment().getView().findViewById(R.id.recyclerview);
        row(staff, 2).itemView.performClick();
        ZyDetailActivity detail = AppTestSupport.launchNext(ZyDetailActivity.class);
        // the filled detail is on screen, not the loading view
        String shown = AppTestSupport.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("刘洋"));
    }

    @Test
    public void stockFollowsTheLedgerAndTheMonth() {
        ReportSession.signIn();
        YuEReportActivity screen = Robolectric.buildActivity(YuEReportActivity.class).setup().get();
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppTestSupport.waitFor(() -> screen.getChFragment().getView() != null);
        TextView total = screen.getChFragment().getView().findViewById(R.id.topViewTotalMoneyTextView);
        // the balance sheet's 库存商品: 50,000 at the books' start (2025-01), 12,000 bought and 10,000 sold a month
        String month = ReportSession.thisMonth();
        // Months booked since January 2025, counting the current month: 2026-03 gives
        // (2026-2025)*12+3 = 15. Stock grows by 12000-10000 = 2000 a month, so the expected total
        // is 50000+2000*15 = 80000.00.
        int booked = (Integer.parseInt(month.substring(0, 4)) - 2025) * 12 + Integer.parseInt(month.substring(5));
        AppTestSupport.waitFor(() -> ((50000 + 2000 * booked) + ".00").equals(total.getText().toString()));

        // The time row opens the year-and-month picker, and getLatestDialog returns the dialog
        // most recently shown.
        screen.getChFragment().getView().findViewById(R.id.rl_report_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.sv_picker_first)).setValue(2025);
        ((NumberPicker) picker.findViewById(R.id.sv_picker_second)).setValue(6);
        // Confirming 2025-06 reloads the stock for 6 booked months: 50000+2000*6 = 62000.00.
        picker.findViewById(R.id.sv_dialog_confirm).performClick();
        AppTestSupport.waitFor(() -> "62000.00".equals(total.getText().toString()));
    }
}
