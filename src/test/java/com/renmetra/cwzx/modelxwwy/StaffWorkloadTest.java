/*
 * Runs staff workload, accountant detail, proxy detail and sign-record screens under Robolectric
 * against the shared test server. The workload test uses the month picker dialog. collect walks
 * the dialog's views depth-first into a list, and the test treats index 0 as the year picker, 1 as
 * the month picker and 2 as the confirm button, so it depends on the dialog's layout order. The
 * other tests cover a missing session, a missing month, a proxy detail with its items, an unknown
 * proxy id, and that the sign-record screen starts.
 */
package com.renmetra.cwzx.modelxwwy;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.modelxwwy.bookkeepwork.ui.ReportEmpworkActivity;
import com.renmetra.cwzx.modelxwwy.collectedandremitted.ui.ReportCommonDetailActivity;
import com.renmetra.cwzx.modelxwwy.sign.SignRecordListActivity;
import com.renmetra.cwzx.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Staff workload, a proxy payment's detail and sign records. */
@RunWith(RobolectricTestRunner.class)
public class StaffWorkloadTest {

    static {
        AppTestSupport.ensureServer();
    }

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    @Test
    public void workloadOfAMonthOpensAnAccountantsCustomers() throws Exception {
        StaffTestSupport.signIn();
        ReportEmpworkActivity screen = Robolectric.buildActivity(ReportEmpworkActivity.class).setup().get();
        TextView time = screen.findViewById(R.id.tv_sl_time);
        // The latest month the server holds replaces today's date.
        AppTestSupport.waitFor(() -> "2026-11".equals(time.getText().toString())
                && StaffTestSupport.findText(screen.getWindow().getDecorView(), "钱进") != null);

        // This click opens the month dialog, and ShadowDialog.getLatestDialog picks it up straight
        // away without polling.
        screen.findViewById(R.id.layout_rl_select_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        ((NumberPicker) views.get(0)).setValue(2026);
        ((NumberPicker) views.get(1)).setValue(10);
        views.get(2).performClick();
        // The wait needs the previous month's row gone and the new total present, so rows left
        // over from 2026-11 cannot satisfy it.
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(screen.getWindow().getDecorView(), "钱进") == null
                && StaffTestSupport.findText(screen.getWindow().getDecorView(), "310") != null);
        assertEquals("2026-10", time.getText().toString());

        // The dialog is opened again, so the list is rebuilt from whatever dialog is now the
        // latest, and stale views from the first pass are never used.
        screen.findViewById(R.id.layout_rl_select_time).performClick();
        collectPickers(views);
        ((NumberPicker) views.get(1)).setValue(11);
        views.get(2).performClick();
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(screen.getWindow().getDecorView(), "钱进") != null);
        ((View) StaffTestSupport.findText(screen.getWindow().getDecorView(), "赵敏").getParent()).performClick();
        ReportCommonDetailActivity detail = AppTestSupport.launchNext(ReportCommonDetailActivity.class);
        // The accountant's name has to be in the detail title as soon as the screen launches, so
        // this is asserted without waiting.
        assertEquals("赵敏", ((TextView) detail.findViewById(R.id.tv_module_title)).getText().toString());
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(detail.getWindow().getDecorView(), "北京云帆科技有限公司") != null
                && StaffTestSupport.findText(detail.getWindow().getDecorView(), "120") != null);
    }

    /**
     * Clears the list first so that indexes 0 to 2 again point at the latest dialog's views.
     */
    private static void collectPickers(List<View> views) {
        views.clear();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
    }

    /**
     * Appends each NumberPicker and Button in depth-first order and does not descend into them.
     * Because NumberPicker is itself a ViewGroup, its inner widgets are never collected and the
     * indexes stay stable.
     */
    private static void collect(View view, List<View> views) {
        if (view instanceof NumberPicker || view instanceof Button) {
            views.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    @Test
    public void workloadIsRefusedWithoutASession() {
        // Clearing every preference removes the saved token, so the screen's request carries no
        // session.
        SpUtil.getPreferences().edit().clear().commit();
        ReportEmpworkActivity screen = Robolectric.buildActivity(ReportEmpworkActivity.class).setup().get();
        AppTestSupport.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no accountant rows may be rendered.
        assertNull(StaffTestSupport.findText(screen.getWindow().getDecorView(), "赵敏"));
    }

    @Test
    public void accountantDetailWithoutAMonthIsNotLoaded() {
        // Only the accountant id is passed, with no month extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportCommonDetailActivity.class)
                .putExtra(ReportCommonDetailActivity.EXTRA_EMPLOYEE_KJID, "K01");
        Robolectric.buildActivity(ReportCommonDetailActivity.class, intent).setup();
        // The refusal is checked without waiting, so the screen must show this toast during setup,
        // before any request.
        assertEquals("查询日期有误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void proxyPaymentDetailShowsItsItems() throws Exception {
        StaffTestSupport.signIn();
        ReportCommonDetailActivity detail = proxyDetail("P01");
        // The expected total is formatted with a thousands separator and two decimals, so 3200
        // appears as "3,200.00".
        AppTestSupport.waitFor(() -> "3,200.00".equals(((TextView) detail.findViewById(R.id.tv_proxy_detail_allmoney)).getText().toString()));
        assertNotNull(StaffTestSupport.findText(detail.getWindow().getDecorView(), "医疗保险"));

        // A second detail screen is built for an id meant to miss, and the same test waits for its
        // not-found toast.
        proxyDetail("P99");
        AppTestSupport.waitFor(() -> "代收代缴记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds the detail screen for one proxy record, passing only EXTRA_PROXY_ID.
     */
    private static ReportCommonDetailActivity proxyDetail(String proxyId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportCommonDetailActivity.class)
                .putExtra(ReportCommonDetailActivity.EXTRA_PROXY_ID, proxyId);
        return Robolectric.buildActivity(ReportCommonDetailActivity.class, intent).setup().get();
    }

    @Test
    public void signRecordsScreenStarts() {
        // This test needs no sign-in. It only checks that the list layout inflates.
        SignRecordListActivity screen = Robolectric.buildActivity(SignRecordListActivity.class).setup().get();
        assertNotNull(screen.findViewById(R.id.ll_sign_record_list));
    }
}
