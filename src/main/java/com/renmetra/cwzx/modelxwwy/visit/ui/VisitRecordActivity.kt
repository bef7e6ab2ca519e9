/*
 * Shows a visit record list by hosting VisitRecordListFragment in a container and handing it the
 * cptype and corpk_id extras the activity was started with. toVisitRecord builds the launching
 * Intent under the same two keys that initViews reads back, so both sides must use these
 * constants.
 */
package com.renmetra.cwzx.modelxwwy.visit.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseActivity
import com.renmetra.cwzx.modelxwwy.visit.ui.fragment.VisitRecordListFragment

/**
 * @desc: 拜访记录列表
 *
 */
class VisitRecordActivity : AbsBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_visit_record
    }

    override fun initViews() {
        val titleToolbar = findViewById<TextView>(R.id.titleTextView)

        titleToolbar.text = "拜访记录"

        val bundle = Bundle()

        // Missing extras come back as null and are passed on to the fragment as null.
        bundle.putString(EXTRA_VISIT_HISTORY_CPTYPE, intent.getStringExtra(EXTRA_VISIT_HISTORY_CPTYPE))
        bundle.putString(EXTRA_VISIT_HISTORY_CORPK_ID, intent.getStringExtra(EXTRA_VISIT_HISTORY_CORPK_ID))

        // The fragment is given a fresh Bundle copy of the two extras, not the Intent itself.
        val visitRecordListFragment = Fragment.instantiate(this, VisitRecordListFragment::class.java.name, bundle)


        // The fragment is added only when the container is empty, so a recreated activity whose
        // manager already restored one does not stack a second copy; in that case the instance
        // built above is simply dropped.
        if (supportFragmentManager.findFragmentById(R.id.fl_container_visit_record) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_container_visit_record, visitRecordListFragment).commit()
        }
    }

    /**
     * 启动器
     *
     */
    companion object {

        /**
         * Key shared by the launching Intent and the fragment argument Bundle.
         */
        val EXTRA_VISIT_HISTORY_CPTYPE = "extra_visit_history_cptype"

        val EXTRA_VISIT_HISTORY_CORPK_ID = "extra_visit_history_corpk_id"

        /**
         * 启动
         *
         */
        fun toVisitRecord(context: Context, cptype: String?, corpk_id: String?) {

            val intent = Intent(context, VisitRecordActivity::class.java)

            intent.putExtra(EXTRA_VISIT_HISTORY_CPTYPE, cptype)
            intent.putExtra(EXTRA_VISIT_HISTORY_CORPK_ID, corpk_id)

            context.startActivity(intent)
        }
    }

}
