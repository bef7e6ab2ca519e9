/*
 * Checks the personal menu entry that opens an in-app web page. openServicePage logs U0002 in,
 * switches the role to personal, builds the personal main screen, drains the intents that setup
 * started and taps the menu entry, returning the web activity that was launched. One test checks
 * the title and the URL loaded into the WebView. The other drives the page's file chooser and
 * checks that cancelling still answers the page once, with no file.
 */
package com.renmetra.cwzx.activity.msg;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.personal.PersonalMainActivity;
import com.renmetra.cwzx.activity.personal.qcr.AllRoundedPersonActivity;
import com.renmetra.cwzx.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal menu opens the web page of the "全才人" service with the user's token. */
@RunWith(RobolectricTestRunner.class)
public class AllRoundedPersonTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    /** Logs U0002 in as a person and opens 全才人 from the personal menu. */
    private static AllRoundedPersonActivity openServicePage() throws Exception {
        // loginAs gives U0002 the token "T-U0002" when the store holds none, and the URL check
        // below relies on that value.
        MessageOrderTest.loginAs("U0002", "C0003");
        // loginAs always sets the role to business, so the role is overwritten afterwards for the
        // personal main screen.
        SpUtil.putString("currclientrole", "personal");
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        // Empties the queue of intents started during setup, so the launchNext below finds the
        // service page and not one of the earlier intents.
        while (AppTestSupport.nextStarted() != null) {
            // the main screen's permission requests
        }
        MessageOrderTest.row(main.findViewById(R.id.indexGridView), "全才人").performClick();
        return AppTestSupport.launchNext(AllRoundedPersonActivity.class);
    }

    @Test
    public void theMenuEntryOpensTheServicePageWithTheToken() throws Exception {
        AllRoundedPersonActivity page = openServicePage();
        assertEquals("全才人", ((TextView) page.findViewById(R.id.titleTextView)).getText().toString());
        WebView web = find((ViewGroup) page.findViewById(R.id.webView));
        // The URL must end with the service path, the user's token and the fixed authority
        // parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/mobile/fat?token=T-U0002&authority=dzf"));
    }

    @Test
    public void cancellingThePagesPictureChooserSendsNoFile() throws Exception {
        AllRoundedPersonActivity page = openServicePage();
        WebView web = find((ViewGroup) page.findViewById(R.id.webView));
        // Both permissions are granted first so that the chooser intent is started directly,
        // without a permission request ahead of it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The page's file input asks for a picture, and the user backs out of the chooser.
        List<Object> answers = new ArrayList<>();
        // The callback is answers::add, so each answer from the client lands in the list; the
        // params argument is null.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
        Intent chooser = AppTestSupport.waitForStarted();
        // A cancelled result with no data must still reach the callback exactly once, and with
        // null, so the page's file input is not left waiting.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    /**
     * Depth-first search for the first WebView under the group, which the webView id may only
     * contain rather than be; it returns null when there is none.
     */
    private static WebView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof WebView) {
                return (WebView) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof ViewGroup) {
                WebView inner = find((ViewGroup) group.getChildAt(i));
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
