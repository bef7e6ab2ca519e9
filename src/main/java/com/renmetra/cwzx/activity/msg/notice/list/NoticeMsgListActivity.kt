/*
 * Shows a paged, pull-to-refresh list of notice messages of one type and opens a detail screen on
 * tap, chosen by the message type. The type id and name come from the launch intent. onCreate
 * wires the list and calls initData. Every load goes through getNetData with a state code: 0
 * refresh, 1 initial or full reload, 2 load more. processData and onFail take the same codes.
 * noticeList is shared by processData, which fills it, and MyAdapter, which draws it, while
 * showAdapter keeps the two in step. Some rows carry an acknowledge button that posts a finish
 * request and reloads the list on success.
 */
package com.renmetra.cwzx.activity.msg.notice.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.index.kptj.KpDetailActivity
import com.renmetra.cwzx.activity.index.piaoju.progress.detail.PjProgressDetailActivity
import com.renmetra.cwzx.activity.index.tax_req.msg.TaxReqDetailActivity
import com.renmetra.cwzx.activity.index.worklog.msgdetail.MsgWorkLogDetailActivity
import com.renmetra.cwzx.activity.msg.notice.detail.NoticeMsgINfoActivity
import com.renmetra.cwzx.activity.msg.notice.list.callback.NoticeListCallback
import com.renmetra.cwzx.base.KotlinAbsBaseActivity
import com.renmetra.cwzx.dao.NoticeDao
import com.renmetra.cwzx.event.EventBusHelper
import com.renmetra.cwzx.http.BaseInfo
import com.renmetra.cwzx.http.JsonResponseHandler
import com.renmetra.cwzx.http.LRequestParams
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.http.ResultCodes
import com.renmetra.cwzx.util.DateUtils
import com.renmetra.cwzx.util.JsonUtils
import com.renmetra.cwzx.util.LogUtil
import com.renmetra.cwzx.view.PullRefreshListView
import com.loopj.android.http.RequestParams
import kotlinx.android.synthetic.main.activity_msg_notice.*
import org.apache.http.Header
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as its own refresh and load-more listener for mpullRefreshListView, so the list's gestures
 * call straight into onRefresh and onLoadMore.
 */
class NoticeMsgListActivity : KotlinAbsBaseActivity(), PullRefreshListView.OnRefreshListener, PullRefreshListView.OnLoadMoreListener {

    /**
     * Read from the "type_id" extra and sent as msgtype in the finish request built by
     * getMsgFinishParams.
     */
    var typeId = ""
    /**
     * Current page number: set to 1 on initial load, refresh and restart, raised before a
     * load-more, and lowered again by rollbackPage when that load-more fails or returns nothing.
     */
    var page = 1

    /**
     * Null until initData runs. It is emptied for states 0 and 1 and in onRestart, and each
     * successful page is appended to it.
     */
    private var noticeList: ArrayList<NoticeDao>? = null
    private var adapter: MyAdapter? = null
    /**
     * Shown as the screen title and copied into every parsed NoticeDao as msgtypename, which
     * TaxReqDetailActivity later receives.
     */
    private var typeName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lets onEvent receive integer events posted through EventBusHelper.
        EventBusHelper.register(this)

        // Extra keys match the ones written by toNoticeMsgListActivity.
        typeId = intent.getStringExtra("type_id")
        typeName = intent.getStringExtra("typename")
        titleTextView.text = typeName

        mpullRefreshListView.run {
            setOnRefreshListener(this@NoticeMsgListActivity)
            // Auto load-more is enabled, but the footer stays hidden until processData receives a
            // full page of 10 or more rows.
            setAutoLoadMore(true)
            setOnLoadListener(this@NoticeMsgListActivity)
            setFooterVis(false)
        }

