/*
 * Shows member requests in a list whose rows swipe open to a delete button, and loads them through
 * RequestManager with a ListRequestCallback on create and on every restart. The page passes itself
 * to that callback and to DeleteRequestCallback. The shared state is addRequestDaoList: showData
 * binds a new adapter to it, and showNoData and refuseFinishDo change it in place and then
 * refresh. Each row's status button, shown only for states 1 and 6, opens AddRequestPage for state
 * 6.
 */
package com.renmetra.cwzx.activity.mine.manager.request.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.renmetra.cwzx.AppConfig
import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.mine.manager.list.dao.MemberDao
import com.renmetra.cwzx.activity.mine.manager.request.detail.AddRequestPage
import com.renmetra.cwzx.activity.mine.manager.request.list.callback.DeleteRequestCallback
import com.renmetra.cwzx.activity.mine.manager.request.list.callback.ListRequestCallback
import com.renmetra.cwzx.base.SuperActivity
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.util.ResourceUtils
import com.renmetra.cwzx.view.swipelayout.SwipeLayout
import com.renmetra.cwzx.view.swipelayout.SwipeLayoutManager
import com.renmetra.cwzx.view.swipelayout.adapter.CommonAdapter
import com.renmetra.cwzx.view.swipelayout.adapter.ViewHolder
import kotlinx.android.synthetic.main.activity_addrequest.*

class AddRequestListPage : SuperActivity() {

    // The adapter keeps this same list object, so in-place changes followed by
    // notifyDataSetChanged reach the screen. Assigning a new list would leave an existing adapter
    // showing the old one until showData runs again.
    var addRequestDaoList: MutableList<MemberDao> = mutableListOf()
    private var adapter: Adapter? = null

    companion object {
        fun toAddRequestList(context: Context) {
            context.startActivity(Intent(context, AddRequestListPage::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addrequest)
        this.titleTextView.text = ResourceUtils.getString(R.string.add_request_str)
        RequestManager.getInstance().load(this, ListRequestCallback(this, true))
    }

    // Fetches the list again each time the page returns from being stopped, such as after coming
    // back from AddRequestPage, so the rows show the current states.
    override fun onRestart() {
        super.onRestart()
        RequestManager.getInstance().load(this, ListRequestCallback(this, true))
    }

    // Builds a new adapter on every call instead of notifying the old one. The list should be
    // filled before this runs.
    fun showData() {
        adapter = this.Adapter(this, addRequestDaoList, R.layout.item_request_layout)
        requestListView.adapter = adapter
    }

    // Empties the list in place. Before showData has run, adapter is null and only the list is
    // cleared.
    fun showNoData() {
        showToastResId(R.string.no_request_str)
        addRequestDaoList.clear()
        adapter?.notifyDataSetChanged()
    }

    // Closes the currently open swipe row first, then removes the entry by equality and refreshes.
    fun refuseFinishDo(mAddRequestDao: MemberDao) {
        val manager = SwipeLayoutManager.getInstance()
        manager.closeCurrentLayout()
        addRequestDaoList.remove(mAddRequestDao)
        adapter?.notifyDataSetChanged()
    }

    inner class Adapter(context: Context, datas: List<MemberDao>, layoutId: Int) : CommonAdapter<MemberDao>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, mAddRequestDao: MemberDao) {
            holder.setText(R.id.usernameTv, mAddRequestDao.userName)
            holder.setText(R.id.usermobileTv, mAddRequestDao.mobile)
            holder.setImageUrl(R.id.userheadPic, AppConfig.IMAGE_URL + mAddRequestDao.userPic)
            // Only states 1 and 6 show the status view; any other state hides it. Only state 6
            // makes it clickable.
            val statusView = holder.getView(R.id.addrequsetStatus) as View
            // Rows are reused, so the click listener and visibility are reset first. Otherwise a
            // state-6 listener or a hidden status from an earlier item could carry over to this
            // one.
            statusView.setOnClickListener(null)
            statusView.visibility = View.VISIBLE
            when (mAddRequestDao.state) {
                1 -> {//已允许
                    holder.setTextRes(R.id.addrequsetStatus, R.string.allowed_str)
                    holder.setTextColor(R.id.addrequsetStatus, resources.getColor(R.color.white))
                    holder.setBackgroundRes(R.id.addrequsetStatus, R.drawable.button_financial_blue_bg)
                }
                6 -> {//可允许
                    holder.setTextRes(R.id.addrequsetStatus, R.string.allow_str)
                    holder.setTextColor(R.id.addrequsetStatus, resources.getColor(R.color.blue_color))
                    holder.setBackgroundRes(R.id.addrequsetStatus, R.drawable.ticket_receive_type_unchecked)
                    holder.setOnClickListener(R.id.addrequsetStatus, View.OnClickListener {
                        AddRequestPage.toAddRequestDetail(this@AddRequestListPage, mAddRequestDao)
                    })
                }
                else -> statusView.visibility = View.INVISIBLE
            }
            // The first child of the delete view is the tap target. It submits a delete for this
            // row's item, bound when the row was converted.
            val swipeLayout = holder.getView(R.id.swipelayout) as SwipeLayout
            val delete = swipeLayout.getDeleteView() as LinearLayout
            delete.getChildAt(0).setOnClickListener {
                //delete
                val requestManager = RequestManager.getInstance()
                requestManager.submit(this@AddRequestListPage, DeleteRequestCallback(this@AddRequestListPage, mAddRequestDao))
            }
        }
    }

}
