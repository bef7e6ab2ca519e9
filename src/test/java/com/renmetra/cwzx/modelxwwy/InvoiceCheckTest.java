/*
 * Covers the invoice-check screens: the main screen's entries and the screen each one starts, the
 * check history and its re-identify action, a history request without a session, and a picture
 * upload. Tests that need a session sign in through StaffTestSupport. Store assertions read the
 * staff invoiceChecks array under the store's lock, so they see what the requests actually
 * changed.
 */
package com.renmetra.cwzx.modelxwwy;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.modelfpcy.ui.InvoiceHistoryActivity;
import com.renmetra.cwzx.modelfpcy.ui.InvoiceMainActivity;
import com.renmetra.cwzx.modelfpcy.ui.PictureIdentifyActivity;
import com.renmetra.cwzx.modelfpcy.ui.ScanCodeActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The invoice-check screen and its entries, its history (re-identify removes a failed check) and a picture upload. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceCheckTest {

    static {
        // Runs once when the class loads, ahead of every test in it.
        AppTestSupport.ensureServer();
    }

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    @Test
    public void historyListsTheChecksAndRemovesAFailedOne() throws Exception {
        // The main screen is built before signing in; its history label needs no session.
        InvoiceMainActivity main = Robolectric.buildActivity(InvoiceMainActivity.class).setup().get();
        assertEquals("查验记录", ((TextView) main.findViewById(R.id.rightBtn)).getText().toString());

        StaffTestSupport.signIn();
        InvoiceHistoryActivity history = Robolectric.buildActivity(InvoiceHistoryActivity.class).setup().get();
        View root = history.getWindow().getDecorView();
        // The history has loaded once the check with this number is listed.
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(root, "08812345") != null);

        // The re-identify action deletes the failed check. Afterwards no stored check may keep
        // record id R01.
        StaffTestSupport.findText(root, "重新识别").performClick();
        AppTestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (AppTestSupport.SERVER.store) {
            JSONArray checks = AppTestSupport.SERVER.store.data.getJSONObject("staff").getJSONArray("invoiceChecks");
            for (int i = 0; i < checks.length(); i++) {
                assertTrue(!"R01".equals(checks.getJSONObject(i).getString("recordId")));
            }
        }
    }

    @Test
    public void eachEntryOpensItsScreenAndRechargeHasNone() {
        InvoiceMainActivity main = Robolectric.buildActivity(InvoiceMainActivity.class).setup().get();
        // The two arrays run in parallel: the click on entries[i] must start screens[i], so both
        // must stay the same length and order.
        int[] entries = {R.id.rightBtn, R.id.tv_scan, R.id.tv_picture};
        Class<?>[] screens = {InvoiceHistoryActivity.class, ScanCodeActivity.class, PictureIdentifyActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), AppTestSupport.waitForStarted().getComponent().getClassName());
        }
        // The recharge entry starts nothing. After the idle, nextStarted must return null.
        main.findViewById(R.id.tv_recharge).performClick();
        AppTestSupport.idle(100);
        assertNull(AppTestSupport.nextStarted());
    }

    @Test
    public void historyIsRefusedWithoutASession() {
        // No sign-in precedes this test, so loading the history is answered with the
        // expired-session toast.
        Robolectric.buildActivity(InvoiceHistoryActivity.class).setup();
        AppTestSupport.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pictureIsUploadedForRecognition() throws Exception {
        StaffTestSupport.signIn();
        PictureIdentifyActivity screen = Robolectric.buildActivity(PictureIdentifyActivity.class).setup().get();
        // Uploading with no picture selected is refused with the bad-picture toast.
        screen.findViewById(R.id.btn_upload).performClick();
        AppTestSupport.waitFor(() -> "选择的图片存在问题，无法识别".equals(ShadowToast.getTextOfLatestToast()));

        // A tiny temporary file with a .png name stands in for a picked image.
        File picture = File.createTempFile("invoice", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        // The screen's result handler is called directly with request code 102 and the path list
        // under select_result, as a picker would deliver it.
        screen.onActivityResult(102, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        screen.findViewById(R.id.btn_upload).performClick();
        AppTestSupport.waitFor(screen::isFinishing);
        assertEquals("上传成功，正在识别", ShadowToast.getTextOfLatestToast());
        synchronized (AppTestSupport.SERVER.store) {
            JSONArray checks = AppTestSupport.SERVER.store.data.getJSONObject("staff").getJSONArray("invoiceChecks");
            // The newest stored check must name an image that starts with the temp file's
            // "invoice" prefix, showing the upload reached the store.
            assertTrue(checks.getJSONObject(checks.length() - 1).getString("image").startsWith("invoice"));
        }
    }
}
