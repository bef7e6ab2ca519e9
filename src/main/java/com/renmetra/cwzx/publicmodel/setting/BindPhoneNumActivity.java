/*
 * Lets the user bind a phone number in two steps: request an SMS code for the typed number, then
 * submit the number with the received code. Both click handlers validate the trimmed phone text
 * before sending a request through RequestManager. The screen registers for event bus messages in
 * initViews. A message of type 1203 starts a 60-second countdown that keeps the code button
 * disabled and shows the seconds left until VerCodeTimer finishes and restores it.
 */
package com.renmetra.cwzx.publicmodel.setting;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.DZFApp;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.login.request.SendSmsCodeRequest;
import com.renmetra.cwzx.publicmodel.setting.account.request.BindPhoneRequest;
import com.renmetra.cwzx.util.AppConstants;
import com.renmetra.cwzx.util.PhoneValidator;

/**
 * Description: 绑定手机号Activity
 */
public class BindPhoneNumActivity extends AbsBaseActivity {
    @BindView(R.id.getVerCodeBtn)
    public TextView getVerCodeBtn;

    @BindView(R.id.verCodeEdit)
    EditText verCodeEdit;

    @BindView(R.id.phoneEdit)
    EditText phoneEdit;

    public boolean codeSent;
    private VerCodeTimer countDownTimer;

    @BindView(R.id.titleTv)
    TextView titleTv;

    @OnClick(R.id.getVerCodeBtn )
    void getVerCode() {
        String phoneStr = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            showToastResId(R.string.please_enter_phone_num_str);
            return;
        }

        if (!PhoneValidator.isValidPhone(phoneStr)) {
            showToastResId(R.string.please_enter_legal_phone_num_str);
            return;
        }

        requestVerCode(phoneStr);
    }
    @OnClick(R.id.bingBtn )
    void bindPhonenum(){
        String phoneStr = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            showToastResId(R.string.please_enter_phone_num_str);
            return;
        }

        if (!PhoneValidator.isValidPhone(phoneStr)) {
            showToastResId(R.string.please_enter_legal_phone_num_str);
            return;
        }
        String verCodeStr = verCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(verCodeStr)) {
            showToastResId(R.string.please_enter_verification_Code_str);
            return;
        }

        RequestManager.getInstance().sendRequest(this, new BindPhoneRequest(this, phoneStr, verCodeStr));

    }

    @Override
    public void initViews() {
        titleTv.setText(R.string.bing_phonenum_str);
        registerEventBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void requestVerCode(String phone) {
        //发送验证码的请求
        RequestManager.getInstance().sendRequest(this, new SendSmsCodeRequest(this,
                phone, AppConstants.SMS_TYPE_BIND_PHONE));
    }
    @Override
    public void onEvent(EventMessage message) {
        // The countdown is armed here rather than on click, so the button is disabled only after a
        // type 1203 message arrives, not when the code request is sent.
        super.onEvent(message);
        if (message.getType() == 1203) {
            countDownTimer = new VerCodeTimer(60000, 1000, DZFApp.app);
            countDownTimer.start();
            getVerCodeBtn.setEnabled(false);
            getVerCodeBtn.setText("");
        }
    }
    public class VerCodeTimer extends CountDownTimer {

        public VerCodeTimer(long millisInFuture, long countDownInterval, Context context) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // countDownTimer is the outer field, holding the timer created by the latest 1203
            // message; the button then gets its original label back and is enabled again.
            countDownTimer.cancel();
            getVerCodeBtn.setText(R.string.get_verification_Code_str);
            getVerCodeBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining milliseconds, so 45300 ms left shows as
            // 45秒.
            getVerCodeBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phonenum;
    }
}
