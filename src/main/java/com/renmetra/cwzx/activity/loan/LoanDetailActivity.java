/*
 * Opens a loan product page. The title and url extras come from the Intent built by
 * LoanDetailRequest and are shown in the news_fragment layout's title text and WebView.
 */
package com.renmetra.cwzx.activity.loan;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;

/**
 * A loan product's page: the "url" extra in a WebView, under the "title" extra.
 */
public class LoanDetailActivity extends AbsBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.news_fragment;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.titletext)).setText(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.news_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
