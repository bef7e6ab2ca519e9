/*
 * Activity that lists members: it requests the list from RequestManager in onCreate and again in
 * onRestart, handing a MemberListCallback bound to this page. showData takes a loaded list, sorts
 * it in place with the PinyinComparator and puts it in the ListView through a new
 * RemberManagerAdapter. The adapter also receives the approval flag read from the launching intent
 * and a mode of 2 or 1, chosen by CompanyUtil.isGroupCompany().
 */
package com.renmetra.cwzx.activity.mine.manager.list

import android.os.Bundle
import android.widget.ListView
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.adapter.RemberManagerAdapter
import com.renmetra.cwzx.activity.mine.manager.list.callback.MemberListCallback
import com.renmetra.cwzx.activity.mine.manager.list.dao.MemberDao
import com.renmetra.cwzx.base.SuperActivity
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.util.CompanyUtil
import com.renmetra.cwzx.util.sort.PinyinComparator
import java.util.Collections

/**
 * 人员管理页面
 */
class ManagerListPage : SuperActivity() {

    private var memberManagerAdapter: RemberManagerAdapter? = null
    /**
     * Taken from the "approve_flag" intent extra; it is -1 when the extra is absent and is passed
     * unchanged to the adapter.
     */
    private var approveFlag = 0
    var pinyinComparator: PinyinComparator? = null
    var arrayList: java.util.ArrayList<MemberDao>?=null ;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_list_)
        findViewById<TextView>(R.id.titleTextView).setText(R.string.people_manger_str)
        approveFlag = intent.getIntExtra("approve_flag", -1)
        pinyinComparator = PinyinComparator()
        RequestManager.getInstance().loadMemberList(this, MemberListCallback(this));
    }

    /**
     * The list is requested again whenever the stopped activity comes back to the foreground.
     */
    override fun onRestart() {
        super.onRestart()
        RequestManager.getInstance().loadMemberList(this, MemberListCallback(this));
    }

    fun showData(arrayList: java.util.ArrayList<MemberDao>) {
        // The caller's list is sorted in place, so the adapter shows the same object in sorted
        // order.
        Collections.sort(arrayList,pinyinComparator)
        // Every call builds a fresh adapter and replaces the previous one, so repeated loads do
        // not stack.
        this.memberManagerAdapter = RemberManagerAdapter(this, if (CompanyUtil.isGroupCompany()) 2 else 1, arrayList, approveFlag)
        val remberListView = findViewById<ListView>(R.id.remberListView)
        remberListView.adapter = this.memberManagerAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        if (pinyinComparator != null) {
            pinyinComparator = null
        }
        if (arrayList != null) {
            arrayList = null
        }
    }
}
