/*
 * Shows the details of a finished visit from a VisitDetailModel passed in the fragment arguments.
 * onContentReady reads the model and makes the company title row toggle the company details. It
 * then fills the main fields, the first sign-in record with its photos, and the history list,
 * which a VisitRecordListDetailFragment shows in a child container. Sections whose data is empty
 * are hidden rather than left blank. isShowCorpInfo is the only state kept between calls; it
 * tracks whether the company details are expanded.
 */
package com.renmetra.cwzx.modelxwwy.visit.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.index.piaoju.upload.LookPictureActivity
import com.renmetra.cwzx.base.AbsBaseFragment
import com.renmetra.cwzx.network.http.core.ImageUrlBuilder
import com.renmetra.cwzx.modelxwwy.visit.model.VisitDetailModel
import com.renmetra.cwzx.modelxwwy.visit.model.VisitRecordModel
import com.renmetra.cwzx.modelxwwy.visit.model.VisitSignModel
import com.renmetra.cwzx.modelxwwy.visit.ui.VisitDetailActivity
import com.renmetra.cwzx.util.ArrowAnimator
import com.renmetra.cwzx.view.ManyTextView

/**
 * 已完成拜访时的详情
 */
class VisitFinishedDetailFragment : AbsBaseFragment() {

    /**
     * Starts false, so the first tap on the company title runs the expand branch of
     * toggleCorpContainer.
     */
    private var isShowCorpInfo = false


    override fun onContentReady(savedInstanceState: Bundle?, contentView: View?) {
        setState(3)

        // Whoever creates this fragment must store the model as a Serializable under
        // VisitDetailActivity.EXTRA_FRAGMENT_DATA; a missing argument bundle throws here.
        val visitDetailData: VisitDetailModel = arguments!!.getSerializable(VisitDetailActivity.EXTRA_FRAGMENT_DATA) as VisitDetailModel


        view!!.findViewById<LinearLayout>(R.id.ll_detail_corp_title_container).setOnClickListener {
            toggleCorpContainer()
        }

        //顶部基本信息
        setMainInfo(visitDetailData)
        //拜访记录
        setVisitRecord(visitDetailData.signinfo)
        //历史拜访记录
        setOtherVisitRecord(visitDetailData.historyinfo)
    }

    private fun setMainInfo(visitDetailData: VisitDetailModel) {
        val rootView = view!!
        rootView.findViewById<TextView>(R.id.tvVisitDetailCorpName).text = visitDetailData.uname
        rootView.findViewById<TextView>(R.id.tvVisitDetailContractName).text = visitDetailData.l2
        rootView.findViewById<TextView>(R.id.tvVisitDetailPhone).text = visitDetailData.p1
        rootView.findViewById<TextView>(R.id.tvVisitDetailPlanTime).text = visitDetailData.ptime
        rootView.findViewById<TextView>(R.id.tvVisitDetailCorpAddr).text = visitDetailData.postadd

        rootView.findViewById<TextView>(R.id.tvVisitDetailContent).text = visitDetailData.vmatter
        rootView.findViewById<TextView>(R.id.tvVisitDetailMode).text = visitDetailData.vismodenm
        rootView.findViewById<TextView>(R.id.tvVisitDetailCategory).text = visitDetailData.vcustypename
        rootView.findViewById<ManyTextView>(R.id.tvVisitDetailReback).text = visitDetailData.vfback
        rootView.findViewById<TextView>(R.id.tvVisitDetailActualTime).text = visitDetailData.vtime
        rootView.findViewById<TextView>(R.id.tvVisitDetailLocation).text = visitDetailData.address

        // Optional rows are hidden when their value is null or empty. The other fields are set as
        // they are, even when blank.
        if (visitDetailData.vcustypename.isNullOrEmpty()) {
            rootView.findViewById<LinearLayout>(R.id.llVisitDetailCategoryContainer).visibility = View.GONE
        }

        if (visitDetailData.address.isNullOrEmpty()) {
            rootView.findViewById<LinearLayout>(R.id.llVisitDetailLocationContainer).visibility = View.GONE
        }
    }

