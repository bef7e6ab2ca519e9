/*
 * Exercises the old staff screens, mostly as U0904 in company C0901. Each action is checked on the
 * server side through LegacySession.membership for C0901 (istate, baccount, bdata) or the store's
 * "users". Rows are located by rendering adapter views by hand with getView and matching the name
 * text, then clicking buttons inside those views. Server answers arrive asynchronously, so the
 * tests wait for the screen's toast before reading the store.
 */
package com.renmetra.cwzx.ui;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The old staff screens (list, approval, rights, adding). */
@RunWith(RobolectricTestRunner.class)
public class LegacyStaffTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so a later toast replaces the one being waited for.
        AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * All staff checks here read memberships in C0901, the manager's company.
     */
    private static JSONObject membership(String accountId) throws Exception {
        return LegacySession.membership(accountId, "C0901");
    }

    @Test
    public void managerApprovesSetsRightsAndAddsStaff() throws Exception {
        LegacySession.signIn("U0904", "C0901");
        Persons_Manage_Acitivity list = Robolectric.buildActivity(Persons_Manage_Acitivity.class).setup().get();
        ListView rows = list.findViewById(R.id.persons_manage_lv);
        AppTestSupport.waitFor(() -> rows.getAdapter() != null);
        // There is no bound on this scan; it only ends when a row named 钱芳 is found.
        int row = 0;
        while (!"钱芳".equals(((TextView) rows.getAdapter().getView(row, null, rows).findViewById(R.id.tv_name)).getText().toString())) {
            row++;
        }
        View pending = rows.getAdapter().getView(row, null, rows);
        // A member awaiting approval shows 通过 on the call button, and clicking it approves that
        // member.
        assertEquals("通过", ((TextView) pending.findViewById(R.id.call)).getText().toString());
        pending.findViewById(R.id.call).performClick();
        waitForToast("审核通过");
        // After approval the member's istate in C0901 is "2". LegacyStartTest uses "1" for a
        // member still waiting.
        assertEquals("2", membership("U0905").getString("istate"));

        rows.getAdapter().getView(row, null, rows).findViewById(R.id.ll_item).performClick();
        EmployeeDatail_Activity detail = AppTestSupport.launchNext(EmployeeDatail_Activity.class);
        ((ToggleButton) detail.findViewById(R.id.addemployee_switch_report)).setChecked(false);
        waitForToast("设置成功");
        assertEquals("N", membership("U0905").getString("baccount"));

        list.findViewById(R.id.persons_manage_addp).performClick();
        AddPeopleActivity add = AppTestSupport.launchNext(AddPeopleActivity.class);
        add.findViewById(R.id.add_people_btn_save).performClick();
        // With the phone empty, the refusal toast is shown synchronously, before any request.
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.add_people_phone)).setText("13500000066");
        ((EditText) add.findViewById(R.id.add_people_et_name)).setText("李静");
        add.findViewById(R.id.add_people_btn_save).performClick();
        // Saving returns to the staff list. The new user is then looked up on the server by
        // mobile.
        AppTestSupport.launchNext(Persons_Manage_Acitivity.class);
        JSONObject added = AppTestSupport.SERVER.store.find("users", "mobile", "13500000066");
        assertEquals("李静", added.getString("user_name"));
        // A member added by the manager is approved at once (istate "2"), with no pending step.
        assertEquals("2", membership(added.getString("account_id")).getString("istate"));
    }

    /** A row drawn for the manager and reused for a staff member offers that member's delete and state buttons. */
    @Test
    public void reusedManagerRowOffersStaffActions() throws Exception {
        LegacySession.signIn("U0904", "C0901");
        Persons_Manage_Acitivity list = Robolectric.buildActivity(Persons_Manage_Acitivity.class).setup().get();
        ListView rows = list.findViewById(R.id.persons_manage_lv);
        AppTestSupport.waitFor(() -> rows.getAdapter() != null);
        // Finds the first row whose delete button is hidden, which is the manager's own row.
        int manager = 0;
        while (rows.getAdapter().getView(manager, null, rows).findViewById(R.id.delete).getVisibility() == View.VISIBLE) {
            manager++;
        }
        // Draws another row (row 1 if the manager is row 0, else row 0) into the manager's view as
        // the recycled view, the way ListView reuses views. The buttons must be visible again, not
        // left hidden from the manager's drawing.
        View reused = rows.getAdapter().getView(manager == 0 ? 1 : 0, rows.getAdapter().getView(manager, null, rows), rows);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.delete).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.call).getVisibility());
    }

    @Test
    public void addedMemberGetsOnlyTheRightsSwitchedOn() throws Exception {
        LegacySession.signIn("U0904", "C0901");
        AddPeopleActivity add = Robolectric.buildActivity(AddPeopleActivity.class).setup().get();
        ((ToggleButton) add.findViewById(R.id.addpeople_switch_report)).setChecked(true);
        ((EditText) add.findViewById(R.id.add_people_phone)).setText("13500000067");
        ((EditText) add.findViewById(R.id.add_people_et_name)).setText("周敏");
        add.findViewById(R.id.add_people_btn_save).performClick();
        waitForToast("添加成功");
        JSONObject added = AppTestSupport.SERVER.store.find("users", "mobile", "13500000067");
        assertEquals("Y", membership(added.getString("account_id")).getString("baccount"));
        assertEquals("N", membership(added.getString("account_id")).getString("bdata"));
    }

    @Test
    public void deletedMemberStaysOutOfTheSearch() throws Exception {
        // Appends member 吴磊 (U0906, istate "2") straight to the store before the list loads, so
        // the list fetched next includes a deletable row. This is done while holding the store's
        // lock.
        synchronized (AppTestSupport.SERVER.store) {
            AppTestSupport.SERVER.store.array("users").put(new JSONObject().put("account_id", "U0906")
                    .put("account", "13500000068").put("mobile", "13500000068").put("user_name", "吴磊")
                    .put("photopath", "").put("token", "").put("corps", new JSONArray().put(new JSONObject()
                            .put("corp", "C0901").put("usergrade", "0").put("istate", "2").put("baccount", "Y").put("bdata", "Y"))));
        }
        LegacySession.signIn("U0904", "C0901");
        Persons_Manage_Acitivity list = Robolectric.buildActivity(Persons_Manage_Acitivity.class).setup().get();
        ListView rows = list.findViewById(R.id.persons_manage_lv);
        AppTestSupport.waitFor(() -> rows.getAdapter() != null);
        int row = 0;
        while (!"吴磊".equals(((TextView) rows.getAdapter().getView(row, null, rows).findViewById(R.id.tv_name)).getText().toString())) {
            row++;
        }
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.delete).performClick();
        // The delete is sent to the server and confirmed by 已删除 before the search runs.
        waitForToast("已删除");
        ((EditText) list.findViewById(R.id.persons_manage_search)).setText("吴磊");
        // Only the list's closing row is left.
        assertEquals(1, rows.getAdapter().getCount());
    }

    @Test
    public void staffMemberCannotChangeOthers() throws Exception {
        LegacySession.signIn("U0901", "C0001");
        // U0901 signs in to C0001, where the rows with a visible delete button belong to other
        // members.
        SharedPreferencesUitl.getSharedPreferences().edit().putString("tcorp", "C0001").commit();
        Persons_Manage_Acitivity list = Robolectric.buildActivity(Persons_Manage_Acitivity.class).setup().get();
        ListView rows = list.findViewById(R.id.persons_manage_lv);
        AppTestSupport.waitFor(() -> rows.getAdapter() != null);
        // Leaves out the list's last row, which is not a member.
        int staff = rows.getAdapter().getCount() - 1;
        for (int i = 0; i < staff; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            // The first row offering delete is tried. The server or screen refuses with 只有管理员可以操作,
            // and the test ends there.
            if (row.findViewById(R.id.delete).getVisibility() == View.VISIBLE) {
                row.findViewById(R.id.delete).performClick();
                waitForToast("只有管理员可以操作");
                return;
            }
        }
        // Reached only if no row showed a delete button.
        throw new AssertionError("no staff row");
    }

    @Test
    public void staffListShowsAColleague() throws Exception {
        LegacySession.signIn("U0904", "C0901");
        Persons_Manage_pt_Acitivity list = Robolectric.buildActivity(Persons_Manage_pt_Acitivity.class).setup().get();
        ListView rows = list.findViewById(R.id.persons_manage_pt_lv);
        AppTestSupport.waitFor(() -> rows.getAdapter() != null);
        // The first colleague's name is read from the rendered row, then compared with the name
        // field on the detail screen that the click opens.
        View first = rows.getAdapter().getView(0, null, rows);
        String name = ((TextView) first.findViewById(R.id.tv_name_pt)).getText().toString();
        rows.performItemClick(first, 0, 0);
        EmployeePtDatail_Activity detail = AppTestSupport.launchNext(EmployeePtDatail_Activity.class);
        assertEquals(name, ((EditText) detail.findViewById(R.id.addemployee_pt_name)).getText().toString());
    }
}
