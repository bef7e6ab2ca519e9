package com.renmetra.cwzx.publicmodel.login;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.activity.index.common.LookBigImagesActivity;
import com.renmetra.cwzx.activity.personal.fragment.NewsDetialActivity;
import com.renmetra.cwzx.publicmodel.DZFPAgreementActivity;
import com.renmetra.cwzx.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in with mobile and password, choosing the company, and the agreements. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    private LoginWithAccountActivity login(String mobile, String password, boolean agree) {
        LoginWithAccountActivity screen = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.phoneEdit)).setText(mobile);
        ((EditText) screen.findViewById(R.id.password_EditText)).setText(password);
        if (agree) {
            screen.findViewById(R.id.iv_agreement_state).performClick();
            // ButterKnife takes one click per frame.
            AppTestSupport.idle(20);
        }
        screen.findViewById(R.id.btn_login).performClick();
        return screen;
    }

    @Test
    public void oneCompanyLogsStraightIntoTheMainScreen() throws Exception {
        LoginWithAccountActivity screen = login("13900000000", "123456", true);
        BusinessMainActivity main = AppTestSupport.launchNext(BusinessMainActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals("上海青禾餐饮管理有限公司", SpUtil.getCompanyName());
        assertEquals("business", SpUtil.getString("currclientrole", ""));
        assertTrue(SpUtil.isLogin());
        assertTabsFilled(main);

        // A news item opens its page; a picture tapped there (the page's script calls imagelistener) opens the viewer.
        ListView news = main.findViewById(R.id.business_list);
        AppTestSupport.forgetLastClick();
        news.performItemClick(null, 0, 0);
        NewsDetialActivity page = AppTestSupport.launchNext(NewsDetialActivity.class);
        Object images = shadowOf((WebView) page.findViewById(R.id.news_web)).getJavascriptInterface("imagelistener");
        Method openImage = images.getClass().getMethod("openImage", String.class);
        openImage.setAccessible(true);
        openImage.invoke(images, "https://news.example/pic/1.png");
        Intent viewer = AppTestSupport.waitForStarted();
        assertEquals(LookBigImagesActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("https://news.example/pic/1.png", viewer.getStringArrayListExtra(LookBigImagesActivity.Companion.getPIC_PATH_LIST()).get(0));
    }

    /** The three tabs show what the server keeps for the company C0003 and its user. */
    private static void assertTabsFilled(BusinessMainActivity main) {
        ListView news = main.findViewById(R.id.business_list);
        AppTestSupport.waitFor(() -> news.getAdapter() != null && news.getAdapter().getCount() == 2);

        main.findViewById(R.id.navigation_business_finance).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.index_cwzb_jlrTv) != null
                && "11,910.00".equals(((TextView) main.findViewById(R.id.index_cwzb_jlrTv)).getText().toString()));

        main.findViewById(R.id.navigation_business_user).performClick();
        AppTestSupport.idle(100);
        assertEquals("上海青禾餐饮管理有限公司", ((TextView) main.findViewById(R.id.userNameTv)).getText().toString());
        assertEquals("13900000000", ((TextView) main.findViewById(R.id.user_phoneTv)).getText().toString());
    }

    @Test
    public void severalCompaniesAreChosenOnTheSelectScreen() {
        login("13800000000", "123456", true);
        LoginSelectCompanyActivity select = AppTestSupport.launchNext(LoginSelectCompanyActivity.class);
        ListView list = select.findViewById(R.id.select_company_listView);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        list.getAdapter().getView(1, null, list).performClick();
        AppTestSupport.launchNext(BusinessMainActivity.class);
        assertEquals("北京云帆科技有限公司", SpUtil.getCompanyName());
        assertTrue(select.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        LoginWithAccountActivity screen = login("13900000000", "654321", true);
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(AppTestSupport.nextStarted());
    }

    @Test
    public void accountingFirmAccountIsRefused() {
        LoginWithAccountActivity screen = login("13700000000", "123456", true);
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.account_company_un_login_str), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(AppTestSupport.nextStarted());
    }

    @Test
    public void loginWaitsForTheAgreement() {
        LoginWithAccountActivity screen = login("13900000000", "123456", false);
        assertEquals(screen.getString(R.string.please_read_xieyi_and_login_str), ShadowToast.getTextOfLatestToast());
        AppTestSupport.idle(500);
        assertNull(AppTestSupport.nextStarted());
    }
    @Test
    public void theAgreementLinkLoadsItsPageFromTheServer() throws Exception {
        LoginWithAccountActivity screen = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        screen.findViewById(R.id.tv_agreement).performClick();
        DZFPAgreementActivity page = AppTestSupport.launchNext(DZFPAgreementActivity.class);
        View web = page.findViewById(R.id.pro_wb);
        while (!(web instanceof WebView)) {
            web = ((ViewGroup) web).getChildAt(0);
        }
        String url = shadowOf((WebView) web).getLastLoadedUrl();
        assertEquals(AppTestSupport.SERVER.url() + "/app/agreement/register.html", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>用户注册协议</h3>"));
        }
    }
}
