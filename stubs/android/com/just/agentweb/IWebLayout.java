// Stand-in for the AgentWeb 4.x SDK (com.just.agentweb).
package com.just.agentweb;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Supplies the WebView (and the layout holding it) that AgentWeb shows instead of its own.
 */
public interface IWebLayout<T extends WebView, V extends ViewGroup> {
    @NonNull
    V getLayout();

    @Nullable
    T getWebView();
}
