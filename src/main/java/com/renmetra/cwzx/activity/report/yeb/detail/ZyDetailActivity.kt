/*
 * Shows one ZyDataDao record passed in as a serialized intent extra: its name, amount fields and
 * balance, a marker picked from fx, and a list of its mxvos rows. Callers start it through launch,
 * which stores the record under serialKey. onCreate reads the record back under that key and hands
 * it to showData. showData and the row adapter both use debitFlag and creditFlag.
 */
package com.renmetra.cwzx.activity.report.yeb.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.report.yeb.dao.ZyDataDao
import com.renmetra.cwzx.base.KotlinAbsBaseActivity
import com.renmetra.cwzx.view.LListView
import com.renmetra.cwzx.view.swipelayout.adapter.CommonAdapter
import com.renmetra.cwzx.view.swipelayout.adapter.ViewHolder

class ZyDetailActivity : KotlinAbsBaseActivity() {
    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.zyDetailLayout)

    override val layoutID: Int
        get() = R.layout.activity_yeb_zy_detail


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).setText(R.string.zymx_str)
        // The non-null cast throws if the extra is absent, so the activity must be started by
        // launch or by an intent carrying a ZyDataDao under serialKey.
        val dao: ZyDataDao = intent.getSerializableExtra(serialKey) as ZyDataDao
        showContentLayout()
        showData(dao)
    }

    private fun showData(dao: ZyDataDao) {
        val zyNameTv: TextView = findViewById(R.id.zyNameTv)
        zyNameTv.text = dao.mc
        val zyDetailList: LListView = findViewById(R.id.zyDetailList)
        zyDetailList.setAdapter(ZyDetailListAdapter(this, dao.mxvos, R.layout.zy_detail_list_item_))
        val zyJTv: TextView = findViewById(R.id.zy_jTv)
        zyJTv.text = dao.bqfsjf
        val zyDTv: TextView = findViewById(R.id.zy_dTv)
        zyDTv.text = dao.bqfsdf
        val zyYeTv: TextView = findViewById(R.id.zy_yeTv)
        zyYeTv.text = dao.ye
        // fx is matched by string equality: "0" gives "(借)", "1" gives "(贷)", and any other value,
        // null included, clears the marker.
        if (debitFlag == dao.fx) {
            val zyYeJdImage: TextView = findViewById(R.id.zy_ye_jdImage)
            zyYeJdImage.text = "(借)"
        } else if (creditFlag == dao.fx) {
            val zyYeJdImage: TextView = findViewById(R.id.zy_ye_jdImage)
            zyYeJdImage.text = "(贷)"
        } else {
            val zyYeJdImage: TextView = findViewById(R.id.zy_ye_jdImage)
            zyYeJdImage.text = ""
        }
        val zyDetailScrollView: NestedScrollView = findViewById(R.id.zyDetailScrollView)
        // Returns the scroll view to the top once the fields and list have been filled.
        zyDetailScrollView.scrollTo(0, 0)
        showContentLayout()

    }

    /**
     * Binds each mxvos row: the date from rq, the balance from ye, and a marker text and round
     * background chosen from fx.
     */
    inner class ZyDetailListAdapter(context: Context, list: List<ZyDataDao.MxvosBean>, layoutId: Int) : CommonAdapter<ZyDataDao.MxvosBean>(context, list, layoutId) {
        override fun convert(holder: ViewHolder?, t: ZyDataDao.MxvosBean?) {
            holder?.setText(R.id.zyDateTv, t?.rq)
            holder?.setText(R.id.zyYeTv, t?.ye)
            // Only the two known fx values set the marker, so for any other value the row view
            // keeps whatever it showed before.
            if (debitFlag == t?.fx) {
                holder?.setText(R.id.zy_check_state_tv, "借")
                holder?.setBackgroundRes(R.id.zy_check_state_tv, R.drawable.circle_jie_shape)
            } else if (creditFlag == t?.fx) {
                holder?.setText(R.id.zy_check_state_tv, "(贷)")
                holder?.setBackgroundRes(R.id.zy_check_state_tv, R.drawable.circle_dai_shape)
            }
        }
    }


    companion object ZyDetailLauncher {
        val serialKey: String = "zyDetail"
        val debitFlag = "0"
        val creditFlag = "1"
        /**
         * Puts the record in a Bundle under serialKey, the key onCreate reads it back with.
         */
        fun launch(c: Context, zyDetailDao: ZyDataDao) {
            val bundle = Bundle()
            bundle.putSerializable(serialKey, zyDetailDao)
            c.startActivity(Intent(c, ZyDetailActivity::class.java).putExtras(bundle))
        }

    }
}
