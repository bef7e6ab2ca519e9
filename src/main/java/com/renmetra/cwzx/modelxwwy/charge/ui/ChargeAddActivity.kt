/*
 * Builds and submits a new charge record from one input form. initViews wires every control: the
 * customer, contract and fee-type fields open picker screens whose results come back through
 * onEvent, while two radio groups keep chargeType and chargeMethod in fields. The charge-type
 * group calls setStatusBarTransparent only when switching into or out of type 1; that shows or
 * hides the contract block and clears any chosen contract, fee type and receivable amount. On
 * confirm, the form is checked, the fields are collected into headMap and sent as JSON through
 * SaveChargeRequest.
 */
package com.renmetra.cwzx.modelxwwy.charge.ui

import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseActivity
import com.renmetra.cwzx.event.EventMessage
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.modelxwwy.charge.request.SaveChargeRequest
import com.renmetra.cwzx.modelxwwy.charge.common.ui.CommonCustomerActivity
import com.renmetra.cwzx.modelxwwy.charge.contract.ChargeContractInfoActivity
import com.renmetra.cwzx.modelxwwy.charge.model.ChargeContractModel
import com.renmetra.cwzx.modelxwwy.charge.model.CostCategoryModel
import com.renmetra.cwzx.modelxwwy.charge.type.FTypeActivity
import com.renmetra.cwzx.modelxwwy.customermanage.model.CustomerData
import com.renmetra.cwzx.modelxwwy.financial.model.DateValue
import com.renmetra.cwzx.util.ToastHelper
import com.renmetra.cwzx.util.DateFormats
import com.renmetra.cwzx.util.dialog.ShowWheelYMDDialogCommon
import com.renmetra.cwzx.view.StateButton
import com.renmetra.cwzx.view.ticket.DecimalEditText
import com.google.gson.Gson
import java.util.Date
import java.util.HashMap

/**
 * registerEventBus is called in initViews because the customer, contract and fee-type pickers
 * return their choices only as events handled in onEvent.
 */
class ChargeAddActivity : AbsBaseActivity() {
    //收款类型 1.合同收款，2.垫付收款，3.代收代付，4.预收
    private var chargeType = 1

    //收款方式 1.银行，2.现金，3.支付宝，4.微信
    private var chargeMethod = 1

    /**
     * Set only by event 20001. Submit and the contract click dereference it with !!, relying on
     * tvCorpName being filled only by that same event.
     */
    private var mCorpId: String? = null

    /**
     * Set by event 2023 and cleared by setStatusBarTransparent, so it can only be non-null while
     * chargeType is 1.
     */
    private var contractModel: ChargeContractModel? = null

    private var costCategoryModel: CostCategoryModel? = null

    /**
     * Reused for every submit and cleared first, so keys from an earlier press do not carry over.
     */
    private val headMap = HashMap<String, String>()

    override fun getLayoutId(): Int {
        return R.layout.activity_charge_add
    }

