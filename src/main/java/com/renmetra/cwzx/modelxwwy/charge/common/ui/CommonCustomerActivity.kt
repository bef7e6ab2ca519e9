/*
 * Hosts a customer list whose query type arrives as an Intent extra and is passed on unchanged to
 * both the CommonCustomerListFragment and the search screen. Callers start it through one of the
 * three companion helpers, which set EXTRA_QRYTYPE to 13, 14 or 15. Tapping the search bar opens
 * CommonCustomerSearchActivity for a result. When that returns RESULT_OK, this screen closes as
 * well.
 */
package com.renmetra.cwzx.modelxwwy.charge.common.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseActivity
import com.renmetra.cwzx.modelxwwy.charge.common.ui.fragment.CommonCustomerListFragment
import kotlinx.android.synthetic.main.activity_common_select_customer.*

/**
 * 公共的获取客户名称页面
 */
class CommonCustomerActivity : AbsBaseActivity() {

    // Links the startActivityForResult call in the search click to the check in onActivityResult.
    // It only needs to be unique among this activity's requests.
    private val requestSearchCode = 300

    companion object {
        /**
         * The same key names both the Intent extra and the fragment Bundle entry, so the fragment
         * and the search screen read the type under one name.
         */
        const val EXTRA_QRYTYPE = "extra_qrytype"

        const val QRTYPE_NORMAL_13 = 13

        const val QRTYPE_UPLOAD_14 = 14

        const val QRTYPE_DATUM_15 = 15

        fun startNormalCustomerActivity(context: Context) {
            val intent = Intent(context, CommonCustomerActivity::class.java)
            intent.putExtra(EXTRA_QRYTYPE, QRTYPE_NORMAL_13)
            context.startActivity(intent)
        }

        fun startUploadFileCustomerActivity(context: Context) {
            val intent = Intent(context, CommonCustomerActivity::class.java)
            intent.putExtra(EXTRA_QRYTYPE, QRTYPE_UPLOAD_14)
            context.startActivity(intent)
        }

        fun startDatumCustomerActivity(context: Context) {
            val intent = Intent(context, CommonCustomerActivity::class.java)
            intent.putExtra(EXTRA_QRYTYPE, QRTYPE_DATUM_15)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_common_select_customer

    override fun initViews() {
        // If the extra is missing, the type falls back to 13, so a plain start without a helper
        // behaves like startNormalCustomerActivity.
        val qryType = intent.getIntExtra(EXTRA_QRYTYPE, QRTYPE_NORMAL_13)
        titleTextView.text = "客户名称"

        //inject the customers fragment
        val bundle = Bundle()
        bundle.putInt(EXTRA_QRYTYPE, qryType)

        // The fragment is built by class name, and the bundle becomes its arguments.
        val fragment = Fragment.instantiate(this, CommonCustomerListFragment::class.java.name, bundle)

        // Using replace rather than add keeps at most one list in fl_container_customer_list.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container_customer_list, fragment)
                .commit()

        ll_common_tosearch_container.setOnClickListener {
            val intent = Intent(this@CommonCustomerActivity, CommonCustomerSearchActivity::class.java)
            intent.putExtra(EXTRA_QRYTYPE, qryType)
            startActivityForResult(intent, requestSearchCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other outcome, such as backing out of search with RESULT_CANCELED, leaves this list
        // open.
        if (requestCode == requestSearchCode && resultCode == Activity.RESULT_OK) finish()
    }


}
