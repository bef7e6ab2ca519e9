/*
 * Shows the common-problem screen. onCreate sets the title, turns off pull-to-refresh and
 * load-more on the list, gives it a vertical LinearLayoutManager, and starts a request through
 * RequestManager with a ProblemListCallback bound to this activity. showSuccessData switches the
 * screen to its content layout and binds the given list through a CommonProblemAdapter.
 * onClickRetry sends the same request again.
 */
package com.renmetra.cwzx.activity.mine.problem

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.mine.problem.adapter.CommonProblemAdapter
import com.renmetra.cwzx.activity.mine.problem.callback.ProblemListCallback
import com.renmetra.cwzx.activity.mine.problem.dao.CommonProblemDao
import com.renmetra.cwzx.base.KotlinAbsBaseActivity
import com.renmetra.cwzx.http.RequestManager
import kotlinx.android.synthetic.main.activity_commonproblem_list_.*

/**
 * 常用问题列表
 */
class CommonProblemListActivity :  KotlinAbsBaseActivity() {

    override val layoutID: Int
        get() = R.layout.activity_commonproblem_list_

    companion object {
        /**
         * Launches with a plain intent and no extras, so the screen's data comes only from the
         * request it makes itself.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CommonProblemListActivity::class.java))
        }
    }


    override val needStatusView: View?
        get() = commonLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleTextView.text = resources.getText(R.string.common_problem_str)
        mXRecyclerView.setPullRefreshEnabled(false)
        mXRecyclerView.setLoadingMoreEnabled(false)
        mXRecyclerView.layoutManager = LinearLayoutManager(this)
        RequestManager.getInstance().request(this, ProblemListCallback(this))
    }


    fun showSuccessData(list: MutableList<CommonProblemDao>) {
        showContentLayout()
        // A new adapter is built on every call, so a repeated success replaces the whole list
        // rather than appending to it.
        val adapter = CommonProblemAdapter(this, list)
        mXRecyclerView.adapter = adapter
    }

    override fun onClickRetry() {
        RequestManager.getInstance().request(this, ProblemListCallback(this))
    }


}
