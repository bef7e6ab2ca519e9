/*
 * Runs the search mode of the common user list. The base search activity shows the fragment from
 * getFragment, built with EXTRA_IS_SEARCH true, and passes each entered keyword to toSearch.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.ui

import android.os.Bundle
import android.support.v4.app.Fragment

import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.BaseSearchActivity
import com.renmetra.cwzx.event.EventMessage
import com.renmetra.cwzx.modelxwwy.potentialcustomer.ui.fragment.CommonUserListFragment

class CommonUserSearchListActivity : BaseSearchActivity() {

    override fun getFragment(): Fragment {
        val b = Bundle()
        b.putBoolean(CommonUserListFragment.EXTRA_IS_SEARCH, true)
        val fragment = Fragment.instantiate(this, CommonUserListFragment::class.java.name, b) as CommonUserListFragment
        return fragment
    }

    override fun getSearchHint(): String {
        return getString(R.string.please_input_cname)
    }

    override fun initSearch() {
    }

    override fun toSearch(key: String?) {
        // Sends the key as an event with code 1102 rather than calling the fragment, and a null
        // key is posted as is.
        postEvent(EventMessage(1102, key))
    }
}
