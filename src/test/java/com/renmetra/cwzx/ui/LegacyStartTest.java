/*
 * Drives Welcome_Activity from different saved states. With nothing saved it opens the three guide
 * pages, and the test moves through them with synthetic flings up to the login. With the
 * first-open flag cleared and a saved account, it either signs in by itself or falls back to the
 * login with a toast. The first-open flag lives in its own "firstopen" preferences file, written
 * by notFirstOpen. The session lives in SharedPreferencesUitl's preferences, which setUp resets
 * before every test.
 */
package com.renmetra.cwzx.ui;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.ui.guide.Guide1Activity;
import com.renmetra.cwzx.ui.guide.Guide2Activity;
import com.renmetra.cwzx.ui.guide.Guide3Activity;
import com.renmetra.cwzx.ui.guide.SetupBaseActivity;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The old start screen and the guide pages. */
@RunWith(RobolectricTestRunner.class)
public class LegacyStartTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    @Before
    public void setUp() throws Exception {
        // Drops the preferences cached by an earlier test, so a saved account from it is not seen
        // here.
        LegacySession.freshPreferences();
    }

    /** A fling to the left across the page. */
    private static void flingLeft(SetupBaseActivity page) {
        // All three events share down time t. The finger goes from x 900 to 200 at y 800 within 40
        // ms (down at t, move at t+20, up at t+40), about 700 px in 40 ms, a fast leftward swipe.
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 800, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 600, 800, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200, 800, 0));
    }

    private static void notFirstOpen() {
        // Without this flag the welcome screen opens the guide, as the first test shows with fresh
        // preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("firstopen", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstOpenApp", false).commit();
    }

    @Test
    public void firstStartShowsTheGuideUpToLogin() {
        Robolectric.buildActivity(Welcome_Activity.class).setup();
        Guide1Activity guide1 = AppTestSupport.launchNext(Guide1Activity.class);
        flingLeft(guide1);
        Guide2Activity guide2 = AppTestSupport.launchNext(Guide2Activity.class);
        flingLeft(guide2);
        Guide3Activity guide3 = AppTestSupport.launchNext(Guide3Activity.class);
        guide3.findViewById(R.id.login_button).performClick();
        AppTestSupport.launchNext(Login_Activity.class);
    }

    @Test
    public void savedAccountLogsBackIntoTheLastCompany() throws Exception {
        notFirstOpen();
        // The saved account is U0901's, and the company is saved only by its name, taken from
        // C0002's record. The test then checks that the welcome screen stored corp C0002 from that
        // name.
        SharedPreferencesUitl.getSharedPreferences().edit().putString("account", "13500000001")
                .putString("cname", AppTestSupport.SERVER.store.find("companies", "corp", "C0002").getString("cname")).commit();
        Robolectric.buildActivity(Welcome_Activity.class).setup();
        AppTestSupport.launchNext(BusinessMainActivity.class);
        assertEquals("C0002", SharedPreferencesUitl.getStringData("corp", null));
    }

    @Test
    public void unknownAccountGoesToLogin() {
        notFirstOpen();
        // This account is not on the server, so the welcome screen shows 账号不存在 and goes to the
        // login.
        SharedPreferencesUitl.getSharedPreferences().edit().putString("account", "13511112222").commit();
        Robolectric.buildActivity(Welcome_Activity.class).setup();
        AppTestSupport.launchNext(Login_Activity.class);
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedAccountWhoseCompanyAwaitsApprovalGoesToLogin() throws Exception {
        notFirstOpen();
        JSONObject pending = LegacySession.membership("U0901", "C0002");
        // Marks U0901's membership in C0002 as awaiting approval ("1").
        pending.put("istate", "1");
        try {
            SharedPreferencesUitl.getSharedPreferences().edit().putString("account", "13500000001")
                    .putString("cname", AppTestSupport.SERVER.store.find("companies", "corp", "C0002").getString("cname")).commit();
            Robolectric.buildActivity(Welcome_Activity.class).setup();
            AppTestSupport.launchNext(Login_Activity.class);
            assertEquals("已申请加入，请等待管理员审核", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restored to approved ("2") even if an assertion fails, so later tests in the run see
            // the membership unchanged.
            pending.put("istate", "2");
        }
    }
}
