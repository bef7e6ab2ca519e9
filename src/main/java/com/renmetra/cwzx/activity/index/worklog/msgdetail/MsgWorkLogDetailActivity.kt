/*
 * Shows one work log opened from a message. toStart launches the activity with an id extra, and
 * onCreate reads that id and sends a DetailCallback request through RequestManager. The loaded
 * WorkLogDetailDao is rendered by showData, which fills the author header, the content pair chosen
 * by lx, the sign-in list, receivers and replies, then decides whether reply controls appear.
 * showData also stores workLogId and lx on the activity, and onClickRetry sends the detail request
 * again.
 */
package com.renmetra.cwzx.activity.index.worklog.msgdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.renmetra.cwzx.AppConfig
import com.renmetra.cwzx.DZFApp
import com.renmetra.cwzx.R
import com.renmetra.cwzx.adapter.ReceiverAdapter
import com.renmetra.cwzx.activity.index.worklog.detail.adapter.ImageGridAdapter
import com.renmetra.cwzx.activity.index.worklog.detail.adapter.ReplyListAdapter
import com.renmetra.cwzx.activity.index.worklog.detail.dao.WorkLogDetailDao
import com.renmetra.cwzx.activity.index.worklog.msgdetail.callback.DetailCallback
import com.renmetra.cwzx.activity.index.worklog.msgdetail.callback.ReplyCallback
import com.renmetra.cwzx.base.KotlinAbsBaseActivity
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.util.DateUtils
import com.renmetra.cwzx.util.SpUtil
import com.renmetra.cwzx.util.Tools
import com.renmetra.cwzx.view.LGridView
import com.renmetra.cwzx.view.LListView
import com.renmetra.cwzx.view.RoundImageView
import com.renmetra.cwzx.view.TagLayout
import com.squareup.picasso.Picasso

/**
 *  消息的工作记录详情页面
 */
class MsgWorkLogDetailActivity : KotlinAbsBaseActivity() {

