/*
 * Provides a contract search screen that hosts ContractInfoFragment in search mode and feeds it
 * the typed text and a chosen year. Each search, whether started from the base class's search
 * action or by picking a year, reads both widgets and posts an EventMessage with code 111, which
 * the fragment listens for. The arrow icon turns up when the year picker opens and back down on
 * cancel.
 */
package com.renmetra.cwzx.modelxwwy.managereport.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.BaseSearchActivity
import com.renmetra.cwzx.event.EventMessage
import com.renmetra.cwzx.modelxwwy.managereport.event.ContractEvent
import com.renmetra.cwzx.modelxwwy.managereport.ui.fragment.ContractInfoFragment
import com.renmetra.cwzx.util.ArrowAnimator
import com.renmetra.cwzx.util.dialog.YearPickerDialog
import java.util.Calendar

class ContractSearchActivity : BaseSearchActivity() {


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ContractSearchActivity::class.java))
        }
    }

    override fun initSearch() {
        // Tapping the condition area opens the year picker, and the chosen year goes into the
        // label that search() later reads.
        findViewById<LinearLayout>(R.id.ll_search_select_condition_click).setOnClickListener {
            showTimePicker()
        }
    }

    override fun getFragment(): Fragment {
        // With "isSearch" set, the fragment skips its first load and waits for a code 111 event.
        val bundle = Bundle()
        bundle.putBoolean("isSearch", true)
        return Fragment.instantiate(this, ContractInfoFragment::class.java.name, bundle)
    }

    override fun getSearchTopLayoutId(): Int {
        return R.layout.include_common_search_edit_select_condition
    }

    /**
     * The passed key is ignored, and search() rereads the edit box so the year label is sent along
     * with the text.
     */
    override fun toSearch(key: String?) {
        search()
    }

    private fun search() {
        val searchContent = findViewById<EditText>(R.id.et_customer_search).text.toString().trim()
        // The year is the label's current text, trimmed, so it carries whatever the label shows
        // before any pick.
        val year = findViewById<TextView>(R.id.tv_search_select_condition).text.toString().trim()
        val contractEvent = ContractEvent()
        contractEvent.year = year
        contractEvent.searchContent = searchContent
        // Code 111 must match the check in ContractInfoFragment.onEvent, or the fragment ignores
        // the search.
        postOtherEvent(EventMessage(111, contractEvent))
    }

    private fun showTimePicker() {
        ArrowAnimator.rotateUp(findViewById<ImageView>(R.id.iv_search_select_time_arrow))
        // The picker opens at the current calendar year.
        YearPickerDialog(this, Calendar.getInstance().get(Calendar.YEAR))
                .setYearPickerListener(object : YearPickerDialog.YearPickerListener{
                    override fun onYearSelected(time: String) {
                        // Picking a year updates the label and searches right away.
                        findViewById<TextView>(R.id.tv_search_select_condition).text = time
                        search()
                    }

                    override fun onCancel() {
                        ArrowAnimator.rotateDown(findViewById<ImageView>(R.id.iv_search_select_time_arrow))
                    }
                })
    }
}
