/*
 * Creates a FrameLayout holding a WebView that fills it and hands both to AgentWeb through
 * IWebLayout. Both are built once in the constructor, so every getter call returns the same
 * instances, tied to that activity.
 */
package com.renmetra.cwzx.web;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.IWebLayout;

/**
 * The web layout handed to AgentWeb: a frame holding the page's WebView.
 */
public class JsBridgeHandler implements IWebLayout<WebView, FrameLayout> {

    private final FrameLayout layout;
    private final WebView webView;

    public JsBridgeHandler(Activity activity) {
        layout = new FrameLayout(activity);
        webView = new WebView(activity);
        layout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @NonNull
    @Override
    public FrameLayout getLayout() {
        return layout;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return webView;
    }
}
