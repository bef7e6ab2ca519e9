/*
 * Fills in the old business-cooperation form step by step, checking each refusal before the full
 * request succeeds. Shared storage is mounted and its directory created before the screen starts.
 * The test picks two types from a popup, types contact and text, and feeds one generated JPEG back
 * as the album's result. On the final commit it waits for the success toast and the main screen,
 * then reads the last request the server kept.
 */
package com.renmetra.cwzx.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.ui.upload.DraggableGridViewPager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The old business-cooperation request: types, contact, text and licence pictures sent as one zip. */
@RunWith(RobolectricTestRunner.class)
public class LegacyCooperationTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    @Test
    public void aCooperationRequestIsSent() throws Exception {
        LegacySession.signIn("U0002", "C0003");
        // the device's shared storage, mounted
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        android.os.Environment.getExternalStorageDirectory().mkdirs();
        Business_Cooperation_Activity screen = Robolectric.buildActivity(Business_Cooperation_Activity.class).setup().get();
        screen.findViewById(R.id.business_cooperation_commit).performClick();
        // Empty form: the type is the first thing checked.
        AppTestSupport.waitFor(() -> "业务合作类型不能为空！".equals(ShadowToast.getTextOfLatestToast()));

        TextView types = screen.findViewById(R.id.business_cooperation_xywlx);
        types.performClick();
        // The type picker opens as a popup window, found as the latest one the application shadow
        // recorded.
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.line_ywhz_2).performClick();
        popup.findViewById(R.id.line_ywhz_5).performClick();
        popup.findViewById(R.id.item_ywhz_confirm).performClick();
        assertEquals("审计评估,工商变更,", types.getText().toString());
        screen.findViewById(R.id.business_cooperation_commit).performClick();
        // With types set but no picture the refusal is about licences, even though contact and
        // text are still empty.
        AppTestSupport.waitFor(() -> "上传证照不能为空！".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) screen.findViewById(R.id.business_cooperation_lxfs)).setText("13900000000");
        ((EditText) screen.findViewById(R.id.business_cooperation_nr)).setText("办理工商变更");
        DraggableGridViewPager grid = screen.findViewById(R.id.upload_zz);
        // The last child of the grid is the add tile; tapping it starts the album picker, whose
        // intent is kept for the result.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Intent album = AppTestSupport.waitForStarted();
        // A small real JPEG is written so the screen has an actual image file to use.
        File picture = File.createTempFile("licence", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        // Hands the picked path back as the album's result under the select_result key.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Two children now: the picture and the add tile.
        assertEquals(2, grid.getChildCount());

        screen.findViewById(R.id.business_cooperation_commit).performClick();
        AppTestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // After success the app moves to the main screen.
        AppTestSupport.launchNext(BusinessMainActivity.class);
        JSONArray sent = AppTestSupport.SERVER.store.array("cooperations");
        // The newest request is the last one kept.
        JSONObject request = sent.getJSONObject(sent.length() - 1);
        assertEquals("1,4,", request.getString("certbusitype"));
        assertEquals("13900000000", request.getString("certctnum"));
        assertEquals("C0003", request.getString("corp"));
    }
}
