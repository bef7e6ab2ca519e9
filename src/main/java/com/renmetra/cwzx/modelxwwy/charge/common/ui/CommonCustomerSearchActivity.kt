/*
 * Search screen that shows the same CommonCustomerListFragment, using the query type passed from
 * CommonCustomerActivity. Each search key is posted on the event bus as code 1101.
 */
package com.renmetra.cwzx.modelxwwy.charge.common.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.BaseSearchActivity
import com.renmetra.cwzx.event.EventMessage
import com.renmetra.cwzx.modelxwwy.charge.common.ui.fragment.CommonCustomerListFragment

/**
 * 客户名称搜索
 */
class CommonCustomerSearchActivity : BaseSearchActivity() {

    override fun initSearch() {

    }

    override fun getFragment(): Fragment {
        val bundle = Bundle()
        // The default of 13 matches the one in CommonCustomerActivity, so both screens agree when
        // the extra is absent.
        val qryType = intent.getIntExtra(CommonCustomerActivity.EXTRA_QRYTYPE, CommonCustomerActivity.QRTYPE_NORMAL_13)
        bundle.putInt(CommonCustomerActivity.EXTRA_QRYTYPE, qryType)
        return Fragment.instantiate(this, CommonCustomerListFragment::class.java.name, bundle)
    }

    override fun getSearchHint(): String {
        return getString(R.string.please_input_cname_or_code)
    }

    override fun toSearch(key: String?) {
        // The key may be null, and it is posted as is, without trimming or an empty check.
        postEvent(EventMessage(1101, key))
    }
}
