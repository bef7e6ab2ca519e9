/*
 * Drives the scanner activity directly, with no camera. It hands the activity zxing Result objects
 * through handleDecode. An invoice-style comma-separated string should cause an invoice check to
 * be stored on the test server, and last() reads the newest stored check back under the store's
 * lock. Any other text should bring up a dialog whose positive button copies the raw text to the
 * clipboard and shows a toast.
 */
package com.renmetra.cwzx.modelxwwy;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.modelfpcy.ui.ScanCodeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The scanner screen: the licence check closes it; a decoded code is handled as the scanner hands it over. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeTest {

    static {
        AppTestSupport.ensureServer();
    }

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    @Test
    public void aScannedInvoiceCodeStartsACheck() throws Exception {
        StaffTestSupport.signIn();
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).create().get();
        // After create() the activity is already finishing. The decode calls below still run on
        // that same instance.
        assertTrue(scan.isFinishing());

        // The comma-separated fields carry leading and trailing spaces. The third field is
        // expected as invoiceCode and the fourth as invoiceNumber, as the assertions below check.
        scan.handleDecode(new Result(" 01,10,044031900111,08899001,128.50,20261201,12345678901234567890 ", null, null, BarcodeFormat.QR_CODE), null);
        // Storing the check happens asynchronously, so the test polls until the newest entry
        // carries this invoice number.
        AppTestSupport.waitFor(() -> last().optString("invoiceNumber").equals("08899001"));
        // Every assertion reads the newest entry again through last(), so it has to be the check
        // this decode created.
        assertEquals(0, last().getInt("inputType"));
        assertEquals("044031900111", last().getString("invoiceCode"));
    }

    @Test
    public void anotherCodeIsShownAsIllegalAndCanBeCopied() {
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).create().get();
        // A URL does not have the invoice layout, so no check is posted and a dialog is shown
        // instead.
        scan.handleDecode(new Result("https://example.com/x", null, null, BarcodeFormat.QR_CODE), null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(AppTestSupport.texts(dialog.getWindow().getDecorView()).contains("二维码非法"));
        // The positive button copies the decoded text. The toast and the clipboard's first item
        // are both checked against it below.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle(10);
        assertEquals("已成功复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) scan.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/x", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Returns the newest entry of staff.invoiceChecks in the server's JSON store, holding the same
     * store monitor that signIn locks when it writes.
     */
    private static JSONObject last() {
        synchronized (AppTestSupport.SERVER.store) {
            try {
                JSONArray checks = AppTestSupport.SERVER.store.data.getJSONObject("staff").getJSONArray("invoiceChecks");
                return checks.getJSONObject(checks.length() - 1);
            } catch (Exception e) {
                // Any lookup failure, including an empty array where the index becomes -1, is
                // rethrown unchecked, so callers and lambdas need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }
}
