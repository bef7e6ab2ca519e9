/*
 * Signature pad screen where the user draws a signature that is saved as a PNG and uploaded. On
 * creation it asks for external storage read and write permission with request code 25 and then
 * wires two buttons. One button clears the pad and restores a width-10 black pen. The other saves
 * the drawing to a fixed file on external storage, sets result 100 and starts an upload through
 * UploadSignCallback. jumpToUpload resets the pad the same way and opens ShangChuanActivity with
 * the type and url it receives.
 */
package com.renmetra.cwzx.activity.index.contract;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.contract.request.UploadSignCallback;
import com.renmetra.cwzx.activity.index.contract.coustom_view.LinePathView;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.PermissionUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.permission.PermissionListener;

import java.io.IOException;
import java.util.List;

public class MakeQianMingActivity extends SuperActivity {

    /**
     * Drawing surface that also records whether it has been touched; that flag decides whether the
     * upload may start.
     */
    private LinePathView signView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_qianming);
        // The permission prompt starts before the views are wired. A refusal only shows a toast
        // and leaves the screen open.
        requestPermission();
        initViews();
    }

    private void requestPermission() {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        PermissionUtil.request(this, 25, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                Log.d("TAG", "1111111111111");
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                Log.d("TAG", "1111111111111");
                showToastResId(R.string.you_need_open_readAndWrite_str);
            }
        }, ResourceUtils.getString(R.string.you_need_open_permission_str), permissions);
    }

    private void initViews() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {// 删除签名板画面
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Clearing, then resetting the width to 10 and the color to black, leaves the pad
                // in the same pen state that jumpToUpload sets.
                signView.clear();
                signView.setPaintWidth(10);
                signView.setPenColor(Color.BLACK);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tv_title.setText("签章管理");
        // signView is assigned here, after the delete listener is created. That listener reads the
        // field only when clicked, so any click after initViews returns finds the view set.
        signView = (LinePathView) findViewById(R.id.linePathView);
        // 上传按钮
        findViewById(R.id.btn_upload_start).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A rapid repeat tap is ignored for saving and uploading, while the analytics call
                // below still runs for every tap.
                if (!ResourceUtils.isFastClick()) {
                    if (signView.getTouched()) {
                        // Saving comes first. If save throws IOException, the result code and the
                        // upload are both skipped and only the stack trace is printed.
                        try {
                            signView.save("/sdcard/sign.png");
                            MakeQianMingActivity.this.setResult(100);
                            RequestManager.getInstance().upload(getApplicationContext(),
                                    new UploadSignCallback(MakeQianMingActivity.this));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "您没有签名~", Toast.LENGTH_SHORT).show();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Resets the pad to blank with a width-10 black pen, then starts ShangChuanActivity with type
     * and url passed as extras.
     */
    public void jumpToUpload(int type, String url) {
        // 清除画笔
        signView.clear();
        signView.setPaintWidth(10);
        signView.setPenColor(Color.BLACK);
        // 跳转
        startActivityWithIntAndString(ShangChuanActivity.class, type, url);
    }

}
