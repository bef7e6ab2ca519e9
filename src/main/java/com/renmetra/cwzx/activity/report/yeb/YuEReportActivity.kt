/*
 * Shows five balance pages as tabs over a ViewPager and refreshes one page when a matching String
 * event arrives on the event bus. onCreate builds the page list, binds it to the pager and tab
 * bar, and wires page selection and the first page's reload callback to each fragment's
 * onFirstShow. onEvent maps each tag to that page's own refresh method. Events are received only
 * between the register call in onCreate and the unregister call in onDestroy.
 */
package com.renmetra.cwzx.activity.report.yeb

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.report.yeb.fragment.CH_Fragment
import com.renmetra.cwzx.activity.report.yeb.fragment.GYS_Fragment
import com.renmetra.cwzx.activity.report.yeb.fragment.KH_Fragment
import com.renmetra.cwzx.activity.report.yeb.fragment.XM_Fragment
import com.renmetra.cwzx.activity.report.yeb.fragment.ZY_Fragment
import com.renmetra.cwzx.base.BaseFragment
import com.renmetra.cwzx.base.FragmentListAdapter
import com.renmetra.cwzx.base.SuperActivity
import com.renmetra.cwzx.event.EventBusHelper
import com.renmetra.cwzx.util.AnalyticsUtil
import com.renmetra.cwzx.util.DZFDateFormatUtils
import org.greenrobot.eventbus.Subscribe
import java.util.Date

class YuEReportActivity : SuperActivity() {

    /**
     * Pages in tab order, indexed by pager position; the selection and reload listeners look
     * fragments up here by index.
     */
    private var fragments: ArrayList<BaseFragment>? = null
    var gysFragment: GYS_Fragment? = null
    var khFragment: KH_Fragment? = null
    var chFragment: CH_Fragment? = null
    var zyFragment: ZY_Fragment? = null
    var xmFragment: XM_Fragment? = null
    var period: String = DZFDateFormatUtils.format5.format(Date())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yeb_)
        (findViewById(R.id.titleTextView) as TextView).setText("余额表")
        EventBusHelper.register(this)
        AnalyticsUtil.onEvent("yeb_click_")

        // The order of the add calls sets both the page and the tab positions; for example,
        // position 2 is chFragment.
        fragments = ArrayList()
        gysFragment = GYS_Fragment()
        fragments?.add(gysFragment!!)
        khFragment = KH_Fragment()
        fragments?.add(khFragment!!)
        chFragment = CH_Fragment()
        fragments?.add(chFragment!!)
        zyFragment = ZY_Fragment()
        fragments?.add(zyFragment!!)
        xmFragment = XM_Fragment()
        fragments?.add(xmFragment!!)

        //绑定
        val adapter = FragmentListAdapter(supportFragmentManager, fragments)
        (findViewById(R.id.viewpager) as ViewPager).adapter = adapter
        (findViewById(R.id.tab_layout) as TabLayout).setupWithViewPager(findViewById(R.id.viewpager) as ViewPager)

        (findViewById(R.id.viewpager) as ViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Every selection calls onFirstShow on the page at that position, so the fragment
            // itself decides what a repeated selection does.
            override fun onPageSelected(p0: Int) {
                fragments?.get(p0)?.onFirstShow()
            }
        })

        (fragments?.get(0) as GYS_Fragment).setReloadListener(object : GYS_Fragment.ReloadListener {
            override fun reload() {
                fragments?.get(0)?.onFirstShow()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    /**
     * A null tag or one matching no constant does nothing; for example, "6" leads to
     * chFragment.loadData(0).
     */
    @Subscribe
    fun onEvent(tag: String?) {
        if (tag == gys) {
            gysFragment?.loadData()
        } else if (tag == kh) {
            khFragment?.loadData()
        } else if (tag == ch) {
            // ZY and XM pages refresh through requestData(0); CH uses loadData(0), GYS and KH loadData().
            chFragment?.loadData(0)
        } else if (tag == zy) {
            zyFragment?.requestData(0)
        } else if (tag == xm) {
            xmFragment?.requestData(0)
        }
    }

    /**
     * These tag values are not tab positions: kh is "1" but its tab is second.
     */
    companion object {
        //接收刷新的消息用
        val gys = "2"
        val kh = "1"
        val ch = "6"
        val zy = "3"
        val xm = "4"
    }

}
