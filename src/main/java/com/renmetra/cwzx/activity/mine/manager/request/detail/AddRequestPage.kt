/*
 * Shows one member's add request, reading the name and mobile number from a MemberDao passed in
 * the intent. Other pages open it through toAddRequestDetail, which stores the MemberDao under
 * extraKey; onCreate reads it back with the same key. Three SwitchButton views are bound to fields
 * when the page is created. Tapping passTv submits the request through RequestManager, with an
 * AddRequestCallback bound to this page.
 */
package com.renmetra.cwzx.activity.mine.manager.request.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.mine.manager.list.dao.MemberDao
import com.renmetra.cwzx.activity.mine.manager.request.detail.callback.AddRequestCallback
import com.renmetra.cwzx.base.SuperActivity
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.view.SwitchButton

/**
 * Describe:此页面展示添加人员信息,同意后将此人员信息添加到本集团中
 */
class AddRequestPage : SuperActivity() {
    internal var fileUploadSwitchButton: SwitchButton? = null
    internal var lookReportSwitchButton: SwitchButton? = null
    internal var billApplySwitchButton: SwitchButton? = null
    //声明此参数为伴随对象可以直接通过类名调用属性和方法
    companion object {
        /**
         * This key is shared by toAddRequestDetail, which writes the extra, and onCreate, which
         * reads it. Changing one without the other breaks the hand-off.
         */
        private val extraKey = "addRequest"

        /**
         * The MemberDao goes through the Bundle as a Parcelable, so its fields survive only as far
         * as its parcel implementation writes them.
         */
        fun toAddRequestDetail(c: Context, addReqDao: MemberDao) {
            val bundle = Bundle()
            bundle.putParcelable(extraKey, addReqDao)

            c.startActivity(Intent(c, AddRequestPage::class.java).putExtras(bundle))

        }
    }

    var addRequestDao: MemberDao? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addrequest_infopage)
        // If the page is opened without this extra, the cast to the non-null MemberDao throws, so
        // opening it through toAddRequestDetail is a precondition.
        this.addRequestDao = intent.getParcelableExtra<Parcelable>(extraKey) as MemberDao
        this.billApplySwitchButton = findViewById<View>(R.id.billApplySwitchButton) as SwitchButton
        this.fileUploadSwitchButton = findViewById<View>(R.id.fileUploadSwitchButton) as SwitchButton
        this.lookReportSwitchButton = findViewById<View>(R.id.lookReportSwitchButton) as SwitchButton

        findViewById<TextView>(R.id.titleTextView).setText(R.string.add_request_str)
        val usernameTv = findViewById<TextView>(R.id.usernameTv)
        usernameTv.text = addRequestDao!!.userName
        val userPhonenumTv = findViewById<TextView>(R.id.userPhonenumTv)
        userPhonenumTv.text = addRequestDao!!.mobile

        // Each tap sends a new submit request, because nothing here disables the button or tracks
        // one already in flight.
        findViewById<TextView>(R.id.passTv).setOnClickListener {
            RequestManager.getInstance().submitAddRequest(this@AddRequestPage, AddRequestCallback(this@AddRequestPage));
        }
    }
}
