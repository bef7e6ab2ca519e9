/*
 * Gives AbsBaseFragment the fragment_visit_nofinish_edit_detail layout for a visit that is not yet
 * finished. It keeps a visit model, an EditVisitPage and an expand flag like the finished-visit
 * fragment's, but onContentReady does not fill or wire any views.
 */
package com.renmetra.cwzx.modelxwwy.visit.ui.fragment

import android.os.Bundle
import android.view.View

import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseFragment
import com.renmetra.cwzx.modelxwwy.visit.EditVisitPage
import com.renmetra.cwzx.modelxwwy.visit.model.VisitDetailModel

/**
 * 未完成拜访时的详情
 */
class VisitNoFinishEditDetailFragment : AbsBaseFragment() {
    private lateinit var mVisitDetailData: VisitDetailModel
    private lateinit var mEditVisitPage: EditVisitPage
    private var isShowCorpInfo = false


    override fun onContentReady(savedInstanceState: Bundle?, contentView: View?) {
    }


    override fun getContentLayoutId(): Int {
        return R.layout.fragment_visit_nofinish_edit_detail
    }
}