    override fun initViews() {
        val titleTextView: TextView = findViewById(R.id.titleTextView)
        titleTextView.text = "新增收款"
        registerEventBus()
        findViewById<TextView>(R.id.tvCorpName).setOnClickListener {
            CommonCustomerActivity.startNormalCustomerActivity(this)
        }
        val dateView: TextView = findViewById(R.id.tvChargeDate)
        dateView.text = DateFormats.dateFormat.format(Date())
        // The dialog writes the picked date straight into tvChargeDate, which is read again at
        // submit time.
        val mShowWheelYMDDialog = ShowWheelYMDDialogCommon(this).setDateToNow()
                .setDateSelectListener(object : ShowWheelYMDDialogCommon.DateSelectListener {
                    override fun onDateSelected(time: String?, dateValue: DateValue?) {
                        findViewById<TextView>(R.id.tvChargeDate).text = time
                    }

                })
        findViewById<TextView>(R.id.tvChargeDate).setOnClickListener {
            // Reopens the wheel at the date currently shown; parsing assumes the text is in
            // yyyy-MM-dd form.
            mShowWheelYMDDialog.setDate(DateFormats.parseDate(findViewById<TextView>(R.id.tvChargeDate).text.toString(), "yyyy-MM-dd"))
                    .show()
        }
        findViewById<TextView>(R.id.tvContractInfo).setOnClickListener {
            if (findViewById<TextView>(R.id.tvCorpName).text.isNullOrEmpty()) {
                ToastHelper.getInstance().show("请先选择客户")
                return@setOnClickListener
            }
            // Uses mCorpId so the contract list can be scoped to the chosen customer.
            ChargeContractInfoActivity.toStart(this@ChargeAddActivity, mCorpId!!)
        }
        findViewById<TextView>(R.id.tvFetype).setOnClickListener {
            //收款类型不等于合同收款时，才做跳转
            if (chargeType != 1) {
                FTypeActivity.toStart(this@ChargeAddActivity)
            }
        }
        // Bounds are set once here because setCompoundDrawables draws at the drawable's own
        // bounds; without them the arrow would not appear.
        val arrowDrawable = ContextCompat.getDrawable(this, R.drawable.charge_more_right_arrow)!!
        arrowDrawable.setBounds(0, 0, arrowDrawable.minimumWidth, arrowDrawable.minimumHeight)
        findViewById<RadioGroup>(R.id.rg_charge_type).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_contract -> {
                    // Each branch acts only on a real change, so rechecking the current type does
                    // not clear the user's selections.
                    if (chargeType != 1) {
                        chargeType = 1
                        setStatusBarTransparent(true)
                        //去掉右箭头
                        findViewById<TextView>(R.id.tvFetype).setCompoundDrawables(null, null, null, null)
                    }
                }
                R.id.rb_advance_collection -> {
                    // Switching between types 2, 3 and 4 skips the reset, so a fee type picked
                    // under type 3 stays when moving to type 4. Only leaving type 1 clears the
                    // contract data and hides its block.
                    if (chargeType != 4) {
                        //由合同收款切换时，隐藏合同信息
                        if (chargeType == 1) {
                            setStatusBarTransparent(false)
                        }
                        //设置有箭头
                        findViewById<TextView>(R.id.tvFetype).setCompoundDrawables(null, null, arrowDrawable, null)
                        chargeType = 4
                    }
                }
                R.id.rb_instead_collection -> {
                    if (chargeType != 3) {
                        //由合同收款切换时，隐藏合同信息
                        if (chargeType == 1) {
                            setStatusBarTransparent(false)
                        }
                        //设置有箭头
                        findViewById<TextView>(R.id.tvFetype).setCompoundDrawables(null, null, arrowDrawable, null)
                        chargeType = 3
                    }
                }
                R.id.rb_direct_collection -> {
                    if (chargeType != 2) {
                        //由合同收款切换时，隐藏合同信息
                        if (chargeType == 1) {
                            setStatusBarTransparent(false)
                        }
                        //设置有箭头
                        findViewById<TextView>(R.id.tvFetype).setCompoundDrawables(null, null, arrowDrawable, null)
                        chargeType = 2
                    }
                }
            }
        }
        findViewById<RadioGroup>(R.id.rg_charge_method).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_money -> {
                    chargeMethod = 2
                }
                R.id.rb_bank -> {
                    chargeMethod = 1
                }
                R.id.rb_wx -> {
                    chargeMethod = 4
                }
                R.id.rb_alipay -> {
                    chargeMethod = 3
                }
            }
        }
        // Checks run in order (customer, fee type, receive amount) and stop at the first miss. The
        // offer amount and description are sent as typed, even when blank.
        findViewById<StateButton>(R.id.btnSure).setOnClickListener {
            if (findViewById<TextView>(R.id.tvCorpName).text.isNullOrEmpty()) {
                ToastHelper.getInstance().show("请选择客户")
                return@setOnClickListener
            }
            if (findViewById<TextView>(R.id.tvFetype).text.isNullOrEmpty()) {
                ToastHelper.getInstance().show("请选择费用类型")
                return@setOnClickListener
            }
            if (findViewById<DecimalEditText>(R.id.etReceiveAmount).text.isNullOrEmpty()) {
                ToastHelper.getInstance().show("请填写本次收款金额")
                return@setOnClickListener
            }
            var docCode = ""
            if (!TextUtils.isEmpty(findViewById<EditText>(R.id.etDocCode).text.toString())) {
                docCode = findViewById<EditText>(R.id.etDocCode).text.toString()
            }
            // Field names are the request's keys. The date is stored under both sfdate1 and ddate.
            headMap.clear()
            headMap["vbc1"] = docCode
            headMap["corpkid"] = mCorpId!!
            headMap["sfdate1"] = findViewById<TextView>(R.id.tvChargeDate).text.toString()
            headMap["ctype"] = chargeType.toString()
            // Contract keys are copied only when the contract value is non-null, so absent values
            // leave the key out rather than sending null.
            if (contractModel != null) {
                contractModel!!.vccode?.let { headMap["vccode"] = it }
                contractModel!!.contractid?.let { headMap["contractid"] = it }
            }
            if (contractModel != null) {
                contractModel!!.pkconb?.let { headMap["pkconb"] = it }
                contractModel!!.contstp?.let { headMap["contstp"] = it }
            }
            // Fee-type data comes from the contract when one exists. Otherwise it comes from the
            // separately picked cost category, whose name fills istypename. Example: type 3 with a
            // category chosen sends only the category's feetypeid and name.
            if (contractModel != null) {
                contractModel!!.feetypeid?.let { headMap["feetypeid"] = it }
                contractModel!!.istypename?.let { headMap["istypename"] = it }
                contractModel!!.vremth?.let { headMap["vremth"] = it }

            } else if (costCategoryModel != null) {
                costCategoryModel!!.feetypeid?.let { headMap["feetypeid"] = it }
                costCategoryModel!!.name?.let { headMap["istypename"] = it }
            }
            headMap["ddate"] = findViewById<TextView>(R.id.tvChargeDate).text.toString()
            // tvReceivableMoney holds the contract's receivable amount, or "0.00" after a reset.
            headMap["nmny"] = findViewById<TextView>(R.id.tvReceivableMoney).text.toString()
            headMap["hyhm2"] = findViewById<DecimalEditText>(R.id.etOfferAmount).text.toString()
            headMap["hbcm2"] = findViewById<DecimalEditText>(R.id.etReceiveAmount).text.toString()
            headMap["istype"] = chargeMethod.toString()
            headMap["vn2"] = findViewById<EditText>(R.id.etDescribe).text.toString()
            // The request is fired without waiting for a result. Its response handling lives in
            // SaveChargeRequest and RequestManager.
            val request = SaveChargeRequest(this@ChargeAddActivity, Gson().toJson(headMap))
            RequestManager.send(request)
        }
    }

    //显示或隐藏合同信息，并清空已选的合同、费用类型和应收金额
    private fun setStatusBarTransparent(transparent: Boolean) {
        // Visible only for type 1. The clearing below runs in both directions so values from one
        // mode never reach a submit made in the other.
        findViewById<LinearLayout>(R.id.llContractLayout).visibility = if (transparent) View.VISIBLE else View.GONE
        costCategoryModel = null
        contractModel = null
        findViewById<TextView>(R.id.tvContractInfo).text = null
        findViewById<TextView>(R.id.tvFetype).text = null
        // Resets to a zero amount instead of blank, so the receivable field always holds a number
        // string.
        findViewById<TextView>(R.id.tvReceivableMoney).text = "0.00"
    }

    override fun onEvent(event: EventMessage<*>?) {
        super.onEvent(event)
        // event is force-unwrapped, so a null event throws. Each code casts data to a fixed type,
        // and a mismatched payload throws ClassCastException.
        if (event!!.code == 20001) {
            val data = event.data as CustomerData
            findViewById<TextView>(R.id.tvCorpName).text = data.corpName
            mCorpId = data.corpId
        } else if (event.code == 2023) {
            val data = event.data as ChargeContractModel
            contractModel = data
            findViewById<TextView>(R.id.tvContractInfo).text = contractModel!!.vccode
            findViewById<TextView>(R.id.tvFetype).text = contractModel!!.istypename
            findViewById<TextView>(R.id.tvReceivableMoney).text = contractModel!!.receivableMoney
        } else if (event.code == 2024) {
            val data = event.data as CostCategoryModel
            costCategoryModel = data
            findViewById<TextView>(R.id.tvFetype).text = costCategoryModel!!.name
        }
    }
}
