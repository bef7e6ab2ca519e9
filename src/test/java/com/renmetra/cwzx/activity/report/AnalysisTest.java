package com.renmetra.cwzx.activity.report;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.report.finance_analysis.FinanceAnalysisActivity;
import com.renmetra.cwzx.activity.report.finance_analysis.LRZZ_Fragment;
import com.renmetra.cwzx.activity.report.finance_analysis.SFYJ_Fragment;
import com.renmetra.cwzx.activity.report.finance_analysis.ZCBZ_Fragment;
import com.renmetra.cwzx.view.chars.BarChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 41: expenses of the month, profit of each month, and the tax burden against its line. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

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
        AppTestSupport.waitFor(() -> page(screen, ZCBZ_Fragment.class) != null
                && ((ListView) page(screen, ZCBZ_Fragment.class).getView().findViewById(R.id.zcbz_listView)).getAdapter() != null);
        ZCBZ_Fragment expenses = page(screen, ZCBZ_Fragment.class);
        assertEquals(5, ((ListView) expenses.getView().findViewById(R.id.zcbz_listView)).getAdapter().getCount());
        assertEquals("25,090.00", ((TextView) expenses.getView().findViewById(R.id.allzhichuTv)).getText().toString());

        AppTestSupport.waitFor(() -> page(screen, LRZZ_Fragment.class) != null
                && ((BarChart) page(screen, LRZZ_Fragment.class).getView().findViewById(R.id.bar_char)).getData() != null);
        BarChart profit = page(screen, LRZZ_Fragment.class).getView().findViewById(R.id.bar_char);
        int month = Integer.parseInt(ReportSession.thisMonth().substring(5));
        assertEquals(11910f, profit.getData().getDataSets().get(0).getEntries().get(month - 1).getVal(), 0.001);

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppTestSupport.waitFor(() -> page(screen, SFYJ_Fragment.class) != null
                && ((BarChart) page(screen, SFYJ_Fragment.class).getView().findViewById(R.id.bar_char)).getData() != null);
        SFYJ_Fragment burden = page(screen, SFYJ_Fragment.class);
        assertEquals("预警线：1%", ((TextView) burden.getView().findViewById(R.id.sfyjxTextView)).getText().toString());
        BarChart chart = burden.getView().findViewById(R.id.bar_char);
        assertEquals(month, chart.getData().getDataSets().get(0).getEntries().size());
        // (370 VAT + 44.40 surcharges) over 37,000 income
        assertEquals(1.12f, chart.getData().getDataSets().get(0).getEntries().get(0).getVal(), 0.001);
    }
}
