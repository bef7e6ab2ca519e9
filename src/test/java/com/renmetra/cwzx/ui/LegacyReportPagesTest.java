/*
 * Compares what the report screens display with a direct call to the report endpoint, made with
 * the parameters the newer client sends, so both sides read the same ledger for the current month.
 * Each test signs in as U0001 with grade 1, builds a report activity and fetches the expected rows
 * with newScreens. It then uses page to wait until the matching fragment in a factory's
 * fragmentMap has a view containing the wanted id. For the boss report, the pager is moved to
 * position 2 before the tax page is awaited. A company without a ledger must end in the failure
 * toast with no adapter set.
 */
package com.renmetra.cwzx.ui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.factory.FragmentFactoryBoss;
import com.renmetra.cwzx.factory.FragmentFactoryCWFX;
import com.renmetra.cwzx.factory.FragmentFactoryMX;
import com.renmetra.cwzx.http.HttpUtilsGetData;
import com.renmetra.cwzx.ui.report.ReportBoss_Activity;
import com.renmetra.cwzx.ui.report.ReportCWFX_Activity;
import com.renmetra.cwzx.ui.report.ReportLRB_Activity;
import com.renmetra.cwzx.ui.report.ReportMX_Activity;
import com.renmetra.cwzx.ui.report.ReportZJLS_Activity;
import com.renmetra.cwzx.ui.treeview.Element;
import com.renmetra.cwzx.utils.DateFormatUtils;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.view.chars.BarChart;
import com.renmetra.cwzx.view.chars.BarData2;
import com.renmetra.cwzx.view.chars.PieChart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The other old report screens show the reports' ledger as the new screens get it. */
@RunWith(RobolectricTestRunner.class)
public class LegacyReportPagesTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    /**
     * Both the screens' data and the direct calls use this month, formatted once with format5 when
     * the class loads.
     */
    private static final String MONTH = DateFormatUtils.format5.format(new Date());

    private static void signIn(String corp) throws Exception {
        LegacySession.signIn("U0001", corp);
        // The grade is written after signIn, so it wins over any grade signIn stored.
        SharedPreferencesUitl.getSharedPreferences().edit().putString("usergrade", "1").commit();
    }

    /** The new client's answer to the report call (resmsg, unwrapped). */
    private static Object newScreens(String... fields) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("systype", "2");
        params.put("account_id", "U0001");
        // The token is the one that signIn stored; the empty default keeps the map free of null
        // values.
        params.put("token", SharedPreferencesUitl.getStringData("token", ""));
        // The corp is fixed at C0001 whatever corp is signed in, so this matches the screens only
        // for tests signed into C0001.
        params.put("corp", "C0001");
        // The fields come as name/value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            params.put(fields[i], fields[i + 1]);
        }
        JSONObject answer = new JSONObject(HttpUtilsGetData.getNetData("http://dc.example/app/reportsvlt!doReport.action", params));
        // Answers wrapped in a data object are unwrapped, so both shapes yield the object that
        // holds resmsg.
        answer = answer.optJSONObject("data") != null ? answer.getJSONObject("data") : answer;
        Object rm = answer.get("resmsg");
        // A resmsg string starting with [ is parsed into a JSONArray; anything else is returned as
        // it is, and the casts in the tests then fail.
        return rm instanceof String && ((String) rm).startsWith("[") ? new JSONArray((String) rm) : rm;
    }

    /** The loaded view of the factory's page, once its data is shown. */
    private static <T extends View> T page(Map<Integer, BaseFragment> pages, int position, int id) {
        AppTestSupport.waitFor(() -> {
            Fragment page = pages.get(position);
            // The presence of the id in the fragment's view is taken as the sign that its data has
            // been shown.
            return page != null && page.getView() != null && page.getView().findViewById(id) != null;
        });
        return pages.get(position).getView().findViewById(id);
    }

    @Test
    public void bossReportShowsDayMonthAndTaxPages() throws Exception {
        signIn("C0001");
        ReportBoss_Activity boss = Robolectric.buildActivity(ReportBoss_Activity.class).setup().get();
        JSONArray days = (JSONArray) newScreens("operate", "0", "period", MONTH);
        ListView rows = page(FragmentFactoryBoss.fragmentMap, 0, R.id.rb_lv);
        // The day list holds one row more than the answer has entries, and its first row's xjye
        // must equal the first day's value.
        assertEquals(days.length() + 1, rows.getAdapter().getCount());
        assertEquals(days.getJSONObject(0).getString("xjye"), ((Map<?, ?>) rows.getAdapter().getItem(0)).get("xjye"));
        JSONArray profit = (JSONArray) newScreens("operate", "3", "period", MONTH);
        TextView lrze = page(FragmentFactoryBoss.fragmentMap, 1, R.id.yb_lrze);
        // The profit total shown must equal bqmny of the third row (index 2) of the profit
        // statement.
        assertEquals(profit.getJSONObject(2).getString("bqmny"), lrze.getText().toString());
        ((android.support.v4.view.ViewPager) boss.findViewById(R.id.report_viewpager)).setCurrentItem(2);
        // This wait comes after the pager move, so the tax page is reached through the pager.
        ListView taxes = page(FragmentFactoryBoss.fragmentMap, 2, R.id.ns_listView);
        assertEquals(1, taxes.getAdapter().getCount());
    }

    @Test
    public void analysisShowsExpensesAndProfitCharts() throws Exception {
        signIn("C0001");
        Robolectric.buildActivity(ReportCWFX_Activity.class).setup();
        JSONArray expenses = (JSONArray) newScreens("operate", "12", "period", MONTH);
        PieChart pie = page(FragmentFactoryCWFX.fragmentMap, 0, R.id.pie_chart);
        int total = 0;
        for (int i = 0; i < expenses.length(); i++) {
            // Each value is parsed as a float and added into an int, so the fraction is dropped at
            // every step: values 1.5 and 2.5 give 1 and then 3, and the label then reads 3.00.
            total += Float.valueOf(expenses.getJSONObject(i).getString("value"));
        }
        assertEquals(String.format("总计：%,.2f", (double) total), pie.getCenterText().toString());
        BarChart bars = page(FragmentFactoryCWFX.fragmentMap, 1, R.id.bar_char);
        // The first bar data set must hold exactly 12 entries.
        assertEquals(12, ((BarData2) bars.getData()).getDataSets().get(0).getEntries().size());
    }

    @Test
    public void ledgersShowTheAccountsLines() throws Exception {
        signIn("C0001");
        Robolectric.buildActivity(ReportMX_Activity.class).setup();
        // The ledger query uses kmsx 0, with the same month as both the start and the end period.
        JSONArray lines = (JSONArray) newScreens("operate", "6", "kmsx", "0", "beginperiod", MONTH, "endperiod", MONTH);
        ListView rows = page(FragmentFactoryMX.fragmentMap, 0, R.id.zc_listView1);
        assertEquals(lines.length(), rows.getAdapter().getCount());
        assertEquals(lines.getJSONObject(0).getString("ye"), ((Map<?, ?>) rows.getAdapter().getItem(0)).get("ye"));
    }

    @Test
    public void profitAndCashFlowShowTheStatements() throws Exception {
        signIn("C0001");
        ListView rows = Robolectric.buildActivity(ReportLRB_Activity.class).setup().get().findViewById(R.id.reportlrb_lv);
        AppTestSupport.waitFor(() -> rows.getAdapter() != null);
        JSONArray profit = (JSONArray) newScreens("operate", "3", "period", MONTH);
        assertEquals(profit.length(), rows.getAdapter().getCount());
        Element net = (Element) rows.getAdapter().getItem(2);
        // Row 2's ncmny on the screen must equal bqmny of row 2 in the answer; the two sides use
        // different keys.
        assertEquals(profit.getJSONObject(2).getString("bqmny"), net.getContentText().get("ncmny"));
        ListView cash = Robolectric.buildActivity(ReportZJLS_Activity.class).setup().get().findViewById(R.id.reportzjls_lv);
        AppTestSupport.waitFor(() -> cash.getAdapter() != null);
        JSONArray flow = (JSONArray) newScreens("operate", "4", "period", MONTH);
        // Only the first cash flow row is compared, by its projectname.
        assertEquals(flow.getJSONObject(0).getString("projectname"), ((Element) cash.getAdapter().getItem(0)).getContentText().get("projectname"));
    }

    @Test
    public void companyWithoutLedgerShowsNothing() throws Exception {
        signIn("C0002");
        ListView rows = Robolectric.buildActivity(ReportLRB_Activity.class).setup().get().findViewById(R.id.reportlrb_lv);
        // C0002 has no ledger, so the report request must end in the failure toast.
        AppTestSupport.waitFor(() -> "请求数据失败".equals(ShadowToast.getTextOfLatestToast()));
        // The list must never have received an adapter.
        assertEquals(null, rows.getAdapter());
    }
}
