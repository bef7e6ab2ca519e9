/*
 * A customer search screen that hosts a ScanCustomerListFragment and sends each search key as an
 * EventCenter event with code 1104, which the fragment's onEvent handles.
 */
package com.renmetra.cwzx.modelxwwy.customermanage.ui

import android.support.v4.app.Fragment

import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.BaseSearchActivity
import com.renmetra.cwzx.event.EventCenter
import com.renmetra.cwzx.modelxwwy.customermanage.ui.fragment.ScanCustomerListFragment

/**
 *功能描述
 * 客户搜索
 */
class ScanCustomerSearchActivity : BaseSearchActivity() {


    override fun initSearch() {
    }

    override fun getFragment(): Fragment {

        return ScanCustomerListFragment()

    }

    /**
     * 搜索hint
     */
    override fun getSearchHint(): String {
        return getString(R.string.please_input_cname_or_code)
    }

    override fun toSearch(key: String?) {
        // Code 1104 must match the value checked in ScanCustomerListFragment.onEvent, or the list
        // never hears the key.
        postEvent(EventCenter(1104, key))
    }
}
