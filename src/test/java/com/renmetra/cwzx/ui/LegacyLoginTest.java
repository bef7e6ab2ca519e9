/*
 * Runs the SMS login, code registration, password retrieval and password change screens end to
 * end, then reads back server records and preferences. setUp clears preferences before each test
 * so that no session leaks from one test to the next, and changePasswordChecksTheOldOne signs in
 * explicitly. waitForToast polls for an exact toast text. assertStarted takes the next recorded
 * activity start and compares its class name. In each test the wrong input comes first, so the
 * rejection toast is checked before the valid retry replaces it.
 */
package com.renmetra.cwzx.ui;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The old login, registration and password screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LegacyLoginTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    @Before
    public void setUp() throws Exception {
        // Without this, the corp, token and account written by one login could change the flow of
        // the next test.
        LegacySession.freshPreferences();
    }

    private static String pref(String key) {
        // The null default makes a missing key fail the assertEquals calls instead of matching an
        // empty string.
        return SharedPreferencesUitl.getSharedPreferences().getString(key, null);
    }

    private static void waitForToast(String text) {
        AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void assertStarted(Class<?> screen) {
        // Any start other than the expected screen fails on the class name comparison.
        Intent next = AppTestSupport.waitForStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void smsLoginChoosesOneOfSeveralCompanies() throws Exception {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13500000001");
        login.findViewById(R.id.login_get_verification).performClick();
        // The code is requested first, so that smsCode can find a code for this number afterwards.
        waitForToast("验证码发送中...");

        ((EditText) login.findViewById(R.id.login_ver)).setText("1");
        login.findViewById(R.id.login_commit).performClick();
        // This is asserted without waiting, so the rejection toast must already be showing when
        // the click returns.
        assertEquals("验证码输入错误！", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.login_ver)).setText(LegacySession.smsCode("13500000001"));
        login.findViewById(R.id.login_commit).performClick();
        // This number is linked to more than one company, so a valid code leads to a chooser
        // dialog instead of a direct start.
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.findViewById(R.id.listview_custom);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 picks the second of the two entries, which the corp assertion below expects
        // to be C0002.
        list.performItemClick(null, 1, 1);

        assertStarted(BusinessMainActivity.class);
        assertEquals("C0002", pref("corp"));
        // The name and token are compared against the store rows, so the test follows the seeded
        // data rather than fixed text.
        assertEquals(AppTestSupport.SERVER.store.find("companies", "corp", "C0002").getString("cname"), pref("cname"));
        assertEquals(AppTestSupport.SERVER.store.find("users", "account_id", "U0901").getString("token"), pref("token"));
    }

    @Test
    public void registrationByCodeMakesTheUserAndLogsIn() throws Exception {
        Registered_info_Activity screen = Robolectric.buildActivity(Registered_info_Activity.class).setup().get();
        ((EditText) screen.findViewById(R.id.registered_info_phone)).setText("1350000");
        screen.findViewById(R.id.registered_info_obtainreg).performClick();
        // A seven-digit number must be rejected, with the toast shown before the click returns.
        assertEquals("电话号码不合法", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.registered_info_phone)).setText("13500000099");
        screen.findViewById(R.id.registered_info_obtainreg).performClick();
        waitForToast("验证码已发送");
        ((EditText) screen.findViewById(R.id.registered_info_inputreg)).setText(LegacySession.smsCode("13500000099"));
        screen.findViewById(R.id.registered_info_commit).performClick();

        assertStarted(BusinessMainActivity.class);
        // This row exists only if the commit registered the new number.
        assertNotNull(AppTestSupport.SERVER.store.find("users", "mobile", "13500000099"));
        assertEquals("13500000099", pref("account"));
    }

    @Test
    public void retrievePasswordSetsTheNewOne() throws Exception {
        Retrieve_Password_Activity screen = Robolectric.buildActivity(Retrieve_Password_Activity.class).setup().get();
        ((EditText) screen.findViewById(R.id.retrieve_password_account)).setText("13500000002");
        screen.findViewById(R.id.retrieve_password_send_verification).performClick();
        waitForToast("验证码已发送");

        ((EditText) screen.findViewById(R.id.retrieve_password_verification)).setText(LegacySession.smsCode("13500000002"));
        ((EditText) screen.findViewById(R.id.retrieve_password_newpassword)).setText("new12345");
        ((EditText) screen.findViewById(R.id.retrieve_password_confirmpassword)).setText("new12346");
        screen.findViewById(R.id.retrieve_password_commit).performClick();
        // The confirmation differs from the new password in its last character, so the commit must
        // be refused with the mismatch toast.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.retrieve_password_confirmpassword)).setText("new12345");
        screen.findViewById(R.id.retrieve_password_commit).performClick();
        waitForToast("修改密码成功");
        // The password is checked on U0902, the account behind the number used above.
        assertEquals("new12345", AppTestSupport.SERVER.store.find("users", "account_id", "U0902").getString("password"));
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        LegacySession.signIn("U0901", "C0001");
        Change_Password_Activity screen = Robolectric.buildActivity(Change_Password_Activity.class).setup().get();
        // The password fields are reached as fields of the activity rather than through
        // findViewById.
        screen.change_password_oldpassword.setText("wrong123");
        screen.change_password_newpassword.setText("abc12399");
        screen.change_password_confirmpassword.setText("abc12399");
        screen.findViewById(R.id.change_password_commit).performClick();
        // The old-password check must reject the wrong value before any change is stored.
        waitForToast("原密码错误");

        // Only the old password is corrected; the new and confirm fields keep the values set
        // above.
        screen.change_password_oldpassword.setText("abc12345");
        screen.findViewById(R.id.change_password_commit).performClick();
        // A successful change sends the user back to the login screen.
        assertStarted(Login_Activity.class);
        assertEquals("abc12399", AppTestSupport.SERVER.store.find("users", "account_id", "U0901").getString("password"));
        // Nothing else may be started after the login screen, so the change opens exactly one
        // screen.
        assertNull(AppTestSupport.nextStarted());
    }
}
