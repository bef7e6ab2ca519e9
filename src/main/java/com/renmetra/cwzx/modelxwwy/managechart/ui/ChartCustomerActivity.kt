/*
 * Runs a date-based chart screen: an EmployeeFragment fills the chart container, and the activity
 * keeps the date label and picker above it. A chosen date sets the label to the picker's text and
 * posts event 107 with the DatePickDialog.DateInfo rather than that text. An incoming event 106
 * brings a date string back, and that string only updates the label. registerEventBus is called
 * first in initViews, ahead of any event handling.
 */
package com.renmetra.cwzx.modelxwwy.managechart.ui

import android.content.DialogInterface
import android.widget.RelativeLayout
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseActivity
import com.renmetra.cwzx.event.EventMessage
import com.renmetra.cwzx.modelxwwy.managechart.ui.fragment.EmployeeFragment
import com.renmetra.cwzx.util.ArrowAnimator
import com.renmetra.cwzx.util.DateFormats
import com.renmetra.cwzx.util.dialog.DatePickDialog
import java.util.Date

class ChartCustomerActivity : AbsBaseActivity() {

    override fun initViews() {
        registerEventBus()
        findViewById<TextView>(R.id.titleTextView).text = "客户凭证量"
        // Seeds the label with today's date in DateFormats.dateFormat, so it has text before any
        // pick.
        findViewById<TextView>(R.id.tv_select_time_).text = DateFormats.dateFormat.format(Date())
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_container_chart, EmployeeFragment()).commit()
        findViewById<RelativeLayout>(R.id.rl_select_time).setOnClickListener {
            selectYearMonth()
        }
    }

    /**
     * 选择时间
     */
    private fun selectYearMonth() {
        // The arrow points up while the dialog is in use; onDismiss rotates it back.
        ArrowAnimator.rotateUp(findViewById(R.id.iv_select_time))
        val dialog = DatePickDialog(this)
        dialog.setListener(object : DatePickDialog.DateSelectListener {
            override fun onDateSelected(
                time: String,
                duration: String,
                dateInfo: DatePickDialog.DateInfo
            ) {
                findViewById<TextView>(R.id.tv_select_time_).text = time
                // Subscribers get the structured DateInfo, while the label shows only the
                // formatted time string.
                postEvent(EventMessage(107,dateInfo))
            }

            override fun onDismiss(dialogInterface: DialogInterface) {
                ArrowAnimator.rotateDown(findViewById(R.id.iv_select_time))
            }
        })
    }

    override fun onEvent(eventCenter: EventMessage<*>) {
        super.onEvent(eventCenter)
        if (eventCenter.code == 106){
            // Code 106 must carry a String; any other payload type fails this cast.
            val time = eventCenter.data as String
            findViewById<TextView>(R.id.tv_select_time_).text = time
        }
    }

    override fun getLayoutId() = R.layout.activity_chart_manage_
}
