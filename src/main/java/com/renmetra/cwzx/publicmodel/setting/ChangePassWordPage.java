/*
 * Changes the account password on a commit click by reading the old password and the new password
 * twice, then checking them in order. When all checks pass it sends a ChangePasswordRequest
 * through RequestManager. The entered values are kept in fields between clicks and cleared in
 * onDestroy.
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

public class ChangePassWordPage extends AbsBaseActivity
        implements View.OnClickListener {
    @BindView(R.id.old_password_edit)
    EditText oldPasswordEdit;

    @BindView(R.id.new1_password_edit)
    EditText new1PasswordEdit;

    @BindView(R.id.new2_password_edit)
    EditText new2PasswordEdit;
    @BindView(R.id.titleTv)
    TextView titleTextView;

    @BindView(R.id.commitBtn)
    TextView commitBtn;

    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initViews() {
        titleTextView.setText("修改密码");
        // onClick does not check the view id, so any view wired to this listener submits the form;
        // here only commitBtn is wired.
        commitBtn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        oldPassword = null;
        newPassword = null;
        confirmPassword = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Checks run in this order: old password present, both new entries present, entries equal,
        // entry accepted by PhoneValidator.isValidPassword; the first failing check shows its
        // toast and returns.
        oldPassword = oldPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            showToastResId(R.string.please_enter_before_password_str);
            // Every early return records the click itself, so each click is tracked once whichever
            // path it takes.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        newPassword = new1PasswordEdit.getText().toString().trim();
        confirmPassword = new2PasswordEdit.getText().toString().trim();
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

        // Since the two entries are already equal, validating confirmPassword validates the new
        // password too.
        if (!PhoneValidator.isValidPassword(confirmPassword)) {
            showToastResId(R.string.psw_guize2_text);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        RequestManager.getInstance().sendRequest(this, new ChangePasswordRequest(this, oldPassword, newPassword, confirmPassword));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
