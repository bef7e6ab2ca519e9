/*
 * Runs a one-year statistics screen: a ContractFragment fills the chart container while the
 * activity owns the year label and picker above it. Picking a year sets the label and posts event
 * 108 with the year string; an incoming event 109 carries a year string back, which only updates
 * the label. registerEventBus runs first in initViews, before the listener that posts 108 exists.
 */
package com.renmetra.cwzx.modelxwwy.managechart.ui

import android.widget.RelativeLayout
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseActivity
import com.renmetra.cwzx.event.EventMessage
import com.renmetra.cwzx.modelxwwy.managechart.ui.fragment.ContractFragment
import com.renmetra.cwzx.util.ArrowAnimator
import com.renmetra.cwzx.util.DateFormats
import com.renmetra.cwzx.util.dialog.YearPickerDialog
import java.util.Date

class ChartContractActivity : AbsBaseActivity() {

    override fun initViews() {
        registerEventBus()
        findViewById<TextView>(R.id.titleTextView).text = "合同统计"
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_container_chart, ContractFragment()).commit()
        // Starts the label at the current year, formatted by DateFormats.yearFormat, so it shows
        // text before any pick.
        findViewById<TextView>(R.id.tv_select_time_).text = DateFormats.yearFormat.format(Date())

        findViewById<RelativeLayout>(R.id.rl_select_time).setOnClickListener {
            selectYear()
        }
    }

    /**
     * 选择时间
     */
    private fun selectYear() {
        // The arrow turns up while the picker is in use, and onDismiss turns it back down.
        ArrowAnimator.rotateUp(findViewById(R.id.iv_select_time))
        val dialog = YearPickerDialog(this)
        dialog.setListener(object : YearPickerDialog.YearPickerListener {
            override fun onDismiss() {
                ArrowAnimator.rotateDown(findViewById(R.id.iv_select_time))
            }

            override fun onYearSelected(time: String) {
                findViewById<TextView>(R.id.tv_select_time_).text = time
                postEvent(EventMessage<String>(108, time))
            }
        })
    }

    override fun onEvent(eventCenter: EventMessage<*>) {
        super.onEvent(eventCenter)
        if (eventCenter.code == 109) {
            // Assumes a String payload for code 109; any other type fails this cast.
            val time = eventCenter.data as String
            findViewById<TextView>(R.id.tv_select_time_).text = time

        }
    }

    override fun getLayoutId(): Int = R.layout.activity_chart_manage_
}
