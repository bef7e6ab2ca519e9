/*
 * Robolectric tests for the boss dashboard, the profit and cash-flow statements, the
 * expired-session case and the finance tab, all run against the shared local server. Most tests
 * sign in through ReportSession. The last one logs in through the login screen, then checks that
 * the finance tab shows the same monthly figures the profit statement lists. The group and child
 * helpers render adapter views with a null convertView, so the text does not depend on the list's
 * layout.
 */
package com.renmetra.cwzx.activity.report;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.activity.report.boss.BossReportActivity;
import com.renmetra.cwzx.publicmodel.login.LoginWithAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The boss dashboard, the profit statement and the cash-flow statement of
 * the current month, computed by the server from the company's ledger (C0003 books the same
 * vouchers every month: income 37,000, costs and expenses 25,090); and the finance tab's
 * figures are the profit statement's.
 */
@RunWith(RobolectricTestRunner.class)
public class StatementsTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    private static String group(ExpandableListView list, int position) {
        // This renders the group row on its own, collapsed, and returns its text lines.
        return ReportSession.texts(list.getExpandableListAdapter().getGroupView(position, false, null, list));
    }

    private static String child(ExpandableListView list, int group, int position) {
        return ReportSession.texts(list.getExpandableListAdapter().getChildView(group, position, false, null, list));
    }

    @Test
    public void bossDashboardShowsTheMonthAndItsDays() {
        ReportSession.signIn();
        BossReportActivity boss = Robolectric.buildActivity(BossReportActivity.class).setup().get();
        // The title view is checked for null first because the layout may not be ready when
        // polling starts.
        AppTestSupport.waitFor(() -> boss.findViewById(R.id.reportTitleTv) != null
                && "10".equals(((TextView) boss.findViewById(R.id.reportTitleTv)).getText().toString()));
        String month = ReportSession.texts(boss.findViewById(R.id.lin_group_ylzk));
        // Profit 11910 is income 37000 less costs and expenses 25090.
        assertTrue(month, month.contains("收入\n37000.00") && month.contains("利润\n11910.00"));

        ListView days = boss.findViewById(R.id.lv_report_day);
        ((android.support.v4.view.ViewPager) boss.findViewById(R.id.vp_report_boss)).setCurrentItem(1);
        // The day list fills only after the pager moves to its second page.
        AppTestSupport.waitFor(() -> days.getAdapter() != null && days.getAdapter().getCount() == 10);
        // Position 0 is the row for the 3rd day of the month, with 30000.00 received through the
        // bank.
        String third = ReportSession.texts(days.getAdapter().getView(0, null, days));
        assertTrue(third, third.startsWith("03\n") && third.contains("银行\n30000.00\n"));
    }

    @Test
    public void bossReportLeftAtOnceTakesItsLateAnswer() {
        ReportSession.signIn();
        // The activity is driven through destroy at once, so the report answer can only arrive
        // after the screen is gone. The test passes if that late answer still sets the pager's
        // adapter without failing.
        BossReportActivity boss = Robolectric.buildActivity(BossReportActivity.class)
                .create().start().resume().pause().stop().destroy().get();
        ViewPager pages = boss.findViewById(R.id.vp_report_boss);
        // the report type's answer reaches the screen that is gone
        AppTestSupport.waitFor(() -> pages.getAdapter() != null);
    }

    @Test
    public void profitStatementTotalsTheMonth() {
        ReportSession.signIn();
        ProfitReportActivity screen = Robolectric.buildActivity(ProfitReportActivity.class).setup().get();
        ExpandableListView list = screen.findViewById(R.id.elv_profit_report);
        AppTestSupport.waitFor(() -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == 3);
        assertTrue(group(list, 0).startsWith("一、营业收入\n37000.00\n"));
        // The child row shows the month's amount, then the year to date: 37000 times the month
        // number, so June gives 222000.00.
        assertEquals("主营业务收入\n37000.00\n" + (37000 * Integer.parseInt(ReportSession.thisMonth().substring(5))) + ".00\n",
                child(list, 0, 0));
        assertTrue(group(list, 2).startsWith("三、净利润\n11910.00\n"));
    }

    @Test
    public void cashFlowStatementSumsTheCashItems() {
        ReportSession.signIn();
        MoneyReportActivity screen = Robolectric.buildActivity(MoneyReportActivity.class).setup().get();
        ExpandableListView list = screen.findViewById(R.id.elv_money_report);
        AppTestSupport.waitFor(() -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == 3);
        // Cash in 32000 less cash out 27050 gives the net increase of 4950 checked below.
        assertTrue(group(list, 0).startsWith("经营活动现金流入\n32000.00\n"));
        assertTrue(group(list, 1).startsWith("经营活动现金流出\n27050.00\n"));
        assertTrue(group(list, 2).startsWith("现金及现金等价物净增加额\n4950.00\n"));
    }

    @Test
    public void anExpiredSessionShowsNoStatement() {
        ReportSession.signIn();
        // The token is spoiled before the activity is built, so its first request is refused.
        ReportSession.expire();
        ProfitReportActivity screen = Robolectric.buildActivity(ProfitReportActivity.class).setup().get();
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.report_nodataLayout).getVisibility());
    }

    @Test
    public void theFinanceTabShowsTheInvoicePanel() {
        ReportSession.signIn();
        BusinessMainActivity main = Robolectric.buildActivity(BusinessMainActivity.class).setup().get();
        main.findViewById(R.id.navigation_business_finance).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.index_cwzb_layout) != null
                && main.findViewById(R.id.index_cwzb_layout).isShown());
        // The invoice panel is shown alongside the finance figures.
        assertTrue(main.findViewById(R.id.index_fpqd_layout).isShown());
    }

    @Test
    public void theFinanceTabShowsTheProfitStatementsFigures() {
        // This test logs in through the login screen rather than ReportSession, so the finance tab
        // is filled after a real login.
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneEdit)).setText("13900000000");
        ((EditText) login.findViewById(R.id.password_EditText)).setText("123456");
        // The agreement toggle is ticked before the login button is pressed.
        login.findViewById(R.id.iv_agreement_state).performClick();
        AppTestSupport.idle(20);
        login.findViewById(R.id.btn_login).performClick();
        BusinessMainActivity main = AppTestSupport.launchNext(BusinessMainActivity.class);
        main.findViewById(R.id.navigation_business_finance).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.index_cwzb_layout) != null
                && main.findViewById(R.id.index_cwzb_layout).isShown());
        // Commas are removed so that grouped amounts can be compared with the statement's plain
        // ones.
        String figures = ReportSession.texts(main.findViewById(R.id.index_cwzb_layout)).replace(",", "");
        // This drains the activities the tabs started in the meantime, so the next launchNext
        // returns the one started by the click.
        while (AppTestSupport.nextStarted() != null) {
            // what the tabs asked for meanwhile
        }
        AppTestSupport.forgetLastClick();
        main.findViewById(R.id.index_cwzb_layout).performClick();
        ExpandableListView list = AppTestSupport.launchNext(ProfitReportActivity.class).findViewById(R.id.elv_profit_report);
        AppTestSupport.waitFor(() -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == 3);
        for (int i = 0; i < 3; i++) { // income, costs and expenses, net profit of the month
            // The second line of each group is the month's amount. The finance text must contain
            // it as a whole line.
            String month = group(list, i).split("\n")[1];
            assertTrue(figures + " " + month, figures.contains("\n" + month + "\n"));
        }
    }
}
