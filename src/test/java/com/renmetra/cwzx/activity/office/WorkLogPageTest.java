package com.renmetra.cwzx.activity.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.worklog.WorkLogListPage;
import com.renmetra.cwzx.activity.index.worklog.WorkLogMainActivity;
import com.renmetra.cwzx.activity.index.worklog.add.WorkLogCreateActivity;
import com.renmetra.cwzx.activity.index.worklog.list.WorkLogListActivity;

import org.json.JSONArray;
import stub.server.StubServer;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The older work-log screens: the log home and the daily / weekly list. */
@RunWith(RobolectricTestRunner.class)
public class WorkLogPageTest {

    static {
        AppTestSupport.ensureServer();
    }

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    /** A daily log of 李华 (U0002) at C0003, sent to U0003. */
    private static void addDailyLogToU0003(String id, String sj, String done, String undone) throws Exception {
        AppTestSupport.SERVER.store.array("workLogs").put(new JSONObject().put("id", id).put("corp", "C0003")
                .put("lx", "0").put("fcrid", "U0002").put("fcr", "李华").put("sj", sj)
                .put("jrwcgz", done).put("jrwwcgz", undone).put("recipients", new JSONArray().put("U0003"))
                .put("read", new JSONArray()).put("hfnr", new JSONArray()).put("qdjl", new JSONArray()));
    }

    @Test
    public void olderLogHomeAndReceivedDailyList() throws Exception {
        Office2Test.signIn("U0003", "赵会计");
        addDailyLogToU0003("WLP1", "2026-03-02 18:00:00", "整理二月票据", "核对银行流水");

        WorkLogMainActivity home = Robolectric.buildActivity(WorkLogMainActivity.class).setup().get();
        home.findViewById(R.id.worklog_dayBtn).performClick();
        Intent write = AppTestSupport.waitForStarted();
        assertEquals(WorkLogCreateActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("2", write.getStringExtra("fw"));
        home.findViewById(R.id.myreceiver_worklog_panel).performClick();
        Intent received = AppTestSupport.waitForStarted();
        assertEquals(WorkLogListActivity.class.getName(), received.getComponent().getClassName());
        assertEquals("12", received.getStringExtra(WorkLogListActivity.Companion.getFormExtraKey()));

        WorkLogListPage page = Robolectric.buildActivity(WorkLogListPage.class,
                new Intent().putExtra("fw", "1")).setup().get();
        ListView list = page.findViewById(R.id.worklogListView);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(AppTestSupport.texts(list.getAdapter().getView(0, null, list)).contains("整理二月票据"));
        list.performItemClick(null, 0, 0);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppTestSupport.texts(popup).contains("核对银行流水"));

        // A picked date stays the list's start when the list is pulled to refresh.
        addDailyLogToU0003("WLP2", "2026-04-05 18:00:00", "申报三月个税", "");
        page.findViewById(R.id.rightImageBtn).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.sv_picker_first)).setValue(2026);
        ((NumberPicker) picker.findViewById(R.id.sv_picker_second)).setValue(4);
        ((NumberPicker) picker.findViewById(R.id.sv_picker_third)).setValue(1);
        picker.findViewById(R.id.sv_dialog_confirm).performClick();
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1
                && AppTestSupport.texts(list.getAdapter().getView(0, null, list)).contains("申报三月个税"));
        page.onRefresh();
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());

        page.findViewById(R.id.weekReportTv).performClick();
        AppTestSupport.waitFor(() -> page.findViewById(R.id.worklog_image).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());

        // A first load that fails, then a pull to refresh: the list loads, and a second page joins the same list.
        for (int i = 10; i < 21; i++) {
            addDailyLogToU0003("WLQ" + i, "2026-05-" + i + " 18:00:00", "核对第" + i + "号凭证", "");
        }
        String workLog = "/app/work_progress!workReport.action";
        StubServer.Handler served = AppTestSupport.SERVER.handler(workLog, "3");
        AppTestSupport.SERVER.on(workLog, "3", call -> { throw new IllegalStateException("server down"); });
        WorkLogListPage failed = Robolectric.buildActivity(WorkLogListPage.class,
                new Intent().putExtra("fw", "1")).setup().get();
        ListView rows = failed.findViewById(R.id.worklogListView);
        try {
            AppTestSupport.waitFor(() -> failed.findViewById(R.id.worklog_image).getVisibility() == View.VISIBLE);
        } finally {
            AppTestSupport.SERVER.on(workLog, "3", served);
        }
        failed.onRefresh();
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 10);
        ListAdapter firstPage = rows.getAdapter();
        failed.onLoadMore();
        AppTestSupport.waitFor(() -> rows.getAdapter().getCount() == 13);
        assertSame(firstPage, rows.getAdapter());
    }
}
