/*
 * Shows a web page in this activity. initViews reads the page URL and a message-type code from the
 * launching intent, sets the title from that code, and loads the URL through an AgentWeb instance
 * placed inside the bound LinearLayout. The web view client, the chrome client and the permission
 * interceptor are fields handed to the AgentWeb builder. The back handler lets the page go back
 * first and closes the activity only when AgentWeb cannot go back.
 */
package com.renmetra.cwzx.publicmodel.message;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.util.log.Logger;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PermissionInterceptor;

public class MessageH5Activity extends AbsBaseActivity {
    /**
     * This is a container that AgentWeb fills with its own WebView; it is not a WebView itself.
     */
    @BindView(R.id.webView)
    LinearLayout webView;
    @BindView(R.id.title_tv)
    TextView titleTextView;


    private AgentWeb agentWeb;
    private String url;
    /**
     * Given to AgentWeb through setWebViewClient; shouldOverrideUrlLoading returns whatever the
     * base class decides.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {

            return super.shouldOverrideUrlLoading(webView, request);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }
    };
    /**
     * Given to AgentWeb through setPermissionInterceptor; intercept returns false for every url,
     * scheme list and action.
     */
    protected PermissionInterceptor urlInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(final String url, String[] schemes, String action) {

            return false;
        }
    };

    @Override
    public void initViews() {

        // Both extras come from the launching intent. sysType must not be null, because switching
        // on a null String throws NullPointerException.
        url = getIntent().getStringExtra("weburl");
        setSysTypeTitle(getIntent().getStringExtra("sysType"),titleTextView);
        Logger.log("DMZ", url);

        // The two -1 values are MATCH_PARENT for width and height, so the web view fills the
        // container. The chain ends with go(url), which starts loading the page.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webView, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.blue_color))
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setPermissionInterceptor(urlInterceptor)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public void back(View view) {


        // The activity is finished only when agentWeb.back() returns false.
        if (!agentWeb.back()) {

            finish();
        }
    }

    //根据消息类型设置标题
    private void setSysTypeTitle(String sysType,TextView textView) {

        // A code outside these five cases leaves the title text as the layout set it.
        switch (sysType){
            case "QF":
                textView.setText("企业服务");
                break;
            case "PJ":
                textView.setText("票据业务");
                break;
            case "CS":
                textView.setText("财税业务");
                break;
            case "ActAnn":
                textView.setText("活动公告");
                break;
            case "SysAnn":
                textView.setText("系统消息");
                break;
        }
    }

    @Override
    public int getLayoutId() {

        // This layout must contain the webView and title_tv ids bound above.
        return R.layout.activity_allroundedperson;
    }
}
