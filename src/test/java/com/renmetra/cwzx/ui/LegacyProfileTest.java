/*
 * Walks the profile screens: name and mobile changes, the system message list, feedback and the
 * push toggle, and registration followed by a head picture upload and reload. Each test signs in
 * or clears preferences itself. After a screen closes, the test checks the server store and the
 * preferences, treating isFinishing as the sign that a save went through. Screens opened by a
 * button are built with launchNext from the recorded start. Chained steps depend on order: the
 * registered user's account_id must be put into preferences before the picture upload.
 */
package com.renmetra.cwzx.ui;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.util.album.AlbumActivity;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old profile (name, mobile), settings and messages screens. */
@RunWith(RobolectricTestRunner.class)
public class LegacyProfileTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    private static void waitForToast(String text) {
        // Polls until the latest toast matches the text exactly.
        AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static JSONObject user(String accountId) throws Exception {
        // The row is looked up anew at each call, so a check made after a save reads the store at
        // that moment.
        return AppTestSupport.SERVER.store.find("users", "account_id", accountId);
    }

    @Test
    public void nameAndMobileAreChanged() throws Exception {
        LegacySession.signIn("U0903", "C0003");
        ChangeNameActivity name = Robolectric.buildActivity(ChangeNameActivity.class).setup().get();
        EditText nameEdit = name.findViewById(R.id.change_name_et_inputName);
        // The name field must open prefilled with U0903's current name.
        assertEquals("郑丽", nameEdit.getText().toString());
        nameEdit.setText("郑小丽");
        name.findViewById(R.id.change_name_btn_complete).performClick();
        // The change counts as accepted once the screen finishes.
        AppTestSupport.waitFor(name::isFinishing);
        assertEquals("郑小丽", user("U0903").getString("user_name"));

        DisplayPhoneActivity display = Robolectric.buildActivity(DisplayPhoneActivity.class).setup().get();
        // The label must show U0903's current mobile after the fixed prefix.
        assertEquals("您当前的手机号为： 13500000003",
                ((TextView) display.findViewById(R.id.display_phone_tv_num)).getText().toString());
        display.findViewById(R.id.display_phone_btn_confirm_change).performClick();
        // launchNext builds the phone-change screen from the start that the confirm button
        // recorded.
        ChangeTelNumberActivity tel = AppTestSupport.launchNext(ChangeTelNumberActivity.class);
        ((EditText) tel.findViewById(R.id.change_tel_num_etNum)).setText("1350000");
        tel.findViewById(R.id.change_tel_number_btn_verify).performClick();
        // A seven-digit number must be refused, with the toast shown before the click returns.
        assertEquals("电话号码不合法", ShadowToast.getTextOfLatestToast());

        ((EditText) tel.findViewById(R.id.change_tel_num_etNum)).setText("13500000002");
        tel.findViewById(R.id.change_tel_number_btn_verify).performClick();
        waitForToast("验证码发送中...");
        ((EditText) tel.findViewById(R.id.change_tel_number_et_verify)).setText(LegacySession.smsCode("13500000002"));
        tel.findViewById(R.id.change_tel_number_btn_confirm_change).performClick();
        // 13500000002 already belongs to another user, so the change is refused after the code
        // step.
        waitForToast("该手机号已注册");

        ((EditText) tel.findViewById(R.id.change_tel_num_etNum)).setText("13500000033");
        // The next wait looks for the same sending text that the earlier request already showed;
        // without the reset, that wait would pass at once.
        ShadowToast.reset();
        tel.findViewById(R.id.change_tel_number_btn_verify).performClick();
        waitForToast("验证码发送中...");
        ((EditText) tel.findViewById(R.id.change_tel_number_et_verify)).setText(LegacySession.smsCode("13500000033"));
        tel.findViewById(R.id.change_tel_number_btn_confirm_change).performClick();
        AppTestSupport.waitFor(tel::isFinishing);
        assertEquals("13500000033", user("U0903").getString("mobile"));
        // The account preference is switched to the new number as well.
        assertEquals("13500000033", SharedPreferencesUitl.getStringData("account", null));
    }

