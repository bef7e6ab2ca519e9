/*
 * Sets up a report screen with a date selector in the header and an EmployeeWorkFragment in
 * fl_report_container, and keeps the shown date in step over the event bus. Picking a date sets
 * the label and posts code 103 with the chosen DateInfo. An incoming code 102 replaces the label
 * text.
 */
package com.renmetra.cwzx.modelxwwy.bookkeepwork.ui

import android.content.DialogInterface
import android.view.View
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseActivity
import com.renmetra.cwzx.event.EventMessage
import com.renmetra.cwzx.modelxwwy.bookkeepwork.ui.fragment.EmployeeWorkFragment
import com.renmetra.cwzx.util.ArrowAnimator
import com.renmetra.cwzx.util.DateFormats
import com.renmetra.cwzx.util.dialog.DatePickDialog
import kotlinx.android.synthetic.main.activity_report_manage_.*
import java.util.Date

/**
 * 员工工作量
 */
class ReportEmpworkActivity : AbsBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_report_manage_

    override fun initViews() {
        // Registers this screen on the event bus so that onEvent below can receive code 102.
        registerEventBus()

        titleTextView.text = "记账工作量"
        layout_rl_select_time.visibility = View.VISIBLE
        common_layout_rl_search.visibility = View.GONE

        // The label starts as today's date in DateFormats.dateFormat until a pick or a 102 event
        // changes it.
        tv_sl_time.text = DateFormats.dateFormat.format(Date())

        supportFragmentManager.beginTransaction().add(R.id.fl_report_container, EmployeeWorkFragment()).commit()

        layout_rl_select_time.setOnClickListener {
            showSelectTimeDialog()
        }
    }

    private fun showSelectTimeDialog() {
        // The arrow turns open here, and only onDismiss turns it back with ArrowAnimator.close.
        ArrowAnimator.open(iv_sl_time_arrow)
        DatePickDialog(this@ReportEmpworkActivity)
                .setListener(object : DatePickDialog.DateSelectListener {
                    override fun onDateSelected(time: String, duration: String, dateInfo: DatePickDialog.DateInfo) {
                        tv_sl_time.text = time
                        // Only the DateInfo goes out under code 103. The label is set locally from
                        // time, and duration is not used.
                        postEvent(EventMessage<DatePickDialog.DateInfo>(103, dateInfo))
                    }

                    override fun onDismiss(dialogInterface: DialogInterface) {
                        ArrowAnimator.close(iv_sl_time_arrow)
                    }
                })
    }

    override fun onEvent(eventCenter: EventMessage<*>) {
        super.onEvent(eventCenter)
        // Only code 102 is handled here, and its data is cast straight to a String that is already
        // formatted for display. Any other code falls through after the base handling.
        when (eventCenter.code) {
            102 -> {
                val curDate = eventCenter.data as String
                tv_sl_time.text = curDate
            }
        }
    }
}
