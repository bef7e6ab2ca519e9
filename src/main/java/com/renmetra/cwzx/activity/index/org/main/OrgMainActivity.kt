/*
 * Loads the organisation list from the server and lets the user pick an organisation on a map.
 * getData hands this activity to an OrgListResponseHandler, and showOrgData and showNoOrg are the
 * public entry points for updating the screen. Both select buttons go through selectOrg, which
 * asks for location permissions before starting MapOrgActivity for a result. Any OK result, and
 * every retry from the base activity, calls getData again, so the list is always refetched whole.
 */
package com.renmetra.cwzx.activity.index.org.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.index.org.MapOrgActivity
import com.renmetra.cwzx.activity.index.org.main.adapter.OrgListAdapter
import com.renmetra.cwzx.activity.index.org.main.callback.OrgListResponseHandler
import com.renmetra.cwzx.activity.index.org.main.dao.OrgListDao
import com.renmetra.cwzx.base.KotlinAbsBaseActivity
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.util.AnalyticsUtil
import com.renmetra.cwzx.util.PermissionUtil
import com.renmetra.cwzx.util.ResourceUtils
import com.renmetra.cwzx.util.SpUtil
import com.renmetra.cwzx.view.SpaceItemDecoration
import com.yanzhenjie.permission.PermissionListener
import kotlinx.android.synthetic.main.activity_org_main_.*

class OrgMainActivity : KotlinAbsBaseActivity() {
    override val needStatusView: View?
        get() {
            return orgMainBaseView
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleTextView.setText(R.string.dzjg_str)
        // With paging and pull-to-refresh both off, the list changes only when getData runs again.
        mXRecyclerView.setLoadingMoreEnabled(false)
        mXRecyclerView.setPullRefreshEnabled(false)
        mXRecyclerView.setLayoutManager(LinearLayoutManager(this))
        mXRecyclerView.addItemDecoration(SpaceItemDecoration(0, 20))
        getData()
        reSelectDzjgBtn.setOnClickListener {
            selectOrg()
        }
        select_org_btn.setOnClickListener {
            selectOrg()
        }
    }

    override val layoutID: Int
        get() {
            return R.layout.activity_org_main_
        }


    fun getData() {

        // The handler gets this activity, so it must stay valid while the request is in flight.
        RequestManager.getInstance().requestOrgList(this, OrgListResponseHandler(this))
    }


    override fun onClickRetry() {
        getData()
    }

    fun showOrgData(arrayList: ArrayList<OrgListDao>) {
        this.mXRecyclerView.adapter = OrgListAdapter(this, arrayList)
        // Expects a non-empty list: on an empty list, index 0 throws IndexOutOfBoundsException.
        // Only the first entry's state decides the row below.
        val data = arrayList[0]
        // A state of 5 hides the re-select row, and any other value, such as 3, shows it.
        if (5 == data.state) {
            lin_change_again.visibility = View.GONE
        } else {
            lin_change_again.visibility = View.VISIBLE
        }
    }

    fun showNoOrg(int: Int) {
        // The argument is a View visibility constant, such as View.GONE, and is applied directly.
        lin_change_again.visibility = int
    }


    private fun getString(arrList: ArrayList<String>): String {
        val sb = StringBuffer()
        var i = 0
        val size = arrList.size
        while (i < size) {
            sb.append(arrList[i])
            sb.append(",")
            i++
        }
        return sb.toString()
    }

    /**
     * Requests location permissions, then opens the map to pick an organisation.
     */
    private fun selectOrg() {
        val permissions = arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
        // The rationale text is shown when permission is needed, and the array is spread into the
        // varargs.
        PermissionUtil.requestPermission(this, 10, object : PermissionListener {
            override fun onSucceed(requestCode: Int, grantPermissions: List<String>) {
                AnalyticsUtil.onEvent("dzjg_xz_click_")
                val intent1 = Intent(this@OrgMainActivity, MapOrgActivity::class.java)
                // Each stored value falls back to an empty string when nothing has been saved.
                intent1.putExtra("currentaddr", SpUtil.getString("caddr", ""))
                intent1.putExtra("entId", SpUtil.getString("companyId", ""))
                intent1.putExtra("corp", SpUtil.getCorp())
                intent1.putExtra("tcorp", SpUtil.getTcorp())
                intent1.putExtra("cname", SpUtil.getCname())
                startActivityForResult(intent1, 100)
            }

            override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {
                showToastResId(R.string.location_permission_str)
            }

        }, ResourceUtils.getString(R.string.you_need_open_permission_str), *permissions)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked, so an OK result from any request code, not just 100, reloads
        // the list.
        if (resultCode == Activity.RESULT_OK) {
            getData()
        }
    }
}
