/*
 * Shows the collected-and-remitted report screen. It sets the title, hides the time-selection row,
 * shows the shared search bar and embeds a ProxyPayFragment. That fragment gets no arguments, so
 * it loads as soon as it starts. Tapping the search bar opens ProxySearchActivity, which hosts a
 * second ProxyPayFragment in search mode.
 */
package com.renmetra.cwzx.modelxwwy.collectedandremitted.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseActivity
import com.renmetra.cwzx.modelxwwy.collectedandremitted.ui.fragment.ProxyPayFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ReportProxyActivity : AbsBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_report_manage_
    }

    override fun initViews() {
        val textView = findViewById<TextView>(R.id.titleTextView)
        textView.text = "代收代缴"
        val selectTimeRl = findViewById<RelativeLayout>(R.id.layout_rl_select_time)
        selectTimeRl.visibility = View.GONE
        val commonSearchRl = findViewById<RelativeLayout>(R.id.common_layout_rl_search)
        commonSearchRl.visibility = View.VISIBLE
        // After a configuration change the fragment manager restores the earlier fragment into
        // fl_report_container. Adding one only when none is there avoids a second ProxyPayFragment
        // and a duplicate request.
        if (supportFragmentManager.findFragmentById(R.id.fl_report_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_report_container, ProxyPayFragment()).commit()
        }
        //        对搜索入口的点击处理
        val toSearchContainerLl = findViewById<LinearLayout>(R.id.ll_common_tosearch_container)
        toSearchContainerLl.setOnClickListener(object : View.OnClickListener{

            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                ProxySearchActivity.toStart(this@ReportProxyActivity)
                // Reports the click to the Sensors Data analytics SDK after navigation has
                // started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

        })

    }
}
