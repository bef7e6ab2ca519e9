/*
 * Shows the details of one VAT invoice. toStart opens the screen with the invoice id and type as
 * extras. onCreate passes both to InvoiceDetailCallback, and showSuccessData then fills the views
 * from an InvoiceVATDetailDao. The iszh code picks the invoice kind label, and fplx picks which
 * party fields fill the company block and whether the rzrqLayout row shows. Each child line item
 * is inflated as its own row.
 */
package com.renmetra.cwzx.activity.index.invoicevat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.index.invoicevat.callback.InvoiceDetailCallback
import com.renmetra.cwzx.activity.index.invoicevat.dao.InvoiceVATDetailDao
import com.renmetra.cwzx.base.KotlinAbsBaseActivity
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.util.ResourceUtils
import kotlinx.android.synthetic.main.activity_invoicevat_detail_.*

/**
 * 发票详情
 */
class InvoiceDetailActivity : KotlinAbsBaseActivity() {
    // Extra keys that toStart writes and onCreate reads back. onCreate has no fallback, so opening
    // the screen another way without them passes null ids.
    companion object {
        var INVOICE_ID = "INVOICE_ID"
        var FPLX = "FPLX_"
        fun toStart(context: Context, id: String, fplx: String) {
            context.startActivity(Intent(context, InvoiceDetailActivity::class.java).putExtra(INVOICE_ID, id).putExtra(FPLX, fplx))
        }
    }

    override val layoutID: Int
        get() = R.layout.activity_invoicevat_detail_

    override val needStatusView: View?
        get() = invoiceDetailLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleTextView.setText(resources.getText(R.string.invoice_detail_str))
        // A missing extra reaches InvoiceDetailCallback as null, because getStringExtra returns
        // null for absent keys.
        RequestManager.getInstance().execute(this, InvoiceDetailCallback(
                this, intent.getStringExtra(INVOICE_ID),
                intent.getStringExtra(FPLX)))
    }

    fun showSuccessData(iVatDetailDao: InvoiceVATDetailDao) {
        // Several codes share one label. For example, "04" and "1" both give the ordinary VAT
        // invoice text. Any code not listed leaves fpzlTv as laid out.
        when (iVatDetailDao.iszh) {
            "01", "0" -> fpzlTv.setText("增值税专用发票")
            "04", "1" -> fpzlTv.setText("增值税普通发票")
            "10", "51" -> fpzlTv.setText("增值税普通电子发票")
        }

        invoiceDetaildmTv.setText(iVatDetailDao.fpdm)
        invoiceDetailhmTv.setText(iVatDetailDao.fphm)
        invoiceDetailkprqTv.setText(iVatDetailDao.skprj)
        invoiceDetailrzrqTv.setText(iVatDetailDao.srzrj)
        invoiceDetailjshjTv.setText(ResourceUtils.formatAmount(iVatDetailDao.sjshj)) //价税合计
        invoiceDetailjehjTv.setText(ResourceUtils.formatAmount(iVatDetailDao.shjje)) //金额合计
        invoiceDetailseTv.setText(ResourceUtils.formatAmount(iVatDetailDao.se))
        invoiceDetailbzTv.setText(iVatDetailDao.demo)

        // With "0", the block uses the invoice_gs_gmf_str heading, takes its values from skhmc and
        // the ghf fields, and hides rzrqLayout. With "1", it uses invoice_gs_xsf_str and the xhf
        // fields and shows rzrqLayout. Any other value leaves these views untouched.
        when (iVatDetailDao.fplx) {
            "0" -> {
                gmxsTv.setText(R.string.invoice_gs_gmf_str)
                rzrqLayout.visibility = View.GONE
                gsNameTv.setText(iVatDetailDao.skhmc)
                gsShTv.setText(iVatDetailDao.ghfsbh)
                gsdzTv.setText(iVatDetailDao.ghfdzdh)
                gsKhhTv.setText(iVatDetailDao.ghfyhzh)
            }
            "1" -> {
                gmxsTv.setText(R.string.invoice_gs_xsf_str)
                rzrqLayout.visibility = View.VISIBLE
                gsNameTv.setText(iVatDetailDao.xhfmc)
                gsShTv.setText(iVatDetailDao.xhfsbh)
                gsdzTv.setText(iVatDetailDao.xhfdzdh)
                gsKhhTv.setText(iVatDetailDao.xhfyhzh)
            }
        }

        // children must not be null, or the !! throws here. An empty list adds no rows.
        if (iVatDetailDao.children!!.isNotEmpty()) {
            for (item in iVatDetailDao.children!!) {
                // Each item becomes a new row holding its name, amount and tax, added in list
                // order. Rows are never cleared first, so a second call would add duplicate rows.
                var xmlayout = ResourceUtils.inflate(R.layout.item_invoice_detail_xmlayout)
                var xmNameTv = xmlayout.findViewById(R.id.xmNameTv) as TextView
                var xmBhsStr = xmlayout.findViewById(R.id.xmBhsStr) as TextView
                var xmSeStr = xmlayout.findViewById(R.id.xmSeStr) as TextView
                xmNameTv.setText(item.bspmc)
                xmBhsStr.setText(ResourceUtils.formatAmount(item.bje))
                xmSeStr.setText(ResourceUtils.formatAmount(item.bse))
                invoiceXMListLayout.addView(xmlayout)
            }
        }
    }
}
