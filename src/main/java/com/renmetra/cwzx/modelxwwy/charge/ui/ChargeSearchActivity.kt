/*
 * Opens a search screen that hosts a ChargeListFragment and sends each search key out through
 * postEvent as an EventCenter with code 2018. The two overrides give BaseSearchActivity its
 * content fragment and its search handler.
 */
package com.renmetra.cwzx.modelxwwy.charge.ui

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.renmetra.cwzx.base.BaseSearchActivity
import com.renmetra.cwzx.event.EventCenter
import com.renmetra.cwzx.modelxwwy.charge.ui.fragment.ChargeListFragment

/**
 * 功能描述：收费的搜索界面
 */
class ChargeSearchActivity : BaseSearchActivity() {
    override fun getFragment(): Fragment {
        return ChargeListFragment()
    }

    override fun initSearch() {

    }

    override fun toSearch(key: String?) {
        // The key may be null and is posted as it is, so any receiver must accept a null String.
        postEvent(EventCenter(2018, key))
    }

    companion object {
        fun toSearch(context: Context) {
            val intent = Intent(context, ChargeSearchActivity::class.java)
            context.startActivity(intent)
        }
    }
}
