/*
 * Search screen for visit customers that shows a VisitCustomerFragment in search mode. Each search
 * key is posted as an event with code 1103 instead of being handed to the fragment directly.
 */
package com.renmetra.cwzx.modelxwwy.visit.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import com.renmetra.cwzx.base.BaseSearchActivity
import com.renmetra.cwzx.event.EventCenter
import com.renmetra.cwzx.modelxwwy.visit.ui.fragment.VisitCustomerFragment

/**
 * 拜访记录 -客户搜索
 *
 */
class VisitCustomerSearchActivity : BaseSearchActivity() {

    override fun initSearch() {

    }

    override fun toSearch(key: String?) {
        // The key may be null. It reaches whichever listener handles event code 1103.
        postEvent(EventCenter(1103, key))
    }

    override fun getFragment(): Fragment {
        val bundle = Bundle()
        bundle.putBoolean(VisitCustomerFragment.EXTRA_IS_SEARCH, true)
        return Fragment.instantiate(this, VisitCustomerFragment::class.java.name, bundle) as VisitCustomerFragment
    }
}
