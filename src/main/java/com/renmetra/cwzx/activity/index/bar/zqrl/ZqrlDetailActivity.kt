/*
 * Shows a calendar of dated items with a list of that day's entries below it. onCreate marks today
 * on the calendar and sends a query for today's date. Each tap on a calendar day sends a new query
 * for the tapped date, built as a ZqrlQueryCallback that is given this activity and the date
 * string. showData pushes the two date maps into the calendar and rebuilds the list from scratch.
 * bottomZqrlDetailLayout is assigned in onCreate, and showData and removeBottomView both depend on
 * it.
 */
package com.renmetra.cwzx.activity.index.bar.zqrl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.index.bar.zqrl.adapter.TagAdapter
import com.renmetra.cwzx.activity.index.bar.zqrl.request.ZqrlQueryCallback
import com.renmetra.cwzx.activity.index.bar.zqrl.dao.ZqrlNewDao
import com.renmetra.cwzx.base.KotlinAbsBaseActivity
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.util.DZFDateFormatUtils
import com.renmetra.cwzx.util.ResourceUtils
import com.renmetra.cwzx.view.TagLayout
import com.renmetra.cwzx.view.calendar.CalendarView

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * Zqrl 期日事项日历
 */
class ZqrlDetailActivity : KotlinAbsBaseActivity(), CalendarView.OnCalendarViewListener {

    private var bottomZqrlDetailLayout: LinearLayout? = null
    /**
     * 日历
     */
    private var calendarView: CalendarView? = null


    /**
     * Each tap sends a separate request and none is cancelled here, so the list shows whatever the
     * most recent showData call built.
     */
    override fun onCalendarItemClick(view: CalendarView?, date: String) {
        RequestManager.getInstance().sendRequest(this, ZqrlQueryCallback(this, date))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).setText(R.string.zqrl_str)
        calendarView = findViewById<View>(R.id.calendarView) as CalendarView
        // At startup only the current date is marked.
        var mutableListOf = mutableListOf<Date>(Date())
        calendarView?.setMarkDates(mutableListOf)
        calendarView?.setOnCalendarViewListener(this)
        bottomZqrlDetailLayout = findViewById<View>(R.id.bottomZqrlDetailLayout) as LinearLayout
        // Clears any children that came from the layout XML before the first query fills the list.
        bottomZqrlDetailLayout!!.removeAllViews()
        // The first query uses today's date as formatted by DZFDateFormatUtils.format5.
        RequestManager.getInstance().sendRequest(this, ZqrlQueryCallback(this, DZFDateFormatUtils.format5.format(Date())))
    }


    /**
     * 显示数据
     */
    fun showData(bsrqMap: HashMap<String, String>, map: HashMap<String, String>, zqlst: ArrayList<ZqrlNewDao>) {
        calendarView?.setZQData(bsrqMap, map)
        // Clearing first makes repeated calls replace the rows instead of appending to them.
        removeBottomView()
        var widthPadding: View
        var state1: ImageView
        var dateDes: TextView
        var rightDes: TextView
        var commonTagLayout : TagLayout
        for (item in zqlst) {
            widthPadding = ResourceUtils.inflate(R.layout.zqrl_item_layout_)
            state1 = widthPadding.findViewById<View>(R.id.stateImageV) as ImageView
            dateDes = widthPadding.findViewById<View>(R.id.ZqrlDateDesTv) as TextView
            rightDes = widthPadding.findViewById<View>(R.id.ZqrlRightDesTv) as TextView
            commonTagLayout = widthPadding.findViewById<View>(R.id.commonTagLayout) as TagLayout
            // The tag row is hidden by default and is shown only for type "0" entries whose szs
            // list is non-null.
            commonTagLayout.visibility = View.GONE
            var checkVerType = item.zqlx
            if (checkVerType != null) {
                // zqlx picks the circle colour. For example, "2" gives the fc615d circle and the
                // tags stay hidden. A null value or any value other than "0" to "3" keeps the
                // layout's default image.
                when (checkVerType) {
                    "0" -> {
                        state1.setImageResource(R.drawable.index_zqrl_item_circle_d4e2fa_shape)
                        var tagList = item.szs
                        if(tagList != null){
                            commonTagLayout.visibility = View.VISIBLE
                            commonTagLayout.adapter = TagAdapter(tagList)
                        }
                    }
                    "1" -> state1.setImageResource(R.drawable.index_zqrl_item_circle_4cea83_shape)
                    "2" -> state1.setImageResource(R.drawable.index_zqrl_item_circle_fc615d_shape)
                    "3" -> state1.setImageResource(R.drawable.index_zqrl_item_circle_fdbe41_shape)
                }
            }
            rightDes.setText(item.content)
            dateDes.setText(item.rq)
            // If the layout field is null, the safe call skips adding the row.
            bottomZqrlDetailLayout?.addView(widthPadding)
        }
    }


    override fun onMonthDetailClick(view: CalendarView?, date: Date?) {

    }


    override val layoutID: Int
        get() = R.layout.activity_zqrl_detatil

    override val needStatusView: View?
        get() = null

    /**
     * 清除底部的所有View
     */
    fun removeBottomView() {
        bottomZqrlDetailLayout?.removeAllViews()
    }


    companion object {
        /**
         * 跳转到本界面
         */
        fun toStart(context: Context) {
            context.startActivity(Intent(context, ZqrlDetailActivity::class.java))
        }
    }




}
