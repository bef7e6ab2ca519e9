/*
 * Search screen for visits that chooses its result fragment from the "isToday" extra and posts
 * each search key as an event with code 20002.
 */
package com.renmetra.cwzx.modelxwwy.visit.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import com.renmetra.cwzx.base.BaseSearchActivity
import com.renmetra.cwzx.event.EventCenter
import com.renmetra.cwzx.modelxwwy.visit.ui.fragment.SearchVisitListFragment
import com.renmetra.cwzx.modelxwwy.visit.ui.fragment.TodayNoFinishListFragment

/**
 * @desc: 拜访
 *
 */
class VisitSearchActivity : BaseSearchActivity() {
    override fun initSearch() {
    }

    override fun getFragment(): Fragment {
        // A missing "isToday" extra reads as false and selects SearchVisitListFragment; true gives
        // TodayNoFinishListFragment with "isSearch" set.
        return if (intent.getBooleanExtra("isToday", false)) {
            TodayNoFinishListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isSearch", true)
                }
            }
        } else {
            SearchVisitListFragment()
        }
    }

    override fun toSearch(key: String?) {
        // The key is posted as received, including null.
        postEvent(EventCenter<String>(20002, key))
    }
}
