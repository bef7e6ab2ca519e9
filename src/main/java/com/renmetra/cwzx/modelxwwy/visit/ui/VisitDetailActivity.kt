/*
 * Shows one visit's details, loaded by submitting a VisitDetailTask built from the id, cptype and
 * followcount in the launching intent. enterFragment takes the loaded VisitDetailModel and picks
 * an editable fragment when vistatus is 1, or the finished-visit fragment otherwise. The model
 * goes to that fragment as a Serializable under EXTRA_FRAGMENT_DATA. A retry from the base class's
 * status view runs the same request again.
 */
package com.renmetra.cwzx.modelxwwy.visit.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseActivity
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.modelxwwy.visit.task.VisitDetailTask
import com.renmetra.cwzx.modelxwwy.visit.model.VisitDetailModel
import com.renmetra.cwzx.modelxwwy.visit.ui.fragment.VisitFinishedDetailFragment
import com.renmetra.cwzx.modelxwwy.visit.ui.fragment.VisitNoFinishEditDetailFragment
import kotlinx.android.synthetic.main.acitivity_visit_detail.*

class VisitDetailActivity :AbsBaseActivity(){
    override fun getLayoutId(): Int = R.layout.acitivity_visit_detail

    override fun onRetry() {
        super.onRetry()
        requestDetailData()
    }

    companion object{
        /**
         * These keys are private, so toVisitDetail is the only shown way to fill them in.
         */
        private  val EXTRA_VISIT_ID = "extra_visit_id"
        private  val EXTRA_VISIT_CPTYPE = "extra_visit_cptype"
        private  val EXTRA_VISIT_FOLLOWCOUNT = "extra_visit_followcount"

        /**
         * Public so the detail fragments can read the model with the same key.
         */
        val EXTRA_FRAGMENT_DATA = "extra_fragment_data"

        fun toVisitDetail(context:Context,id:String,cptype:String?,followcount:Int){
            val intent = Intent(context,VisitDetailActivity::class.java)
            intent.putExtra(EXTRA_VISIT_ID,id)
            intent.putExtra(EXTRA_VISIT_CPTYPE,cptype)
            intent.putExtra(EXTRA_VISIT_FOLLOWCOUNT,followcount)
            context.startActivity(intent)
        }
    }

    // Set only when the editable (vistatus 1) fragment is shown; otherwise it stays null.
    private var nofinishFragment: VisitNoFinishEditDetailFragment? = null

    // Loading and error states are drawn over the fragment container, not the whole screen.
    override fun getStatusTargetView(): View {
        return fl_visit_detail_container
    }
    override fun initViews() {
        titleTextView.text = "拜访详情"

        requestDetailData()
    }

    private fun requestDetailData() {

        val id = intent.getStringExtra(EXTRA_VISIT_ID)
        val cptype = intent.getStringExtra(EXTRA_VISIT_CPTYPE)
        // Falls back to 0 when the extra is missing; the two string extras come back as null in
        // that case.
        val followcount = intent.getIntExtra(EXTRA_VISIT_FOLLOWCOUNT,0)

        RequestManager.submit(VisitDetailTask(this,id,cptype,followcount))
    }

    fun enterFragment(data: VisitDetailModel) {

        // replace, not add, so a second load after a retry swaps out the old fragment instead of
        // stacking another on top.
        supportFragmentManager.beginTransaction().replace(R.id.fl_visit_detail_container,initDetailFragment(data)).commit()
    }

    private fun initDetailFragment(model: VisitDetailModel): Fragment {

        val bundle = Bundle()
        bundle.putSerializable(EXTRA_FRAGMENT_DATA,model)

        // For example, vistatus 1 gives VisitNoFinishEditDetailFragment, while 0, 2 or any other
        // value gives VisitFinishedDetailFragment.
        return if (model.vistatus == 1) {
            nofinishFragment = Fragment.instantiate(this, VisitNoFinishEditDetailFragment::class.java.name,bundle) as VisitNoFinishEditDetailFragment
            nofinishFragment!!
        } else {
            Fragment.instantiate(this, VisitFinishedDetailFragment::class.java.name,bundle)
        }
    }
}
