/*
 * First step of password recovery: the user types an account or phone number, and the button sends
 * a VerifyMobileRequest with that text. This screen extends SuperActivity and binds its views
 * itself in onCreate. Because of this, setContentView must run before ButterKnife.bind, or the
 * binding finds none of the annotated views.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.login.findpwd.request.VerifyMobileRequest;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FindPwdMobileActivity extends SuperActivity implements View.OnClickListener {
    @BindView(R.id.vermobile_btn)
    Button ver_MobileBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.phoneEdit)
    EditText ver_mobileEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vermobile_);
        ButterKnife.bind(this);
        titleTv.setText("找回密码");
        ver_MobileBtn.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vermobile_btn:
                // A tap that isFastClick reports as a repeat sends nothing, but it still reaches
                // the tracking call below.
                if (!ResourceUtils.isFastClick()) {
                    String ver_mobile = ver_mobileEdit.getText().toString().trim();
                    // The text is trimmed, so input of only spaces counts as empty and shows a
                    // toast instead of sending.
                    if (!TextUtils.isEmpty(ver_mobile)) {
                        RequestManager.getInstance().send(FindPwdMobileActivity.this, new VerifyMobileRequest(FindPwdMobileActivity.this, ver_mobile));
                    } else {
                        ToastUtil.show("请输入账号或手机号");
                    }
                }

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
