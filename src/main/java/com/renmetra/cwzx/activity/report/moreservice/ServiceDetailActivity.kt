/*
 * Shows the details of one service, looked up by id: the companion launcher passes the id as an
 * intent extra, and onCreate reads it and calls getData, which hands a ServiceDetailCallback
 * holding this activity and the id to RequestManager. setData takes a ServiceDetailDao and fills
 * the logo, name, price, company and handler views, renders the HTML description in the WebView
 * and makes the contact button dial the service's phone number. onClickRetry shows the content
 * layout again and repeats the same request.
 */
package com.renmetra.cwzx.activity.report.moreservice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.renmetra.cwzx.AppConfig
import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.report.moreservice.request.ServiceDetailCallback
import com.renmetra.cwzx.activity.report.moreservice.dao.ServiceDetailDao
import com.renmetra.cwzx.base.KotlinAbsBaseActivity
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.util.ResourceUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.activity_service_detail_.*

class ServiceDetailActivity : KotlinAbsBaseActivity() {

    var id: String = ""

    override val layoutID: Int
        get() = R.layout.activity_service_detail_

    override val needStatusView: View?
        get() = serviceDetailLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleTextView.setText(R.string.fwxq_str)
        // The id comes from the extra written by toServiceDetailActivity and must be set before
        // getData, which passes it to the request.
        id = intent.getStringExtra(serviceDetailId)
        // JavaScript is turned on before any HTML is loaded so that scripts in the service
        // description can run.
        serviceDetailContentWebView.settings.javaScriptEnabled = true
        getData()
    }

    fun getData() {
        RequestManager.getInstance().request(this, ServiceDetailCallback(this, id))
    }

    fun setData(detailDao: ServiceDetailDao) {
        showContentLayout()
        showBottomLxdh(View.VISIBLE)
        // The image path tpdz is joined onto AppConfig.IMAGE_URL_PREFIX, and upload_history_zwf
        // shows until the image loads.
        Glide.with(this).load(AppConfig.IMAGE_URL_PREFIX + detailDao.tpdz).centerCrop().placeholder(R.drawable.upload_history_zwf).into(serviceLogoImageView)
        serviceNameTextView.text = detailDao.fwxm
        servicePriceTextView.text = detailDao.jg + ResourceUtils.getString(R.string.yuan_str)
        dzgsNameTextView.text = detailDao.fgsmc
        dzgsServicerNameTv.text = detailDao.jdrmc
        serviceDetailContentWebView.loadData(detailDao.xq, "text/html; charset=UTF-8", null)
        SensorsDataAutoTrackHelper.loadData2(serviceDetailContentWebView, detailDao.xq, "text/html; charset=UTF-8", null)
        ljxlTextView.setOnClickListener { v ->
            ResourceUtils.callPhone(this@ServiceDetailActivity, detailDao.lxdh)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun showBottomLxdh(i: Int) {
        ljxlTextView.visibility = i
    }

    override fun onClickRetry() {
        showContentLayout()
        getData()
    }

    companion object {
        val serviceDetailId = "serviceDetailId"

        fun toServiceDetailActivity(c: Context, id: String) {
            c.startActivity(Intent(c, ServiceDetailActivity::class.java)
                    .putExtra(serviceDetailId, id))
        }
    }
}
