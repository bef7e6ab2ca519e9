/*
 * Shows one month's input or output VAT invoices in a paged pull-to-refresh list. The launcher
 * passes an invoice-type flag and a year-month string as extras. onCreate builds the header from
 * these and requests the first page. Every load goes through getNetData, which passes
 * InvoiceListCallback a state code: 1 for the first load and retry, 0 for refresh, 2 for
 * load-more. showTypeListData binds the adapter to the shared list field and ends both the refresh
 * and load-more indicators.
 */
package com.renmetra.cwzx.activity.index.invoicevat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.index.invoicevat.adapter.InvoiceListAdapter
import com.renmetra.cwzx.activity.index.invoicevat.callback.InvoiceListCallback
import com.renmetra.cwzx.activity.index.invoicevat.dao.InvoiceVATTypeListDao
import com.renmetra.cwzx.base.KotlinAbsBaseActivity
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.view.xrecyclerview.XRecyclerView
import kotlinx.android.synthetic.main.activity_vat_invoice_list_.*

/**
 * 发票列表
 */

class InvoiceListActivity : KotlinAbsBaseActivity(), XRecyclerView.LoadingListener {

    companion object {
        val FPJCX: String = "PFJCX_EXTRA_"

        val DATE: String = "DATE_EXTRA_"

        /**
         * Matched against the flag in onCreate; any other value, null included, selects the
         * output-invoice header.
         */
        val JXFP: String = "1"

        val XXFP: String = "0"

        /**
         *跳转页面，页面所需数据
         * @param context 启动页面所用的上下文
         * @param flag  发票接口标记
         * @param date 年月
         */
        fun toStart(context: Context, flag: String, date: String?) {
            val intent = Intent(context, InvoiceListActivity::class.java)
            // The date extra may be null; onCreate then falls back to an empty string.
            context.startActivity(intent.putExtra(FPJCX, flag).putExtra(DATE, date))
        }
    }

    // Keeps the flag so the header and the adapter can tell the two invoice types apart.
    var FPJCXStr: String? = null
    var DATEStr: String = ""

    override val layoutID: Int
        get() = R.layout.activity_vat_invoice_list_

    // Page counter for paging: reset to 1 on refresh and raised before each load-more.
    var page: Int = 1
    var list: ArrayList<InvoiceVATTypeListDao> = java.util.ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FPJCXStr = intent.getStringExtra(FPJCX)
        DATEStr = intent.getStringExtra(DATE) ?: ""

        /**
         * 标题名称，标题/年月/发票类型录入展示
         */
        titleTextView.text = resources.getString(R.string.vat_invoice_list_str)
        // Every "-" becomes 年 and 月 is appended, so a value shaped "YYYY-MM" shows as YYYY年MM月.
        val dateTimeStr = DATEStr.replace("-", "年", false) + "月"
        if (FPJCXStr.equals("1"))
            time.text = dateTimeStr + "  进项发票列表"
        else
            time.text = dateTimeStr + "  销项发票列表"

        /**
         * 基本事件监听&布局样式初始化
         */
        mXRecyclerView.setLoadingListener(this)
        mXRecyclerView.layoutManager = LinearLayoutManager(this)

        /**
         * 网络请求加载数据类型页面需要的基本数据
         */
        page = 1
        getNetData(1)
    }

    fun getNetData(state: Int) {
        RequestManager.getInstance().execute(this, InvoiceListCallback(this, state))
    }

    fun showTypeListData() {
        //发票列表界面数据初始化
        if (mXRecyclerView.adapter == null) {
            // The adapter keeps this list object, so later changes to the list need only
            // notifyDataSetChanged.
            mXRecyclerView.adapter = InvoiceListAdapter(this, this.list, FPJCXStr)
        } else {
            mXRecyclerView.adapter.notifyDataSetChanged()
        }

        // Stops both spinners whichever gesture began the load.
        refreshMoreEnd()
    }

    override fun onRefresh() {
        page = 1
        //当前界面数据刷新
        getNetData(0)
    }

    override fun onLoadMore() {
        page++
        //当前界面加载下一页数据
        getNetData(2)
    }

    override val needStatusView: View?
        get() = commonLayout

    /**
     *刷新尾部分切换
     */
    fun refreshMoreEnd() {
        mXRecyclerView.refreshComplete()
        mXRecyclerView.loadMoreComplete()
    }

    /**
     *显示没有更多数据标志view
     */
    fun setNoMore() {
        // Turns off further load-more until the view is reset.
        mXRecyclerView.setNoMore(true)
    }

    override fun onClickRetry() {
        //当前界面重联网络
        getNetData(1)
    }
}
