/*
 * Password login screen. On create it prefills the phone field from SpUtil, clears the shared
 * preferences, and wires underline colours that follow whether each field is empty. Password
 * visibility and agreement consent are kept in boolean fields that flip on each tap. The login
 * button checks phone, password and consent, then hands a LoginAccountRequest to RequestManager.
 * handleLoginResult and saveCompanyInfo take response JSON and store it through LoginInfoUtil. The
 * screen also closes when an Integer bus event of 2001 arrives, which is why EventBusHelper
 * registration in onCreate is paired with unregistering in onDestroy.
 */
package com.renmetra.cwzx.publicmodel.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.dao.AuthDao;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.DZFPAgreementActivity;
import com.renmetra.cwzx.publicmodel.login.request.LoginAccountRequest;
import com.renmetra.cwzx.publicmodel.login.findpwd.FindPwdMobileActivity;
import com.renmetra.cwzx.util.LogUtil;
import com.renmetra.cwzx.util.LoginInfoUtil;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.LoadingDialog;
import com.renmetra.cwzx.view.dialog.HotlineDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class LoginWithAccountActivity extends SuperActivity {

    public AuthDao authDao;


    @BindView(R.id.phoneEdit)
    EditText mobileEdit;
    @BindView(R.id.password_EditText)
    EditText passwordEdit;
    @BindView(R.id.hotLineLayout)
    LinearLayout hotlineLayout;
    @BindView(R.id.iv_agreement_state)
    ImageView agreeCheckBox;
    @BindView(R.id.eyeOpertaImage)
    ImageView eyeOpertaImage;
    @BindView(R.id.erroyPanel)
    RelativeLayout erroyPanel;
    @BindView(R.id.phone_line)
    TextView phoneLine;
    @BindView(R.id.password_line)
    TextView passwordLine;

    @OnClick(R.id.btn_toregister_page)
    void toRegisterPage(){
        openActivityRaw(RegisterActivity.class);
    }

    @OnClick(R.id.btn_login)
    void logindo(){
        doLogin();
    }

    @OnClick(R.id.btn_findthepassword)
    void toFindPassword(){
        openActivity(FindPwdMobileActivity.class);
    }
    /**
     * The trimmed phone text is passed even when empty; the SMS screen only prefills its field
     * when the extra is non-empty.
     */
    @OnClick(R.id.btn_loginbymsg)
    void toLoginByMsg(){
        String mobile = mobileEdit.getText().toString().trim();
        LoginWithMsgActivity.startWithMobile(this,mobile);
    }


    /**
     * false means the field is masked by PasswordTransformationMethod, and eyeDo keeps the eye
     * icon in step with this flag.
     */
    private boolean passwordVisible = false;

    @OnClick(R.id.eyeOpertaImageBtn)
    void eyeDo(){
        // The flag flips before the branch, so the branch applies the new state. From false, one
        // tap shows plain text and the open-eye icon.
        passwordVisible = !passwordVisible;
        if (passwordVisible){
            //设置EditText文本为可见的
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eyeOpertaImage.setImageResource(R.drawable.ico_eye_open);
        }else{
            //设置EditText文本为隐藏的
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eyeOpertaImage.setImageResource(R.drawable.ico_eye_close);
        }

        //刷新按钮
        eyeOpertaImage.postInvalidate();
        //将光标移至文字末尾
        Editable editable = passwordEdit.getText();
        // With an 8-character password the caret is set to index 8, after the last character, so
        // typing continues at the end whichever mode is active.
        Selection.setSelection(editable, editable.length());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_account);
        ButterKnife.bind(this);
        EventBusHelper.register(this);

        // The mobile is read first. The clear that follows empties the preferences from
        // SpUtil.getPreferences(), and commit() writes that synchronously.
        String mobile = SpUtil.getUserMobile();
        SpUtil.getPreferences().edit().clear().commit();
        // Only null is skipped. An empty string is still set and still turns the phone underline
        // blue.
        if (mobile != null) {
            mobileEdit.setText(mobile);
            phoneLine.setBackground(getResources().getDrawable(R.color.blue_color));
        }
        // The click goes through callHotline so the instrumented method can record it.
        hotlineLayout.setOnClickListener(v -> callHotline(v));
        mobileEdit.addTextChangedListener(new TextWatcher() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Whitespace-only input such as "   " trims to empty and counts as empty, which
                // gives the grey underline. Typed text also hides the error panel and resets the
                // text colour.
                if(TextUtils.isEmpty(s.toString().trim())){
                    phoneLine.setBackground(getResources().getDrawable(R.color.ysf_grey_e6e6e6));
                }else{
                    phoneLine.setBackground(getResources().getDrawable(R.color.blue_color));
                    erroyPanel.setVisibility(View.INVISIBLE);
                    mobileEdit.setTextColor(getResources().getColor(R.color.color_333333));
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The password watcher only switches the underline between grey and blue; it does not
        // touch the error panel.
        passwordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(TextUtils.isEmpty(s.toString().trim())){
                    passwordLine.setBackground(getResources().getDrawable(R.color.ysf_grey_e6e6e6));
                }else{
                    passwordLine.setBackground(getResources().getDrawable(R.color.blue_color));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }




    @SensorsDataInstrumented
    private void callHotline(View v) {
        // The dialog receives the hotline number from the string resource. The click is tracked
        // after the dialog is shown.
        new HotlineDialog(LoginWithAccountActivity.this,
                getString(R.string._400_num_str)).showDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The field defaults to false, so login is refused until the agreement icon has been tapped an
     * odd number of times.
     */
    boolean agreed ;

    @OnClick(R.id.iv_agreement_state)
    void agreeXieyi(){
        // The icon is picked from the old value before it flips. Tapping while false shows
        // check_icon and leaves agreed true.
        if (agreed){
            agreeCheckBox.setImageResource(R.drawable.check_icon_nucheckpng);
        }else{
            agreeCheckBox.setImageResource(R.drawable.check_icon);
        }
        agreed = !agreed;
    }


    @OnClick(R.id.tv_agreement)
    void openXieyi() {
        // Both agreement links open DZFPAgreementActivity and differ only in the string passed to
        // startActivityWithString.
        startActivityWithString(DZFPAgreementActivity.class, "regiest");
    }

    @OnClick(R.id.tv_agreement_yinsi)
    void openXieyiYs() {
        startActivityWithString(DZFPAgreementActivity.class,"yinsi");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen from another activity empties the password but keeps the phone
        // number.
        passwordEdit.setText(null);
    }

    /**
     * Checks run in the order phone, password, consent, and only the first failure is toasted. The
     * password is trimmed, so leading and trailing spaces are never sent.
     */
    @SuppressLint("ResourceAsColor")
    private void doLogin() {
        String userName = mobileEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToastResId(R.string.please_enter_phone_num_str);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToastResId(R.string.please_enter_password_str);
            return;
        }
        if (!agreed) {
            showToastResId(R.string.please_read_xieyi_and_login_str);
            return;
        }

        RequestManager.getInstance().sendRequest(this, new LoginAccountRequest(this, userName, password));
    }

    /**
     * 保存返回的公司信息
     */
    public void saveCompanyInfo(JSONObject jobj) {
        // optString yields an empty string rather than null when "cpvos" is missing.
        LoginInfoUtil.saveCompanyInfo(jobj.optString("cpvos"));
    }


    public void handleLoginResult(JSONObject response) {

        // Login info is saved before the branch, so it is stored even when "isaccorp" is "Y" and
        // the user stays on this screen with a toast. Comparing against the literal also handles a
        // missing key.
        LoginInfoUtil.saveLoginInfo(response);
        if("Y".equals(response.optString("isaccorp"))){
            showToastResId(R.string.account_company_un_login_str);
        }else{
            goToMainPage();
        }


    }

    //跳转到登录后的主页面
    public void goToMainPage() {
        // finish() removes the login screen, so Back from the main page does not return here.
        openActivityRaw(BusinessMainActivity.class);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the share SDK so it can complete callbacks for
        // activities it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private LoadingDialog pendingDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
        }
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onEvent(Integer event) {
        // Every Integer event is logged, but only 2001 closes the screen.
        LogUtil.Logger.e(event);

        if (2001 == event.intValue())
            finish();
    }


    private LoadingDialog loadingDialog;

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears the preferences again, and the first launch also clears them in
        // onCreate. Anything written to them while another screen was in front is therefore gone
        // on return.
        dismissLoadingDialog();
        SpUtil.getPreferences().edit().clear().commit();
    }

    /**
     * The reference is nulled only when the dialog was showing. A non-null hidden dialog keeps its
     * reference.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
