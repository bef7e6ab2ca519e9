package com.renmetra.cwzx.activity.index.piaoju.progress.list;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.piaoju.dao.PjProgressListModel;
import com.renmetra.cwzx.activity.index.piaoju.progress.dialog.ProgressPickerDialog;
import com.renmetra.cwzx.activity.index.piaoju.progress.task.RefuseProgressTask;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

public class PjProgressListItem extends BaseRecyclerItem<PjProgressListModel> {


    @BindView(R.id.item_uploadmsg_pic)
    ImageView itemUploadmsgPic;
    @BindView(R.id.item_uploadmsg_paymethod)
    TextView itemUploadmsgPaymethod;
    @BindView(R.id.item_uploadmsg_date)
    TextView itemUploadmsgDate;
    @BindView(R.id.item_uploadmsg_imgcounts)
    TextView itemUploadmsgImgcounts;
    @BindView(R.id.item_uploadmsg_approvestate)
    TextView itemUploadmsgApprovestate;
    @BindView(R.id.item_uploadmsg_money)
    TextView itemUploadmsgMoney;
    @BindView(R.id.item_uploadmsg_zy)
    TextView itemUploadmsgZy;

    private PjProgressListFragment fragment;

    public PjProgressListItem(PjProgressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pj_progress_;
    }

    @Override
    public void bindView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void bindData(RecyclerViewHolder holder, PjProgressListModel model, int position) {
        Glide.with(fragment).load(AppConfig.IMAGE_BASE_URL + model.getReviewpath()).centerCrop().placeholder(R.drawable.upload_history_zwf).into(itemUploadmsgPic);
        itemUploadmsgPaymethod.setText(extractValue(model.getPaymethod()));
        itemUploadmsgImgcounts.setText("共：" + model.getImgcounts() + "张");
        itemUploadmsgApprovestate.setText(model.getApprovemsg());
        itemUploadmsgDate.setText(model.getUploadtime());
    }

    private void showPickerDialog(PjProgressListModel model, View view) {
        int[] location = new int[2];
        if (fragment.getRecyclerView() != null) {
            view.getLocationOnScreen(location);
        }
        new ProgressPickerDialog(fragment.getActivity()).build().setPickerListener(new ProgressPickerDialog.PickerListener() {
            @Override
            public void onConfirm(String value) {
                if (fragment.getRecyclerView() != null) {
                    RequestManager.getInstance()
                            .execute(fragment.getContext(), new RefuseProgressTask(fragment, model.getImagegroupid(), value));
                }
            }

            @Override
            public void onPositioned(int[] position) {
                int y = view.getHeight();
                // 调整为在全屏幕中恰好出现
                fragment.getRecyclerView().smoothScrollBy(0, location[1] + y - position[1]);
            }
        }).showDialog();
    }

    private String extractValue(String paymethod) {
        if (TextUtils.isEmpty(paymethod)) {
            paymethod = "";
        } else if (paymethod.contains("：")) {
            String[] split = paymethod.split("：");
            if (split.length == 2) {
                paymethod = split[1];
            } else {
                paymethod = "";
            }
        }
        return paymethod;
    }
}
