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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 17: choosing the apps of the home grid, kept per user. */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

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
        android.content.Intent[] found = new android.content.Intent[1];
        AppTestSupport.waitFor(() -> {
            android.content.Intent intent = AppTestSupport.nextStarted();
            if (intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                found[0] = intent;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    @Test
    public void theChosenAppsShowOnTheHomeGrid() throws Exception {
        CompanySession.login("13800000000", "C0001");
        BusinessMainActivity main = Robolectric.buildActivity(BusinessMainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> SpUtil.getString("modellist", "").contains("编辑"));
        GridView home = main.findViewById(R.id.indexGridView);
        home.getAdapter().getView(indexOf(home, "更多"), null, home).performClick();
        AllModelActivity all = next(AllModelActivity.class);
        GridView allGrid = all.findViewById(R.id.grid_tips_more);
        assertFalse(indexOf(allGrid, "我的工资") >= 0);
        // taps closer than the app's fast-click interval are dropped
        AppTestSupport.idle(1000);
        allGrid.getAdapter().getView(indexOf(allGrid, "编辑"), null, allGrid).performClick();
        EditModelActivity edit = next(EditModelActivity.class);

        GridView selected = edit.findViewById(R.id.grid_tips);
        GridView more = edit.findViewById(R.id.grid_tips_more);
        more.performItemClick(null, indexOf(more, "代账机构"), 0);
        assertEquals("先移除一个应用再添加", ShadowToast.getTextOfLatestToast());
        selected.getAdapter().getView(indexOf(selected, "上传票据"), null, selected).performClick();
        selected.getAdapter().getView(indexOf(selected, "票据进度"), null, selected).performClick();
        more.performItemClick(null, indexOf(more, "代账机构"), 0);
        more.performItemClick(null, indexOf(more, "代账机构"), 0);
        assertEquals("不可重复添加", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.model_edit_textview).performClick();
        assertTrue(edit.isFinishing());

        BusinessMainActivity again = Robolectric.buildActivity(BusinessMainActivity.class).setup().get();
        GridView grid = again.findViewById(R.id.indexGridView);
        AppTestSupport.idle(100);
        assertTrue(indexOf(grid, "代账机构") >= 0);
        assertEquals(-1, indexOf(grid, "上传票据"));
    }
}
