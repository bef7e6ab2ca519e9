/*
 * Screen where the user enters the SMS code for password recovery. initViews reads the auth code
 * and phone number from the intent, shows the number, and starts a 60-second countdown while the
 * resend link is disabled. The inner timer writes the remaining seconds into that link on each
 * tick. When it finishes, it puts back the link text and enables the link. Resend sends a
 * ResendCodeRequest and restarts the countdown. Submit sends a VerifyCodeRequest only for a
 * six-character code.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.DZFApp;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.login.findpwd.request.ResendCodeRequest;
import com.renmetra.cwzx.publicmodel.login.findpwd.request.VerifyCodeRequest;
import com.renmetra.cwzx.util.ToastUtil;

public class FindPwdMsgCodeActivity extends AbsBaseActivity {


    @BindView(R.id.title_tv)
    TextView titleTextView;


    @BindView(R.id.tv_findpwd_code_phone)
    TextView tvFindpwdCodePhone;
    @BindView(R.id.input_findpwd_code_phone)
    EditText inputFindpwdCodePhone;
    @BindView(R.id.tv_findpwd_get_code)
    TextView tvFindpwdGetCode;
    @BindView(R.id.btn_findpwd)
    Button btnFindpwd;

    /**
     * Shared by initViews, the resend click and the timer's own onFinish, so the same timer is
     * started again on each resend.
     */
    private CodeCountDownTimer countDownTimer;

    private String authCode;
    private String phoneNum;


    @Override
    public void initViews() {
        authCode = getIntent().getStringExtra("authCode");
        phoneNum = getIntent().getStringExtra("phonenum");
        tvFindpwdCodePhone.setText(phoneNum);
        // 60*1000 ms in total with a tick every 1000 ms; the link is disabled until onFinish
        // enables it again.
        countDownTimer = new CodeCountDownTimer(60*1000,1000,DZFApp.app);
        countDownTimer.start();
        tvFindpwdGetCode.setEnabled(false);
    }


    @OnClick({R.id.tv_findpwd_get_code, R.id.btn_findpwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_findpwd_get_code:
                RequestManager.getInstance().send(FindPwdMsgCodeActivity.this,
                        new ResendCodeRequest(FindPwdMsgCodeActivity.this, authCode, phoneNum));
                // The link is clickable only after onFinish, so the timer has always finished
                // before it is started again here.
                countDownTimer.start();
                tvFindpwdGetCode.setEnabled(false);

                break;
            case R.id.btn_findpwd:
                String code = inputFindpwdCodePhone.getText().toString().trim();
                // An empty code after trimming, then any length other than 6 (for example "12345",
                // which has 5), is rejected with a toast.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("验证码不能为空");
                }else if (code.length()!=6){
                    ToastUtil.show("验证码位数错误请检查");
                }else{
                    RequestManager.getInstance().send(FindPwdMsgCodeActivity.this,
                                new VerifyCodeRequest(FindPwdMsgCodeActivity.this, authCode, code));
                }

                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.findpwd_code_activity;
    }

    /**
     * A non-static inner class, so its callbacks can reach the activity's tvFindpwdGetCode and
     * countDownTimer fields.
     */
    public class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval, Context context) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            countDownTimer.cancel();
            tvFindpwdGetCode.setText(R.string.get_verification_Code_str);
            tvFindpwdGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,500 ms left shows "59秒".
            tvFindpwdGetCode.setText((millisUntilFinished / 1000) + "秒");
        }
    }
}
