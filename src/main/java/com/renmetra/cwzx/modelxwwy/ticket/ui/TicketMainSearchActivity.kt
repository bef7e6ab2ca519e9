/*
 * Opens a search screen over ticket lists. It embeds either the no-receive or the received list
 * fragment, chosen by the "type" extra, and posts each search key as an event whose code follows
 * the same choice. type is set only in getFragment, so until that runs toSearch treats the screen
 * as type 0.
 */
package com.renmetra.cwzx.modelxwwy.ticket.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import com.renmetra.cwzx.base.BaseSearchActivity
import com.renmetra.cwzx.event.EventMessage
import com.renmetra.cwzx.modelxwwy.ticket.ui.fragment.TicketNoReceiveListFragment
import com.renmetra.cwzx.modelxwwy.ticket.ui.fragment.TicketReceivedListFragment

class TicketMainSearchActivity : BaseSearchActivity() {

    /**
     * Read from the "type" extra in getFragment. 0 selects the no-receive list and any other value
     * selects the received list.
     */
    private var type = 0

    companion object {
        /**
         * Stores type under the "type" key, which getFragment reads back with a default of 0.
         */
        fun toStart(context: Context, type: Int) {
            val intent = Intent(context, TicketMainSearchActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun initSearch() {

    }

    /**
     * Uses code 30006 for type 0 and 30007 otherwise, the same test getFragment uses to pick the
     * fragment.
     */
    override fun toSearch(key: String?) {
        if (type == 0) {
            postEvent(EventMessage(30006, key))
        } else {
            postEvent(EventMessage(30007, key))
        }
    }

    override fun getFragment(): Fragment {
        type = intent.getIntExtra("type", 0)
        val bundle = Bundle()
        // Both list fragments get "isSearch" set to true through their arguments.
        bundle.putBoolean("isSearch", true)
        val fragment: Fragment
        fragment = if (type == 0) {
            Fragment.instantiate(this, TicketNoReceiveListFragment::class.java.name, bundle)
        } else {
            Fragment.instantiate(this, TicketReceivedListFragment::class.java.name, bundle)
        }
        return fragment

    }
}
