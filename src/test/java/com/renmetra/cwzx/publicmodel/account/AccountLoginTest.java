/*
 * Exercises SMS login, platform login, registration, password recovery and the agreement pages
 * against the shared server. Each test builds a screen, fills fields with AccountSupport.type and
 * presses controls through the click helper. It then checks the toast text, the next started
 * screen and what SpUtil stored. SMS codes are read back with waitForCode. Each wrong-code attempt
 * types a value chosen to differ from the real code. The logIn helper is reused both for a
 * successful sign-in and, inside toastAfter, for a refused one.
 */
package com.renmetra.cwzx.publicmodel.account;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.publicmodel.DZFPAgreementActivity;
import com.renmetra.cwzx.publicmodel.login.ChooseAccountActivity;
import com.renmetra.cwzx.publicmodel.login.ChooseCompanyActivity;
import com.renmetra.cwzx.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.cwzx.publicmodel.login.LoginWithMsgActivity;
import com.renmetra.cwzx.publicmodel.login.RegisterActivity;
import com.renmetra.cwzx.publicmodel.login.dao.ChooseAccountDao;
import com.renmetra.cwzx.publicmodel.login.dao.EntListDao;
import com.renmetra.cwzx.publicmodel.login.dao.PlatformUsersDao;
import com.renmetra.cwzx.publicmodel.login.findpwd.AgainSettingPasswordActivity;
import com.renmetra.cwzx.publicmodel.login.findpwd.ChoosePhoneActivity;
import com.renmetra.cwzx.publicmodel.login.findpwd.FindPwdMobileActivity;
import com.renmetra.cwzx.publicmodel.login.findpwd.FindPwdMsgCodeActivity;
import com.renmetra.cwzx.publicmodel.login.findpwd.NoBindMobileActivity;
import com.renmetra.cwzx.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import static com.renmetra.cwzx.publicmodel.account.AccountSupport.type;
import static com.renmetra.cwzx.publicmodel.account.AccountSupport.waitForCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SMS login, platform login, registration, password recovery, agreements. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        // Runs once per class load, so every test here can reach the server.
        AppTestSupport.ensureServer();
    }

    /**
     * Resetting ShadowToast first means a toast left by an earlier step cannot satisfy the wait,
     * so the returned text is the latest toast shown after this action.
     */
    private static String toastAfter(Runnable click) {
        ShadowToast.reset();
        click.run();
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The id is looked up under the given root view, so callers pass the window's decor view.
     */
    private static void click(View screen, int id) {
        screen.findViewById(id).performClick();
        // ButterKnife takes one click per frame.
        AppTestSupport.idle(20);
    }

    @Test
    public void smsCodeLogsInAndAWrongCodeIsRefused() {
        LoginWithMsgActivity screen = Robolectric.buildActivity(LoginWithMsgActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        type(screen, R.id.phoneEdit, "13900000000");
        click(root, R.id.login_by_msg_obtainreg);
        // The returned code is kept for the correct attempt and also used to pick a wrong one.
        String code = waitForCode("13900000000", "1");
        // Waiting for the code-sent toast makes sure the request has finished before the agreement
        // toggle is touched.
        AppTestSupport.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        click(root, R.id.iv_agreement_state);

        // The wrong code is derived from the real one: a real "000000" gets "111111", anything
        // else gets "000000", so the refusal can never be a lucky match.
        type(screen, R.id.login_by_msg_et_inputreg, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastAfter(() -> click(root, R.id.login_by_msg_commit)));

        type(screen, R.id.login_by_msg_et_inputreg, code);
        click(root, R.id.login_by_msg_commit);
        AppTestSupport.launchNext(BusinessMainActivity.class);
        // A successful SMS login must leave the company name and the login flag in SpUtil.
        assertEquals("上海青禾餐饮管理有限公司", SpUtil.getCompanyName());
        assertTrue(SpUtil.isLogin());
    }

    @Test
    public void platformUsersChooseTheirAccountOrCompany() {
        // Builds the extras the account chooser reads: an authCode plus one platform holding one
        // account with id 2.
        PlatformUsersDao platform = new PlatformUsersDao();
        platform.setPlatformName("电子税务局");
        ChooseAccountDao account = new ChooseAccountDao();
        account.setId(2);
        account.setLoginName("13900000000");
        platform.setUsers(new ArrayList<>(Collections.singletonList(account)));
        Bundle extras = new Bundle();
        extras.putString("authCode", "PA-5D2E8B");
        extras.putSerializable("listaccount", new ArrayList<>(Collections.singletonList(platform)));

        ChooseAccountActivity accounts = Robolectric.buildActivity(ChooseAccountActivity.class,
                new Intent().putExtras(extras)).setup().get();
        View root = accounts.getWindow().getDecorView();
        // Pressing login before any row is chosen must only produce the choose-account toast.
        assertEquals("请选择账号", toastAfter(() -> click(root, R.id.choose_account_login)));
        ListView list = accounts.findViewById(R.id.choose_account_list);
        // The row view is taken straight from the adapter and clicked, so selection relies on a
        // listener on the row view itself, not on ListView item clicks.
        list.getAdapter().getView(1, null, list).performClick();
        click(root, R.id.choose_account_login);
        AppTestSupport.launchNext(BusinessMainActivity.class);
        assertEquals("上海青禾餐饮管理有限公司", SpUtil.getCompanyName());

        // nextStarted is drained until null so that leftover starts from the business main screen
        // are not taken by the later launchNext.
        while (AppTestSupport.nextStarted() != null) {
            // the main screen's own starts
        }
        EntListDao company = new EntListDao();
        company.setId(2);
        company.setEntName("北京云帆科技有限公司");
        // The same Bundle is reused, so authCode and listaccount travel along with the new company
        // list.
        extras.putSerializable("listcompany", new ArrayList<>(Collections.singletonList(company)));
        ChooseCompanyActivity companies = Robolectric.buildActivity(ChooseCompanyActivity.class,
                new Intent().putExtras(extras)).setup().get();
        ListView companyList = companies.findViewById(R.id.choose_account_list);
        companyList.getAdapter().getView(0, null, companyList).performClick();
        click(companies.getWindow().getDecorView(), R.id.choose_account_login);
        AppTestSupport.launchNext(BusinessMainActivity.class);
        // The stored company name must now be the chosen company's, replacing the one set by the
        // account login above.
        assertEquals("北京云帆科技有限公司", SpUtil.getCompanyName());
    }

    @Test
    public void aRegisteredAccountCanLogIn() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        type(screen, R.id.phoneEdit, "13612345678");
        AppTestSupport.forgetLastClick();
        assertEquals("验证码已发送", toastAfter(() -> click(root, R.id.getMsgbtn)));
        type(screen, R.id.msg_EditText, waitForCode("13612345678", "2"));
        type(screen, R.id.fir_passwordEditText, "abc12345");
        // The confirmation differs from the first password by one character, which triggers the
        // mismatch message from the string resource.
        type(screen, R.id.sec_passwordEditText, "abc12346");
        click(root, R.id.agreeXieyiImageBtn);
        assertEquals(screen.getString(R.string.two_entered_password_difference_str),
                toastAfter(() -> click(root, R.id.register)));

        type(screen, R.id.sec_passwordEditText, "abc12345");
        assertEquals("注册成功", toastAfter(() -> click(root, R.id.register)));
        // A successful registration finishes the screen, and the new credentials must then log in.
        assertTrue(screen.isFinishing());

        logIn("13612345678", "abc12345");
        assertEquals(BusinessMainActivity.class.getName(), AppTestSupport.waitForStarted().getComponent().getClassName());
    }

    /**
     * Only the login button is pressed without the idle, so each caller decides how to wait:
     * directly on the next start, or through toastAfter.
     */
    private static LoginWithAccountActivity logIn(String account, String password) {
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        type(login, R.id.phoneEdit, account);
        type(login, R.id.password_EditText, password);
        click(login.getWindow().getDecorView(), R.id.iv_agreement_state);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void aRecoveredPasswordReplacesTheOldOne() {
        FindPwdMobileActivity mobile = Robolectric.buildActivity(FindPwdMobileActivity.class).setup().get();
        type(mobile, R.id.phoneEdit, "13900000000");
        AppTestSupport.forgetLastClick();
        mobile.findViewById(R.id.vermobile_btn).performClick();
        FindPwdMsgCodeActivity codeScreen = AppTestSupport.launchNext(FindPwdMsgCodeActivity.class);
        // The masked number keeps the first three and last four digits of 13900000000.
        assertEquals("139****0000", AppTestSupport.texts(codeScreen.findViewById(R.id.tv_findpwd_code_phone)).trim());
        View root = codeScreen.getWindow().getDecorView();
        // This second waitForCode argument differs from the SMS-login test's, and it is passed as
        // it stands.
        String code = waitForCode("13900000000", "4");
        type(codeScreen, R.id.input_findpwd_code_phone, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastAfter(() -> click(root, R.id.btn_findpwd)));
        type(codeScreen, R.id.input_findpwd_code_phone, code);
        click(root, R.id.btn_findpwd);

        // Two accounts share the mobile: the user picks the one to reset.
        ChoosePhoneActivity choose = AppTestSupport.launchNext(ChoosePhoneActivity.class);
        ListView list = choose.findViewById(R.id.choose_account_list);
        // Three adapter rows are listed, and position 2 is the account that is reset and logged
        // into below.
        assertEquals(3, list.getAdapter().getCount());
        list.getAdapter().getView(2, null, list).performClick();
        click(choose.getWindow().getDecorView(), R.id.choose_account_login);

        AgainSettingPasswordActivity reset = AppTestSupport.launchNext(AgainSettingPasswordActivity.class);
        type(reset, R.id.new1_password_edit, "newpass88");
        type(reset, R.id.new2_password_edit, "newpass88");
        reset.findViewById(R.id.commitBtn).performClick();
        AppTestSupport.launchNext(LoginWithAccountActivity.class);

        // After the reset the former password must be refused, and only the new one must let this
        // account in.
        assertEquals("账号或密码错误", toastAfter(() -> logIn("lihua_cw", "888888")));
        logIn("lihua_cw", "newpass88");
        AppTestSupport.launchNext(BusinessMainActivity.class);
        assertEquals("李华（财务）", SpUtil.getUserName());
    }

    @Test
    public void anAccountWithoutMobileIsSentToTheHelpScreen() {
        FindPwdMobileActivity mobile = Robolectric.buildActivity(FindPwdMobileActivity.class).setup().get();
        // An account name with no bound mobile is typed instead of a number, which must lead to
        // the help screen rather than the code screen.
        type(mobile, R.id.phoneEdit, "zhaolei");
        AppTestSupport.forgetLastClick();
        mobile.findViewById(R.id.vermobile_btn).performClick();
        AppTestSupport.launchNext(NoBindMobileActivity.class);
    }

    @Test
    public void theAgreementPagesComeFromTheServer() throws Exception {
        // The "fw" extra with "yinsi" must make the screen load exactly ApiUrls.PRIVACY_AGREEMENT.
        DZFPAgreementActivity screen = Robolectric.buildActivity(DZFPAgreementActivity.class,
                new Intent().putExtra("fw", "yinsi")).setup().get();
        // The WebView is searched for under pro_wb rather than cast, so it is found whether pro_wb
        // is the WebView or contains it.
        WebView web = findWebView(screen.findViewById(R.id.pro_wb));
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(ApiUrls.PRIVACY_AGREEMENT, url);
        // The loaded URL is passed through AppConfig.resolve before fetching, and the served page
        // must contain the privacy-policy heading.
        try (InputStream in = new URL(AppConfig.resolve(url)).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("隐私政策"));
        }
    }

    /**
     * Depth-first search that checks the view itself, then its children in order, and returns the
     * first WebView it finds, or null when there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = findWebView(((ViewGroup) view).getChildAt(i));
                if (web != null) {
                    return web;
                }
            }
        }
        return null;
    }
}
