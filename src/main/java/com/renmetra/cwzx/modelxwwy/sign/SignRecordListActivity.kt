/*
 * Hosts the sign record list layout. The companion helpers open it in one of three ways: plain
 * browsing with no extras, single-select with a sign period, or multi-select with a period and the
 * IDs already chosen. Every helper calls startActivity, not startActivityForResult, so the caller
 * gets no result back through onActivityResult.
 */
package com.renmetra.cwzx.modelxwwy.sign

import android.content.Context
import android.content.Intent
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseActivity

class SignRecordListActivity: AbsBaseActivity(){
    override fun getLayoutId(): Int {
        return R.layout.activity_sign_record_list_
    }

    companion object {
        val EXTRA_SIGN_STATUS= "extra_sign_status"//选择状态：单选或多选
        val STATUS_SIGN_SELECT_SINGLE = 10//单选
        val STATUS_SIGN_SELECT_MULTIPLE = 11//多选
        val EXTRA_SIGN_TIME= "extra_sign_time"//签约期间
        val EXTRA_SIGN_SELECT_IDS= "extra_sign_select_ids"//已选ID

        /**
         * Adds no extras, so the activity finds no selection status or period.
         */
        fun enterSignListActivity(context: Context) {
            val intent = Intent(context, SignRecordListActivity::class.java)
            context.startActivity(intent)
        }

        fun enterSelectSignRecord(context: Context, time: String) {
            val intent = Intent(context, SignRecordListActivity::class.java)
            intent.putExtra(EXTRA_SIGN_STATUS, STATUS_SIGN_SELECT_SINGLE)
            intent.putExtra(EXTRA_SIGN_TIME, time)
            context.startActivity(intent)
        }

        fun enterMulSelectSignRecord(context: Context, time: String, ids: String?) {
            val intent = Intent(context, SignRecordListActivity::class.java)
            intent.putExtra(EXTRA_SIGN_STATUS, STATUS_SIGN_SELECT_MULTIPLE)
            intent.putExtra(EXTRA_SIGN_TIME, time)
            // ids may be null, and then a null string is stored under this key.
            intent.putExtra(EXTRA_SIGN_SELECT_IDS, ids)
            context.startActivity(intent)
        }
    }
}
