/*
 * Robolectric tests for the line form of the profit report. Nothing opens it, so LRZZ_NewFragment
 * is added to a plain FragmentActivity with commitNow. The tests read the first data set of the
 * line chart, one entry per month, change the year through the time picker, and check that a
 * company without a ledger leaves the chart empty and shows the no-data layout.
 */
package com.renmetra.cwzx.activity.report;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.report.finance_analysis.LRZZ_NewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The line form of the profit report: nothing opens it, so it is hosted directly. */
@RunWith(RobolectricTestRunner.class)
public class ProfitLineTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    private static List<Entry> values(LineChart chart) {
        // This returns the entries of the chart's first data set, one for each month of the chosen
        // year.
        return ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues();
    }

    @Test
    public void monthlyProfitsOfTheYearAsked() {
        ReportSession.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LRZZ_NewFragment fragment = new LRZZ_NewFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        LineChart chart = fragment.getView().findViewById(R.id.lineChart1);
        AppTestSupport.waitFor(() -> chart.getData() != null);
        // Calendar.MONTH is zero-based, which matches the index into the twelve entries: June
        // gives 5.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        assertEquals(12, values(chart).size());
        // The current month's profit is 11910, the same figure as the profit statement's net
        // profit.
        assertEquals(11910f, values(chart).get(month).getY(), 0.001);
        assertEquals("(元)", ((TextView) fragment.getView().findViewById(R.id.barchar_dw)).getText().toString());

        // 2024 is before the ledger's first month: twelve zeros in the same data set.
        fragment.getView().findViewById(R.id.rl_report_time).performClick();
        // The dialog may not be built at the moment of the click, so the test polls for it and its
        // picker before using it.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.sv_picker_first) != null);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.sv_picker_first)).setValue(2024);
        ShadowDialog.getLatestDialog().findViewById(R.id.sv_dialog_confirm).performClick();
        // The current month's point falling to zero, while the size stays 12, shows that the
        // values were replaced in the same data set.
        AppTestSupport.waitFor(() -> values(chart).get(month).getY() == 0f);
        assertEquals(12, values(chart).size());
        assertEquals("2024", ((TextView) fragment.getView().findViewById(R.id.time_selectBtn)).getText().toString());
    }

    @Test
    public void companyWithoutLedgerShowsNoData() {
        // C9999 has no ledger on the server.
        ReportSession.signIn("U0002", "C9999", "无账套公司");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LRZZ_NewFragment fragment = new LRZZ_NewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View noData = fragment.getView().findViewById(R.id.report_nodataLayout);
        AppTestSupport.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        // The chart never receives data for a company without a ledger.
        assertEquals(null, ((LineChart) fragment.getView().findViewById(R.id.lineChart1)).getData());
    }
}
