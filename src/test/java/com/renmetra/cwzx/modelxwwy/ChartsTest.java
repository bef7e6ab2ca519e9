/*
 * Checks the contract, customer and arrears chart screens: their totals for the default period,
 * how a period picked in a dialog reloads the figures, and how a stale session is refused. Every
 * test signs in first through StaffTestSupport. Amounts are compared as the formatted strings the
 * screens display, thousands separator included.
 */
package com.renmetra.cwzx.modelxwwy;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.modelxwwy.managechart.ui.ChartContractActivity;
import com.renmetra.cwzx.modelxwwy.managechart.ui.ChartCustomerActivity;
import com.renmetra.cwzx.modelxwwy.managechart.ui.ChartOverDraftActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The contract, customer and arrears charts. */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest {

    static {
        // Runs once when the class loads, ahead of every test in it.
        AppTestSupport.ensureServer();
    }

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    /**
     * Reads a TextView's current text by id, for use both inside waitFor conditions and in plain
     * assertions.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void contractTotalsOfAPickedYear() throws Exception {
        StaffTestSupport.signIn();
        ChartContractActivity screen = Robolectric.buildActivity(ChartContractActivity.class).setup().get();
        // Waiting on the overall total guarantees the first load has finished before the second
        // figure and the year label are compared.
        AppTestSupport.waitFor(() -> "6,000.00".equals(text(screen, R.id.tv_contract_all_money)));
        assertEquals("3,000.00", text(screen, R.id.tv_contract_qf));
        assertEquals("2026", text(screen, R.id.tv_select_time_));

        screen.findViewById(R.id.rl_select_time).performClick();
        // Clicking the time row shows a dialog; the latest dialog is that picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.sv_picker_first)).setValue(2025);
        dialog.findViewById(R.id.sv_dialog_confirm).performClick();
        // Confirming reloads the figures for the picked year: the overall total becomes 4,800.00
        // and the second figure drops to 0.00.
        AppTestSupport.waitFor(() -> "4,800.00".equals(text(screen, R.id.tv_contract_all_money)));
        assertEquals("0.00", text(screen, R.id.tv_contract_qf));
        assertEquals("2025", text(screen, R.id.tv_select_time_));
    }

    @Test
    public void customerSeriesAndArrearsOfAPickedMonth() throws Exception {
        StaffTestSupport.signIn();
        ChartCustomerActivity customers = Robolectric.buildActivity(ChartCustomerActivity.class).setup().get();
        AppTestSupport.waitFor(() -> "2026-11".equals(text(customers, R.id.tv_select_time_)));
        // The customer line chart must carry three data sets once its period label has loaded.
        assertEquals(3, ((LineChart) customers.findViewById(R.id.line_chart)).getData().getDataSetCount());

        ChartOverDraftActivity arrears = Robolectric.buildActivity(ChartOverDraftActivity.class).setup().get();
        AppTestSupport.waitFor(() -> "2,000.00".equals(text(arrears, R.id.tv_over_mny)));
        // Tapping the root flips the mode, which the label shows by offering the switch back.
        arrears.findViewById(R.id.cl_root).performClick();
        assertEquals("切换应收情况", text(arrears, R.id.tv_change_state));

        arrears.findViewById(R.id.rl_select_time).performClick();
        // This dialog's pickers carry no ids, so they are reached by position: content's first
        // child holds a row of two pickers at index 0 and the confirm view at index 1.
        ViewGroup pickers = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) pickers.getChildAt(0)).getChildAt(0)).setValue(2026);
        ((NumberPicker) ((ViewGroup) pickers.getChildAt(0)).getChildAt(1)).setValue(10);
        pickers.getChildAt(1).performClick();
        // Picking the first picker's value and month 10 reloads the arrears, which must read
        // 3,000.00 with the label showing the picked month.
        AppTestSupport.waitFor(() -> "3,000.00".equals(text(arrears, R.id.tv_over_mny)));
        assertEquals("2026-10", text(arrears, R.id.tv_select_time_));
    }

    @Test
    public void expiredSessionIsRefused() throws Exception {
        StaffTestSupport.signIn();
        synchronized (AppTestSupport.SERVER.store) {
            // Replacing the stored token of the signed-in account makes the token the app holds no
            // longer match, so the next request is answered as an expired session.
            AppTestSupport.SERVER.store.find("users", "account_id", "U0001").put("token", "another-token");
        }
        Robolectric.buildActivity(ChartOverDraftActivity.class).setup();
        AppTestSupport.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
