/*
 * Shows one of three agreement pages in an embedded web view. onCreate reads the fw extra from the
 * launching intent and uses it to choose both the title text and the address to load. It then
 * builds an AgentWeb inside the progress layout, filling it in both directions, with a blue
 * loading indicator, an error page layout, strict security checking and a JsBridgeHandler web
 * layout. The view asks before opening other pages and loads the chosen address at once. The two
 * client fields only defer to the platform defaults, and onDestroy releases the web view.
 */
package com.renmetra.cwzx.publicmodel;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.web.JsBridgeHandler;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

/**
 * 显示协议页面的webview
 */
public class DZFPAgreementActivity extends SuperActivity {

    private TextView titleView;
    private String agreementUrl;
    private LinearLayout progressLayout;
    private AgentWeb agentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        titleView = findViewById(R.id.title);
        progressLayout = findViewById(R.id.pro_wb);
        // fw selects the page: "regiest" gives the register agreement, "yinsi" gives the privacy
        // agreement, and any other value gives the service agreement.
        String fw = getIntent().getStringExtra("fw");
        if (fw.equals("regiest")) {
            titleView.setText(R.string.dzf_xieyi_1_str);
            agreementUrl = ApiUrls.REGISTER_AGREEMENT;
        } else if (fw.equals("yinsi")) {
            titleView.setText(R.string.dzf_xieyi_yinsi);
            agreementUrl = ApiUrls.PRIVACY_AGREEMENT;
        } else {
            titleView.setText(R.string.dzf_xieyi_fuwu);
            agreementUrl = ApiUrls.SERVICE_AGREEMENT;
        }

        //准许弹框界面的链接
        agentWeb = AgentWeb.with(this).setAgentWebParent(progressLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.blue_color)).setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient).setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new JsBridgeHandler(this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).interceptUnkownUrl().createAgentWeb().ready().go(agreementUrl);

    }

    /**
     * Field initialisers run before onCreate, so this client and the chrome client below already
     * exist when the builder receives them.
     */
    private WebViewClient webViewClient = new WebViewClient() {


        // Left empty, so nothing extra happens when a page starts loading.
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

        }

        // Returns the base class result and adds no handling of its own.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {  //证书错误时取消加载
            super.onReceivedSslError(view, handler, error);
        }


    };


    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the AgentWeb after the base teardown, so the web view it owns is released along
        // with the activity.
        agentWeb.destroy();
    }
}
