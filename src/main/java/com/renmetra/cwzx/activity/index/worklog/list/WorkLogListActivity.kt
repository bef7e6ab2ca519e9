/*
 * Shows a paged list of work logs in an XRecyclerView, with two tabs that switch the list between
 * the "12" and "10" form values. Loading always goes through getNetData, which hands the activity
 * and a state code to WorkLogListCallback. showListData then shows whatever is in the shared list.
 * The activity registers with EventBus in onCreate, so later events can mark an item as read in
 * place or open the log creation screen.
 */
package com.renmetra.cwzx.activity.index.worklog.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.index.worklog.add.WorkLogCreateActivity
import com.renmetra.cwzx.activity.index.worklog.list.adapter.WorkLogListAdapter
import com.renmetra.cwzx.activity.index.worklog.list.callback.WorkLogListCallback
import com.renmetra.cwzx.activity.index.worklog.list.dao.WorkLogAddEvent
import com.renmetra.cwzx.activity.index.worklog.list.dao.WorkLogEvent
import com.renmetra.cwzx.activity.index.worklog.list.dao.WorkLogListDao
import com.renmetra.cwzx.base.KotlinAbsBaseActivity
import com.renmetra.cwzx.event.EventBusHelper
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.util.AnalyticsUtil
import com.renmetra.cwzx.util.dialog.DropDownDialog
import com.renmetra.cwzx.view.xrecyclerview.XRecyclerView

import kotlinx.android.synthetic.main.activity_worklog_list_new.*

import org.greenrobot.eventbus.Subscribe

class WorkLogListActivity : KotlinAbsBaseActivity(),XRecyclerView.LoadingListener {



    override val layoutID: Int
        get() {//返回布局文件ID
            return R.layout.activity_worklog_list_new

        }

    override val needStatusView: View?
        get() {//获取状态显示界面
            return this.commonLayout
        }

    /**
     * Starts as "12". The tabs switch it between "12" and "10", and showListData passes the
     * current value to the adapter.
     */
    var form =  defaultForm
    /**
     * Reset to 1 by a tab switch, refresh or retry, and raised by one before each load-more
     * request. getNetData does not take it as an argument, so any use of it reads it from the
     * activity.
     */
    var page = 1;
    /**
     * The adapter is built with this same list object, so in-place changes appear after
     * notifyDataSetChanged.
     */
    var list: ArrayList<WorkLogListDao>? = ArrayList<WorkLogListDao>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        titleTextView.setText(R.string.gzrz_str)
        rightImg.setImageResource(R.mipmap.worklog_list_add_icon)

        rightImg.setOnClickListener {
            DropDownDialog(this@WorkLogListActivity).showAsDropDown(rightImg, 0, 10)
        }
        // Both @Subscribe handlers below receive events only after this call.
        EventBusHelper.register(this)
        // Each tab sets the form, swaps the highlight and underline, and reloads from page 1.
        gzrb_tab1Tv.setOnClickListener {
            form =  defaultForm
            gzrb_tab1Tv.setTextColor(ContextCompat.getColor(this@WorkLogListActivity, R.color.color_tv_select))
            gzrb_tab1LineTv.visibility = View.VISIBLE
            gzrb_tab2Tv.setTextColor(ContextCompat.getColor(this@WorkLogListActivity, R.color.color_333333))
            gzrb_tab2LineTv.visibility = View.INVISIBLE
            page = 1;
            getNetData(1)
        }
        gzrb_tab2Tv.setOnClickListener {
            form = fallbackForm
            gzrb_tab2Tv.setTextColor(ContextCompat.getColor(this@WorkLogListActivity, R.color.color_tv_select))
            gzrb_tab2LineTv.visibility = View.VISIBLE
            gzrb_tab1Tv.setTextColor(ContextCompat.getColor(this@WorkLogListActivity, R.color.color_333333))
            gzrb_tab1LineTv.visibility = View.INVISIBLE
            page = 1;
            getNetData(1)
        }
        mXRecyclerView.setLoadingListener(this)
        mXRecyclerView.layoutManager = LinearLayoutManager(this)
        getNetData(1)

    }

    /**
     * The state code says which kind of load this is: 1 for the first load and tab switches, 0 for
     * refresh and retry, 2 for load more.
     */
    fun getNetData(state: Int) {
        RequestManager.getInstance().request(this,
                WorkLogListCallback(this, state))
    }

    var listAdapter: WorkLogListAdapter? = null
    /**
     * On the first call the adapter is still null, so updateForm is skipped and the adapter is
     * built with the current form. Later calls update the form and then refresh the view.
     */
    fun showListData() {
        listAdapter?.updateForm(form)
        if (listAdapter == null) {
            listAdapter = WorkLogListAdapter(this, form, list!!)
            mXRecyclerView.adapter = listAdapter
        } else {
            listAdapter?.notifyDataSetChanged()
        }
        // Ends both the pull-to-refresh and the load-more indicators, whichever one started the
        // load.
        refreshMoreEnd()
    }


    override fun onRefresh() {
        page = 1
        getNetData(0)
    }

    override fun onLoadMore() {
        page++
        getNetData(2)
    }

    override fun onClickRetry() {
        page = 1
        getNetData(0)
    }

    fun refreshMoreEnd() {
        mXRecyclerView.refreshComplete()
        mXRecyclerView.loadMoreComplete()
    }

    fun setNoMore() {
        mXRecyclerView.setNoMore(true)
    }

    companion object Companion {
        val formExtraKey = "FORM_EXTRA"
        val  defaultForm = "12"
        val fallbackForm = "10"
        /**
         * 打开工作日志列表页面
         *
         * @param context context
         */
        fun toStart(context: Context, f: String) {
            val int = Intent(context, WorkLogListActivity::class.java)
                    .putExtra( formExtraKey, f)
            context.startActivity(int)
        }
    }

    @Subscribe
    fun onEvent(dao: WorkLogEvent) {
        // Only code 3005 is handled. The size check keeps the index in range: with 5 items,
        // position 4 is marked and position 5 is ignored.
        if (dao.code == 3005) {
            if (list != null && list!!.size > dao.position!!) {
                list!![dao.position!!].iread = "0"
                mXRecyclerView.adapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * 工作日志事件处理
     *
     * @param worklogAddEvent
     */
    @Subscribe
    fun onEvent(worklogAddEvent: WorkLogAddEvent) {
        // Logs the click for analytics, then opens the creation screen with the event's code.
        AnalyticsUtil.onEvent("gzrb_fqrzb_click_")
        WorkLogCreateActivity.start(this, worklogAddEvent.code)
    }

}
