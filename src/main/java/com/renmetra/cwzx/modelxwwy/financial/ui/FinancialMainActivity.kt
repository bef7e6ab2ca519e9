/*
 * Sets the screen title and puts a FinancialFragment into the container of the shared list layout.
 */
package com.renmetra.cwzx.modelxwwy.financial.ui

import android.view.View
import android.widget.TextView

import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseActivity
import com.renmetra.cwzx.modelxwwy.financial.ui.fragment.FinancialFragment

class FinancialMainActivity : AbsBaseActivity() {
    override fun initViews() {
        (findViewById<View>(R.id.titleTextView) as TextView).text = "财务处理"
        // Adds only when the container is empty, so a restored fragment is not stacked twice.
        if (supportFragmentManager.findFragmentById(R.id.fl_fragment_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_fragment_container, FinancialFragment()).commit()
        }
    }

    override fun getLayoutId() = R.layout.activity_common_list


}
