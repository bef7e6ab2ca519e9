/*
 * Shows one work log entry. onCreate reads id, lx and a form marker from the launching intent,
 * sets the title from lx, then asks RequestManager to run a DetailRequestCallback bound to this
 * activity. showData takes a WorkLogDetailDao and fills the header, sign records, receivers and
 * replies. The reply input is wired only for the default form when ireply is not "0", and sending
 * goes through a ReplySubmitCallback. onClickRetry issues the same detail request again.
 */
package com.renmetra.cwzx.activity.index.worklog.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.renmetra.cwzx.AppConfig
import com.renmetra.cwzx.DZFApp
import com.renmetra.cwzx.R
import com.renmetra.cwzx.adapter.ReceiverAdapter
import com.renmetra.cwzx.activity.index.worklog.detail.adapter.ImageGridAdapter
import com.renmetra.cwzx.activity.index.worklog.detail.adapter.ReplyListAdapter
import com.renmetra.cwzx.activity.index.worklog.detail.dao.WorkLogDetailDao
import com.renmetra.cwzx.activity.index.worklog.detail.request.DetailRequestCallback
import com.renmetra.cwzx.activity.index.worklog.detail.request.ReplySubmitCallback
import com.renmetra.cwzx.activity.index.worklog.list.WorkLogListActivity
import com.renmetra.cwzx.base.KotlinAbsBaseActivity
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.util.DateUtils
import com.renmetra.cwzx.util.Tools
import com.renmetra.cwzx.view.LGridView
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_worklog_detail_.*

class WorkLogDetailActivity : KotlinAbsBaseActivity() {
    // ID and LX give read-only access to the private extra keys. toStart is the launcher, and
    // onCreate reads the extras back under the same keys.
    companion object {

        private var idExtraKey = "ID_EXTRA"
        val ID: String
            get() = idExtraKey

        private var lxExtraKey = "LX_EXTRA"
        val LX: String
            get() = lxExtraKey

        /**
         * f is stored under WorkLogListActivity.formExtraKey. onCreate reads it into form, which
         * later decides whether receivers and the reply button appear.
         */
        fun toStart(c: Context, id: String, lx: String,f:String) {
            val intent = Intent(c, WorkLogDetailActivity::class.java)
            c.startActivity(intent.putExtra(ID, id).putExtra(LX, lx).putExtra(WorkLogListActivity.formExtraKey,f))
        }
    }
    override val layoutID: Int
        get() = R.layout.activity_worklog_detail_

    // These hold the launch extras and are null when the intent lacked them.
    var id: String? = null
    var lx: String? = null
    var form: String? = null
    override val needStatusView: View?
        get() = workLogDetailLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        id = intent.getStringExtra(idExtraKey)
        lx = intent.getStringExtra(lxExtraKey)
        form = intent.getStringExtra(WorkLogListActivity.formExtraKey)

        // Only "0" and "1" change the title. Null or any other value keeps the title the layout
        // already has.
        when (lx) {
            "0" -> titleTextView.text = resources.getText(R.string.wdrb_str)
            "1" -> titleTextView.text = resources.getText(R.string.wdzb_str)
        }

