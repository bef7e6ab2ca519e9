/*
 * Shows a user-picking screen for one of three list types: the companion launchers start it with
 * the type as an int extra, and initViews reads that extra to pick the title. It then places a
 * CommonUserListFragment in list mode into the container. Tapping the search bar opens
 * CommonUserSearchListActivity for a result, passing the same type, and a successful result closes
 * this screen as well.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.LinearLayout
import android.widget.TextView

import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseActivity
import com.renmetra.cwzx.modelxwwy.potentialcustomer.ui.fragment.CommonUserListFragment
import com.umeng.socialize.utils.ContextUtil

class CommonUserListActivity : AbsBaseActivity() {


    /**
     * onActivityResult checks for this same code, so changing it here is enough to keep the two in
     * step.
     */
    private val requestSearchCode = 300

    companion object {
        public val COMMON_LIST_TYPE_POTENTIAL_CUSTOMER = 1
        public val COMMON_LIST_TYPE_REPLY = 2
        public val COMMON_LIST_TYPE_TASKMANAGE_CONTACTS = 3
        /**
         * Key for the int list type; initViews reads it and forwards it unchanged to the search
         * screen.
         */
        public val EXTRA_LIST_TYPE = "extra_list_type"

        /**
         * The launchers use plain startActivity, so callers get no result back from this screen.
         */
        fun toPotentialCustomerSelect(context: Context) {
            val intent = Intent(context, CommonUserListActivity::class.java)
            intent.putExtra(EXTRA_LIST_TYPE, COMMON_LIST_TYPE_POTENTIAL_CUSTOMER)
            context.startActivity(intent)
        }

        fun toSelectReplyMan(context: Context) {
            val intent = Intent(context, CommonUserListActivity::class.java)
            intent.putExtra(EXTRA_LIST_TYPE, COMMON_LIST_TYPE_REPLY)
            context.startActivity(intent)
        }

        fun toTaskManageSelectContacts(context: Context) {
            val intent = Intent(context, CommonUserListActivity::class.java)
            intent.putExtra(EXTRA_LIST_TYPE, COMMON_LIST_TYPE_TASKMANAGE_CONTACTS)
            context.startActivity(intent)
        }
    }

    override fun initViews() {
        // A missing extra defaults to type 1, so a bare Intent behaves like
        // toPotentialCustomerSelect.
        var listType: Int = intent.getIntExtra(EXTRA_LIST_TYPE, COMMON_LIST_TYPE_POTENTIAL_CUSTOMER)
        val tvTitle = findViewById<TextView>(R.id.titleTextView)
        // Any type other than 1, 2 or 3 leaves the title null.
        tvTitle.text = when {
            listType == COMMON_LIST_TYPE_POTENTIAL_CUSTOMER -> "选择查阅人"
            listType == COMMON_LIST_TYPE_REPLY -> "选择人员"
            listType == COMMON_LIST_TYPE_TASKMANAGE_CONTACTS -> "跟进人员"
            else -> null
        }
        val b = Bundle()
        // False marks list mode; the search screen builds the same fragment with true, and no list
        // type is put in this Bundle.
        b.putBoolean(CommonUserListFragment.EXTRA_IS_SEARCH, false)
        val fragment = Fragment.instantiate(this, CommonUserListFragment::class.java.name, b) as CommonUserListFragment
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_container_customer_list, fragment)
                .commit()

        // 设置搜索
        findViewById<LinearLayout>(R.id.ll_common_tosearch_container).setOnClickListener {
            startActivityForResult(Intent(ContextUtil
                    .getContext(), CommonUserSearchListActivity::class
                    .java).putExtra(EXTRA_LIST_TYPE, listType), requestSearchCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the search request finishes this screen, so a cancelled search
        // returns to the list.
        if (requestCode == requestSearchCode && resultCode == Activity.RESULT_OK) finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_select_customer
    }


}
