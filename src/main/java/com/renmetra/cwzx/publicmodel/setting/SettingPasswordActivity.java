/*
 * Sets a new password without asking for the old one. The commit click reads the new password
 * twice and checks that both entries are filled, equal and accepted by
 * PhoneValidator.isValidPassword. It then sends a ChangePasswordRequest through RequestManager
 * with an empty old password.
 */
package com.renmetra.cwzx.publicmodel.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.setting.account.request.ChangePasswordRequest;
import com.renmetra.cwzx.util.PhoneValidator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Description: 设置密码
 */
public class SettingPasswordActivity extends AbsBaseActivity implements View.OnClickListener {
    @BindView(R.id.new1_password_edit)
    EditText new1PasswordEdit;

    @BindView(R.id.new2_password_edit)
    EditText new2PasswordEdit;
    @BindView(R.id.titleTv)
    TextView titleTv;

    @BindView(R.id.commitBtn)
    TextView commitBtn;

    private String newPassword;
    private String confirmPassword;

    @Override
    public void initViews() {
        titleTv.setText("设置密码");
        commitBtn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only commitBtn is handled; any other id skips the switch and just has its click tracked.
        switch (v.getId()) {
            case R.id.commitBtn:
                newPassword = new1PasswordEdit.getText().toString().trim();
                confirmPassword = new2PasswordEdit.getText().toString().trim();
                // The checks match ChangePassWordPage minus the old-password step; the first
                // failing check shows its toast, records the click and returns, so each click is
                // tracked once.
                if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
                    showToastResId(R.string.please_enter_new_password_str);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (!newPassword.equals(confirmPassword)) {
                    showToastResId(R.string.two_entered_new_password_difference_str);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // confirmPassword equals newPassword by now, so this validates the new password.
                if (!PhoneValidator.isValidPassword(confirmPassword)) {
                    showToastResId(R.string.psw_guize2_text);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Breaks rather than returns, so the tracking call after the switch records the
                // successful click.
                RequestManager.getInstance().sendRequest(this, new ChangePasswordRequest(this, "", newPassword, confirmPassword));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_password_;
    }

}
