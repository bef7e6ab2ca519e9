/*
 * Shows a page bundled in the app's assets in a WebView. The back control simply finishes the
 * activity.
 */
package com.renmetra.cwzx.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;

public class Protocol_Activity extends BaseActivity {
    private TextView protocol_back;
    private WebView wView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_protocol);
        protocol_back = (TextView) findViewById(R.id.protocol_back);
        wView = (WebView) findViewById(R.id.pro_wb);
    }

    @Override
    protected void initListener() {
        protocol_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 设置WebView属性，能够执行Javascript脚本
        wView.getSettings().setJavaScriptEnabled(true);

        String path="file:///android_asset/contract.html";
        // 加载网页
        wView.loadUrl(path);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.protocol_back:
                // Finishing returns to whichever screen launched this one.
                finish();
                break;
        }
    }
}