    /**
     * Set from the ID extra in onCreate; stays null if the activity was started without that
     * extra.
     */
    var id: String? = null
    var lx: String? = null
    /**
     * Taken from detailDao.id in showData, so it is null until the detail has been shown; it is
     * separate from the id extra.
     */
    var workLogId: String? = null
    // 获取状态view
    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.workLogDetailLayout)

    companion object {

        // Puts the id under the ID key, which onCreate reads back.
        fun toStart(c: Context, id: String) {
            c.startActivity(Intent(c, MsgWorkLogDetailActivity::class.java)
                    .putExtra(ID, id))

        }

        // Key shared by toStart and onCreate; both sides depend on this one value.
        val ID: String = "ID_EXTRA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the request is built, so id is already set when DetailCallback receives this
        // activity.
        id = intent.getStringExtra(ID)
        //初始化界面标题
        val tvTitle = this.findViewById<TextView>(R.id.titleTextView)
        tvTitle.text=Tools.getString(R.string.worklog_detail_str)
        // 显示内容布局
        this.showContentLayout()
        // 请求数据
        val callback = DetailCallback(this)
        // The content layout is shown before the request returns; showData shows it again once the
        // views are filled.
        RequestManager.getInstance().request(this, callback)

    }



    /**
     * Fills the page from a loaded detail. Sign-in items are appended to signListLayout, and the
     * reply button listener is attached here.
     */
    fun showData(detailDao: WorkLogDetailDao) {

        // The avatar URL is AppConfig.IMAGE_URL with path appended; user_icon is shown while
        // loading and if loading fails.
        Picasso.with(DZFApp.app)
                .load(AppConfig.IMAGE_URL + detailDao.path)
                .placeholder(R.mipmap.user_icon)
                .error(R.mipmap.user_icon)
                .into(findViewById<RoundImageView>(R.id.roundImageV))
        findViewById<TextView>(R.id.fcrNameTv).text = detailDao.fcr
        // The time is formatted only when sj is non-empty; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(detailDao.sj)) {
            findViewById<TextView>(R.id.fcTimeTv).text = DateUtils.formatDateTime(detailDao.sj)
        }
        findViewById<TextView>(R.id.fcrAddressTv).text = detailDao.gzdz
        // The address text is always assigned, but the view is only made visible when gzdz is
        // non-empty, so hiding relies on the layout's default.
        if (!TextUtils.isEmpty(detailDao.gzdz)) {
            findViewById<TextView>(R.id.fcrAddressTv).visibility = View.VISIBLE
        }
        workLogId = detailDao.id
        lx = detailDao.lx

        // lx picks which pair of labels and texts fills the two rows: "0" uses jrwcgz and jrwwcgz,
        // "1" uses bzwcgz and xzgzjh, and any other value leaves the layout's texts untouched.
        when (detailDao.lx) {
            "0" -> {
                findViewById<TextView>(R.id.ywcLeftTv).text = Tools.getString(R.string.ywc_str)
                findViewById<TextView>(R.id.ywcTv).text = detailDao.jrwcgz
                findViewById<TextView>(R.id.wwcLeftTv).text = Tools.getString(R.string.wwc_str)
                findViewById<TextView>(R.id.wwcTv).text = detailDao.jrwwcgz
            }
            "1" -> {
                findViewById<TextView>(R.id.ywcLeftTv).text = Tools.getString(R.string.bzwcgz_str)
                findViewById<TextView>(R.id.ywcTv).text = detailDao.bzwcgz
                findViewById<TextView>(R.id.wwcLeftTv).text = Tools.getString(R.string.xzgzjh_str)
                findViewById<TextView>(R.id.wwcTv).text = detailDao.xzgzjh
            }
        }

        // 判断qdbeans
        val qdbeans = detailDao.qdbeans
        // A null or empty sign-in list hides the whole sign section.
        if (qdbeans == null || qdbeans.isEmpty()) {
            findViewById<LinearLayout>(R.id.signParentLayout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.signParentLayout).visibility = View.VISIBLE
            // Each entry inflates one item view with its place, time, picture grid and memo, then
            // appends it to signListLayout.
            qdbeans.forEach {
                val signItemView = Tools.inflate(R.layout.worklog_detail_sign_item)
                val signAddressTv = signItemView.findViewById<TextView>(R.id.signAddressTv)
                val signTimeTv = signItemView.findViewById<TextView>(R.id.signTimeTv)
                val signPicGridV = signItemView.findViewById<LGridView>(R.id.signPicGridV)
                val signMemoTv = signItemView.findViewById<TextView>(R.id.signMemoTv)

                signAddressTv.text = it.qdwz
                if (!TextUtils.isEmpty(it.qdsj)) {
                    signTimeTv.text = DateUtils.formatDateTime(it.qdsj)
                }
                // tpurl holds picture paths joined by ";" and becomes the grid's list.
                val picList: ArrayList<String> = strSplitToList(it.tpurl)
                signPicGridV.adapter = ImageGridAdapter(picList, this)
                signMemoTv.text = it.memo

                findViewById<LinearLayout>(R.id.signListLayout).addView(signItemView)
            }
        }
        // 判断jsrs
        var jsrs = detailDao.jsrs
        // Receiver tags are only set when jsrs has entries; otherwise the TagLayout keeps its
        // layout state.
        if (jsrs != null && jsrs.isNotEmpty()) {
            var tagLayout = findViewById<TagLayout>(R.id.worklogTagLayout)
            tagLayout.setAdapter(ReceiverAdapter(jsrs, DZFApp.app))
        }

        // 判断hfnr
        val hfnr = detailDao.hfnr
        if (hfnr != null && hfnr.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.replyLayout).visibility = View.VISIBLE
            findViewById<LListView>(R.id.replyListView).adapter = ReplyListAdapter(hfnr)
        }

        // 判断可不可以回复
        if (SpUtil.getUserId() != detailDao.fcrid && !detailDao.fcrid.isNullOrEmpty() && "0" != detailDao.ireply) {
            // Reached only when the current user is not fcrid, fcrid is non-empty and ireply is
            // not "0". For example, user "5", fcrid "7" and ireply "1" show the button, while
            // fcrid "5" falls through to the hiding branch.
            if (detailDao.ireply == "0") {
                findViewById<TextView>(R.id.replyBTv).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.replyBTv).visibility = View.VISIBLE
                // A tap hides the button, opens the input area, focuses the edit box and brings up
                // the keyboard; the send listener is only registered after this tap.
                findViewById<TextView>(R.id.replyBTv).setOnClickListener {
                    findViewById<TextView>(R.id.replyBTv).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.replyOperateLayout).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.replyEdit).setFocusable(true)
                    findViewById<EditText>(R.id.replyEdit).setFocusableInTouchMode(true)
                    findViewById<EditText>(R.id.replyEdit).requestFocus()
                    findViewById<EditText>(R.id.replyEdit).requestFocusFromTouch()

                    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)

                    findViewById<Button>(R.id.replyBtn).setOnClickListener {
                        // Blank or whitespace-only input shows a toast and sends nothing.
                        if (findViewById<EditText>(R.id.replyEdit).text.toString()
                                        .trim().isEmpty()) {
                            this.showToastResId(R.string.input_reply_content_str)
                        } else {
                            // The trimmed text is what ReplyCallback receives.
                            val content: String = findViewById<EditText>(R.id.replyEdit).text
                                    .toString().trim()
                            RequestManager.getInstance()
                                    .request(this, ReplyCallback(this, content))
                        }

                    }
                }
            }
        } else {
            // Hidden for the viewer's own log, for a missing fcrid, or when ireply is "0".
            findViewById<TextView>(R.id.replyBTv).visibility = View.GONE
        }

        // Scrolls back to the top after items have been added to the page.
        findViewById<NestedScrollView>(R.id.workLogDetailScrollView).scrollTo(0, 0)
        this.showContentLayout()
    }


    /**
     * Splits on ";", so "a.jpg;b.jpg" gives [a.jpg, b.jpg] and "a;" gives ["a", ""]. A null or
     * empty input returns an empty list.
     */
    fun strSplitToList(tpurl: String?): ArrayList<String> {
        val result: ArrayList<String> = ArrayList()

        if (tpurl.isNullOrEmpty()) {
            return result
        }

        for (it in tpurl!!.split(";")) {
            result.add(it)
        }
        return result
    }

    /**
     * A retry builds a new DetailCallback and repeats the same detail request.
     */
    override fun onClickRetry() {
        RequestManager.getInstance().request(this, DetailCallback(this))
    }

    override val layoutID: Int
        get() = R.layout.activity_msg_worklog_detail_
}
