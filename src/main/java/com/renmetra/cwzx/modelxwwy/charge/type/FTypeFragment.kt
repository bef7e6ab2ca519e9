/*
 * Lets the user pick a fee type from a list loaded by FTypeTask and sends the choice back over the
 * event bus. init registers for events and then calls refresh. refresh runs the base refresh and
 * then the request, so the first load and later reloads take the same path. A click posts the
 * tapped item and closes the host activity.
 */
package com.renmetra.cwzx.modelxwwy.charge.type

import android.os.Bundle
import android.view.View
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.cwzx.event.EventMessage
import com.renmetra.cwzx.http.RequestManager
/**
 * 费用类型选择
 */
class FTypeFragment : AbsBaseRecyclerListFragment() {

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return FTypeItem()
    }

    override fun init(savedInstanceState: Bundle?) {
        registerEventBus()
        refresh()
    }

    override fun refresh() {
        super.refresh()
        requestData()
    }

    private fun requestData() {
        RequestManager.execute(FTypeTask(this))
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        // Unlike the contract list, this posts the clicked item as given and sets no activity
        // result.
        postEvent(EventMessage(2024, item))
        activity!!.finish()
    }

    override fun onNoNetworkClick(view: View?) {
        super.onNoNetworkClick(view)
        // The state is set here before the reload starts.
        setState(1)
        refresh()
    }

    override fun getMode(): Int {
        return 1237
    }
}