        // initData creates noticeList, and it must run before any response reaches processData or
        // MyAdapter.
        initListener()
        initData()
    }

    private fun initListener() {
        mpullRefreshListView.setOnItemClickListener { parent, view, position, id ->
            val currentItem = parent.getItemAtPosition(position) as NoticeDao
            // b is true when one of the type-specific screens was opened, and false for every
            // other msgtype.
            val b = when (currentItem.msgtype) {
                "30", "31", "36" -> {
                    PjProgressDetailActivity.start(this, currentItem.imgpk)
                    true
                }
                "37" -> {
                    KpDetailActivity.start(this, currentItem.sourid)
                    true
                }
                "51", "52" -> {
                    TaxReqDetailActivity.toStart(this, currentItem.msgtypename, currentItem.id, currentItem.msgtype)
                    true
                }
                //跳转到工作日志详情
                "55" -> {
                    MsgWorkLogDetailActivity.toStart(this, currentItem.id)
                    true
                }
                else -> false
            }
            //如果没有匹配到 并且title 不为空 则跳转通用详情界面
            if (!b && !TextUtils.isEmpty(currentItem.title)) {
                // Fallback only: for example, a row with msgtype "41" and a non-empty title opens
                // the generic info screen, while the same row with an empty title does nothing.
                NoticeMsgINfoActivity.toNoticeMsgInfoActivity(this, currentItem)
            }
        }

    }

    override val layoutID: Int
        get() = R.layout.activity_msg_notice

    /**
     * Replaces the list with a new empty one and resets paging, then requests with state 1.
     */
    private fun initData() {
        noticeList = ArrayList()
        page = 1
        getNetData(1)
    }

    /**
     * State 0 makes processData clear the list before the first page is added back.
     */
    override fun onRefresh() {
        page = 1
        getNetData(0)
    }

    /**
     * The page is raised before the request; a failure or an empty batch lowers it again through
     * rollbackPage.
     */
    override fun onLoadMore() {
        page++
        getNetData(2)
    }

    override fun onRestart() {
        super.onRestart()
        page = 1
        // The list is emptied and the adapter refreshed right away, so rows from before the
        // restart are not shown while the reload is pending.
        noticeList!!.clear()
        showAdapter()
        getNetData(0)
    }

    /**
     * noticeListLayout is handed to the base activity as the view for its content and empty
     * states.
     */
    override val needStatusView: View?
        get() = noticeListLayout

    private fun getNetData(state: Int) {
        // The request is built by NoticeListCallback from this activity and the state code, and no
        // page number is passed here.
        RequestManager.getInstance().post(this, NoticeListCallback(this, state))
    }

    /**
     * Stops both the refresh and load-more indicators whichever state failed, then undoes the page
     * step when the state was 2.
     */
    fun onFail(doType: Int) {
        mpullRefreshListView.run {
            onRefreshComplete()
            onLoadComplete()
        }
        rollbackPage(doType)
    }

    /**
     * Only load-more moves the page, so only state 2 is undone. For example, page 3 becomes 2,
     * while page 1 stays 1 because of the >= 2 guard.
     */
    private fun rollbackPage(type: Int) {
        if (type == 2) {
            if (this.page >= 2) this.page--
        }
    }

    /**
     * type is the state code. Success appends parsed rows and updates the footer. An empty array
     * or an error code shows msg, falls back to the empty layout when nothing is listed, and rolls
     * back paging.
     */
    fun processData(baseInfo: BaseInfo, type: Int) {

        try {
            // For refresh and reload the old rows are removed before parsing, so the response
            // replaces the list; for load-more it is appended.
            if (type == 0 || 1 == type) {
                noticeList!!.clear()
                showAdapter()
            }
            val msg = baseInfo.msg
            if (ResultCodes.SUCCESS == baseInfo.code) {
                // Rows are read from the "resmsg" array inside the response data.
                val resArray = baseInfo.data.getJSONArray("resmsg")
                val currentList = ArrayList<NoticeDao>()

                val size = resArray.length()
                if (size > 0) {
                    (0 until size).forEach {
                        // Each array element is converted back to a JSON string and parsed into a
                        // NoticeDao.
                        val currentNotice = JsonUtils.fromJson("" + resArray.optJSONObject(it).toString(), NoticeDao::class.java)
                        currentNotice.msgtypename = typeName
                        currentList.add(currentNotice)
                    }
                    when {
                        // A batch under 10 rows is treated as the last page. For example, 7 rows
                        // hide the footer and turn load-more off, while 10 rows turn both on.
                        currentList.size == 0 && 2 == type -> page--
                        currentList.size < 10 -> mpullRefreshListView.run {
                            setFooterVis(false)
                            setCanLoadMore(false)
                        }
                        currentList.size >= 10 -> mpullRefreshListView.run {
                            setFooterVis(true)
                            setCanLoadMore(true)
                        }
                    }
                    // New rows are appended after any rows already listed, so a load-more extends
                    // the current list.
                    noticeList!!.addAll(currentList)
                    if (noticeList != null) {
                        if (noticeList!!.size > 0) {
                            showContentLayout()
                            showAdapter()
                        } else {
                            showEmptyLayout()
                        }
                    } else {
                        showEmptyLayout()
                    }
                } else {
                    // An empty array gives no toast when msg is exactly "[]"; any other msg is
                    // shown.
                    if ("[]" != msg) showToast(msg)
                    if (noticeList!!.isEmpty()) showEmptyLayout()
                    rollbackPage(type)
                }
            } else {
                // A non-success code shows the server msg and keeps whatever rows are already
                // listed.
                showToast(msg)
                if (noticeList!!.isEmpty()) showEmptyLayout()
                rollbackPage(type)
            }
        } catch (e: Exception) {
            // A parse or JSON error only rolls back paging; the list keeps whatever was cleared or
            // added before the error.
            e.printStackTrace()
            rollbackPage(type)
        }
        // Reached on every path, including after an exception, so the pull indicators always stop.
        mpullRefreshListView.run {
            onLoadComplete()
            onRefreshComplete()
        }
    }

    /**
     * The first call creates the adapter and attaches it to the list; later calls only notify it,
     * because it reads noticeList directly.
     */
    private fun showAdapter() {
        when (adapter) {
            null -> {
                adapter = MyAdapter()
                mpullRefreshListView.adapter = adapter
            }
            else -> adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Inner class, so it reads the activity's noticeList and can call getNetData and showToast.
     */
    internal inner class MyAdapter : BaseAdapter() {

        override fun getCount(): Int {
            return noticeList!!.size
        }

        override fun getItem(position: Int): Any {
            return noticeList!!.get(position)
        }

        override fun getItemId(position: Int): Long {
            // The position stands in as the row id, so ids follow list order rather than message
            // ids.
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val holder: NoticeMsgListActivity.ViewHolder
            // Recycled rows reuse the ViewHolder stored in the view's tag; new rows are inflated
            // and get a holder filled from findViewById.
            val view = when (convertView) {
                null -> {
                    holder = NoticeMsgListActivity.ViewHolder()
                    val cView = LayoutInflater.from(this@NoticeMsgListActivity).inflate(R.layout.item_msg_new_notice, null)
                    holder.tv_content = cView.findViewById(R.id.tv_newnotice_content) as TextView
                    holder.tv_time = cView.findViewById(R.id.tv_newnotice_time) as TextView
                    holder.tv_title = cView.findViewById(R.id.tv_newnotice_title) as TextView
                    holder.tv_to_finish = cView.findViewById(R.id.tv_to_finish) as TextView
                    holder.tv_finished = cView.findViewById(R.id.tv_finished) as TextView
                    holder.tv_to_state = cView.findViewById(R.id.tv_to_state) as TextView
                    cView.tag = holder
                    cView
                }
                else -> {
                    holder = convertView.tag as ViewHolder
                    convertView
                }
            }
            val noticeDao = noticeList!!.get(position)
            holder.tv_content!!.text = noticeDao.content
            val vDate = noticeDao.vdate
            if (!TextUtils.isEmpty(vDate)) {
                // vdate is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and then reformatted by
                // DateUtils.formatDate; an empty vdate clears the time text.
                val timeDate = DateUtils.parseDate(vDate, "yyyy-MM-dd HH:mm:ss")
                holder.tv_time!!.text = DateUtils.formatDate(timeDate)
            } else {
                holder.tv_time!!.text = ""
            }
            val title = noticeDao.title
            // Only rows with a title cap the content at two lines with a trailing ellipsis.
            if (!TextUtils.isEmpty(title)) {
                holder.tv_title!!.text = title
                //XXX 限制最大行数
                holder.tv_content!!.apply {
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                }
            } else {
                holder.tv_title!!.text = ""
            }
            val msgType = noticeDao.msgtype
            val id = noticeDao.id
            // The msgtype picks which status views show: 41 and 38 to 40 use msg_complete, 55
            // shows the sender, and 51 shows an approval state.
            when (msgType) {

                "41" -> when (noticeDao.msg_complete) {
                    "0" -> {
                        holder.tv_finished!!.setText(R.string.shoudaoed_str)
                        holder.tv_finished!!.visibility = View.VISIBLE
                        holder.tv_to_finish!!.visibility = View.GONE
                    }
                    "1" -> {
                        holder.tv_to_finish!!.setText(R.string.shoudao_str)
                        holder.tv_to_finish!!.visibility = View.VISIBLE
                        holder.tv_finished!!.visibility = View.GONE
                        // The click captures this row's id, so tapping the button sends a finish
                        // request for that message.
                        holder.tv_to_finish!!.setOnClickListener {
                            toRequestMessageFinish(id)
                        }
                    }
                    else -> {
                        holder.tv_finished!!.visibility = View.GONE
                        holder.tv_to_finish!!.visibility = View.GONE
                    }
                }
                "38", "39", "40" -> when (noticeDao.msg_complete) {
                    "0" -> {
                        holder.tv_finished!!.visibility = View.VISIBLE
                        holder.tv_to_finish!!.visibility = View.GONE
                    }
                    "1" -> {
                        holder.tv_to_finish!!.visibility = View.VISIBLE
                        holder.tv_finished!!.visibility = View.GONE
                        holder.tv_to_finish!!.setOnClickListener {
                            toRequestMessageFinish(id)
                        }
                    }
                    else -> {
                        holder.tv_finished!!.visibility = View.GONE
                        holder.tv_to_finish!!.visibility = View.GONE
                    }
                }
                "55" -> {
                    holder.tv_finished!!.visibility = View.GONE
                    holder.tv_to_finish!!.visibility = View.GONE
                    // For type 55 the state label holds the sender name on a white background, at
                    // most 12 ems wide, and the content is cut to one line.
                    holder.tv_to_state!!.apply {
                        visibility = View.VISIBLE
                        text = noticeDao.sendname
                        setBackgroundColor(ContextCompat.getColor(this@NoticeMsgListActivity, R.color.white))
                        maxEms = 12
                    }
                    holder.tv_content!!.apply {
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                    }

                }
                "51" -> {
                    holder.tv_to_state!!.visibility = View.VISIBLE
                    holder.tv_finished!!.visibility = View.GONE
                    holder.tv_to_finish!!.visibility = View.GONE
                    // msg_yj_zt values "0", "1" and "2" map to three string resources; any other
                    // value hides the label.
                    when (noticeDao.msg_yj_zt) {
                        "0" -> holder.tv_to_state!!.setText(R.string.yitongyi_str)
                        "1" -> holder.tv_to_state!!.setText(R.string.butongyi_str)
                        "2" -> holder.tv_to_state!!.setText(R.string.daiqueren_str)
                        else -> holder.tv_to_state!!.visibility = View.GONE
                    }
                }
                "52" -> {
                    holder.tv_to_state!!.visibility = View.GONE
                    holder.tv_finished!!.visibility = View.GONE
                    holder.tv_to_finish!!.visibility = View.GONE
                }
                else -> {
                    // Types without status handling hide all three status views.
                    holder.tv_finished!!.visibility = View.GONE
                    holder.tv_to_finish!!.visibility = View.GONE
                    holder.tv_to_state!!.visibility = View.GONE
                }

            }
            return view
        }

        //提交消息处理请求
        private fun toRequestMessageFinish(msgId: String) {
            // Posts the finish params, and a successful response is parsed by the activity's
            // parseResult and passed to processFinishData.
            RequestManager.getInstance().post(this@NoticeMsgListActivity, "https://app.example/app/msghandlesvlt!doMsgAction.action", getMsgFinishParams(msgId),
                    object : JsonResponseHandler(this@NoticeMsgListActivity, true) {
                        override fun onSuccess(statusCode: Int, headers: Array<Header>, responseBody: ByteArray?) {
                            super.onSuccess(statusCode, headers, responseBody)
                            val baseInfo = this@NoticeMsgListActivity.parseResult(responseBody)
                            processFinishData(baseInfo)
                        }
                    })
        }

        private fun processFinishData(baseInfo: BaseInfo) {
            if (ResultCodes.SUCCESS == baseInfo.code) {
                // State 1 clears the list and refills it with the server's current rows, so the
                // acknowledged row's new status is shown.
                getNetData(1)
            } else {
                showToast(baseInfo.msg)
            }
        }

        private fun getMsgFinishParams(msgId: String): RequestParams {
            val params = RequestParams()
            params.put("operate", "82")
            params.put("msgtype", typeId)
            params.put("msg_id", msgId)
            // The final parameters are whatever LRequestParams.loadMoreParams returns for these
            // three fields.
            return LRequestParams.loadMoreParams(params)
        }
    }

    /**
     * Holds the six views of one row, filled once at inflation and kept in the row's tag for
     * reuse.
     */
    class ViewHolder {
        var tv_content: TextView? = null
        var tv_time: TextView? = null
        var tv_title: TextView? = null
        var tv_to_finish: TextView? = null
        var tv_finished: TextView? = null
        var tv_to_state: TextView? = null
    }

    companion object {

        /**
         * Writes the "type_id" and "typename" extras that onCreate reads.
         */
        fun toNoticeMsgListActivity(context: Context, typeId: String, typeName: String) {
            context.startActivity(Intent(context, NoticeMsgListActivity::class.java)
                    .putExtra("type_id", typeId)
                    .putExtra("typename", typeName))
        }
    }

    @Subscribe
    fun onEvent(code: Int?) {
        LogUtil.Logger.log(code)
        when (code) {
            3004 -> initData()
        }
    }
}
