/*
 * Checks two company screens under Robolectric against the shared test server: the linked-accounts
 * list, which must end with its no-more footer and toast on a row click, and the licence scan,
 * which adds the logged-in user to the scanned company once and refuses a second join. The scan
 * screen finishes at once in tests, so its private UI setup is called by reflection before a
 * decoded QR result is fed in.
 */
package com.renmetra.cwzx.activity.company;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.piaoju.scan.ScanActivity;
import com.renmetra.cwzx.publicmodel.sysaccount.SystemAccountManageActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The linked system accounts, and joining a company by the QR code of its business licence. */
@RunWith(RobolectricTestRunner.class)
public class AccountsAndLicenceTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    @Test
    public void theLinkedAccountsListEndsWithItsFooter() {
        SystemAccountManageActivity page = Robolectric.buildActivity(SystemAccountManageActivity.class).setup().get();
        assertEquals("系统关联账号管理", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
        RecyclerView list = page.findViewById(R.id.mXRecyclerView);
        // The list fills after setup; the looper is run so the footer text is in place when the
        // texts are read.
        AppTestSupport.idle(50);
        assertTrue(AppTestSupport.texts(list).contains(page.getString(R.string.sv_no_more)));
        // Needs at least three laid-out items; a missing view holder makes this line throw a
        // NullPointerException.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLicenceCodeJoinsTheCompanyOnce() throws Exception {
        CompanySession.login("13900000000", "C0003");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, new Intent().putExtra("flag", 1)).setup().get();
        assertTrue(scan.isFinishing());
        // The scanner refuses to run (its licence check); from here on the screen is as a licensed start leaves it.
        Method initUi = ScanActivity.class.getDeclaredMethod("initUi");
        initUi.setAccessible(true);
        initUi.invoke(scan);
        // A QR result built by hand with no raw bytes and no result points; handleDecode only gets
        // the text and the format.
        Result code = new Result("type=ent&cid=C0001", null, null, BarcodeFormat.QR_CODE);
        scan.handleDecode(code, null);
        AppTestSupport.waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // Locks the store while reading it, so the server side cannot change the user's corps
        // array halfway through the lookup.
        synchronized (AppTestSupport.SERVER.store) {
            JSONObject user = AppTestSupport.SERVER.store.find("users", "mobile", "13900000000");
            // The corps array is the failure message, so a failed check shows which companies the
            // user does belong to.
            assertNotNull(user.getJSONArray("corps").toString(), membership(user, "C0001"));
        }
        // The same code a second time must not add a duplicate membership; the screen answers with
        // the already-a-member toast.
        scan.handleDecode(code, null);
        AppTestSupport.waitFor(() -> "您已是该企业成员".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Linear scan of the user's corps array for the given corp id; returns the first match, or
     * null when there is none or the array is empty.
     */
    private static JSONObject membership(JSONObject user, String corp) throws Exception {
        for (int i = 0; i < user.getJSONArray("corps").length(); i++) {
            if (corp.equals(user.getJSONArray("corps").getJSONObject(i).getString("corp"))) {
                return user.getJSONArray("corps").getJSONObject(i);
            }
        }
        return null;
    }
}
