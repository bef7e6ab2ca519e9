// Stand-in for the AgentWeb 4.x SDK (com.just.agentweb).
package com.just.agentweb;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * A plain WebView put into the given parent, with a thin loading bar, an error page for failed
 * main-frame loads (tap to reload) and the DefaultWebClient url handling.
 */
public final class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity mActivity;
    private final ViewGroup mParent;
    private final FrameLayout mFrame;
    private final WebView mWebView;
    private final View mIndicator;
    private final CommonBuilder mBuilder;
    private View mErrorView;
    private boolean mMainFrameError;

    private AgentWeb(CommonBuilder builder) {
        mBuilder = builder;
        mActivity = builder.mActivity;
        mParent = builder.mParent;
        ViewGroup webLayout = null;
        WebView webView = null;
        if (builder.mWebLayout != null) {
            webLayout = builder.mWebLayout.getLayout();
            webView = builder.mWebLayout.getWebView();
        }
        if (webView == null) {
            webView = new WebView(mActivity);
            if (webLayout != null) {
                webLayout.addView(webView, new ViewGroup.LayoutParams(-1, -1));
            }
        }
        mWebView = webView;
        mFrame = new FrameLayout(mActivity);
        mFrame.addView(webLayout != null ? webLayout : webView, new FrameLayout.LayoutParams(-1, -1));
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, mActivity.getResources().getDisplayMetrics());
        mIndicator = new View(mActivity);
        mIndicator.setBackgroundColor(builder.mIndicatorColor);
        mIndicator.setVisibility(View.GONE);
        mFrame.addView(mIndicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        mParent.addView(mFrame, builder.mLayoutParams);
    }

    public static AgentBuilder with(@NonNull Activity activity) {
        return new AgentBuilder(activity);
    }

    void ready() {
        new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        }.toSetting(mWebView);
        mWebView.setWebViewClient(new DefaultWebClient(mActivity, mBuilder.mWebViewClient,
                mBuilder.mOpenOtherPageWays, mBuilder.mInterceptUnkownUrl, this));
        if (mBuilder.mWebChromeClient != null) {
            mWebView.setWebChromeClient(mBuilder.mWebChromeClient);
        }
    }

    AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    /**
     * Goes back a page in the WebView; false when there is none.
     */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void destroy() {
        mWebView.stopLoading();
        mParent.removeView(mFrame);
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    void onPageStarted() {
        mMainFrameError = false;
        // The bar is only shown or hidden; it does not grow with load progress as AgentWeb's
        // default indicator does.
        mIndicator.setVisibility(View.VISIBLE);
    }

    void onPageFinished() {
        mIndicator.setVisibility(View.GONE);
        if (!mMainFrameError && mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    void onMainFrameError() {
        mMainFrameError = true;
        // With no layout set, nothing is shown here, where AgentWeb shows its own built-in error
        // page.
        if (mBuilder.mErrorLayout == 0) {
            return;
        }
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mActivity).inflate(mBuilder.mErrorLayout, mFrame, false);
            mFrame.addView(mErrorView);
            View click = mBuilder.mErrorClickId == -1 ? null : mErrorView.findViewById(mBuilder.mErrorClickId);
            (click != null ? click : mErrorView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mErrorView.setVisibility(View.GONE);
                    mWebView.reload();
                }
            });
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    public static final class AgentBuilder {
        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(@NonNull ViewGroup v, @NonNull ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(new CommonBuilder(mActivity, v, lp));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder mBuilder;

        IndicatorBuilder(CommonBuilder builder) {
            mBuilder = builder;
        }

        public CommonBuilder useDefaultIndicator(int color) {
            mBuilder.mIndicatorColor = color;
            return mBuilder;
        }
    }

    public static final class CommonBuilder {
        private final Activity mActivity;
        private final ViewGroup mParent;
        private final ViewGroup.LayoutParams mLayoutParams;
        private int mIndicatorColor;
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;
        /** Asked before a page's permissions are requested; a plain WebView requests none. */
        private PermissionInterceptor mPermissionInterceptor;
        private int mErrorLayout;
        private int mErrorClickId = -1;
        private SecurityType mSecurityType = SecurityType.DEFAULT_CHECK;
        private IWebLayout mWebLayout;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
        private boolean mInterceptUnkownUrl;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            mActivity = activity;
            mParent = parent;
            mLayoutParams = lp;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            mPermissionInterceptor = permissionInterceptor;
            return this;
        }

        /** @param clickViewId the view that reloads the page, -1 for the whole error view */
        public CommonBuilder setMainFrameErrorView(int errorLayout, int clickViewId) {
            mErrorLayout = errorLayout;
            mErrorClickId = clickViewId;
            return this;
        }

        /**
         * Stored but never read here; AgentWeb uses it for its JavaScript interface checks.
         */
        public CommonBuilder setSecurityType(SecurityType type) {
            mSecurityType = type;
            return this;
        }

        public CommonBuilder setWebLayout(@NonNull IWebLayout webLayout) {
            mWebLayout = webLayout;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            mOpenOtherPageWays = openOtherPageWays;
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            mInterceptUnkownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
