/*
 * Configures a WebView once in its constructor: JavaScript on, no cache, wide viewport, and
 * ChatList exposed to page scripts as "android". It routes navigation so that links on the current
 * page's host load in place, while other links and http(s) downloads go to external apps. It can
 * drive a SwipeRefreshLayout whose pull gesture reloads the page; the layout is enabled only while
 * refreshing is allowed and the view sits at the top. The context must be an Activity because of
 * the ChatList cast.
 */
package com.mm.qkksign.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import web.js.bridge.ChatList;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ScrollWebView extends WebView {
	public Context context;
	public WebSettings settings;
	public SwipeRefreshLayout swipeRefreshLayout;
	public boolean canRefresh = true;
	public ScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		settings = this.getSettings();
        this.requestFocus();
		settings.setSupportZoom(true);
		settings.setLoadWithOverviewMode(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);
		settings.setPluginState(WebSettings.PluginState.ON);
        this.setVerticalScrollBarEnabled(false);
		this.addJavascriptInterface(new ChatList((Activity) context), "android");
		// Refresh starts off. Callers must call setSwipeRefreshLayout before setCanRefresh(true),
		// because onScrollChanged then uses the layout field.
		setCanRefresh(false);
		setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				String current = view.getUrl();
				String host = Uri.parse(url).getHost();
				if (current != null && host != null && host.equalsIgnoreCase(Uri.parse(current).getHost())) {
					view.loadUrl(url);
					SensorsDataAutoTrackHelper.loadUrl2(view, url);
				} else {
					try {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						// no app can open this link
					}
				}
				// Returning true means the WebView does no loading of its own, so the two branches
				// above are the only handling a link gets.
				return true;
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);

				view.getSettings().setUseWideViewPort(true);
				view.getSettings().setLoadWithOverviewMode(true);
	              
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
			}

		});
		this.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
										long contentLength) {
				// Only http and https URLs are passed to an external viewer; downloads with any
				// other scheme are ignored.
				if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					context.startActivity(intent);
				}

			}
		});
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		});
	}

	public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout){
		this.swipeRefreshLayout=swipeRefreshLayout;
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				reload();
			}
		});
		// Stays disabled until onScrollChanged sees the view at the top while canRefresh is true.
		swipeRefreshLayout.setEnabled(false);
	}

	public void setCanRefresh(boolean refresh){
		this.canRefresh = refresh;
	}
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(canRefresh){
			// Refresh is allowed only at y 0, so a downward drag in the middle of the page scrolls
			// the content instead of triggering a reload.
			if (getScrollY() == 0){
				swipeRefreshLayout.setEnabled(true);
			}else{
				swipeRefreshLayout.setEnabled(false);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// when a touch starts at the top, nudge the content down by one pixel
		if (ev.getAction() == MotionEvent.ACTION_DOWN && getScrollY() <= 0) {
			scrollTo(0, 1);
		}
		return super.onTouchEvent(ev);
	}
}
