/*
 * Shows one company customer's details. toStart puts the customer id into the Intent, initViews
 * reads it back and sends a CustomerDetailRequest holding this activity through RequestManager,
 * and showData copies each field of a CustomerManageModel into its text view. Tapping the boss
 * phone number passes it to ResourceUtils.callPhone.
 */
package com.renmetra.cwzx.modelxwwy.customermanage.ui

import android.content.Context
import android.content.Intent
import android.view.View

import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseActivity
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.modelxwwy.customermanage.request.CustomerDetailRequest
import com.renmetra.cwzx.modelxwwy.customermanage.model.CustomerManageModel
import com.renmetra.cwzx.util.ResourceUtils
import kotlinx.android.synthetic.main.activity_customer_manage_detail.*

/**
 *功能描述
 * 公司客户详情
 */
class CustomerDetailActivity : AbsBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_customer_manage_detail
    }

    override fun getStatusTargetView(): View {
        return llStatusLayout
    }

    override fun initViews() {
        titleTextView.text = "客户详情"
        // getStringExtra gives null when the activity was started without the "id" extra, so that
        // id then goes into the request unchanged.
        val id = intent.getStringExtra("id")
        RequestManager.execute(CustomerDetailRequest(this,id))
    }

    fun showData(data: CustomerManageModel) {
        data.run {
            tvCustomerCode.text = code
            tvCustomerName.text = name
            tvBossPhone.text = bossPhone
            tvTyshxydm.text = creditCode
            tvLegalPerson.text = legalPerson
            tvRegisterMoney.text = registerMoney
            tvCreatedDate.text = createdDate
            tvResidence.text = residence
            tvExperienceRange.text = experienceRange
            tvRegistrationAuthority.text = registrationAuthority
            tvAuthorDate.text = authorDate

            // The listener is set inside run, so bossPhone here is the value from the model being
            // shown.
            tvBossPhone.setOnClickListener {
                ResourceUtils.callPhone(this@CustomerDetailActivity, bossPhone)
            }
        }
    }


    companion object {
        /**
         * 打开客户详情页
         */
        fun toStart(context: Context, id: String) {
            val intent = Intent(context, CustomerDetailActivity::class.java)
            // The "id" key must match the one read in initViews.
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
