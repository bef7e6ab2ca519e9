package com.renmetra.cwzx.activity.index.piaoju.progress.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.fpcy.FpcyActivity;
import com.renmetra.cwzx.activity.index.piaoju.dao.PjProgressDetailModel;
import com.renmetra.cwzx.activity.index.piaoju.dao.ReUploadPJ;
import com.renmetra.cwzx.activity.index.piaoju.progress.adapter.HistoryGridAdapter;
import com.renmetra.cwzx.activity.index.piaoju.progress.adapter.PJprogressRecordAdapter;
import com.renmetra.cwzx.activity.index.piaoju.progress.dialog.ProgressPickerDialog;
import com.renmetra.cwzx.activity.index.piaoju.progress.task.AgreeProgressTask;
import com.renmetra.cwzx.activity.index.piaoju.progress.task.LoadProgressDetailTask;
import com.renmetra.cwzx.activity.index.piaoju.progress.task.RefuseProgressTask;
import com.renmetra.cwzx.activity.index.piaoju.upload.EditPJNewActivity;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.view.FullyLinearLayoutManager;
import com.renmetra.cwzx.view.LGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：票据处理状态 - 详情页
 */

public class PjProgressDetailActivity extends AbsBaseActivity {


    @BindView(R.id.item_uploadmsg_date)
    TextView mItemUploadmsgDate;
    @BindView(R.id.history_grideview)
    LGridView mHistoryGrideview;
    @BindView(R.id.history_state)
    TextView mHistoryState;
    @BindView(R.id.history_grideview_mny)
    TextView mHistoryGrideviewMny;
    @BindView(R.id.history_grideview_paymethod)
    TextView mHistoryGrideviewPaymethod;
    @BindView(R.id.history_grideview_memo)
    TextView mHistoryGrideviewMemo;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.recycler_view_record)
    RecyclerView mRecyclerViewRecord;
    @BindView(R.id.ll_container_record)
    LinearLayout mLlContainerRecord;
    @BindView(R.id.rl_approve_btn_container)
    RelativeLayout mRlApproveBtnContainer;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.tv_reEditPj)
    TextView mTvReEditPj;
    @BindView(R.id.rl_bottom_container)
    RelativeLayout rlBottomContainer;


    private String imageGroupId;
    private HistoryGridAdapter historyAdapter;

    private List<PjProgressDetailModel.ChildrenBean> historyList;

    private PJprogressRecordAdapter recordAdapter;
    private List<PjProgressDetailModel.ImgrecordBean> recordList;
    private ReUploadPJ reUploadPJ;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pj_progress_detail;
    }

    @Override
    public void initViews() {
        titleTv.setText("票据详情");
        rightBtn.setText("识别");
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                imageGroupId = bundle.getString("imagegroupid");
            }
        }
        showLoading();
        if (imageGroupId != null) {
            RequestManager.getInstance().execute(this, new LoadProgressDetailTask(this, false, imageGroupId));
        }
    }

    @Override
    public View getStatusTargetView() {
        return mLlContent;
    }

    public void showDetail(PjProgressDetailModel detailModel) {
        showContent();
        buildReUploadPJ(detailModel);
        refreshHistoryGrid(detailModel.getChildren());
        refreshRecordList(detailModel.getImgrecord());
        updateBottomState(detailModel);
    }

    /**
     * 将票据列表及支付方式，构建为一个可供传递以及复制的对象
     */
    private void buildReUploadPJ(PjProgressDetailModel detailModel) {
        reUploadPJ = new ReUploadPJ();
        reUploadPJ.paymethod = (detailModel.getPaymethod());
        reUploadPJ.groupkey = (detailModel.getGroupKey());
        reUploadPJ.isApprove = detailModel.getBhand().equals("0") && detailModel.getApprovemsg().equals("已驳回");
        ArrayList<Map<String, String>> list = new ArrayList<>();
        if (detailModel.getChildren() != null) {
            for (int i = 0; i < detailModel.getChildren().size(); i++) {
                PjProgressDetailModel.ChildrenBean item = detailModel.getChildren().get(i);
                Map<String, String> stringStringMap = new HashMap<>();
                stringStringMap.put("imagePath", item.getImagePath());
                stringStringMap.put("imageState", item.getImageState());
                stringStringMap.put("imageKey", item.getImageKey());
                list.add(stringStringMap);
            }
        }
        reUploadPJ.imgLists = list;
    }

    private void refreshRecordList(List<PjProgressDetailModel.ImgrecordBean> imgrecord) {
        if (recordAdapter == null) {
            recordList = new ArrayList<>();
            if (imgrecord != null) {
                recordList.addAll(imgrecord);
            }
            mRecyclerViewRecord.setLayoutManager(new FullyLinearLayoutManager(this));
            mRecyclerViewRecord.setNestedScrollingEnabled(false);
            recordAdapter = new PJprogressRecordAdapter(this, recordList);
            mRecyclerViewRecord.setAdapter(recordAdapter);
        } else {
            recordList.clear();
            if (imgrecord != null) {
                recordList.addAll(imgrecord);
            }
            recordAdapter.notifyDataSetChanged();
        }
    }

    private void refreshHistoryGrid(List<PjProgressDetailModel.ChildrenBean> children) {
        if (historyAdapter == null) {
            historyList = new ArrayList<>();
            if (children != null) {
                historyList.addAll(children);
            }
            historyAdapter = new HistoryGridAdapter(this, historyList);
            mHistoryGrideview.setAdapter(historyAdapter);
        } else {
            historyList.clear();
            if (children != null) {
                historyList.addAll(children);
            }
            historyAdapter.notifyDataSetChanged();
        }
    }

    private void updateBottomState(PjProgressDetailModel item) {
        if (item.getImgrecord() != null && item.getImgrecord().size() > 0) {
            mLlContainerRecord.setVisibility(View.VISIBLE);
        } else {
            mLlContainerRecord.setVisibility(View.GONE);
        }
        if (item.getBhand().equals("0")) {
            if (item.getApprovemsg().contains("申请人")) {
                //显示审核按钮
                rlBottomContainer.setVisibility(View.VISIBLE);
                mRlApproveBtnContainer.setVisibility(View.VISIBLE);
            } else if (item.getApprovemsg().contains("已退回") || item.getApprovemsg().contains("已驳回")) {
                //显示重新编辑按钮
                rlBottomContainer.setVisibility(View.VISIBLE);
                mTvReEditPj.setVisibility(View.VISIBLE);
            } else {
                //隐藏底部栏
                rlBottomContainer.setVisibility(View.GONE);
                rlBottomContainer.setVisibility(View.GONE);
            }
        } else {
            //隐藏底部栏
            rlBottomContainer.setVisibility(View.GONE);
            rlBottomContainer.setVisibility(View.GONE);
        }
        mHistoryGrideviewPaymethod.setText(item.getPaymethod());
        mHistoryGrideviewMny.setText(item.getMny());
        mHistoryGrideviewMemo.setText(item.getMemo());
        mItemUploadmsgDate.setText(item.getUploadtime());
        mHistoryState.setText(item.getApprovemsg());
        rightBtn.setVisibility(1 == item.getIsource() ? View.VISIBLE : View.GONE);
    }


    @OnClick({
            R.id.btn_approve_btn_agree,
            R.id.btn_approve_btn_refuse, R.id.tv_reEditPj, R.id.rightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_approve_btn_agree:
                agreeAction();
                break;
            case R.id.btn_approve_btn_refuse:
                refuseAction();
                break;
            case R.id.rightBtn:
                FpcyActivity.start(this, imageGroupId);
                break;
            case R.id.tv_reEditPj:
                reEditAction();
                break;
        }
    }

    private void reEditAction() {
        Intent intent = new Intent(this, EditPJNewActivity.class);
        intent.putExtra("reupload_pj", reUploadPJ);
        intent.putExtra("extra_edit_page_state", 4);
        startActivityForResult(intent, 200);
    }

    private void agreeAction() {
        RequestManager.getInstance().execute(this, new AgreeProgressTask(this, imageGroupId));
    }

    private void refuseAction() {
        showRefuseDialog();
    }

    private void showRefuseDialog() {
        ProgressPickerDialog dialog = new ProgressPickerDialog(this);
        dialog.build().setPickerListener(new ProgressPickerDialog.PickerListener() {
            @Override
            public void onConfirm(String value) {
                RequestManager.getInstance()
                        .execute(PjProgressDetailActivity.this, new RefuseProgressTask(PjProgressDetailActivity.this, imageGroupId, value));
            }

            @Override
            public void onPositioned(int[] location) {

            }
        }).showDialog();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 200) {
            if (imageGroupId != null) {
                RequestManager.getInstance().execute(this, new LoadProgressDetailTask(this, true, imageGroupId));
                EventBusHelper.post(3003);
            }
        }
    }

    public void showEmptyState(String emptyData) {
        showStatusWithMessage(R.drawable.empty_pj_default, emptyData);
        showEmpty();
    }

    public static void start(Context context, String imageGroupId) {
        Intent starter = new Intent(context, PjProgressDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imagegroupid", imageGroupId);
        bundle.putString("fromw", "notice");
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

}
