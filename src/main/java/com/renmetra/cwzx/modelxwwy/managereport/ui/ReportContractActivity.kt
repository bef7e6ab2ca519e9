/*
 * Shows the contract detail list by setting the title, hiding the time selector, showing the
 * search bar and adding ContractInfoFragment without arguments, so the fragment loads in normal
 * mode at once. Tapping the search bar opens ContractSearchActivity.
 */
package com.renmetra.cwzx.modelxwwy.managereport.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseActivity
import com.renmetra.cwzx.modelxwwy.managereport.ui.fragment.ContractInfoFragment

class ReportContractActivity : AbsBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_report_manage_
    }

    override fun initViews() {
        findViewById<TextView>(R.id.titleTextView).text = "合同明细"
        findViewById<RelativeLayout>(R.id.layout_rl_select_time).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.common_layout_rl_search).visibility = View.VISIBLE
        val contractInfoFragment = ContractInfoFragment()
        // The fragment is added only when the container is empty, so recreation does not stack a
        // second list, and the instance made just above is then unused.
        if (supportFragmentManager.findFragmentById(R.id.fl_report_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_report_container, contractInfoFragment).commit()
        }

        findViewById<LinearLayout>(R.id.ll_common_tosearch_container).setOnClickListener {
            ContractSearchActivity.start(this)
        }
    }

}
