package com.renmetra.cwzx.publicmodel.account;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.activity.index.piaoju.scan.ScanActivity;
import com.renmetra.cwzx.activity.mine.problem.CommonProblemListActivity;
import com.renmetra.cwzx.activity.personal.PersonalMainActivity;
import com.renmetra.cwzx.publicmodel.SplashActivity;
import com.renmetra.cwzx.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.cwzx.publicmodel.login.userinfo.PersonalInformationActivity;
import com.renmetra.cwzx.publicmodel.login.userinfo.UpdateUserNameActivity;
import com.renmetra.cwzx.publicmodel.login.userinfo.UpdateUserPictureActivity;
import com.renmetra.cwzx.publicmodel.setting.BindPhoneNumActivity;
import com.renmetra.cwzx.publicmodel.setting.ChangePassWordPage;
import com.renmetra.cwzx.publicmodel.setting.FunctionNewShowActivity;
import com.renmetra.cwzx.publicmodel.setting.NotificationSetActivity;
import com.renmetra.cwzx.publicmodel.setting.SettingActivity;
import com.renmetra.cwzx.publicmodel.setting.SettingPasswordActivity;
import com.renmetra.cwzx.publicmodel.setting.ZxActivity;
import com.renmetra.cwzx.publicmodel.setting.account.AccountSafeActivity;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.album.AlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static com.renmetra.cwzx.AppTestSupport.forgetLastClick;
import static com.renmetra.cwzx.publicmodel.account.AccountSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web login by QR code, switching role, settings, profile and account safety. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    private static String toastAfter(Runnable click) {
        ShadowToast.reset();
        click.run();
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void click(Activity screen, int id) {
        forgetLastClick();
        screen.findViewById(id).performClick();
        // ButterKnife takes one click per frame.
        AppTestSupport.idle(20);
    }

    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sv_dialog_confirm).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Logs 13900000000 into its one company and opens the user tab. */
    private static BusinessMainActivity userTab() {
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        type(login, R.id.phoneEdit, "13900000000");
        type(login, R.id.password_EditText, "123456");
        click(login, R.id.iv_agreement_state);
        login.findViewById(R.id.btn_login).performClick();
        BusinessMainActivity main = AppTestSupport.launchNext(BusinessMainActivity.class);
        main.findViewById(R.id.navigation_business_user).performClick();
        AppTestSupport.idle(100);
        while (AppTestSupport.nextStarted() != null) {
            // the main screen's own starts
        }
        return main;
    }

    @Test
    public void aWebLoginCodeIsConfirmedOnceAndTheScannerStaysLocked() throws Exception {
        AccountSupport.signIn("U0002");
        Robolectric.buildActivity(BusinessMainActivity.class,
                new Intent().putExtra("qrcode", "WEBQR-7F3A21")).setup();
        AppTestSupport.waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (AppTestSupport.SERVER.store) {
            assertEquals("confirmed", AppTestSupport.SERVER.store.find("webqrcodes", "cid", "WEBQR-7F3A21").getString("state"));
        }
        ShadowToast.reset();
        Robolectric.buildActivity(BusinessMainActivity.class,
                new Intent().putExtra("qrcode", "WEBQR-7F3A21")).setup();
        AppTestSupport.idle(1000);
        assertFalse("登录成功".equals(ShadowToast.getTextOfLatestToast()));

        // The scanner itself refuses to run: its licence check lets nothing pass.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, new Intent().putExtra("flag", 1)).setup().get();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void theUserSwitchesToThePersonalSideAndBack() {
        BusinessMainActivity main = userTab();
        click(main, R.id.user_qhzh_lin);
        confirmDialog();
        PersonalMainActivity personal = AppTestSupport.launchNext(PersonalMainActivity.class);
        assertEquals("personal", SpUtil.getString("currclientrole", ""));
        assertTrue(main.isFinishing());

        personal.findViewById(R.id.navigation_presional_user).performClick();
        AppTestSupport.idle(100);
        while (AppTestSupport.nextStarted() != null) {
            // the main screen's own starts
        }
        click(personal, R.id.user_qhzh_lin);
        confirmDialog();
        AppTestSupport.launchNext(BusinessMainActivity.class);
        assertEquals("business", SpUtil.getString("currclientrole", ""));
    }

    @Test
    public void settingsShowTheQuestionsClearTheCacheAndLogOut() throws Exception {
        BusinessMainActivity main = userTab();
        click(main, R.id.user_grzl_lin);
        PersonalInformationActivity profile = AppTestSupport.launchNext(PersonalInformationActivity.class);
        assertEquals("13900000000", text(profile, R.id.userMObileTv));
        click(main, R.id.zhanghaoanquanLayout);
        AccountSafeActivity safe = AppTestSupport.launchNext(AccountSafeActivity.class);
        AppTestSupport.waitFor(() -> "修改密码".equals(text(safe, R.id.setOrModifyTv)));

        click(main, R.id.user_seeting_lin);
        SettingActivity settings = AppTestSupport.launchNext(SettingActivity.class);

        click(settings, R.id.commonProblemLayout);
        CommonProblemListActivity problems = AppTestSupport.launchNext(CommonProblemListActivity.class);
        AppTestSupport.waitFor(() -> findList(problems.getWindow().getDecorView()) != null
                && findList(problems.getWindow().getDecorView()).getAdapter() != null);
        assertTrue(AppTestSupport.texts(problems.getWindow().getDecorView()).contains("忘记密码怎么办？"));
        // the first question opens its own answer
        RecyclerView list = findList(problems.getWindow().getDecorView());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        String answers = AppTestSupport.texts(list);
        assertTrue(answers.contains("选择要进入的公司即可") && !answers.contains("通过手机验证码"));

        assertEquals(settings.getString(R.string.clear_cache_over_str), toastAfter(() -> click(settings, R.id.qingchuhuan_panel)));

        click(settings, R.id.tongzhishezhi_panel);
        NotificationSetActivity notifications = AppTestSupport.launchNext(NotificationSetActivity.class);
        notifications.findViewById(R.id.switchButton).performClick();
        assertFalse(SpUtil.getBoolean("isRev", true));

        click(settings, R.id.gongnengjieshao_panel);
        FunctionNewShowActivity functions = AppTestSupport.launchNext(FunctionNewShowActivity.class);
        String page = shadowOf((WebView) functions.findViewById(R.id.pro_wb)).getLastLoadedUrl();
        try (InputStream in = new URL(AppConfig.resolve(page)).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("功能介绍"));
        }

        click(settings, R.id.logoutBtn);
        confirmDialog();
        Intent next = AppTestSupport.waitForStarted();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("yes", next.getStringExtra("tologin"));
        assertFalse(SpUtil.isLogin());
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void aCancelledAccountIsGoneFromTheServer() throws Exception {
        AccountSupport.signIn("U0104");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.zx);
        ZxActivity zx = AppTestSupport.launchNext(ZxActivity.class);
        zx.ljzx(null);
        assertEquals("账号已注销", toastAfter(AccountSettingsTest::confirmDialog));
        AppTestSupport.launchNext(LoginWithAccountActivity.class);
        assertNull(AccountSupport.user("U0104"));
    }

    @Test
    public void passwordPhoneAndRealNameAreSetFromAccountSafety() throws Exception {
        AccountSupport.signIn("U0103");
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        AppTestSupport.waitFor(() -> "设置密码".equals(text(safe, R.id.setOrModifyTv))
                && "未实名".equals(text(safe, R.id.tv_ocr_states)));

        click(safe, R.id.xiugaipsw_panel);
        SettingPasswordActivity set = AppTestSupport.launchNext(SettingPasswordActivity.class);
        // the rule is the one its message gives: 6 to 16 letters and digits
        type(set, R.id.new1_password_edit, "abc12");
        type(set, R.id.new2_password_edit, "abc12");
        assertEquals("密码须为6-16位字母和数字组合", toastAfter(() -> click(set, R.id.commitBtn)));
        type(set, R.id.new1_password_edit, "abc123");
        type(set, R.id.new2_password_edit, "abc123");
        assertEquals("密码设置成功", toastAfter(() -> click(set, R.id.commitBtn)));

        ChangePassWordPage change = Robolectric.buildActivity(ChangePassWordPage.class).setup().get();
        type(change, R.id.old_password_edit, "wrong1234");
        type(change, R.id.new1_password_edit, "second1234");
        type(change, R.id.new2_password_edit, "second1234");
        assertEquals("原密码错误", toastAfter(() -> click(change, R.id.commitBtn)));
        type(change, R.id.old_password_edit, "abc123");
        assertEquals("密码设置成功", toastAfter(() -> click(change, R.id.commitBtn)));
        assertEquals("second1234", AccountSupport.user("U0103").getString("password"));

        click(safe, R.id.genghuanmobile_panel);
        BindPhoneNumActivity bind = AppTestSupport.launchNext(BindPhoneNumActivity.class);
        type(bind, R.id.phoneEdit, "13744445555");
        assertEquals("验证码已发送", toastAfter(() -> click(bind, R.id.getVerCodeBtn)));
        type(bind, R.id.verCodeEdit, AccountSupport.waitForCode("13744445555", "3"));
        assertEquals("绑定成功", toastAfter(() -> click(bind, R.id.bingBtn)));
        assertEquals("13744445555", SpUtil.getMobile());

        click(safe, R.id.user_smrz_lin);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppTestSupport.texts(AppTestSupport.topWindow(safe)).contains("请准备好身份证原件"));
    }

    @Test
    public void theProfileNameAndPictureAreChanged() throws Exception {
        AccountSupport.signIn("U0103");
        ActivityController<PersonalInformationActivity> profile = Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        click(profile.get(), R.id.rlt_user_name);
        UpdateUserNameActivity name = AppTestSupport.launchNext(UpdateUserNameActivity.class);
        type(name, R.id.userNameEdit, "");
        assertEquals(name.getString(R.string.please_enter_user_name_str), toastAfter(() -> click(name, R.id.rightBtn)));
        type(name, R.id.userNameEdit, "王芳芳");
        assertEquals("修改成功", toastAfter(() -> click(name, R.id.rightBtn)));
        assertEquals("王芳芳", SpUtil.getUserName());
        assertEquals("王芳芳", AccountSupport.user("U0103").getString("user_name"));
        profile.pause().resume();
        assertEquals("王芳芳", text(profile.get(), R.id.user_name_tv));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(profile.get(), R.id.userheadPic);
        UpdateUserPictureActivity picture = AppTestSupport.launchNext(UpdateUserPictureActivity.class);
        click(picture, R.id.rightBtn);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        Intent album = AppTestSupport.waitForStarted();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());

        File photo = File.createTempFile("head", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        shadowOf(picture).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        AppTestSupport.waitFor(() -> !SpUtil.getUserHead().isEmpty());
        assertEquals(SpUtil.getUserHead(), AccountSupport.user("U0103").getString("photopath"));

        // 拍照: the picker offers the camera, and the photo that it writes is sent.
        SpUtil.put("photourl", "");
        click(picture, R.id.rightBtn);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        Intent camera = AppTestSupport.waitForStarted();
        AlbumActivity step = Robolectric.buildActivity(AlbumActivity.class, camera).setup().get();
        Intent chooser = shadowOf(step).getNextStartedActivity();
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(step.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(Files.readAllBytes(photo.toPath())));
        shadowOf(step).receiveResult(chooser, Activity.RESULT_OK, null);
        shadowOf(picture).receiveResult(camera, shadowOf(step).getResultCode(), shadowOf(step).getResultIntent());
        AppTestSupport.waitFor(() -> !SpUtil.getUserHead().isEmpty());
    }

    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
