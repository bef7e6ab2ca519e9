/*
 * Lists the contracts for one corp id and hands the tapped contract back to the caller. init reads
 * the id from the arguments and starts a ChargeContractTask. refresh reruns the same task with the
 * stored id. The rows are drawn by ChargeContractItem. A click posts the chosen model on the event
 * bus, then sets an OK result and closes the host activity.
 */
package com.renmetra.cwzx.modelxwwy.charge.contract

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.cwzx.event.EventMessage
import com.renmetra.cwzx.modelxwwy.charge.model.ChargeContractModel
import com.renmetra.cwzx.http.RequestManager
/**
 * 合同列表Fragment
 */
class ChargeContractListFragment : AbsBaseRecyclerListFragment() {

    /**
     * Kept so that refresh can repeat the request for the same corp. It stays null only when the
     * fragment has no arguments.
     */
    private var mCorpId: String? = null

    override fun init(savedInstanceState: Bundle?) {
        registerEventBus()
        mCorpId = arguments?.getString(ChargeContractInfoActivity.EXTRA_CORPID, "")
        // The first load starts the task directly, so super.refresh is not run for it.
        RequestManager.execute(ChargeContractTask(this, mCorpId))
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return ChargeContractItem()
    }

    override fun refresh() {
        super.refresh()
        RequestManager.execute(ChargeContractTask(this, mCorpId))
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        // The model is read from the fragment's own data by position, not from the item argument.
        // The cast fails if that entry is not a ChargeContractModel.
        val model = this.data[position] as ChargeContractModel
        postEvent(EventMessage(2023, model))
        // The result carries no data. The selection reaches listeners only through the event
        // posted above, which is sent before the activity finishes.
        activity!!.setResult(Activity.RESULT_OK)
        activity!!.finish()
    }

    override fun getMode(): Int {
        return 1234
    }
}
