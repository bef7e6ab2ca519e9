/*
 * Final step of password recovery: it reads the auth code from the intent and, when the commit
 * button is tapped, sends a ResetPasswordRequest with the auth code and the new password. The
 * checks run in a fixed order: both fields must be non-empty, then equal, then pass
 * PhoneValidator's format check. The first check that fails shows its toast and ends the click.
 * Every path records the click with the analytics helper.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.login.findpwd.request.ResetPasswordRequest;
import com.renmetra.cwzx.util.PhoneValidator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AgainSettingPasswordActivity extends AbsBaseActivity implements View.OnClickListener {

    @BindView(R.id.commitBtn)
    TextView commitBtn;
    @BindView(R.id.new1_password_edit)
    EditText new1PasswordEdit;
    @BindView(R.id.new2_password_edit)
    EditText new2PasswordEdit;

    @BindView(R.id.titleTv)
    TextView titleTv;

    /**
     * Set in initViews and passed unchanged to the reset request; getStringExtra gives null when
     * the caller put no "authCode" extra.
     */
    private String authCode;
    private String newPassword;
    private String confirmPassword;

    @Override
    public void initViews() {
        titleTv.setText("找回密码");
        authCode = getIntent().getStringExtra("authCode");
        commitBtn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commitBtn:
                // Both inputs are trimmed, so outer spaces never count, and a field of only spaces
                // fails the empty check.
                newPassword = new1PasswordEdit.getText().toString().trim();
                confirmPassword = new2PasswordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
                    showToastResId(R.string.please_enter_new_password_str);
                    // Each early return must track the click itself, because the tracking call at
                    // the end of the method is skipped on these paths.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!newPassword.equals(confirmPassword)) {
                    showToastResId(R.string.two_entered_new_password_difference_str);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                //验证登录密码格式是否正确
                if (!PhoneValidator.isPasswordValid(confirmPassword)) {
                    showToastResId(R.string.psw_guize2_text);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // newPassword equals confirmPassword by this point, so the request carries the
                // text the user entered twice.
                RequestManager.getInstance().send(this, new ResetPasswordRequest(this, authCode, newPassword));

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_password_;
    }
}
