/*
 * Shows the result of an upload from two intent extras: the int under "f" picks the outcome and
 * the string under "extra" supplies the failure message. onCreate must read both into fields
 * before showResult fills the views, since showResult reads them. Only a value of exactly 1 keeps
 * the layout's default views. Any other value, including 0 when the extra is absent, switches the
 * image, result text, message and button label to the failure versions. The button closes the
 * screen in both cases.
 */
package com.renmetra.cwzx.activity.index.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.SuperActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @Description: 上传结果页面
 */

public class ShangChuanActivity extends SuperActivity {
    private int resultType;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_chuan);
        // A missing "f" extra gives 0, which showResult treats as a failure.
        resultType = getIntent().getIntExtra("f", 0);
        message = getIntent().getStringExtra("extra");
        showResult();
    }

    private void showResult() {
        TextView toolbarTv = (TextView) findViewById(R.id.toolbar_text);
        toolbarTv.setText("上传结果");
        TextView resultTv = (TextView) findViewById(R.id.tv_result);
        // This local view shadows the message field, so the failure text below is read through
        // this.message.
        TextView message = (TextView) findViewById(R.id.tv_contant);
        ImageView imageView = (ImageView) findViewById(R.id.imang_logo);
        Button button = (Button) findViewById(R.id.result_btn);
        // 上传失败时显示失败信息
        if (resultType != 1) {
            imageView.setImageResource(R.drawable.ht_upload_failure);
            resultTv.setText(R.string.shangchuan_result_failure);
            message.setText(this.message);
            button.setText("重新提交");
        }
        // The button only finishes the activity, even when labelled for resubmission, so the user
        // returns to the screen that started this one.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
