/*
 * Main visit screen with three tabs (all, unfinished, finished), each a list fragment in a
 * ViewPager. The right-hand icon opens AddVisitActivity and the search bar opens
 * VisitSearchActivity. The fragment list and the title array are handed to TabPagerAdapter
 * together, so their positions must line up.
 */
package com.renmetra.cwzx.modelxwwy.visit.ui

import android.content.Intent
import android.support.v4.app.Fragment
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseActivity
import com.renmetra.cwzx.base.TabPagerAdapter
import com.renmetra.cwzx.modelxwwy.visit.ui.fragment.AllVisitListFragment
import com.renmetra.cwzx.modelxwwy.visit.ui.fragment.FinishedListFragment
import com.renmetra.cwzx.modelxwwy.visit.ui.fragment.NoFinishListFragment
import com.renmetra.cwzx.util.TabLayoutIndicatorHelper
import kotlinx.android.synthetic.main.activity_visit_customer_list.*

/**
 * 拜访
 *
 */
class VisitMainListActivity : AbsBaseActivity() {
    private val fragments = ArrayList<Fragment>()
    // Titles match fragments by index: 0 all, 1 unfinished, 2 finished. Reordering one list means
    // reordering the other.
    private val titleArray = arrayOf("全部","未完成","已完成")
    override fun getLayoutId(): Int {
        return R.layout.activity_visit_customer_list
    }

    override fun initViews() {
        titleTextView.text = "客户拜访"

        rightImg.setImageResource(R.drawable.visit_add)
        rightImg.setOnClickListener {
            AddVisitActivity.toNoFinishDetail(this)
        }

        fragments.add(AllVisitListFragment())
        fragments.add(NoFinishListFragment())
        fragments.add(FinishedListFragment())

        // The adapter is set before setupWithViewPager so the tabs are built from its pages and
        // titles.
        vpVisit.adapter = TabPagerAdapter(supportFragmentManager,fragments,titleArray.toList())
        vpVisit.currentItem = 0
        tabLayoutVisit.setupWithViewPager(vpVisit)
        // With only three pages, a limit of 3 keeps every tab's fragment alive, so switching tabs
        // does not rebuild their lists.
        vpVisit.offscreenPageLimit = 3
        TabLayoutIndicatorHelper.setIndicator(this, tabLayoutVisit, 6, 6);
        ll_common_tosearch_container.setOnClickListener {
            startActivity(Intent(this,VisitSearchActivity::class.java))
        }
    }
}