    private fun setOtherVisitRecord(recordList: ArrayList<VisitRecordModel>?) {
        // With no history, the whole history section is hidden and no child fragment is created.
        if (recordList.isNullOrEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.llVisitDetailOtherRecordContainer).visibility = View.GONE
            return
        }

        view!!.findViewById<LinearLayout>(R.id.llVisitDetailOtherRecordContainer).visibility = View.VISIBLE

        val dataBudle = Bundle().apply {
            putSerializable(VisitRecordListDetailFragment.EXTRA_LIST_DATA, recordList)
        }
        val fragment = Fragment.instantiate(context, VisitRecordListDetailFragment::class.java.name, dataBudle)

        // Because this uses replace, calling it again swaps out any list already in the frame
        // instead of stacking a second one.
        childFragmentManager.beginTransaction().replace(R.id.flVisitDetailOtherRecordContent, fragment).commit()
    }


    private fun setVisitRecord(recordList: ArrayList<VisitSignModel>?) {

        // Only the first sign-in entry is shown; later entries in the list are ignored.
        if (recordList.isNullOrEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.llVisitDetailRecordContainer).visibility = View.GONE
            return
        }

        view!!.findViewById<LinearLayout>(R.id.llVisitDetailRecordContainer).visibility = View.VISIBLE

        view!!.findViewById<TextView>(R.id.tvVisitDetailRecordAddr).text = recordList[0].qdwz
        view!!.findViewById<TextView>(R.id.tvVisitDetailRecordContent).text = recordList[0].memo

        addImageToGroup(view!!.findViewById(R.id.llVisitDetailRecordImgContainer), recordList[0].bodys)
    }


    private fun toggleCorpContainer() {
        val rootView = view!!
        val ivArrow = rootView.findViewById<ImageView>(R.id.iv_detail_arrow)
        val infoContainer = rootView.findViewById<LinearLayout>(R.id.ll_detail_corp_content_container)

        // The arrow and the container follow the current flag, and the flag is then inverted so
        // the next tap does the opposite.
        if (isShowCorpInfo) {
            ArrowAnimator.collapse(ivArrow)
            infoContainer.visibility = View.GONE
        } else {
            ArrowAnimator.expand(ivArrow)
            infoContainer.visibility = View.VISIBLE
        }

        isShowCorpInfo = !isShowCorpInfo
    }


    /**
     * 加载拜访图片
     */
    private fun addImageToGroup(container: LinearLayout, dataList: List<String>?) {
        if (dataList == null || dataList.isEmpty()) {
            container.visibility = View.GONE
            return
        } else {
            container.visibility = View.VISIBLE
        }


        // The ImageView children already in the layout are reused, so at most childCount images
        // appear, and every child must be an ImageView or the cast fails. For example, with 3
        // children and 2 paths, indices 0 and 1 load images and index 2 is hidden; a 4th path
        // would never be shown.
        val childCount = container.childCount
        for (index in 0 until childCount) {
            val imageView = container.getChildAt(index) as ImageView

            if (index > dataList.size - 1) {
                imageView.visibility = View.GONE
                continue
            } else {
                imageView.visibility = View.VISIBLE
            }

            // ImageUrlBuilder turns each path into a full URL, and the gray drawable shows while
            // the image loads and when it fails.
            Glide.with(this)
                    .load(ImageUrlBuilder.getImageUrl(dataList[index]))
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.bg_image_gray)
                    .error(R.drawable.bg_image_gray)
                    .into(imageView)

            // The viewer gets every image URL plus the tapped index, so it opens on that picture
            // and can page through the rest.
            imageView.setOnClickListener {
                LookPictureActivity.start(context, dataList.map {
                    ImageUrlBuilder.getImageUrl(it)
                } as ArrayList<String>, index)
            }
        }
    }


    /**
     * All the view ids looked up above must exist in this layout.
     */
    override fun getContentLayoutId(): Int {
        return R.layout.fragment_visit_finished_detail
    }
}
