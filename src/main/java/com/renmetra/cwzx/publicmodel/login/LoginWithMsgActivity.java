/*
 * SMS-code login screen. initViews clears the shared preferences, prefills the phone from the
 * MOBILE extra set by startWithMobile, and routes four views to one click handler. Requesting a
 * code validates the phone and sends a SendSmsCodeRequest with the login SMS type. The 60-second
 * countdown on that button starts only when an EventMessage with code 1203 arrives, not when the
 * request is sent. Login checks phone, code and consent before sending a LoginSmsRequest, and an
 * Integer bus event of 2006 closes the screen.
 */
package com.renmetra.cwzx.publicmodel.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.DZFApp;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.DZFPAgreementActivity;
import com.renmetra.cwzx.publicmodel.login.request.LoginSmsRequest;
import com.renmetra.cwzx.publicmodel.login.request.SendSmsCodeRequest;
import com.renmetra.cwzx.util.AppConstants;
import com.renmetra.cwzx.util.LogUtil;
import com.renmetra.cwzx.util.PhoneValidator;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.Subscribe;

/**
 * 验证码登陆的页面
 */

public class LoginWithMsgActivity extends AbsBaseActivity implements View.OnClickListener {
    //登录按钮
    @BindView(R.id.login_by_msg_commit)
    Button loginBtn;
    //验证码输入框
    @BindView(R.id.login_by_msg_et_inputreg)
    EditText msgEditText;
    //获取验证码按钮
    @BindView(R.id.login_by_msg_obtainreg)
    TextView getMsgBtn;

    @BindView(R.id.phoneEdit)
    EditText mobileEditText;

    @BindView(R.id.titleTV)
    TextView titleTv;

    @BindView(R.id.iv_agreement_state)
    ImageView agreeCheckBox;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.login_by_msg_linear_dial)
    LinearLayout login_by_msg_linear_dial;

    /**
     * Defaults to false, so login is refused until the agreement icon has been tapped once.
     */
    boolean agreed;
    /**
     * Shared with the inner timer, whose onFinish cancels through this field.
     */
    private LoginCodeTimer countDownTimer;
    /**
     * Key written by startWithMobile and read back in initViews; both must use the same value.
     */
    static String EXTRA_MOBILE = "MOBILE";

    @Override
    public int getLayoutId() {
        return R.layout.activity_loginby_msg;
    }

    @Override
    public void initViews() {
        // Registration comes first so the bus messages handled by both onEvent methods can reach
        // this screen.
        registerEventBus();
        SpUtil.getPreferences().edit().clear().commit();
        titleTv.setText(R.string.msg_login_str);

        // A missing or empty extra, such as the empty phone text from the account screen, leaves
        // the field as laid out.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_MOBILE))) {
            mobileEditText.setText(getIntent().getStringExtra(EXTRA_MOBILE));
        }

        getMsgBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        rightBtn.setText(R.string.register_str);
        rightBtn.setOnClickListener(this);
        login_by_msg_linear_dial.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatch is by view id. The analytics call after the switch runs for every click,
        // including ids with no case.
        switch (v.getId()) {
            case R.id.login_by_msg_obtainreg:
                getVerifyCode();
                break;
            case R.id.login_by_msg_commit:
                loginWithCode();
                break;
            case R.id.rightBtn:
                // Unlike the account screen, this screen finishes after opening registration.
                openActivityRaw(RegisterActivity.class);
                finish();
                break;
            case R.id.login_by_msg_linear_dial:
                // The hotline is dialled directly here, without the confirmation dialog the
                // account screen shows.
                ResourceUtils.callPhone(v.getContext(), getString(R.string._400_num_str));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void getVerifyCode() {
        String mobile = mobileEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToastResId(R.string.please_enter_phone_num_str);
            return;
        }
        // Format is checked only after emptiness, so an empty field gets the "enter phone" toast
        // rather than "illegal".
        if (!PhoneValidator.isMobile(mobile)) {
            showToastResId(R.string.illegal_phone_num_str);
            return;
        }
        sendVerifyCode(true);
    }

    /**
     * The method re-reads and trims the phone field itself, so only the checks in getVerifyCode
     * guard the number that is sent.
     */
    public void sendVerifyCode(boolean flag) {
        RequestManager.getInstance().sendRequest(this,
                new SendSmsCodeRequest(this, mobileEditText.getText().toString().trim(), AppConstants.SMS_TYPE_LOGIN));
    }

    /**
     * Order is phone empty, phone format, code empty, consent; only the first failure is toasted.
     * The code's length is not checked here.
     */
    private void loginWithCode() {
        String mobile = mobileEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToastResId(R.string.please_enter_phone_num_str);
            return;
        }
        if (!PhoneValidator.isMobile(mobile)) {
            showToastResId(R.string.illegal_phone_num_str);
            return;
        }
        String smsCode = msgEditText.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            showToastResId(R.string.please_enter_verification_Code_str);
            return;
        }
        if (!agreed) {
            showToastResId(R.string.please_read_xieyi_and_login_str);
            return;
        }

        RequestManager.getInstance().sendRequest(this,
                new LoginSmsRequest(this, mobile, smsCode));
    }

    @OnClick(R.id.iv_agreement_state)
    void agreeXieyi() {
        if (agreed) {
            agreeCheckBox.setImageResource(R.drawable.check_icon_nucheckpng);
        } else {
            agreeCheckBox.setImageResource(R.drawable.check_icon);
        }
        agreed = !agreed;
    }

    @OnClick(R.id.tv_agreement)
    void openXieyi() {
        startActivityWithString(DZFPAgreementActivity.class, "regiest");
    }

    @OnClick(R.id.tv_agreement_yinsi)
    void openXieyiYs() {
        startActivityWithString(DZFPAgreementActivity.class, "yinsi");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }


    @Subscribe
    public void onEvent(Integer event) {
        LogUtil.Logger.e(event);
        // Every Integer event is logged; only 2006 closes this screen.
        if (2006 == event.intValue())
            finish();
    }

    @Override
    public void onEvent(EventMessage event) {
        // super runs first so the base class still handles the message. On 1203 the button is
        // disabled and blanked until the first tick writes the seconds.
        super.onEvent(event);
        if (event.getCode() == 1203) {
            // Ticks every 1000 ms for 60000 ms; the application context is passed, not the
            // activity.
            countDownTimer = new LoginCodeTimer(60000, 1000, DZFApp.app);
            countDownTimer.start();
            getMsgBtn.setEnabled(false);
            getMsgBtn.setText("");

        }
    }

    /**
     * Launches the SMS screen with the phone under EXTRA_MOBILE; the mobile may be empty.
     */
    public static void startWithMobile(Context context, String mobile) {
        Intent intent = new Intent(context, LoginWithMsgActivity.class);
        intent.putExtra(EXTRA_MOBILE, mobile);
        context.startActivity(intent);
    }

    /**
     * The timer is an inner class because onTick and onFinish write to the outer getMsgBtn.
     */
    public class LoginCodeTimer extends CountDownTimer {
        public LoginCodeTimer(long millisInFuture, long countDownInterval, Context context) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {    //计时结束，给出可点击提示
            countDownTimer.cancel();

            getMsgBtn.setText(R.string.get_verification_Code_str);
            getMsgBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division truncates, for example 45999 ms left shows "45秒".
            getMsgBtn.setText(millisUntilFinished / 1000 + "秒");
        }


    }

}
