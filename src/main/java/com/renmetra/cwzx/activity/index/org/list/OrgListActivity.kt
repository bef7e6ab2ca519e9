/*
 * Shows a list of organizations passed in by the caller and lets the user confirm one or two of
 * them to bind. onCreate sets up a fixed, non-paging list, and getData reads the intent extras
 * under the companion-object keys. The confirm button is wired only when a list arrived. Pressing
 * it runs beforeBindCheckData and then sends an OrgBindRequest built from getObjArr.
 * bindOrgSuccess returns RESULT_OK and closes the screen.
 */
package com.renmetra.cwzx.activity.index.org.list

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.index.org.list.adapter.OrgListsAdapter
import com.renmetra.cwzx.activity.index.org.list.request.OrgBindRequest
import com.renmetra.cwzx.base.KotlinAbsBaseActivity
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.util.CompanyUtil
import kotlinx.android.synthetic.main.activity_org_list_.*

import org.json.JSONArray
import org.json.JSONObject

class OrgListActivity : KotlinAbsBaseActivity() {

    private var lats: String? = null
    private var lngs: String? = null
    private var addrs: String? = null
    private var corp: String? = null
    private var tcorp: String? = null
    private var cname: String? = null
    private var entId: String? = null
    /**
     * Rows are string maps; the keys "isCheck", "orgname" and "pk_svorg" are read here when
     * building the selection.
     */
    private var lists: ArrayList<HashMap<String, String>>? = null

    private var adapter: OrgListsAdapter? = null

    /**
     * Hands the base class the root view it should use for status display.
     */
    override val needStatusView: View?
        get() = orgListBaseView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleTextView.setText(R.string.select_dzjg_str)
        // Pull-refresh and load-more are both off and setNoMore is set, because the whole list
        // comes from the intent and is never fetched page by page.
        mXRecyclerView.setLoadingMoreEnabled(false)
        mXRecyclerView.setPullRefreshEnabled(false)
        mXRecyclerView.setNoMore(true)
        mXRecyclerView.layoutManager = LinearLayoutManager(this)
        getData()
    }

    private fun getData() {
        intent?.apply {
            extras.apply {
                lats = getString(lat)
                lngs = getString(lng)
                addrs = getString(addr)
                corp = getString(corps)
                tcorp = getString(tcorps)
                cname = getString(cnames)
                entId = getString(entIds)
                // This is an unchecked cast; if no list was passed, lists stays null and no
                // confirm button is wired.
                lists = getSerializable(listData) as ArrayList<HashMap<String, String>>?
            }
        }
        orgcountsTv.visibility = View.GONE
        // The click handler exists only inside this non-null branch, so the later lists!! uses in
        // getObjArr are reached only with a list present.
        lists?.apply {
            rightBtn.setText(R.string.sure)
            rightBtn.setOnClickListener {
                bindOrg()
            }
            adapter = OrgListsAdapter(this@OrgListActivity, this)
            mXRecyclerView.adapter = adapter
        }
    }

    /**
     * 绑定选中的机构
     */
    private fun bindOrg() {
        if (beforeBindCheckData()) {
            // getObjArr is rebuilt here rather than reused from the check, so the request reflects
            // the checked rows at send time.
            RequestManager.getInstance().sendRequest(this, OrgBindRequest(this, entId, cname, lats, lngs, getObjArr()))
        }
    }

    /**
     * Public, so code outside this class can report a finished bind; the caller sees RESULT_OK.
     */
    fun bindOrgSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * 绑定前数据验证
     *
     * @return 是否通过
     */
    private fun beforeBindCheckData(): Boolean {
        val array = getObjArr()
        // Exactly one or two checked rows pass; zero or three rows each show their own toast and
        // send nothing.
        if (array.length() <= 0) {
            showToastResId(R.string.pselect_dzjg_str)
            return false
        }
        if (array.length() > 2) {
            showToastResId(R.string.more_two_dzjg_str)
            return false
        }
        // Even a valid selection is refused while the demo company is active.
        if (CompanyUtil.isDemoCompany()) {
            showToast("当前为演示公司，请先切换公司")
            return false
        }
        return true
    }

    /**
     * 获得选中的json数组
     *
     * @return Json数组
     */
    private fun getObjArr(): JSONArray {
        val array = JSONArray()
        for (i in lists!!.indices) {
            // A row counts as selected only when its isCheck value is exactly "1"; a missing key
            // yields null and the row is skipped.
            if ("1" == lists!![i]["isCheck"]) {
                val obj = JSONObject()
                try {
                    // Each selected row maps "orgname" to agencyName and "pk_svorg" to agencyId.
                    obj.put("agencyName", lists!![i]["orgname"])
                    obj.put("agencyId", lists!![i]["pk_svorg"])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                array.put(obj)
            }
        }
        return array
    }

    /**
     * 拼接选中机构的名称
     */
    private fun getNameJson(): String {
        val json = StringBuffer()
        for (i in lists!!.indices) {
            if ("1" == lists!![i]["isCheck"]) {
                try {
                    json.append(lists!![i]["orgname"])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return json.toString()
    }

    override val layoutID: Int
        get() = R.layout.activity_org_list_

    /**
     * These are the extra keys callers use to fill the intent; private set keeps them read-only
     * outside this class.
     */
    companion object {
        var lat: String = "lat"
            private set
        var lng: String = "lng"
            private set
        var addr: String = "addr"
            private set
        var corps: String = "corp"
            private set
        var tcorps: String = "tcorp"
            private set
        var cnames: String = "cname"
            private set
        var entIds: String = "entId"
            private set
        var listData: String = "listData"
            private set
    }

}
