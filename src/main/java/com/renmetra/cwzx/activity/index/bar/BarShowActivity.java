/*
 * Shows an advert link in a WebView, with the page's own title in the title bar. start packs the
 * link and title into the intent, and onCreate reads them back. It closes at once when the link is
 * empty and shows a toast instead of loading when the link does not start with "http". Otherwise
 * it loads the link with JavaScript and zoom enabled.
 */
package com.renmetra.cwzx.activity.index.bar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.SuperActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class BarShowActivity extends SuperActivity {

    private String linkUrl;
    private String title;
    private WebView webView;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        // Extra keys must match those written by start.
        linkUrl = getIntent().getStringExtra("linkUrl");
        title=getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(linkUrl)) {
            // Nothing else is set up when the link is missing, so the activity simply closes.
            finish();
        } else {
            titleView = (TextView) findViewById(R.id.title);
            WebChromeClient wvcc = new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // The title of the loaded document replaces the title bar text.
                    titleView.setText(title);
                }
            };
            webView = (WebView) findViewById(R.id.pro_wb);
            // 设置WebChromeClient类
            webView.setWebChromeClient(wvcc);
            // 获取设置的配置信息
            WebSettings webSettings = webView.getSettings();
            // 告诉WebView启用JavaScript支持
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            // wap重新布局
            webSettings.setUseWideViewPort(true);
            //是否显示缩放按钮，默认false
            // 当设置为false时，内置缩放功能就不可用
            webSettings.setBuiltInZoomControls(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // 缩放至屏幕的大小,有些内容可能超出屏幕
            webSettings.setLoadWithOverviewMode(true);
            // With built-in zoom on and display controls off, zooming works by gesture without
            // on-screen buttons.
            webSettings.setDisplayZoomControls(false);

            // The prefix test accepts both http and https links; anything else leaves the web view
            // empty.
            if(linkUrl.startsWith("http")){
                webView.loadUrl(linkUrl);
                SensorsDataAutoTrackHelper.loadUrl2(webView, linkUrl);
            }else {
                showToastResId(R.string.bar_adv_problem_str);
            }
        }
    }



    @Override
    public void back(View view) {
        super.back(view);
        // Cleared after the base back handling has run.
        linkUrl = null;
        title=null;
    }

    //静态带参数启动方法
    public static void start(Context context, String url,String title) {
        // Callers pass the advert link and title; onCreate reads the extras back under these keys.
        Intent intent = new Intent(context, BarShowActivity.class);
        intent.putExtra("linkUrl", url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }
}
