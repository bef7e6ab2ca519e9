/*
 * Shows the user's companies and lets them switch or add one. onCreate sets up a list without
 * paging or refresh and sends the list request through CompanyListCallback, which onClickRetry
 * repeats. showListData builds a fresh adapter over listData, so listData has to be filled before
 * it runs. changeCompany sends the chosen row's map through AddCompanyCallback, and changeOver
 * closes the screen.
 */
package com.renmetra.cwzx.activity.index.companylist

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.index.companylist.adapter.CompanyListAdapter
import com.renmetra.cwzx.activity.index.companylist.callback.AddCompanyCallback
import com.renmetra.cwzx.activity.index.companylist.callback.CompanyListCallback
import com.renmetra.cwzx.base.KotlinAbsBaseActivity
import com.renmetra.cwzx.http.RequestManager
import kotlinx.android.synthetic.main.activity_company_list.*

/**
 * 我的公司(企业切换)
 */
class CompanyListActivity : KotlinAbsBaseActivity() {

    override val layoutID: Int
        get() = R.layout.activity_company_list

    override val needStatusView: View?
        get() = commonLayout

    // Rows for the adapter. showListData wraps this same list, so later changes to it are not
    // redrawn unless showListData runs again.
    var listData = ArrayList<HashMap<String, String>>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        titleTextView.setText(R.string.wdgs_str)

        addCompanyTv.setOnClickListener {
            startActivity(Intent(this, AddComapnyActivity::class.java))
            // Closes this screen after opening the add screen, so pressing back there does not
            // return to this list.
            this.finish()
        }

        // Load-more and pull-to-refresh are off and the list is marked as having no more, so all
        // rows come from the single request below.
        mXRecyclerView.setLoadingMoreEnabled(false)
        mXRecyclerView.setPullRefreshEnabled(false)
        mXRecyclerView.setNoMore(true)
        mXRecyclerView.setLayoutManager(LinearLayoutManager(this))

        RequestManager.getInstance().execute(this, CompanyListCallback(this))

    }

    fun showListData() {
        val adapter = CompanyListAdapter(this, listData)
        mXRecyclerView.setAdapter(adapter)
    }

    fun changeCompany(map: HashMap<String, String>) {
        RequestManager.getInstance().execute(this, AddCompanyCallback(this, map))
    }

    fun changeOver() {
        this.finish()
    }

    // Retrying from the status view sends the same list request as onCreate.
    override fun onClickRetry() {
        RequestManager.getInstance().execute(this, CompanyListCallback(this))
    }
}
