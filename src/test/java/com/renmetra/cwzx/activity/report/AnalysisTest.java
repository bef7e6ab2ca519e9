/*
 * Checks the finance analysis screen's three fragments against the server's report data: the
 * expense list and its total, the profit bar for the current month, and the monthly tax burden
 * with its warning line. The second test enters the screen through the business grid and inspects
 * what each chart actually draws. page looks up a fragment by type in the fragment manager, so
 * waits can poll until that fragment exists. drawn renders a chart onto a recording canvas and
 * returns the fill and line colours it used and the texts it drew. ReportSession.signIn runs
 * before each test.
 */
package com.renmetra.cwzx.activity.report;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.activity.report.finance_analysis.FinanceAnalysisActivity;
import com.renmetra.cwzx.activity.report.finance_analysis.LRZZ_Fragment;
import com.renmetra.cwzx.activity.report.finance_analysis.SFYJ_Fragment;
import com.renmetra.cwzx.activity.report.finance_analysis.ZCBZ_Fragment;
import com.renmetra.cwzx.view.chars.BarChart;
import com.renmetra.cwzx.view.chars.Chart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCanvas;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Expenses of the month, profit of each month, and the tax burden against its line. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    /**
     * Returns the first fragment of the given type, or null while none has been added; the waits
     * treat null as not ready yet.
     */
    private static <T extends Fragment> T page(FinanceAnalysisActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void expensesProfitAndTaxBurden() {
        ReportSession.signIn();
        FinanceAnalysisActivity screen = Robolectric.buildActivity(FinanceAnalysisActivity.class).setup().get();
        // The fragment's existence and its list adapter are both awaited, because the fragment is
        // added before its data arrives.
        AppTestSupport.waitFor(() -> page(screen, ZCBZ_Fragment.class) != null
                && ((ListView) page(screen, ZCBZ_Fragment.class).getView().findViewById(R.id.zcbz_listView)).getAdapter() != null);
        ZCBZ_Fragment expenses = page(screen, ZCBZ_Fragment.class);
        assertEquals(5, ((ListView) expenses.getView().findViewById(R.id.zcbz_listView)).getAdapter().getCount());
        assertEquals("25,090.00", ((TextView) expenses.getView().findViewById(R.id.allzhichuTv)).getText().toString());

        AppTestSupport.waitFor(() -> page(screen, LRZZ_Fragment.class) != null
                && ((BarChart) page(screen, LRZZ_Fragment.class).getView().findViewById(R.id.bar_char)).getData() != null);
        BarChart profit = page(screen, LRZZ_Fragment.class).getView().findViewById(R.id.bar_char);
        // substring(5) skips the first five characters, so a seven-character value ending in "-03"
        // gives month 3 and the entry at index 2.
        int month = Integer.parseInt(ReportSession.thisMonth().substring(5));
        assertEquals(11910f, profit.getData().getDataSets().get(0).getEntries().get(month - 1).getVal(), 0.001);

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppTestSupport.waitFor(() -> page(screen, SFYJ_Fragment.class) != null
                && ((BarChart) page(screen, SFYJ_Fragment.class).getView().findViewById(R.id.bar_char)).getData() != null);
        SFYJ_Fragment burden = page(screen, SFYJ_Fragment.class);
        assertEquals("预警线：1%", ((TextView) burden.getView().findViewById(R.id.sfyjxTextView)).getText().toString());
        BarChart chart = burden.getView().findViewById(R.id.bar_char);
        // The burden chart has one entry per month up to the current one.
        assertEquals(month, chart.getData().getDataSets().get(0).getEntries().size());
        // (370 VAT + 44.40 surcharges) over 37,000 income
        assertEquals(1.12f, chart.getData().getDataSets().get(0).getEntries().get(0).getVal(), 0.001);
    }

    /**
     * Draws the chart of that tab's page, once it has data, on a canvas that records the drawing
     * (Robolectric's legacy graphics, alike on Arm and x86): "fill" and "line" with the colours of
     * the bars, slices and lines, and the texts.
     */
    private static Set<String> drawn(FinanceAnalysisActivity screen, Class<? extends Fragment> tab) {
        AppTestSupport.waitFor(() -> page(screen, tab) != null
                && ((Chart<?>) page(screen, tab).getView().findViewById(R.id.bar_char)).getData() != null);
        View chart = page(screen, tab).getView().findViewById(R.id.bar_char);
        // The bitmap takes the chart's laid-out size, and Bitmap.createBitmap rejects a zero width
        // or height, so the chart must already be laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas record = Shadows.shadowOf(canvas);
        Set<String> seen = new HashSet<>();
        // Rectangle and path fills are both recorded as "fill" plus the colour, so the check does
        // not depend on which primitive painted a bar or slice.
        for (int i = 0; i < record.getRectPaintHistoryCount(); i++) {
            seen.add("fill " + record.getDrawnRect(i).paint.getColor());
        }
        for (int i = 0; i < record.getPathPaintHistoryCount(); i++) {
            seen.add("fill " + record.getDrawnPathPaint(i).getColor());
        }
        for (int i = 0; i < record.getLinePaintHistoryCount(); i++) {
            seen.add("line " + record.getDrawnLine(i).paint.getColor());
        }
        for (int i = 0; i < record.getTextHistoryCount(); i++) {
            // Texts go in without a prefix, so labels and values are checked by their exact drawn
            // string.
            seen.add(record.getDrawnTextEvent(i).text);
        }
        // A set drops repeats and order, so the tests can only check that a colour or text was
        // drawn, not how often.
        return seen;
    }

    @Test
    public void chartsDrawTheirData() {
        ReportSession.signIn();
        BusinessMainActivity main = Robolectric.buildActivity(BusinessMainActivity.class).setup().get();
        ViewGroup grid = main.findViewById(R.id.indexGridView);
        // The grid fills in asynchronously, so the entry's text is awaited; every child containing
        // it is then clicked.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(grid).contains("财务分析"));
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (AppTestSupport.texts(grid.getChildAt(i)).contains("财务分析")) {
                grid.getChildAt(i).performClick();
            }
        }
        FinanceAnalysisActivity screen = AppTestSupport.launchNext(FinanceAnalysisActivity.class);
        TabLayout tabs = screen.findViewById(R.id.tab_layout);

        // Each tab is selected before its chart is read, and drawn waits for that chart's data.
        tabs.getTabAt(0).select();
        // slices of the items (teal and yellow by turns) and of the taxes (orange), labelled with their shares
        assertTrue(drawn(screen, ZCBZ_Fragment.class).containsAll(Arrays.asList(
                "fill " + Color.rgb(84, 177, 169), "fill " + Color.rgb(255, 122, 67), "fill " + Color.rgb(245, 207, 87), "43.84%")));
        tabs.getTabAt(1).select();
        // "11910.00" is the same profit value the first test reads from the chart data.
        assertTrue(drawn(screen, LRZZ_Fragment.class).containsAll(Arrays.asList("fill " + Color.rgb(112, 155, 255), "11910.00", "12")));
        tabs.getTabAt(2).select();
        // the month's and the year's burden over the 1% warning line
        assertTrue(drawn(screen, SFYJ_Fragment.class).containsAll(Arrays.asList("fill " + Color.rgb(97, 205, 158),
                "fill " + Color.rgb(72, 168, 204), "line " + Color.rgb(244, 121, 84), "1.12", "月份")));
    }
}
