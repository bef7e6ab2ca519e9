/*
 * Opens a search screen whose list is a ProxyPayFragment created in search mode, and passes each
 * search key to it as an EventCenter with code 112. That is the code ProxyPayFragment.onEvent
 * checks before storing the data as mCusName.
 */
package com.renmetra.cwzx.modelxwwy.collectedandremitted.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.renmetra.cwzx.base.BaseSearchActivity
import com.renmetra.cwzx.event.EventCenter
import com.renmetra.cwzx.modelxwwy.collectedandremitted.ui.fragment.ProxyPayFragment

class ProxySearchActivity : BaseSearchActivity() {
    companion object {
        fun toStart(context: Context) {
            val intent = Intent(context, ProxySearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getFragment(): Fragment {
        val bundle = Bundle()
        // Without this flag the ProxyPayFragment would load at once and ignore code-112 events.
        bundle.putBoolean("isSearch",true)
        val fragment = Fragment.instantiate(this,ProxyPayFragment::class.java.name,bundle)
        return fragment
    }

    override fun initSearch() {

    }

    override fun toSearch(key: String?) {
        postEvent(EventCenter(112,key))
    }
}
