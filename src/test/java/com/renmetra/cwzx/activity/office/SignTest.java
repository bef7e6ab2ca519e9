/*
 * Checks a check-in from start to finish as U0001 in C0001. The test grants location, camera and
 * storage permissions, checks that AddSignActivity shows the located address, and checks that
 * saving is blocked while the location is refreshed. It then takes a photo through
 * Camera_Activity, hands the result back, saves, and checks the stored record and the check-in
 * list. signs() fetches the store's "signs" array so the test can compare its length before and
 * after saving.
 */
package com.renmetra.cwzx.activity.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.camera.Camera_Activity;
import com.renmetra.cwzx.activity.index.sign.AddSignActivity;
import com.renmetra.cwzx.activity.index.sign.SignListActivity;
import com.renmetra.cwzx.util.SpUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A check-in at the located place with a camera photo, then the check-in list. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    static {
        AppTestSupport.ensureServer();
    }

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    /**
     * Fetches the store's "signs" array while holding the store's monitor.
     */
    private static JSONArray signs() throws Exception {
        synchronized (AppTestSupport.SERVER.store) {
            return AppTestSupport.SERVER.store.array("signs");
        }
    }

    @Test
    public void checkInAtTheLocatedPlaceShowsInTheList() throws Exception {
        synchronized (AppTestSupport.SERVER.store) {
            // Gives U0001 the same token saved in preferences below, so requests made with it
            // match this user.
            AppTestSupport.SERVER.store.find("users", "account_id", "U0001").put("token", "T-U0001");
        }
        SpUtil.getPreferences().edit().putString("account_id", "U0001").putString("user_name", "王明")
                .putString("corp", "C0001").putString("token", "T-U0001").putBoolean("islogin", true).commit();
        // Permissions are granted before the screen is built, so its setup finds them already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddSignActivity sign = Robolectric.buildActivity(AddSignActivity.class).setup().get();
        TextView address = sign.findViewById(R.id.addressTv);
        // The address from the location fix must be shown right after setup.
        assertEquals("中国北京市东城区东长安街", address.getText().toString());
        // Locating again: while the fix is pending nothing is saved.
        sign.findViewById(R.id.llAddress).performClick();
        assertEquals("定位中...", address.getText().toString());
        // The count is taken before the blocked save so that the save can be shown to have added
        // nothing.
        int before = signs().length();
        sign.findViewById(R.id.signAddTv).performClick();
        // Waits for relocating to end, so a delayed save would have shown up before the count is
        // compared.
        AppTestSupport.waitFor(() -> !"定位中...".equals(address.getText().toString()));
        assertEquals(before, signs().length());

        GridView pics = sign.findViewById(R.id.picGridView);
        // The last grid position is the add cell: with no photos the count is 1, so position 0 is
        // clicked; after one photo the count becomes 2.
        pics.performItemClick(null, pics.getAdapter().getCount() - 1, 0);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_choose_dialog_takep).performClick();
        // The camera intent both builds Camera_Activity and serves as the request key for
        // receiveResult.
        Intent cameraIntent = AppTestSupport.waitForStarted();
        Camera_Activity camera = Robolectric.buildActivity(Camera_Activity.class, cameraIntent).setup().get();
        camera.findViewById(R.id.camera_takepicture).performClick();
        // A short idle lets the capture complete before the picture-count button confirms it.
        AppTestSupport.idle(100);
        camera.findViewById(R.id.camera_pictruenum).performClick();
        // The camera's result code and intent are handed to the sign screen by hand, since the two
        // activities are built separately.
        shadowOf(sign).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals(2, pics.getAdapter().getCount());

        ((EditText) sign.findViewById(R.id.bzInfoEdit)).setText("拜访客户张总");
        sign.findViewById(R.id.signAddTv).performClick();
        AppTestSupport.waitFor(sign::isFinishing);
        // The new record is appended, so it sits at index before, the old length.
        JSONObject saved = signs().getJSONObject(before);
        assertEquals("中国北京市东城区东长安街", saved.optString("qdwz"));
        assertEquals("拜访客户张总", saved.optString("bz"));
        // Exactly one image is stored, the one photo taken.
        assertEquals(1, saved.getJSONArray("images").length());

        sign.findViewById(R.id.rightImg).performClick();
        SignListActivity list = AppTestSupport.launchNext(SignListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(rows).contains("拜访客户张总"));
        // Besides the new note, the rows must also contain this other address.
        assertTrue(AppTestSupport.texts(rows).contains("上海市徐汇区漕溪北路"));
    }
}
