package com.renmetra.cwzx.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.camera.Camera_Activity;
import com.renmetra.cwzx.factory.MassageFactory;
import com.renmetra.cwzx.ui.upload.Edit_Picture_Activity;
import com.renmetra.cwzx.ui.upload.UploadFile_Activity;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The old bill upload: take a picture, upload it, see it in the upload history (and delete it there). */
@RunWith(RobolectricTestRunner.class)
public class LegacyUploadCycleTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    private static UploadFile_Activity uploadScreen(String isdemo) throws Exception {
        LegacySession.signIn("U0001", "C0001");
        SharedPreferencesUitl.getSharedPreferences().edit().putString("usergrade", "1").putString("isdemo", isdemo).commit();
        MassageFactory.fragmentMap.clear();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        android.os.Environment.getExternalStorageDirectory().mkdirs(); // the device's storage is there
        return Robolectric.buildActivity(UploadFile_Activity.class).setup().get();
    }

    /** The bill entered on the edit screen (a picture from the camera, method and amount), back on the list. */
    private static void addBill(UploadFile_Activity list) throws Exception {
        list.findViewById(R.id.uploadfile_edit).performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        Edit_Picture_Activity edit = Robolectric.buildActivity(Edit_Picture_Activity.class, editIntent).setup().get();
        ViewGroup grid = edit.findViewById(R.id.draggable_grid_view_pager);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_choose_dialog_takep).performClick();
        Intent cameraIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        Camera_Activity camera = Robolectric.buildActivity(Camera_Activity.class, cameraIntent).setup().get();
        camera.findViewById(R.id.camera_takepicture).performClick();
        AppTestSupport.idle(100);
        camera.findViewById(R.id.camera_pictruenum).performClick();
        Intent photos = shadowOf(camera).getResultIntent();
        // The camera stand-in's picture: what the lens saw, written to the file it handed back.
        try (FileOutputStream out = new FileOutputStream(photos.getStringArrayListExtra("picturedata").get(0))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), photos);
        // A lone decimal point in the amount, then a tap: the screen stays and the point stays.
        ((EditText) edit.findViewById(R.id.edit_picture_je)).setText(".");
        edit.findViewById(R.id.edit_picture_paymethod).performClick();
        assertEquals(".", ((EditText) edit.findViewById(R.id.edit_picture_je)).getText().toString());
        // The method as the wheel popup writes it.
        ((TextView) edit.findViewById(R.id.edit_picture_paymethodcontent)).setText("现金");
        ((EditText) edit.findViewById(R.id.edit_picture_je)).setText("86.5");
        edit.findViewById(R.id.edit_picture_save).performClick();
        shadowOf(list).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppTestSupport.idle(20);
    }

    private static JSONObject lastBill() throws Exception {
        JSONArray bills = AppTestSupport.SERVER.store.array("bills");
        return bills.getJSONObject(bills.length() - 1);
    }

    @Test
    public void takenPictureIsUploadedAndShownInTheHistory() throws Exception {
        UploadFile_Activity list = uploadScreen("0");
        addBill(list);
        assertEquals(1, ((ListView) list.findViewById(R.id.uploadfile_lv)).getAdapter().getCount() - 1);
        list.findViewById(R.id.uploadfile_upload).performClick();
        UploadHistoryActivity history = AppTestSupport.launchNext(UploadHistoryActivity.class);
        AppTestSupport.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject bill = lastBill();
        assertEquals("C0001", bill.getString("corp"));
        assertEquals("86.5", bill.getString("mny"));
        assertEquals("1", bill.getString("imgcounts"));

        ((android.support.v4.view.ViewPager) history.findViewById(R.id.report_viewpager)).setCurrentItem(1);
        AppTestSupport.waitFor(() -> {
            Fragment page = MassageFactory.fragmentMap.get(1);
            return page != null && page.getView() != null && page.getView().findViewById(R.id.uploadhistory_lv) != null;
        });
        ListView rows = MassageFactory.fragmentMap.get(1).getView().findViewById(R.id.uploadhistory_lv);
        assertEquals(bill.getString("imagegroupid"), ((Map<?, ?>) rows.getAdapter().getItem(0)).get("imagegroupid"));

        int before = rows.getAdapter().getCount();
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
        WindowManagerGlobal.getInstance().getRootView(windows[windows.length - 1]).findViewById(R.id.p_delete_image).performClick();
        AppTestSupport.waitFor(() -> rows.getAdapter().getCount() == before - 1);
        assertNull(AppTestSupport.SERVER.store.find("bills", "imagegroupid", bill.getString("imagegroupid")));
    }

    /** The start command's graphics mode: the camera's thumbnail and the upload's compression decode the picture file. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void takenPictureIsDecodedAndUploadedUnderNativeGraphics() throws Exception {
        UploadFile_Activity list = uploadScreen("0");
        addBill(list);
        list.findViewById(R.id.uploadfile_upload).performClick();
        AppTestSupport.launchNext(UploadHistoryActivity.class);
        AppTestSupport.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", lastBill().getString("imgcounts"));
    }

    @Test
    public void unsignedCompanyCannotUpload() throws Exception {
        UploadFile_Activity list = uploadScreen("1");
        addBill(list);
        list.findViewById(R.id.uploadfile_upload).performClick();
        assertEquals("您还未签约，不能上传单据！", ShadowToast.getTextOfLatestToast());
    }
}
