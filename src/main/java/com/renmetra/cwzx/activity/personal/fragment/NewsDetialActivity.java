/*
 * Shows a news page, whose address comes in the intent extra "durl", inside a configured WebView
 * under a fixed title. The WebView client cancels any load with an SSL error and, each time a page
 * finishes, injects a script that attaches click handlers to every img element. A click calls the
 * Java bridge registered as "imagelistener", which opens the full-size image viewer with that one
 * image.
 */
package com.renmetra.cwzx.activity.personal.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.common.LookBigImagesActivity;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;

public class NewsDetialActivity extends AbsBaseActivity {

    @BindView(R.id.news_web)
    WebView agreementWeb;

    @BindView(R.id.titletext)
    TextView titleTextView;

    @Override
    public int getLayoutId() {
        return R.layout.news_fragment;
    }

    @Override
    public void initViews() {
        // The extra goes unchanged to both loadUrl and the analytics helper.
        String durl = getIntent().getStringExtra("durl");
        initWebView();
        titleTextView.setText("新闻详情");
        WebView webView = agreementWeb;
        webView.loadUrl(durl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, durl);
    }

    private void initWebView() {
        agreementWeb.getSettings().setAllowFileAccess(false);   //设置文件权限
        agreementWeb.getSettings().setJavaScriptEnabled(true);  //支持js
        agreementWeb.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes for the application cache.
        agreementWeb.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); //设置缓存
        agreementWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        agreementWeb.getSettings().setAppCacheEnabled(true);
        String appCachePath = getApplication().getCacheDir().getAbsolutePath();
        agreementWeb.getSettings().setAppCachePath(appCachePath);
        agreementWeb.getSettings().setDatabaseEnabled(true);
        // Initial scale 100 means the page starts at 100 percent.
        agreementWeb.setInitialScale(100);
        agreementWeb.getSettings().setSupportZoom(false);
        agreementWeb.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        agreementWeb.getSettings().setUseWideViewPort(true);
        agreementWeb.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            agreementWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        if (Build.VERSION.SDK_INT >= 11) {
            // Keeps the on-screen zoom buttons hidden on API 11 and later.
            agreementWeb.getSettings().setDisplayZoomControls(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later an HTTPS page may not load HTTP resources.
            agreementWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        agreementWeb.setWebViewClient(new ImageWebViewClient());
        // The script injected at page finish calls window.imagelistener.openImage with an image's
        // src, which the page has already made absolute.
        agreementWeb.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void openImage(String src) {
                // The viewer gets a one-element list and start index 0, so only the clicked image
                // is shown.
                LookBigImagesActivity.Companion.toLookImages(NewsDetialActivity.this,
                        new ArrayList<>(Collections.singletonList(src)), 0, "");
            }
        }, "imagelistener");
        //聚焦
        agreementWeb.requestFocus();
    }

    private class ImageWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load on any certificate error instead of proceeding with it.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * Injection runs after every page finish, because handlers attached to a previous page's
         * images do not carry over to the new document.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            injectImageClick(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 为页面中的图片注入点击事件
         */
        private void injectImageClick(WebView webView) {
            // Only images present when the script runs get a handler; images added to the page
            // later are not clickable.
            String url = "javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\");" +
                    " for(var i=0;i<objs.length;i++)  " +
                    "{    " +
                    "objs[i].onclick=function()  " +
                    "    {  " +
                    "        window.imagelistener.openImage(this.src);  " +
                    "    }  " +
                    "}" +
                    "})()";
            WebView targetView = webView;
            targetView.loadUrl(url);
            // The analytics helper is notified of the injected javascript: URL just as for the
            // page load.
            SensorsDataAutoTrackHelper.loadUrl2(targetView, url);
        }
    }
}
