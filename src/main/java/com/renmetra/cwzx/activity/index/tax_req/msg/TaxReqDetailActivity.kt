/*
 * Shows the detail screen for one tax item whose id and type arrive as intent extras, fetching its
 * data through RequestManager with a TaxReqDetailCallback. The callback is handed this activity
 * and hands results back through showData, which sets the status image or confirm buttons, builds
 * one row per content entry and fills the totals. Retries repeat the same fetch, and the confirm
 * buttons send a TaxReqConfirmCallback carrying the chosen value. toStart is the entry point that
 * packs the extras that onCreate reads.
 */
package com.renmetra.cwzx.activity.index.tax_req.msg

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.index.tax_req.dao.TaxReqNewDao
import com.renmetra.cwzx.activity.index.tax_req.msg.callback.TaxReqConfirmCallback
import com.renmetra.cwzx.activity.index.tax_req.msg.callback.TaxReqDetailCallback
import com.renmetra.cwzx.base.KotlinAbsBaseActivity
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.util.ResourceUtils
import kotlinx.android.synthetic.main.activity_msg_tax_list_.*

class TaxReqDetailActivity : KotlinAbsBaseActivity() {

    // The base class uses this view as the area for its status and retry display.
    override val needStatusView: View?
        get() = commonLinearLayout

    var id: String? = null

    var typeId: String? = null

    override val layoutID: Int get() = R.layout.activity_msg_tax_list_

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras may be absent, leaving id and typeId null; with an unmatched typeId the
        // title is left at the layout's default.
        id = intent.getStringExtra(ID)
        typeId = intent.getStringExtra(TYPEID)
        when (typeId) {
            "52" -> titleTextView.text = "纳税情况"
            "51" -> titleTextView.text = "税款确认"
        }
        showContentLayout()
        RequestManager.getInstance().request(this, TaxReqDetailCallback(this))
    }


    // Called with the fetched result; confirm picks the header, and a later typeId check can
    // override it.
    fun showData(dao: TaxReqNewDao) {
        // Only "2" shows the buttons, and they send "0" or "1", the same values that select the
        // two image states; any other confirm leaves the header views as they were.
        when (dao.confirm) {
            "0" -> {
                taxReqImageV.visibility = View.VISIBLE
                taxReqImageV.setImageResource(R.mipmap.msg_taxreq_ty_327)
                taxReqDetailInfoTv.visibility = View.GONE
                operateLayout.visibility = View.GONE
            }
            "1" -> {
                taxReqImageV.visibility = View.VISIBLE
                taxReqImageV.setImageResource(R.mipmap.msg_taxreq_bty_327)
                taxReqDetailInfoTv.visibility = View.GONE
                operateLayout.visibility = View.GONE
            }
            "2" -> {
                taxReqImageV.visibility = View.GONE
                taxReqDetailInfoTv.visibility = View.VISIBLE
                operateLayout.visibility = View.VISIBLE
                tyTv.setOnClickListener { RequestManager.getInstance().request(this, TaxReqConfirmCallback(this, "0")) }
                btyTv.setOnClickListener { RequestManager.getInstance().request(this, TaxReqConfirmCallback(this, "1")) }
            }
        }
        // Runs after the confirm switch, so for typeId "52" all three header views stay hidden
        // whatever confirm was.
        when (typeId) {
            "52" -> {
                taxReqImageV.visibility = View.GONE
                taxReqDetailInfoTv.visibility = View.GONE
                operateLayout.visibility = View.GONE
            }
        }
        qjTextView.text = dao.rq
        // Clearing first keeps a repeated showData call, for example after a retry, from stacking
        // duplicate rows.
        feiYongLayout.removeAllViews()
        // content must be non-null or the !! throws; an empty list adds no rows.
        dao.content!!.apply {
            val size = size
            for (index in 0 until size) {
                val element = get(index)
                val view: View = ResourceUtils.inflate(R.layout.tax_req_min_item_)
                val iconImageV = view.findViewById<View>(R.id.iconImageV) as ImageView
                val reqNameTv = view.findViewById<View>(R.id.reqNameTv) as TextView
                val reqValueTv = view.findViewById<View>(R.id.reqValueTv) as TextView
                val diverLine = view.findViewById<View>(R.id.diverLine) as TextView
                reqNameTv.text = element.name
                reqValueTv.text = element.value
                // code must be non-null; an unlisted code keeps the icon the layout declares.
                when (element.code!!) {
                    "cjs" -> iconImageV.setImageResource(R.mipmap.req_cjs_327)
                    "xfs" -> iconImageV.setImageResource(R.mipmap.req_xfs_327)
                    "zzs" -> iconImageV.setImageResource(R.mipmap.req_zzs_327)
                    "dfjyf" -> iconImageV.setImageResource(R.mipmap.req_dfjyf_327)
                    "grsds" -> iconImageV.setImageResource(R.mipmap.req_grsds_327)
                    "jyffj" -> iconImageV.setImageResource(R.mipmap.req_jyffj_327)
                    "qysds" -> iconImageV.setImageResource(R.mipmap.req_qysds_327)
                    "whsyjss" -> iconImageV.setImageResource(R.mipmap.req_whsyjss_327)
                }
                // Only the last row hides its divider, so with 3 entries indexes 0 and 1 show a
                // line and index 2 does not.
                if (index == size - 1) {
                    diverLine.visibility = View.GONE
                } else {
                    diverLine.visibility = View.VISIBLE
                }
                feiYongLayout.addView(view)
            }
        }
        hjTv.text = dao.hj
        bqldTv.text = dao.bqld
        // The bqld row is shown only when the text is non-null and non-empty.
        if (!TextUtils.isEmpty(dao.bqld)) {
            bqldLayout.visibility = View.VISIBLE
        } else {
            bqldLayout.visibility = View.GONE
        }
        showContentLayout()
    }

    // Repeats the initial fetch with a new callback on the same activity.
    override fun onClickRetry() {
        RequestManager.getInstance().request(this, TaxReqDetailCallback(this))
    }

    companion object {

        val TITLE = "TITLE_EXTRA"
        val ID = "ID_EXTRA"
        val TYPEID = "TYPEID_EXTRA"

        /**
         * Puts the title, id and type extras on the intent; onCreate reads the id and type.
         */
        fun toStart(context: Context, title: String, id: String, typeId: String) {
            val intent = Intent(context, TaxReqDetailActivity::class.java)
            context.startActivity(intent.putExtra(TITLE, title).putExtra(ID, id).putExtra(TYPEID, typeId))
        }
    }


}
