/*
 * Registration screen. It requires a valid phone number, an SMS code and the same password entered
 * twice that passes PhoneValidator.isValidPassword, plus ticked consent, and then sends a
 * RegisterRequest through RequestManager. Getting a code is throttled by
 * ResourceUtils.isFastClick, validates the phone, stores it in the mobile field and sends a
 * SendSmsCodeRequest with the register SMS type. The 60-second countdown on the code button starts
 * only when an EventMessage with code 1203 arrives, which requires initViews to have registered
 * for events.
 */
package com.renmetra.cwzx.publicmodel.login;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.DZFApp;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.DZFPAgreementActivity;
import com.renmetra.cwzx.publicmodel.login.request.RegisterRequest;
import com.renmetra.cwzx.publicmodel.login.request.SendSmsCodeRequest;
import com.renmetra.cwzx.util.AppConstants;
import com.renmetra.cwzx.util.PhoneValidator;
import com.renmetra.cwzx.util.ResourceUtils;

public class RegisterActivity extends AbsBaseActivity {

    @BindView(R.id.phoneEdit)
    EditText mobileEditText;
    @BindView(R.id.titleTV)
    TextView titleTv;
    @BindView(R.id.getMsgbtn)
    TextView getmsgBtn;
    @BindView(R.id.msg_EditText)
    EditText msgEditText;
    @BindView(R.id.fir_passwordEditText)
    EditText fir_passwordEditText;
    @BindView(R.id.sec_passwordEditText)
    EditText sec_passwordEditText;

    @BindView(R.id.agreeXieyiImageBtn)
    ImageView agreeCheckBox;

    @OnClick(R.id.getMsgbtn)
    void getmsg() {
        // The fast-click check runs before validation, so rapid repeat taps return silently
        // without a toast.
        if (ResourceUtils.isFastClick()) {
            return;
        }

        // This assigns the field declared further down, not a local; register() reads the phone
        // text again into its own local.
        mobile = mobileEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToastResId(R.string.please_enter_phone_num_str);
            return;
        }
        if (!PhoneValidator.isMobile(mobile)) {
            showToastResId(R.string.please_enter_legal_phone_num_str);
            return;
        }
        sendSmsCode(mobile);

    }

    @OnClick(R.id.register)
    void register() {
        String mobile = mobileEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToastResId(R.string.please_enter_phone_num_str);
            return;
        }
        if (!PhoneValidator.isMobile(mobile)) {
            showToastResId(R.string.please_enter_legal_phone_num_str);
            return;
        }
        String smsCode = msgEditText.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            showToastResId(R.string.please_enter_verification_Code_str);
            return;
        }
        String fir_pw = fir_passwordEditText.getText().toString().trim();
        String sec_pw = sec_passwordEditText.getText().toString().trim();
        // Both fields are trimmed first, so "abc1 " and "abc1" count as equal. The format rule is
        // then checked on the first entry only, which equals the second at that point.
        if (TextUtils.isEmpty(fir_pw) || TextUtils.isEmpty(sec_pw)) {
            showToastResId(R.string.please_enter_password_str);
            return;
        }
        if (!fir_pw.equals(sec_pw)) {
            showToastResId(R.string.two_entered_password_difference_str);
            return;
        }

        if (!PhoneValidator.isValidPassword(fir_pw)) {
            showToastResId(R.string.password_info_str);
            return;
        }

        // Consent is checked last, so a missing tick is reported only after every field is valid.
        if (!agreed) {
            showToastResId(R.string.please_read_xieyi_and_register_str);
            return;
        }

        submitRegister(mobile, smsCode, fir_pw);

    }

    /**
     * Defaults to false, so registering is refused until the agreement icon is tapped once.
     */
    private boolean agreed = false;

    /**
     * 是否同意协议
     */
    @OnClick(R.id.agreeXieyiImageBtn)
    void agreeXieyi() {
        // The icon is chosen from the old value and then flipped; from false, one tap shows
        // check_icon and sets true.
        if (agreed) {
            agreeCheckBox.setImageResource(R.drawable.check_icon_nucheckpng);
        } else {
            agreeCheckBox.setImageResource(R.drawable.check_icon);
        }
        agreed = !agreed;
    }

    @OnClick(R.id.agreementTV)
    void openXieyi() {
        startActivityWithString(DZFPAgreementActivity.class, "regiest");
    }

    @OnClick(R.id.agreementTVYs)
    void openXieyiYs() {
        startActivityWithString(DZFPAgreementActivity.class, "yinsi");
    }

    @Override
    public void initViews() {
        // Only event registration happens here; without it the 1203 message never starts the
        // countdown.
        registerEventBus();
    }

    private String mobile;

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        // The button text is cleared and the button disabled until the countdown's onFinish
        // re-enables it.
        if (event.getCode() == 1203) {
            getmsgBtn.setText("");
            countDownTimer = new RegisterCodeTimer(60000, 1000, DZFApp.app);
            countDownTimer.start();
            getmsgBtn.setEnabled(false);
        }
    }

    /**
     * 发送验证码
     */
    public void sendSmsCode(String mobile) {
        RequestManager.getInstance().sendRequest(this,
                new SendSmsCodeRequest(this,
                        mobile,AppConstants.SMS_TYPE_REGISTER));

    }
    /**
     * Held so the timer's own onFinish can cancel through it.
     */
    private RegisterActivity.RegisterCodeTimer countDownTimer;
    public class RegisterCodeTimer extends CountDownTimer {
        public RegisterCodeTimer(long millisInFuture, long countDownInterval, Context context) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {    //计时结束，给出可点击提示
            countDownTimer.cancel();

            getmsgBtn.setText(R.string.get_verification_Code_str);
            getmsgBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Shows whole seconds left using integer division; 30500 ms shows "30秒".
            getmsgBtn.setText(millisUntilFinished / 1000 + "秒");
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * 注册
     */
    private void submitRegister(String mobile, String verify_code, String password) {
        // Sends the already trimmed phone, code and password.
        RequestManager.getInstance().sendRequest(this, new RegisterRequest(this,
                mobile,verify_code, password));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_page;
    }

}