        // The content layout is shown before the detail request starts. showData calls
        // showContentLayout again once it has filled the views.
        showContentLayout()
        RequestManager.getInstance().request(this, DetailRequestCallback(this))
    }

    fun showData(detailDao: WorkLogDetailDao) {
        Picasso.with(DZFApp.app)
                .load(AppConfig.IMAGE_BASE_URL + detailDao.path)
                .placeholder(R.mipmap.user_icon)
                .error(R.mipmap.user_icon)
                .into(roundImageV)
        fcrNameTv.text = detailDao.fcr
        fcTimeTv.text = detailDao.sj
        // The raw sj is set first and replaced by its formatted form only when non-empty, so a
        // null or empty sj is set as is.
        if (detailDao.sj.isNullOrEmpty().not()) {
            fcTimeTv.text = DateUtils.formatTime(detailDao.sj)
        }

        fcrAddressTv.text = detailDao.gzdz
        // The address row is made visible only for a non-empty gzdz. Otherwise it keeps the
        // visibility the layout gives it.
        if (detailDao.gzdz.isNullOrEmpty().not()) {
            fcrAddressTv.visibility = View.VISIBLE
        }

        // The dao's own lx picks the two label/value pairs. "0" uses jrwcgz and jrwwcgz, "1" uses
        // bzwcgz and xzgzjh, and any other value leaves both rows untouched.
        when (detailDao.lx) {
            "0" -> {
                ywcLeftTv.text = resources.getText(R.string.ywc_str)
                ywcTv.text = detailDao.jrwcgz
                wwcLeftTv.text = resources.getText(R.string.wwc_str)
                wwcTv.text = detailDao.jrwwcgz

            }
            "1" -> {
                ywcLeftTv.text = resources.getText(R.string.bzwcgz_str)
                ywcTv.text = detailDao.bzwcgz
                wwcLeftTv.text = resources.getText(R.string.xzgzjh_str)
                wwcTv.text = detailDao.xzgzjh
            }
        }

        val signList = detailDao.qdbeans
        if (signList == null || signList.isEmpty()) {
            signParentLayout.visibility = View.GONE
        } else {
            signParentLayout.visibility = View.VISIBLE
            // Each sign record inflates its own item view and appends it to signListLayout.
            for (signDao in signList) {
                val item = Tools.inflate(R.layout.worklog_detail_sign_item)
                val signAddressTv = item.findViewById<TextView>(R.id.signAddressTv)
                val signTimeTv = item.findViewById<TextView>(R.id.signTimeTv)
                val signPicGridV = item.findViewById<LGridView>(R.id.signPicGridV)
                val signMemoTv = item.findViewById<TextView>(R.id.signMemoTv)

                signAddressTv.text = signDao.qdwz
                signTimeTv.text = signDao.qdsj
                if (signDao.qdsj.isNullOrEmpty().not()) {
                    // The non-empty check just above guarantees qdsj is non-null here.
                    signTimeTv.text = DateUtils.formatTime(signDao.qdsj!!)
                }
                val list = strSplitToList(signDao.tpurl)
                signPicGridV.adapter = ImageGridAdapter(list, this)
                signMemoTv.text = signDao.memo
                signListLayout.addView(item)
            }
        }

        val receiverList = detailDao.jsrs
        // Receivers appear only when form equals fallbackForm and jsrs is non-null and non-empty.
        // Every other case hides the receiver section.
        if (WorkLogListActivity.fallbackForm == form && receiverList != null) {
            if (!receiverList.isEmpty()) {
                worklogTagLayout.setAdapter(ReceiverAdapter(receiverList, DZFApp.app))
                mySendDetailReceiverLayout.visibility = View.VISIBLE
            } else mySendDetailReceiverLayout.visibility = View.GONE
        } else mySendDetailReceiverLayout.visibility = View.GONE


        val replyList = detailDao.hfnr
        // The reply section is made visible only when hfnr has entries. A null or empty list
        // leaves it as the layout sets it.
        if (replyList != null && replyList.isNotEmpty()) {
            replyLayout.visibility = View.VISIBLE
            replyListView.adapter = ReplyListAdapter(replyList)
        }
        // fallbackForm always hides the reply button. defaultForm shows it unless ireply is "0".
        // Any other form leaves the button as the layout has it.
        when (form) {
            WorkLogListActivity.fallbackForm -> {
                replyBTv.visibility = View.GONE
            }
            WorkLogListActivity.defaultForm -> {
                if ("0" == detailDao.ireply) {
                    replyBTv.visibility = View.GONE
                } else {
                    replyBTv.visibility = View.VISIBLE
                    // A tap swaps the button for the input area, focuses the edit field and
                    // toggles the soft keyboard. The send listener is attached only at this point.
                    replyBTv.setOnClickListener {
                        replyBTv.visibility = View.GONE
                        replyOperateLayout.visibility = View.VISIBLE
                        replyEdit.isFocusable = true
                        replyEdit.isFocusableInTouchMode = true
                        replyEdit.requestFocus()
                        replyEdit.requestFocusFromTouch()
                        val imm =  getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                        replyBtn.setOnClickListener {
                            val replyContent = replyEdit.text
                            // The text is trimmed first. Blank input shows a toast; otherwise the
                            // trimmed text goes to the submit callback.
                            if (replyContent.trim().isEmpty()) showToastResId(R.string.input_reply_content_str)
                            else RequestManager.getInstance().request(this, ReplySubmitCallback(this, replyContent.trim().toString()))
                        }
                    }
                }
            }
        }


        // The view scrolls back to the top after the sections are filled, so the screen starts at
        // the header.
        workLogDetailScrollView.scrollTo(0, 0)
        showContentLayout()
    }

    // Splits the semicolon-separated image URLs of a sign record
    fun strSplitToList(tpurl: String?): ArrayList<String> {
        val list = ArrayList<String>()
        // Null or empty input gives an empty list. "a.jpg;b.jpg" gives [a.jpg, b.jpg], while
        // "a.jpg;" gives [a.jpg, ""], because split keeps trailing empty parts.
        if (TextUtils.isEmpty(tpurl)) return list
        for (string in tpurl!!.split(";")) {
            list.add(string)
        }
        return list
    }

    // Retry builds a fresh DetailRequestCallback, the same way onCreate does.
    override fun onClickRetry() {
        RequestManager.getInstance().request(this, DetailRequestCallback(this))
    }
}
