/*
 * Adds a visit record. The user picks a customer, fills the visit content and feedback in an
 * embedded EditVisitPage, and submits through VisitSubmitTask. The chosen customer and sign
 * records arrive as event bus events handled in onEvent. Code 20003 sets mVisitCustomerModel and
 * configures the page by customer type, and code 20001 passes a sign record to the page. The
 * commit button validates everything before it hands the task to RequestManager.
 */
package com.renmetra.cwzx.modelxwwy.visit.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.index.sign.dao.SignRecordDao as SignRecordListModel
import com.renmetra.cwzx.base.AbsBaseActivity
import com.renmetra.cwzx.event.EventCenter
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.modelxwwy.visit.EditVisitPage
import com.renmetra.cwzx.modelxwwy.visit.task.VisitSubmitTask
import com.renmetra.cwzx.modelxwwy.visit.model.VisitCustomerModel
import com.renmetra.cwzx.util.ToastUtil
import com.renmetra.cwzx.view.StateButton

class AddVisitActivity : AbsBaseActivity() {
    /**
     * Null until a 20003 event delivers a customer. The commit handler refuses to submit while it
     * is null.
     */
    var mVisitCustomerModel: VisitCustomerModel? = null
    /**
     * Created in initViews and torn down in onDestroy. Its view is added into the
     * fl_visit_edit_page container.
     */
    private lateinit var mEditVisitPage: EditVisitPage

    override fun getLayoutId(): Int {
        return R.layout.activity_visit_add_edit
    }

    override fun getStatusTargetView(): View {
        return findViewById(R.id.slBind)
    }

    override fun initViews() {
        // Lets onEvent receive the customer (20003) and sign-record (20001) events.
        registerEventBus()
        findViewById<TextView>(R.id.titleTextView).text = "添加拜访"       //设置标题头
        // The customer detail block starts hidden and becomes visible in showCustomerInfo.
        hideCustomerInfo()
        mEditVisitPage = EditVisitPage(this)
        val flEndTime = findViewById<FrameLayout>(R.id.fl_visit_edit_page)
        flEndTime.addView(mEditVisitPage.view)

        findViewById<LinearLayout>(R.id.ll_detail_corp_title_container).setOnClickListener {
            // No result is read back here. mVisitCustomerModel changes only through the 20003
            // event in onEvent.
            VisitCustomerActivity.toStart(
                    this@AddVisitActivity)
        }
        findViewById<StateButton>(R.id.btn_visit_add_commit).setOnClickListener {
            // Each check stops at its first failure with a toast, in this order: customer present,
            // customer code not blank, type not 0, content not blank, feedback not blank.
            if (mVisitCustomerModel == null) {
                ToastUtil.show("客户信息不能为空")
                return@setOnClickListener
            }
            if (mVisitCustomerModel!!.code.isNullOrBlank()) {
                ToastUtil.show("客户信息异常")
                return@setOnClickListener
            }
            // Type 0 is rejected. Types 1 and 2 get extra page setup in showCustomerInfo, and
            // other non-zero types pass with no extra setup.
            if (mVisitCustomerModel!!.type == 0) {
                ToastUtil.show("客户信息异常")
                return@setOnClickListener
            } else {
                // getVisitContent trims the text, so input such as "   " becomes "" and fails the
                // blank check.
                val strCondent = getVisitContent()
                if (strCondent.isNullOrBlank()) {
                    //提示拜访事项
                    ToastUtil.show("拜访事项不能为空")
                    return@setOnClickListener
                }
                val strFb = mEditVisitPage.feedback
                if (strFb == null || strFb.isBlank()) {
                    //提示拜访反馈
                    ToastUtil.show("拜访反馈不能为空")
                    return@setOnClickListener
                }

                val addTask = VisitSubmitTask(this, mEditVisitPage)

                RequestManager.submit(addTask)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Relies on initViews having created mEditVisitPage.
        mEditVisitPage.onDestroy()
    }

    override fun onEvent(eventCenter: EventCenter<*>?) {
        super.onEvent(eventCenter)
        // Code 20001 carries a sign record and code 20003 carries a chosen customer. Any other
        // code gets only the base handling.
        if (eventCenter!!.code == 20001) {
            mEditVisitPage.setSignRecord(eventCenter.data as SignRecordListModel)
        } else if (eventCenter.code == 20003) {
            // The page is reset before the new customer is applied, so showCustomerInfo configures
            // it from a reset state.
            mEditVisitPage.resetPage()
            mVisitCustomerModel = eventCenter.data as VisitCustomerModel
            showCustomerInfo()
        }
    }

    private fun showCustomerInfo() {
        if (mVisitCustomerModel == null) {
            return
        }
        findViewById<TextView>(R.id.tv_customer_uname).text = mVisitCustomerModel!!.uname
        val ll = findViewById<LinearLayout>(R.id.ll_detail_corp_content_container)
        ll.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_customer_contract).text = mVisitCustomerModel!!.contract
        findViewById<TextView>(R.id.tv_customer_phone).text = mVisitCustomerModel!!.phone
        findViewById<TextView>(R.id.tv_customer_address).text = mVisitCustomerModel!!.address

        // Type 1 switches the page to single mode. Type 2 loads the customer's items, and this
        // step is skipped when items is null.
        if (mVisitCustomerModel!!.type == 1) {
            mEditVisitPage.setSingleMode()
        }
        if (mVisitCustomerModel!!.type == 2) {
            if (mVisitCustomerModel!!.items != null) {
                mEditVisitPage.setVisitItems(mVisitCustomerModel!!.items!!)
            }

        }
    }

    private fun hideCustomerInfo() {
        val ll = findViewById<LinearLayout>(R.id.ll_detail_corp_content_container)
        ll.visibility = View.GONE
    }

    /**
     * Never returns null, because toString gives a string. For example, " abc " becomes "abc".
     */
    fun getVisitContent(): String? {
        val etDesc = findViewById<EditText>(R.id.etVisitContent)
        return etDesc.text.toString().trim()
    }

    companion object {
        /**
         * Starts the screen with no extras; the customer and content are filled in through the UI
         * and events.
         */
        fun toNoFinishDetail(context: Context) {
            val noFinishIntent = Intent(context, AddVisitActivity::class.java)
            context.startActivity(noFinishIntent)
        }
    }
}
