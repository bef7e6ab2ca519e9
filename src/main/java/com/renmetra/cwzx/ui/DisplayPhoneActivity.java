/*
 * Shows the stored account as the user's current phone number and offers to change it, either
 * closing the screen or handing over to ChangeTelNumberActivity.
 */
package com.renmetra.cwzx.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;

public class DisplayPhoneActivity extends BaseActivity {
    private Button btn_change;
    private TextView tv_back;
    private TextView display_phone_tv_num;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_display_phone);
        tv_back = (TextView) findViewById(R.id.display_phone_back);
        btn_change = (Button) findViewById(R.id.display_phone_btn_confirm_change);
        display_phone_tv_num = (TextView) findViewById(R.id.display_phone_tv_num);
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        btn_change.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // account doubles as the phone number here; when the key is absent, string concatenation
        // prints the text null after the label.
        String phone = SharedPreferencesUitl.getSharedPreferences().getString("account", null);
        display_phone_tv_num.setText("您当前的手机号为： " + phone);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.display_phone_back:
                finish();
                break;
            case R.id.display_phone_btn_confirm_change:
                // Finishing after the start means leaving the change screen does not return here.
                enterActivity(ChangeTelNumberActivity.class);
                finish();
                break;
        }
    }
}
