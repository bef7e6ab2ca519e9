/*
 * Drives the company screen through a rename and a logo upload, and checks that each change
 * reaches both the server's company record and the local preferences. The helper open signs in as
 * a grade-1 demo user whose company name is stored before the activity is built, so the screen
 * starts from that name. The helper rename walks the edit dialog and the commit button, then
 * blocks until the expected toast appears. Both renames run on one screen, so the second one
 * starts from whatever state the first left behind.
 */
package com.renmetra.cwzx.ui;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.ui.upload.UploadLicense_Activity;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The old company screen (name, logo and licence, op 206). */
@RunWith(RobolectricTestRunner.class)
public class LegacyLicenseTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    private static UploadLicense_Activity open() throws Exception {
        LegacySession.signIn("U0904", "C0901");
        // These keys are written after signIn, so they win over any values signIn put under the
        // same keys, and commit stores them before setup reads them.
        SharedPreferencesUitl.getSharedPreferences().edit().putString("usergrade", "1").putString("isdemo", "1")
                .putString("cname", "北京启明星文化传媒有限公司").commit();
        return Robolectric.buildActivity(UploadLicense_Activity.class).setup().get();
    }

    private static void rename(UploadLicense_Activity screen, String cname, String toast) {
        screen.findViewById(R.id.uploadlicense_cname).performClick();
        // The latest dialog is taken, so this relies on the name click having opened the edit
        // dialog by the time performClick returns.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialog_dzjg_et_cname)).setText(cname);
        dialog.findViewById(R.id.dialog_dzjg_btn_sure).performClick();
        screen.findViewById(R.id.uploadlicense_commit).performClick();
        // The commit's outcome is awaited by polling for the exact toast text, because the answer
        // need not be shown when the click returns.
        AppTestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nameAndLogoAreSaved() throws Exception {
        UploadLicense_Activity screen = open();
        // The first name must be refused with the name-exists toast and the second accepted, so
        // only the second may reach the server record.
        rename(screen, "上海青禾餐饮管理有限公司", "该公司名称已存在");
        rename(screen, "北京启明星文化科技有限公司", "修改成功");
        JSONObject company = AppTestSupport.SERVER.store.find("companies", "corp", "C0901");
        assertEquals("北京启明星文化科技有限公司", company.getString("cname"));
        assertEquals("北京启明星文化科技有限公司", SharedPreferencesUitl.getStringData("cname", null));

        File picture = new File(screen.getCacheDir(), "logo.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40×40 JPEG in the cache directory gives the album result a file path that the
            // upload can read.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        screen.findViewById(R.id.uploadlicense_logo).performClick();
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        // Returns the album request's result as if one picture had been picked, using the
        // select_result list that the screen reads.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        AppTestSupport.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored path is built from the corp id, so C0901 gives logo/C0901.jpg.
        assertEquals("logo/C0901.jpg", company.getString("logopath"));
        assertEquals("logo/C0901.jpg", SharedPreferencesUitl.getStringData("logopath", null));
    }
}
