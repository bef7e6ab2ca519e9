package com.renmetra.cwzx.ui;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The old change-company screen and the service rating. */
@RunWith(RobolectricTestRunner.class)
public class LegacyCompanyTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    private static void waitForToast(String text) {
        AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static AlertDialog addCompany(ChangeCorp_Activity screen, String cname) {
        screen.findViewById(R.id.changecorp_addcorp).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialog_dzjg_et_cname)).setText(cname);
        dialog.findViewById(R.id.dialog_dzjg_btn_sure).performClick();
        return dialog;
    }

    @Test
    public void companiesAreAddedJoinedAndChosen() throws Exception {
        LegacySession.signIn("U0902", "C0003");
        SharedPreferencesUitl.getSharedPreferences().edit().putString("cname", "上海青禾餐饮管理有限公司").commit();
        ChangeCorp_Activity screen = Robolectric.buildActivity(ChangeCorp_Activity.class).setup().get();
        ListView list = screen.findViewById(R.id.changecorp_lv);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        addCompany(screen, "上海新禾餐饮有限公司");
        waitForToast("添加成功");
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 2);

        // An existing company: its manager (U0904, 13500000004) gets a code to pass on.
        addCompany(screen, "北京启明星文化传媒有限公司");
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_verify_number_et_inputreg) != null);
        AlertDialog verify = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) verify.findViewById(R.id.dialog_verify_number_et_inputreg)).setText("1");
        verify.findViewById(R.id.dialog_verify_number_btn_sure).performClick();
        assertEquals(android.view.View.VISIBLE, verify.findViewById(R.id.dialog_verify_number_isright).getVisibility());
        ((EditText) verify.findViewById(R.id.dialog_verify_number_et_inputreg)).setText(LegacySession.smsCode("13500000004"));
        verify.findViewById(R.id.dialog_verify_number_btn_sure).performClick();
        waitForToast("关联成功");
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 3);

        list.performItemClick(null, 2, 2);
        AppTestSupport.waitForStarted();
        assertEquals("C0901", SharedPreferencesUitl.getStringData("corp", null));
        JSONArray corps = AppTestSupport.SERVER.store.find("users", "account_id", "U0902").getJSONArray("corps");
        assertEquals(3, corps.length());
    }

    @Test
    public void serviceRatingIsSent() throws Exception {
        LegacySession.signIn("U0902", "C0003");
        Service_Evaluation_Activity screen = Robolectric.buildActivity(Service_Evaluation_Activity.class).setup().get();
        screen.findViewById(R.id.service_evaluation_commit).performClick();
        assertEquals("星评不能为空", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.btn_3).performClick();
        screen.findViewById(R.id.service_evaluation_fwbjs).performClick();
        ImageView picked = screen.findViewById(R.id.service_evaluation_fwbjs_1);
        assertEquals(R.drawable.agency_checked, shadowOf(picked.getDrawable()).getCreatedFromResId());
        ((EditText) screen.findViewById(R.id.service_evaluation_msg)).setText("回复较慢");
        screen.findViewById(R.id.service_evaluation_commit).performClick();
        AppTestSupport.waitFor(screen::isFinishing);
        JSONArray kept = AppTestSupport.SERVER.store.array("legacyfeedback");
        JSONObject rating = kept.getJSONObject(kept.length() - 1);
        assertEquals("1", rating.getString("busitype"));
        assertEquals("回复较慢", rating.getString("message"));
        assertEquals("服务不及时;", rating.getString("des"));
        assertEquals("3", rating.getString("ztpj"));
    }

    @Test
    public void companySignsWithAChosenAgency() throws Exception {
        LegacySession.signIn("U0904", "C0901");
        Determine_Contract_Activity screen = Robolectric.buildActivity(Determine_Contract_Activity.class).setup().get();
        ListView list = screen.findViewById(R.id.determine_contract_list);
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(2 + 1, list.getAdapter().getCount());
        list.getAdapter().getView(1, null, list).findViewById(R.id.determine_contract_confirm).performClick();
        waitForToast("签约成功");
        assertEquals("O0002", AppTestSupport.SERVER.store.find("companies", "corp", "C0901").getString("pk_svorg"));
        assertEquals("C0901", SharedPreferencesUitl.getStringData("corp", null));
    }

    @Test
    public void companyChoosesUpToTwoAgencies() throws Exception {
        LegacySession.signIn("U0904", "C0901");
        SharedPreferencesUitl.getSharedPreferences().edit().putString("cname", "北京启明星文化传媒有限公司").commit();
        ArrayList<HashMap<String, String>> orgs = new ArrayList<>();
        for (String id : new String[]{"O0001", "O0002", "O0003"}) {
            JSONObject org = AppTestSupport.SERVER.store.find("orgs", "pk_svorg", id);
            HashMap<String, String> row = new HashMap<>();
            row.put("pk_svorg", id);
            row.put("orgname", org.getString("orgname"));
            row.put("orgaddr", org.getString("orgaddr"));
            orgs.add(row);
        }
        Facilitating_Agency_Activity screen = Robolectric.buildActivity(Facilitating_Agency_Activity.class,
                new Intent().putExtra("msg", orgs)).setup().get();
        ListView list = screen.findViewById(R.id.facilitating_agency_list);
        // Each tap on a row's button flips its mark; two taps mark it chosen.
        for (int row = 0; row < 3; row++) {
            for (int tap = 0; tap < 2; tap++) {
                list.getAdapter().getView(row, null, list).findViewById(R.id.agency_checkbtn).performClick();
            }
        }
        screen.findViewById(R.id.facilitating_agency_confirm).performClick();
        assertEquals("最多选择两家服务机构", ShadowToast.getTextOfLatestToast());

        list.getAdapter().getView(2, null, list).findViewById(R.id.agency_checkbtn).performClick();
        screen.findViewById(R.id.facilitating_agency_confirm).performClick();
        AppTestSupport.waitFor(screen::isFinishing);
        assertEquals("[\"O0001\",\"O0002\"]",
                AppTestSupport.SERVER.store.data.getJSONObject("legacyorgchoices").getJSONArray("C0901").toString());
    }
}
