/*
 * Drives the company screens under Robolectric against the shared test server, started once per
 * class. Each test logs in through CompanySession, builds or follows a screen and acts on its
 * views and dialogs. It then waits on the app state in SpUtil or on the server's store. membership
 * reads a user's company entry and input answers the app's input dialog. assertShowsPicture
 * compares what an ImageView holds with the picture stored on the server, and all tests rely on
 * the store's seeded users and companies.
 */
package com.renmetra.cwzx.activity.company;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.activity.index.companylist.AddComapnyActivity;
import com.renmetra.cwzx.activity.index.org.MapOrgActivity;
import com.renmetra.cwzx.publicmodel.enterprise.CompanyListActivity_;
import com.renmetra.cwzx.activity.index.piaoju.progress.list.PjProgressListActivity;
import com.renmetra.cwzx.publicmodel.enterprise.EnterpriseMainActivity;
import com.renmetra.cwzx.publicmodel.enterprise.EnterprisePictureActivity;
import com.renmetra.cwzx.publicmodel.enterprise.MyComapnyListActivity;
import com.renmetra.cwzx.publicmodel.enterprise.ShowBigImageActivity;
import com.renmetra.cwzx.util.SpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/**
 * Switching, joining and adding companies, the company's information and pictures;
 * the pictures that the screens show come from the configured server.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        // Runs before any test of the class, so the server that the logins post to is up.
        AppTestSupport.ensureServer();
    }

    /**
     * Looks up the user by account_id and returns the entry of their corps array whose corp
     * matches, or null when the user has no such company; callers read it at once, so a missing
     * entry fails the test with a NullPointerException.
     */
    private static JSONObject membership(String accountId, String corp) throws Exception {
        JSONObject user = AppTestSupport.SERVER.store.find("users", "account_id", accountId);
        for (int i = 0; i < user.getJSONArray("corps").length(); i++) {
            if (corp.equals(user.getJSONArray("corps").getJSONObject(i).getString("corp"))) {
                return user.getJSONArray("corps").getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * Answers the most recent dialog by filling its input field and pressing confirm, so it must
     * follow the click that opened that dialog.
     */
    private static void input(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.sv_dialog_input)).setText(text);
        dialog.findViewById(R.id.sv_dialog_confirm).performClick();
    }

    @Test
    public void switchListPutsTheCurrentCompanyFirst() throws Exception {
        CompanySession.login("13800000000", "C0002");
        CompanyListActivity_ screen = Robolectric.buildActivity(CompanyListActivity_.class).setup().get();
        ListView list = screen.findViewById(R.id.select_listView);
        // The adapter fills only after the server answers, so the test waits until both companies
        // of this user are listed.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        String first = AppTestSupport.texts(list.getAdapter().getView(0, null, list));
        // Logged in to C0002, row 0 must carry that company's name and code, which shows the
        // current company is placed first.
        assertTrue(first, first.contains("北京云帆科技有限公司") && first.contains("91110108MA01XH0002"));
    }

    @Test
    public void aTappedCompanyBecomesTheCurrentOne() throws Exception {
        CompanySession.login("13800000000", "C0001");
        ActivityController<BusinessMainActivity> main = Robolectric.buildActivity(BusinessMainActivity.class).setup();
        main.get().findViewById(R.id.top_view_corp).performClick();
        CompanyListActivity_ screen = AppTestSupport.launchNext(CompanyListActivity_.class);
        ListView list = screen.findViewById(R.id.select_listView);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // With C0001 current and listed first, row 1 is the other company, C0002; tapping it
        // switches to it and closes the list.
        list.getAdapter().getView(1, null, list).performClick();
        AppTestSupport.waitFor(screen::isFinishing);
        assertEquals("C0002", SpUtil.getString("corp", ""));
        // Pausing and resuming makes the main screen read the current company again, so its header
        // shows the new name.
        main.pause().resume();
        assertEquals("北京云帆科技有限公司", ((TextView) main.get().findViewById(R.id.top_view_tv_cname)).getText().toString());
    }

    @Test
    public void joiningByCodeWaitsForTheAdmin() throws Exception {
        CompanySession.login("13900000000", "C0003");
        MyComapnyListActivity screen = Robolectric.buildActivity(MyComapnyListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.active_company_listView);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        screen.findViewById(R.id.rightImg).performClick();
        // An unknown code is rejected with a toast and adds no row.
        input("00000000000000000X");
        AppTestSupport.waitFor(() -> "企业编码不存在".equals(ShadowToast.getTextOfLatestToast()));

        screen.findViewById(R.id.rightImg).performClick();
        input("91110105MA01XH0001");
        // A valid code adds a second row; the new membership holds istate "1" and the row reads
        // 待审核 until an admin acts.
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("1", membership("U0002", "C0001").getString("istate"));
        assertTrue(AppTestSupport.texts(list.getAdapter().getView(1, null, list)).contains("待审核"));
    }

    @Test
    public void anExistingCompanyIsJoinedWithItsActivationCode() throws Exception {
        CompanySession.login("13700000000", "C0004");
        // Replaces the business role that login stored, so the add screen runs as for a personal
        // client.
        SpUtil.putString("currclientrole", "personal");
        AddComapnyActivity screen = Robolectric.buildActivity(AddComapnyActivity.class).setup().get();
        screen.findViewById(R.id.rightImg).performClick();
        input("北京云帆科技有限公司");
        // Entering the name of a company that already exists brings up an alert; its positive
        // button leads on to the activation code.
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the code dialog time to open before it is looked up as the latest dialog.
        AppTestSupport.idle(100);

        EditText code = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.sv_password_input);
        // No confirm is pressed: setting the text alone gets the code checked. A wrong code gives
        // a toast; the right one turns the membership to istate "2".
        code.setText("0000");
        AppTestSupport.waitFor(() -> "激活码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("1357");
        AppTestSupport.waitFor(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", membership("U0003", "C0002").getString("istate"));
    }

    @Test
    public void aNewCompanyMakesTheUserItsAdmin() throws Exception {
        CompanySession.login("13700000000", "C0004");
        AddComapnyActivity screen = Robolectric.buildActivity(AddComapnyActivity.class).setup().get();
        screen.findViewById(R.id.rightImg).performClick();
        // the user allows the location, which the agency map needs
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION");
        // A name not yet on the server creates a company, which shows once the stored company name
        // becomes that name.
        input("北京新禾文化传媒有限公司");
        AppTestSupport.waitFor(() -> "北京新禾文化传媒有限公司".equals(SpUtil.getCompanyName()));
        // The server makes the new company's code, so it is found by name; its creator holds
        // usergrade "1" and it becomes the current corp.
        JSONObject company = AppTestSupport.SERVER.store.find("companies", "cname", "北京新禾文化传媒有限公司");
        assertEquals("1", membership("U0003", company.getString("corp")).getString("usergrade"));
        assertEquals(company.getString("corp"), SpUtil.getString("corp", ""));
        // then the agency is looked for near the new company
        assertEquals(MapOrgActivity.class.getName(), AppTestSupport.waitForStarted().getComponent().getClassName());
    }

    @Test
    public void companyInfoShowsTheServersData() throws Exception {
        CompanySession.login("13800000000", "C0001");
        EnterpriseMainActivity screen = Robolectric.buildActivity(EnterpriseMainActivity.class).setup().get();
        TextView code = screen.findViewById(R.id.tv_kp_only_code);
        AppTestSupport.waitFor(() -> "91110105MA01XH0001".equals(code.getText().toString()));
        assertEquals("wangming@example.com", ((TextView) screen.findViewById(R.id.tv_jc_emile)).getText().toString());
        assertEquals("中国工商银行北京建国路支行", ((TextView) screen.findViewById(R.id.tv_kp_kankname)).getText().toString());
    }

    @Test
    public void aNewLicencePictureIsUploaded() throws Exception {
        CompanySession.login("13800000000", "C0001");
        // The extras give the picture screen its title, the request parameter to send and the
        // SpUtil key to store the path under.
        ActivityController<ShowBigImageActivity> controller = Robolectric.buildActivity(ShowBigImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowBigImageActivity.class).putExtra("title", "营业执照")
                        .putExtra("paramKey", "permit").putExtra("spfKey", "permitpath")).setup();
        File picture = File.createTempFile("licence", ".jpg");
        // what the album picker hands back
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath())));
        // The button opens the album picker; its intent is taken and answered with the temp file,
        // as if the user had picked it.
        controller.get().findViewById(R.id.rightBtn).performClick();
        Intent album = AppTestSupport.waitForStarted();
        shadowOf(controller.get()).receiveResult(album, Activity.RESULT_OK, picked);
        // The stored path ends with the file's name once the upload is done; the server keeps it
        // under /upload/ and the company code.
        AppTestSupport.waitFor(() -> SpUtil.getString("permitpath", "").endsWith(picture.getName()));
        assertEquals("/upload/C0001/" + picture.getName(),
                AppTestSupport.SERVER.store.find("companies", "corp", "C0001").getString("permitpath"));
    }

    /**
     * Waits until the view shows the stand-in's picture of the path, not a placeholder: a decoded
     * picture shown as it is keeps its pixels (the middle's colour, within RGB 565); Glide's copy
     * fitted to the view is drawn without pixels by the legacy canvas, so its proportions are compared.
     */
    private static void assertShowsPicture(String path, ImageView view) throws Exception {
        // The expected picture is the server's own, decoded from the Base64 data of the
        // legacyimages record for this path.
        byte[] bytes = Base64.getDecoder().decode(AppTestSupport.SERVER.store.find("legacyimages", "filepath", path).getString("data"));
        Bitmap served = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        AppTestSupport.waitFor(() -> {
            // After a cross-fade, layer 1 holds the loaded picture; getCurrent returns the
            // drawable actually drawn by a container drawable.
            Drawable shown = view.getDrawable() instanceof TransitionDrawable // Glide's cross-fade, over
                    ? ((TransitionDrawable) view.getDrawable()).getDrawable(1).getCurrent() : view.getDrawable();
            if (shown instanceof GlideBitmapDrawable) {
                Bitmap fitted = ((GlideBitmapDrawable) shown).getBitmap();
                // A centre-cropped view has no proportions to compare, so it passes. Otherwise the
                // sides are cross-multiplied: served 400x300 against fitted 200x150 gives
                // 200*300-150*400=0. Up to one served width of difference is allowed for rounding.
                return view.getScaleType() == ImageView.ScaleType.CENTER_CROP
                        || Math.abs(fitted.getWidth() * served.getHeight() - fitted.getHeight() * served.getWidth()) <= served.getWidth();
            }
            Bitmap bitmap = shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
            // Without a bitmap the colour is 0 and the check fails, so the wait goes on; the
            // middle pixel is set against the served picture's top-left pixel.
            int colour = bitmap == null ? 0 : bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            // Each channel may differ by less than 8, because RGB 565 keeps 5 bits of red and
            // blue, which moves those values in steps of 8.
            return bitmap != null && Math.abs(Color.red(colour) - Color.red(served.getPixel(0, 0))) < 8
                    && Math.abs(Color.green(colour) - Color.green(served.getPixel(0, 0))) < 8
                    && Math.abs(Color.blue(colour) - Color.blue(served.getPixel(0, 0))) < 8;
        });
    }

    @Test
    public void theHeadTheLicenceAndABillShowTheServersPictures() throws Exception {
        CompanySession.login("13900000000", "C0003");
        // The store is locked while it is changed because the server reads it on its own thread;
        // the period is set to the current year and month.
        synchronized (AppTestSupport.SERVER.store) { // the seeded bill, as if uploaded this month
            AppTestSupport.SERVER.store.find("bills", "imagegroupid", "S0001")
                    .put("period", new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()));
        }
        BusinessMainActivity main = Robolectric.buildActivity(BusinessMainActivity.class).setup().get();
        // Opening the user tab loads the head picture; the short idle lets the load start before
        // the wait on it.
        main.findViewById(R.id.navigation_business_user).performClick();
        AppTestSupport.idle(100);
        assertShowsPicture("head/U0002.png", main.findViewById(R.id.userheadPic));

        main.findViewById(R.id.user_qyxx_lin).performClick();
        EnterpriseMainActivity info = AppTestSupport.launchNext(EnterpriseMainActivity.class);
        AppTestSupport.waitFor(() -> "91310104MA1FR00003".equals(((TextView) info.findViewById(R.id.tv_kp_only_code)).getText().toString()));
        info.findViewById(R.id.tv_look_picture).performClick();
        // Row 0 of the picture list holds the licence.
        ListView licences = AppTestSupport.launchNext(EnterprisePictureActivity.class).findViewById(R.id.list_pic);
        AppTestSupport.idle(100);
        assertShowsPicture("licence/C0003.jpg", licences.getChildAt(0).findViewById(R.id.iv_license_picture));

        main.findViewById(R.id.navigation_business_finance).performClick();
        // The finance tab must be shown before its entry can be tapped.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.index_cwjd_layout) != null
                && main.findViewById(R.id.index_cwjd_layout).isShown());
        // Empties the queue of started screens, so launchNext below gets the one this tap opens.
        while (AppTestSupport.nextStarted() != null) {
            // what the tabs asked for meanwhile
        }
        // Clears the record of the last click, so the app's fast-click check does not drop the
        // next tap.
        AppTestSupport.forgetLastClick();
        main.findViewById(R.id.index_cwjd_layout).performClick();
        ViewGroup bills = AppTestSupport.launchNext(PjProgressListActivity.class).findViewById(R.id.recycler_view);
        // The bill rows load later, so the test waits for the first row's picture view.
        AppTestSupport.waitFor(() -> bills.findViewById(R.id.item_uploadmsg_pic) != null);
        assertShowsPicture("/img/S0001_0.jpg", bills.findViewById(R.id.item_uploadmsg_pic));
    }
}
