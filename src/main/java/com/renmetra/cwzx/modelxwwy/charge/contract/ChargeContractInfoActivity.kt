/*
 * Hosts the contract selection screen. toStart puts a corp id into the launching Intent. initViews
 * copies that id into the arguments of a ChargeContractListFragment and places the fragment in the
 * container of the shared list layout.
 */
package com.renmetra.cwzx.modelxwwy.charge.contract

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseActivity

/**
 * 合同选择页面
 */
class ChargeContractInfoActivity : AbsBaseActivity() {

    companion object {
        const val EXTRA_CORPID = "extra_corpid"
        fun toStart(context: Context, corpId: String) {
            val intent = Intent(context, ChargeContractInfoActivity::class.java)
            intent.putExtra(EXTRA_CORPID, corpId)
            context.startActivity(intent)
        }
    }

    override fun initViews() {

        findViewById<TextView>(R.id.titleTextView).text = "选择合同"
        val bundle = Bundle()
        // If the extra is missing, this stores null. The fragment's getString default then turns
        // that null into an empty string.
        bundle.putString(EXTRA_CORPID, intent.getStringExtra(EXTRA_CORPID))
        val f = Fragment.instantiate(this, ChargeContractListFragment::class.java.name, bundle)
        // Using replace rather than add leaves a single list fragment in the container.
        supportFragmentManager.beginTransaction().replace(R.id.fl_fragment_container, f).commit()

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_list
    }

}
