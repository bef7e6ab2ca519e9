/*
 * Tests the home grid of BusinessMainActivity and the app chooser behind it. The grid's 更多 entry
 * opens AllModelActivity, whose 编辑 entry opens EditModelActivity, where apps move between the
 * chosen grid and the rest. The chosen list is kept in SpUtil under modellist, so a home screen
 * built later shows the change. Screens are followed through the intents the app starts, which
 * next and AppTestSupport take from a queue.
 */
package com.renmetra.cwzx.activity.company;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.widget.GridView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.AllModelActivity;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.activity.business.EditModelActivity;
import com.renmetra.cwzx.util.SpUtil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renmetra.cwzx.activity.index.contract.ContractActivity;
import com.renmetra.cwzx.activity.index.reverse_data.DataReverseMainActivity;
import com.renmetra.cwzx.activity.index.sign.AddSignActivity;
import com.renmetra.cwzx.activity.index.tax_req.TaxRequestListActivity;
import com.renmetra.cwzx.activity.index.worklog.list.WorkLogListActivity;
import com.renmetra.cwzx.activity.mine.kpinfo.KpINfoActivity;
import com.renmetra.cwzx.activity.report.moreservice.MoreServiceActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Choosing the apps of the home grid, kept per user. */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    /**
     * Builds each row's view and returns the first row whose text contains the name, or -1 when
     * none does; assertions use -1 to prove absence.
     */
    private static int indexOf(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (AppTestSupport.texts(grid.getAdapter().getView(i, null, grid)).contains(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The next screen of that class that the app started (other intents before it are passed over). */
    private static <T extends android.app.Activity> T next(Class<T> type) {
        // A one-element array lets the lambda hand out the intent it found.
        android.content.Intent[] found = new android.content.Intent[1];
        AppTestSupport.waitFor(() -> {
            // Each poll takes one started intent; intents of other classes are dropped, so later
            // waits no longer see them.
            android.content.Intent intent = AppTestSupport.nextStarted();
            if (intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                found[0] = intent;
            }
            return found[0] != null;
        });
        // The screen is built from the very intent the app started, so it keeps its extras.
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    @Test
    public void theChosenAppsShowOnTheHomeGrid() throws Exception {
        CompanySession.login("13800000000", "C0001");
        BusinessMainActivity main = Robolectric.buildActivity(BusinessMainActivity.class).setup().get();
        // The home grid can be used once the stored app list has loaded and contains 编辑.
        AppTestSupport.waitFor(() -> SpUtil.getString("modellist", "").contains("编辑"));
        GridView home = main.findViewById(R.id.indexGridView);
        home.getAdapter().getView(indexOf(home, "更多"), null, home).performClick();
        AllModelActivity all = next(AllModelActivity.class);
        GridView allGrid = all.findViewById(R.id.grid_tips_more);
        // 我的工资 is not among all apps for this user.
        assertFalse(indexOf(allGrid, "我的工资") >= 0);
        // taps closer than the app's fast-click interval are dropped
        AppTestSupport.idle(1000);
        allGrid.getAdapter().getView(indexOf(allGrid, "编辑"), null, allGrid).performClick();
        EditModelActivity edit = next(EditModelActivity.class);

        GridView selected = edit.findViewById(R.id.grid_tips);
        GridView more = edit.findViewById(R.id.grid_tips_more);
        // The chosen grid starts full, so adding is refused until an app is removed.
        more.performItemClick(null, indexOf(more, "代账机构"), 0);
        assertEquals("先移除一个应用再添加", ShadowToast.getTextOfLatestToast());
        // Tapping a chosen app removes it. After two removals the first add succeeds and the
        // second is refused as a duplicate.
        selected.getAdapter().getView(indexOf(selected, "上传票据"), null, selected).performClick();
        selected.getAdapter().getView(indexOf(selected, "票据进度"), null, selected).performClick();
        more.performItemClick(null, indexOf(more, "代账机构"), 0);
        more.performItemClick(null, indexOf(more, "代账机构"), 0);
        assertEquals("不可重复添加", ShadowToast.getTextOfLatestToast());
        // Done closes the editor once it has saved the choice.
        edit.findViewById(R.id.model_edit_textview).performClick();
        assertTrue(edit.isFinishing());

        // A fresh home screen reads the saved list: 代账机构 is there and 上传票据 is gone.
        BusinessMainActivity again = Robolectric.buildActivity(BusinessMainActivity.class).setup().get();
        GridView grid = again.findViewById(R.id.indexGridView);
        AppTestSupport.idle(100);
        assertTrue(indexOf(grid, "代账机构") >= 0);
        assertEquals(-1, indexOf(grid, "上传票据"));
    }

    /** Every entry of 全部应用 opens a screen of the build, without editing the apps first. */
    @Test
    public void everyEntryOfAllAppsOpensItsScreen() throws Exception {
        CompanySession.login("13900000000", "C0003");
        BusinessMainActivity main = Robolectric.buildActivity(BusinessMainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> SpUtil.getString("modellist", "").contains("更多服务"));
        GridView home = main.findViewById(R.id.indexGridView);
        home.getAdapter().getView(indexOf(home, "更多"), null, home).performClick();
        GridView allGrid = next(AllModelActivity.class).findViewById(R.id.grid_tips_more);
        // Maps each entry's text to the intent its tap started.
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < allGrid.getAdapter().getCount(); i++) {
            // Drains intents left from earlier taps, so the one read after this tap belongs to it.
            while (AppTestSupport.nextStarted() != null) {
                // screens started before this tap
            }
            // Taps made in quick succession would otherwise be dropped by the fast-click check.
            AppTestSupport.forgetLastClick();
            View item = allGrid.getAdapter().getView(i, null, allGrid);
            item.performClick();
            String name = AppTestSupport.texts(item).trim();
            // The 该功能暂未开放 toast marks an entry with no screen, and no entry may show it.
            assertNotEquals(name, "该功能暂未开放", ShadowToast.getTextOfLatestToast());
            Intent intent = AppTestSupport.nextStarted();
            assertNotNull(name, intent);
            // The started class must exist in the build and be an Activity.
            assertTrue(name, Activity.class.isAssignableFrom(Class.forName(intent.getComponent().getClassName())));
            opened.put(name, intent);
        }
        assertEquals(DataReverseMainActivity.class.getName(), opened.get("资料交接").getComponent().getClassName());
        assertEquals(ContractActivity.class.getName(), opened.get("电子合同").getComponent().getClassName());
        assertEquals(KpINfoActivity.class.getName(), opened.get("开票信息").getComponent().getClassName());
        Class<?>[] screens = {TaxRequestListActivity.class, AddSignActivity.class, WorkLogListActivity.class, MoreServiceActivity.class};
        String[] names = {"纳税申报", "签到", "工作日志", "更多服务"};
        for (int i = 0; i < names.length; i++) {
            // These four screens are built from their intents and must not close themselves on
            // start.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened.get(names[i])).setup().get();
            assertFalse(names[i], screen.isFinishing());
        }
        // The 编辑 intent opens the editor, whose second grid must offer all four names.
        EditModelActivity edit = Robolectric.buildActivity(EditModelActivity.class, opened.get("编辑")).setup().get();
        GridView more = edit.findViewById(R.id.grid_tips_more);
        for (String name : names) {
            assertTrue(name, indexOf(more, name) >= 0);
        }
    }
}
