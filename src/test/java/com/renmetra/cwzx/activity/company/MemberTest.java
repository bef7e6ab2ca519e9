/*
 * Tests the member pages of company C0201, logged in as its admin. The member list leads to
 * MemberInfo, where a right is switched on and the member removed. AddRemberFirstPage leads to
 * AddRemberPage to add a member by mobile. AddRequestListPage leads to AddRequestPage to accept a
 * request. Each test then checks the user's C0201 entry in the server's store through membership.
 */
package com.renmetra.cwzx.activity.company;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.widget.EditText;
import android.widget.ListView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.mine.manager.AddRemberFirstPage;
import com.renmetra.cwzx.activity.mine.manager.AddRemberPage;
import com.renmetra.cwzx.activity.mine.manager.info.MemberInfo;
import com.renmetra.cwzx.activity.mine.manager.list.ManagerListPage;
import com.renmetra.cwzx.activity.mine.manager.list.dao.MemberDao;
import com.renmetra.cwzx.activity.mine.manager.request.detail.AddRequestPage;
import com.renmetra.cwzx.activity.mine.manager.request.list.AddRequestListPage;
import com.renmetra.cwzx.view.SwitchButton;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The members of a company (C0201 of the company2 seed), their rights, adding one and accepting a request. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    /**
     * Finds the user by mobile and returns their C0201 entry; it also returns null when no user
     * has that mobile, so assertNull can confirm a removal.
     */
    private static JSONObject membership(String mobile) throws Exception {
        JSONObject user = AppTestSupport.SERVER.store.find("users", "mobile", mobile);
        for (int i = 0; user != null && i < user.getJSONArray("corps").length(); i++) {
            if ("C0201".equals(user.getJSONArray("corps").getJSONObject(i).getString("corp"))) {
                return user.getJSONArray("corps").getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void theAdminSetsARightAndRemovesAMember() throws Exception {
        CompanySession.login("13600000001", "C0201");
        ManagerListPage list = Robolectric.buildActivity(ManagerListPage.class).setup().get();
        ListView members = list.findViewById(R.id.remberListView);
        AppTestSupport.waitFor(() -> members.getAdapter() != null);
        // Rows are scanned from 1 upward until the row of 张伟 is found.
        int row = 1;
        while (!"张伟".equals(((MemberDao) members.getAdapter().getItem(row)).getUserName())) {
            row++;
        }
        members.getAdapter().getView(row, null, members).performClick();
        MemberInfo info = AppTestSupport.launchNext(MemberInfo.class);
        assertEquals("张伟", ((android.widget.TextView) info.findViewById(R.id.usernameTv)).getText().toString());
        ((SwitchButton) info.findViewById(R.id.lookbaobiaoSwitchButton)).setChecked(true);
        AppTestSupport.waitFor(() -> {
            // The wait condition cannot throw a checked exception, so JSON errors are rethrown
            // unchecked.
            try {
                return "Y".equals(membership("13600000002").optString("baccount"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });

        info.findViewById(R.id.deleteRembertv).performClick();
        // Removal asks for confirmation first; once confirmed, the page closes and the member has
        // no C0201 entry left.
        ShadowDialog.getLatestDialog().findViewById(R.id.sv_dialog_confirm).performClick();
        AppTestSupport.waitFor(info::isFinishing);
        assertNull(membership("13600000002"));
    }

    @Test
    public void theAdminAddsANewMobile() throws Exception {
        CompanySession.login("13600000001", "C0201");
        AddRemberFirstPage first = Robolectric.buildActivity(AddRemberFirstPage.class).setup().get();
        first.findViewById(R.id.input_mobile_panel).performClick();
        AddRemberPage add = AppTestSupport.launchNext(AddRemberPage.class);

        add.findViewById(R.id.rightBtn).performClick();
        // An empty mobile is refused at once, with no wait, so this check happens before any
        // request.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.phoneEdit)).setText("13600000001");
        add.findViewById(R.id.rightBtn).performClick();
        // A mobile that is already in the company is refused from the server's answer, hence the
        // wait.
        AppTestSupport.waitFor(() -> "该人员已在公司中".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) add.findViewById(R.id.phoneEdit)).setText("13600000009");
        ((EditText) add.findViewById(R.id.username_et_)).setText("黄磊");
        add.findViewById(R.id.rightBtn).performClick();
        // A new mobile with a name brings up a confirm dialog, and confirming adds the member.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.sv_dialog_confirm).performClick();
        AppTestSupport.waitFor(add::isFinishing);
        // The added member is active at once with istate "2", and the server has created the user
        // under the given name.
        assertEquals("2", membership("13600000009").getString("istate"));
        assertEquals("黄磊", AppTestSupport.SERVER.store.find("users", "mobile", "13600000009").getString("user_name"));
    }

    @Test
    public void theAdminAcceptsARequest() throws Exception {
        CompanySession.login("13600000001", "C0201");
        AddRequestListPage requests = Robolectric.buildActivity(AddRequestListPage.class).setup().get();
        ListView rows = requests.findViewById(R.id.requestListView);
        // The seed holds exactly one pending request for C0201.
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.addrequsetStatus).performClick();
        AddRequestPage page = AppTestSupport.launchNext(AddRequestPage.class);
        ((SwitchButton) page.findViewById(R.id.lookReportSwitchButton)).setChecked(true);
        page.findViewById(R.id.passTv).performClick();
        AppTestSupport.waitFor(page::isFinishing);
        assertEquals("2", membership("13600000003").getString("istate"));
        assertEquals("Y", membership("13600000003").getString("baccount"));
    }
}