    @Test
    public void systemMessagesFeedbackAndPushSetting() throws Exception {
        LegacySession.signIn("U0002", "C0003");
        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        ListView list = messages.findViewById(R.id.system_message_listView);
        // The adapter appears only once the messages have loaded, so its presence marks the list
        // as ready.
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        int mine = 0;
        JSONArray all = AppTestSupport.SERVER.store.array("messages");
        for (int i = 0; i < all.length(); i++) {
            // The expected size is counted from the store's messages whose account_id is U0002, so
            // the check follows the seeded data.
            mine += "U0002".equals(all.getJSONObject(i).optString("account_id")) ? 1 : 0;
        }
        assertEquals(mine, list.getAdapter().getCount());

        Feedback_Activity feedback = Robolectric.buildActivity(Feedback_Activity.class).setup().get();
        feedback.findViewById(R.id.feedback_commit).performClick();
        // An empty message must be refused at once, before the contact field matters.
        assertEquals("意见不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_msg)).setText("报表打开慢");
        ((EditText) feedback.findViewById(R.id.feedback_lxfs)).setText("13900000000");
        feedback.findViewById(R.id.feedback_commit).performClick();
        AppTestSupport.waitFor(feedback::isFinishing);
        JSONArray kept = AppTestSupport.SERVER.store.array("legacyfeedback");
        // The last entry of legacyfeedback must be the one just sent.
        assertEquals("报表打开慢", kept.getJSONObject(kept.length() - 1).getString("message"));

        Notification_setting_Activity push = Robolectric.buildActivity(Notification_setting_Activity.class).setup().get();
        ToggleButton toggle = push.findViewById(R.id.notification_setting_tb_isRev);
        // The toggle starts checked. Unchecking it must at once store false under isRev; the true
        // default in the read means a missing key fails the check.
        assertTrue(toggle.isChecked());
        toggle.setChecked(false);
        assertFalse(SharedPreferencesUitl.getSharedPreferences().getBoolean("isRev", true));
    }

    @Test
    public void registrationThenHeadPicture() throws Exception {
        LegacySession.freshPreferences();
        // The code the user got by SMS on the screen before.
        AppTestSupport.SERVER.store.array("smscodes").put(new JSONObject()
                .put("ph", "13500000044").put("type", "legacy").put("code", "246810"));
        Bundle extras = new Bundle();
        extras.putString("cname", "北京晨光文具有限公司");
        extras.putString("phone", "13500000044");
        extras.putString("verification", "246810");
        // The extras carry the company name, phone and code that Registered_Activity reads at
        // start.
        Registered_Activity register = Robolectric.buildActivity(Registered_Activity.class,
                new Intent().putExtras(extras)).setup().get();
        ((EditText) register.findViewById(R.id.registered_account)).setText("chenguang");
        ((EditText) register.findViewById(R.id.registered_password)).setText("short");
        register.findViewById(R.id.registered_commit).performClick();
        // A five-character password breaks the eight-character minimum, so nothing is registered
        // yet.
        assertEquals("密码为不少于8位字母或数字", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.registered_password)).setText("chen1234");
        register.findViewById(R.id.registered_commit).performClick();

        Perfect_Personal_Information_Activity perfect = AppTestSupport.launchNext(Perfect_Personal_Information_Activity.class);
        JSONObject user = AppTestSupport.SERVER.store.find("users", "account", "chenguang");
        assertEquals("chen1234", user.getString("password"));
        // The registering user is stored as a manager, with ismanage set to Y.
        assertEquals("Y", SharedPreferencesUitl.getStringData("ismanage", null));
        // The registration keeps no session; the head picture is sent as the signed-in user.
        SharedPreferencesUitl.getSharedPreferences().edit().putString("account_id", user.getString("account_id")).commit();

        perfect.findViewById(R.id.perfect_data_img).performClick();
        // The picture tap must start the album screen, whose intent is reused below to return the
        // result.
        Intent album = AppTestSupport.waitForStarted();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        File picture = new File(perfect.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        // A 64×64 PNG is returned as the only pick, under the select_result list.
        shadowOf(perfect).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        AppTestSupport.waitFor(perfect::isFinishing);
        assertEquals("信息上传成功", ShadowToast.getTextOfLatestToast());
        // The stored path is head/ followed by the account_id and .jpg, even though a PNG was
        // picked.
        assertEquals("head/" + user.getString("account_id") + ".jpg", user.getString("photopath"));

        // The profile screen loads the head picture back from the server.
        SharedPreferencesUitl.getSharedPreferences().edit().putString("account", "chenguang")
                .putString("photourl", user.getString("photopath")).commit();
        ImprovePersonalInfoActivity profile = Robolectric.buildActivity(ImprovePersonalInfoActivity.class).setup().get();
        File saved = new File(new File(profile.getCacheDir(), "head"), "chenguang");
        // The download is cached under cache/head with the account name as the file name and no
        // extension, so its presence shows that the fetch completed.
        AppTestSupport.waitFor(saved::exists);
        assertEquals("chenguang", ((TextView) profile.findViewById(R.id.improve_personal_info_tv_number)).getText().toString());
    }
}
