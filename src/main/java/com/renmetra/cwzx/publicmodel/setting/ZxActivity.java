/*
 * Shows the account cancellation screen. ljzx opens a ConfirmDialog whose click listener sends a
 * CancelAccountRequest through RequestManager, and back simply finishes the activity. Activity
 * results are forwarded to UMShareAPI, which is released on destroy.
 */
package com.renmetra.cwzx.publicmodel.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.login.request.ZxRequest;
import com.renmetra.cwzx.view.dialog.ConfirmDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;

/**
 * Description: 注销界面
 */
public class ZxActivity extends SuperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_zx);
        TextView textView= (TextView) findViewById(R.id.titleTv);
        textView.setText(R.string.dzf_zx_str);
    }

    /**
     * Nothing is sent until the dialog invokes the listener; showing the dialog alone makes no
     * request.
     */
    public void ljzx(View view) {
        ConfirmDialog confirmDialog=new ConfirmDialog(this, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // ZxActivity.this is needed because a plain this here is the anonymous listener,
                // not the activity.
                RequestManager.getInstance().sendRequest(ZxActivity.this, new CancelAccountRequest(ZxActivity.this));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmDialog.show();
    }

    @Override
    public void back(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets UMShareAPI see results returned to this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    private void sendZxRequest() {
        RequestManager.getInstance().sendRequest(this, new ZxRequest(this));
    }
}
