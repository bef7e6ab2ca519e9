/*
 * Hosts a FinancialListFragment in the financial container and turns the search bar into an entry
 * to the search screen. onContentReady creates the child, stores it in financialListFragment for
 * outside readers, and wires the click listener.
 */
package com.renmetra.cwzx.modelxwwy.financial.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseFragment
import com.renmetra.cwzx.modelxwwy.financial.ui.FinancialSearchActivity

class FinancialFragment : AbsBaseFragment() {

    override fun onContentReady(savedInstanceState: Bundle?, contentView: View?) {
        setState(3)
        val listFragment = FinancialListFragment()
        financialListFragment = listFragment
        // commit() only schedules the transaction, so the child is not yet attached when
        // onContentReady returns.
        childFragmentManager.beginTransaction().add(R.id.financial_container,listFragment).commit()

        view!!.findViewById<LinearLayout>(R.id.ll_common_tosearch_container).setOnClickListener {
           FinancialSearchActivity.toSearchFinancial(context!!)
        }

    }

    var financialListFragment: FinancialListFragment? = null
        private set

    override fun getContentLayoutId(): Int = R.layout.fragment_financial

}
