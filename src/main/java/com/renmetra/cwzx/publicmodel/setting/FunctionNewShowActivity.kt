/*
 * Shows a feature-introduction web page under a fixed title. onCreate sets the title, finds the
 * Html5Webview and passes AppConfig.GNJS_ONLINE_URL to initWebView. initWebView turns on
 * JavaScript and sets zoom and layout options, then loads the page and passes the same view and
 * URL to the tracking helper.
 */
package com.renmetra.cwzx.publicmodel.setting

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.widget.TextView
import com.renmetra.cwzx.AppConfig
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.KotlinAbsBaseActivity
import com.renmetra.cwzx.view.webv.Html5Webview
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * @remark 功能介绍
 */
class FunctionNewShowActivity: KotlinAbsBaseActivity() {
    /**
     * Null until onCreate assigns it; initWebView depends on that order through !!.
     */
    private var webView: Html5Webview? = null
    override val layoutID: Int
        get() = R.layout.activity_function_show

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).setText(R.string.function_show_str)
        // The cast throws if the view with this id is not an Html5Webview.
        webView = findViewById(R.id.pro_wb) as Html5Webview
        val loadUrl = AppConfig.GNJS_ONLINE_URL
        initWebView(loadUrl)
    }


    private fun initWebView(path: String) {
        // Settings are applied before loadUrl, so the first page load already uses them.
        val ws = webView!!.settings
        ws.javaScriptEnabled = true
        ws.setSupportZoom(true) //设置是否支持缩放
        ws.useWideViewPort = true //将图片调整到适合webview大小
        ws.builtInZoomControls = true //设置是否显示缩放的按钮
        ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        ws.loadWithOverviewMode = true //缩放至屏幕大小
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        ws.displayZoomControls = false

        webView!!.loadUrl(path)
        // Receives the same view and path as the load above.
        SensorsDataAutoTrackHelper.loadUrl2(webView, path)
    }
}
