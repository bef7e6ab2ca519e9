/*
 * Shows the customer picker for visits by placing a VisitCustomerFragment, flagged as not in
 * search mode, into the list container. Tapping the search bar opens VisitCustomerSearchActivity
 * for a result. If that screen comes back with RESULT_OK, this screen finishes too, so a pick made
 * while searching closes both screens at once.
 */
package com.renmetra.cwzx.modelxwwy.visit.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.renmetra.cwzx.DZFApp
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseActivity
import com.renmetra.cwzx.modelxwwy.visit.ui.fragment.VisitCustomerFragment
import kotlinx.android.synthetic.main.activity_common_select_customer.*

class VisitCustomerActivity : AbsBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_common_select_customer
    }

    companion object {
        fun toStart(context: Context) {
            context.startActivity(Intent(context, VisitCustomerActivity::class.java))
        }

    }

    // Request code that ties the result from the search screen back to the check in
    // onActivityResult.
    private val request_search_code = 300

    override fun initViews() {
        titleTextView.text = "选择拜访客户"

        initFragment()
        ll_common_tosearch_container.setOnClickListener {
            // The Intent is built from the application context, but the result still comes back
            // here because startActivityForResult is called on this activity.
            startActivityForResult(Intent(DZFApp.app, VisitCustomerSearchActivity::class.java), request_search_code)
        }
    }

    private fun initFragment() {
        val bundle = Bundle()
        // False tells the shared fragment it is the plain list; the search screen builds the same
        // fragment with true.
        bundle.putBoolean(VisitCustomerFragment.EXTRA_IS_SEARCH, false)
        val fragment = Fragment.instantiate(this, VisitCustomerFragment::class.java.name, bundle) as VisitCustomerFragment
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container_customer_list, fragment)
                .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            request_search_code -> {
                // Any other result, such as the user backing out of search, leaves this picker
                // open.
                if (resultCode==Activity.RESULT_OK){
                    finish()
                }
            }
        }
    }

}
