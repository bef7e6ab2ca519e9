/*
 * Drives a chart screen for one date whose content is a CollectMoneyFragment in the chart
 * container, with the activity holding the date label and picker. Selecting a date writes the
 * picker's time text to the label and posts event 107 carrying the DatePickDialog.DateInfo. An
 * incoming event 106 supplies a date string that replaces the label text. The layout, view ids and
 * event codes match those of ChartCustomerActivity, so changes to one screen's event contract
 * usually apply to both.
 */
package com.renmetra.cwzx.modelxwwy.managechart.ui

import android.content.DialogInterface
import android.widget.RelativeLayout
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseActivity
import com.renmetra.cwzx.event.EventMessage
import com.renmetra.cwzx.modelxwwy.managechart.ui.fragment.CollectMoneyFragment
import com.renmetra.cwzx.util.ArrowAnimator
import com.renmetra.cwzx.util.DateFormats
import com.renmetra.cwzx.util.dialog.DatePickDialog
import java.util.Date

class ChartOverDraftActivity : AbsBaseActivity() {

    override fun initViews() {
        registerEventBus()
        findViewById<TextView>(R.id.titleTextView).text = "欠款统计"
        // The label opens on today's date in DateFormats.dateFormat until a date is picked or
        // event 106 arrives.
        findViewById<TextView>(R.id.tv_select_time_).text = DateFormats.dateFormat.format(Date())
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_container_chart, CollectMoneyFragment()).commit()
        findViewById<RelativeLayout>(R.id.rl_select_time).setOnClickListener {
            selectYearMonth()
        }
    }

    /**
     * 选择时间
     */
    private fun selectYearMonth() {
        // Rotates the arrow up while the dialog is in use; onDismiss turns it back down.
        ArrowAnimator.rotateUp(findViewById(R.id.iv_select_time))
        val dialog = DatePickDialog(this)
        dialog.setListener(object : DatePickDialog.DateSelectListener {
            override fun onDateSelected(
                time: String,
                duration: String,
                dateInfo: DatePickDialog.DateInfo
            ) {
                findViewById<TextView>(R.id.tv_select_time_).text = time
                // Code 107 carries the DateInfo object, not the display string written to the
                // label above.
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
            // The payload is cast straight to String, so an event 106 with another data type
            // throws here.
            val time = eventCenter.data as String
            findViewById<TextView>(R.id.tv_select_time_).text = time
        }
    }

    override fun getLayoutId() = R.layout.activity_chart_manage_
}
