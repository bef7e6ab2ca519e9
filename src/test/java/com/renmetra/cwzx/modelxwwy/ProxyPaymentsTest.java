/*
 * Runs the proxy-payment screens under Robolectric against the shared test server that the static
 * block makes sure of. The first test signs in and waits for the list to show both seed companies.
 * It then opens search, submits a keyword through the keyboard's search action, and checks that
 * only the matching company is left before opening that company's detail. The second test replaces
 * the saved token, so the list request is refused and the session-expired toast appears. Each test
 * signs in first because all tests share the preferences and the server store.
 */
package com.renmetra.cwzx.modelxwwy;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.modelxwwy.collectedandremitted.ui.ProxySearchActivity;
import com.renmetra.cwzx.modelxwwy.collectedandremitted.ui.ReportCommonDetailActivity;
import com.renmetra.cwzx.modelxwwy.collectedandremitted.ui.ReportProxyActivity;
import com.renmetra.cwzx.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNull;

/** The proxy payments' list, their search and a payment's detail. */
@RunWith(RobolectricTestRunner.class)
public class ProxyPaymentsTest {

    static {
        AppTestSupport.ensureServer();
    }

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    @Test
    public void proxyListSearchesAndOpensTheDetail() throws Exception {
        StaffTestSupport.signIn();
        ReportProxyActivity screen = Robolectric.buildActivity(ReportProxyActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // The list loads asynchronously, so the test polls until both company rows exist instead
        // of asserting right after setup.
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(root, "上海青禾贸易有限公司") != null
                && StaffTestSupport.findText(root, "北京云帆科技有限公司") != null);

        // The click on the search container starts the search screen, and launchNext is told which
        // class to expect from it.
        screen.findViewById(R.id.ll_common_tosearch_container).performClick();
        ProxySearchActivity search = AppTestSupport.launchNext(ProxySearchActivity.class);
        EditText key = search.findViewById(R.id.et_customer_search);
        key.setText("青禾");
        // The search is submitted through the editor action, so the search screen has to react to
        // IME_ACTION_SEARCH rather than to a button.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = search.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(found, "公积金代缴") != null);
        // The non-matching company must be gone, which proves the list was filtered and not just
        // extended.
        assertNull(StaffTestSupport.findText(found, "北京云帆科技有限公司"));

        ((View) StaffTestSupport.findText(found, "上海青禾贸易有限公司").getParent()).performClick();
        // The row is clicked through the matched text view's parent, which is where the row's
        // click handling sits.
        ReportCommonDetailActivity detail = AppTestSupport.launchNext(ReportCommonDetailActivity.class);
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(detail.getWindow().getDecorView(), "住房公积金") != null);
    }

    @Test
    public void proxyListIsRefusedWithoutASession() throws Exception {
        StaffTestSupport.signIn();
        // This local token no longer matches the token that signIn put on the server user, so the
        // server refuses the request.
        SpUtil.putString("token", "stale");
        Robolectric.buildActivity(ReportProxyActivity.class).setup();
        AppTestSupport.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
