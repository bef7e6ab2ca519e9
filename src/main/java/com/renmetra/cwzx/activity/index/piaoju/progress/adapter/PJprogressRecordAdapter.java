/*
 * Feeds a RecyclerView with approval record entries drawn as a vertical timeline. The constructor
 * keeps the caller's list, and getItemCount reads its size. onCreateViewHolder inflates
 * item_progress_approve_record into a MyViewHolder whose views ButterKnife fills. onBindViewHolder
 * sets the connector lines for the row's place in the list and copies the entry's text fields into
 * the text views.
 */
package com.renmetra.cwzx.activity.index.piaoju.progress.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.piaoju.dao.PjProgressDetailModel;

import java.util.List;

public class PJprogressRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PjProgressDetailModel.ImgrecordBean> items;

    /**
     * The list is held by reference, not copied. The caller must pass a non-null list and call the
     * adapter's notify methods after changing it.
     */
    public PJprogressRecordAdapter(Context context, List<PjProgressDetailModel.ImgrecordBean> models) {
        super();
        this.context = context;
        this.items = models;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_progress_approve_record, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        PjProgressDetailModel.ImgrecordBean imgrecordBean = items.get(position);
        // Every branch sets both lines, because a recycled holder keeps the visibility it had for
        // its previous row. The single-item case is tested first so a lone row gets the first-row
        // look. With three items, position 0 hides the top line, position 2 hides the bottom line
        // and position 1 shows both.
        if (getItemCount() == 1) {
            viewHolder.mLineNormalTop.setVisibility(View.INVISIBLE);
            viewHolder.mLineNormalBottom.setVisibility(View.VISIBLE);
        } else if (position == getItemCount() - 1) {
            viewHolder.mLineNormalBottom.setVisibility(View.INVISIBLE);
            viewHolder.mLineNormalTop.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            viewHolder.mLineNormalTop.setVisibility(View.INVISIBLE);
            viewHolder.mLineNormalBottom.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mLineNormalTop.setVisibility(View.VISIBLE);
            viewHolder.mLineNormalBottom.setVisibility(View.VISIBLE);
        }
        viewHolder.mTvProgressName.setText(imgrecordBean.getVcurapprovetor());
        // The date must be non-null, since replace is called on it; each space becomes a line
        // break, so a value with one space shows on two lines.
        viewHolder.mTvProgressTime.setText(imgrecordBean.getDoperatedate().replace(" ", "\n"));
        viewHolder.mTvProgressState.setText(imgrecordBean.getVapproveope());
        String vapprovemsg = imgrecordBean.getVapprovemsg();
        // A null or empty message hides the detail view with GONE so it takes no space. The else
        // branch makes it visible again, because the holder may come from a row that had it
        // hidden.
        if (TextUtils.isEmpty(vapprovemsg)) {
            viewHolder.mTvProgressDetail.setVisibility(View.GONE);
        } else {
            viewHolder.mTvProgressDetail.setVisibility(View.VISIBLE);
            viewHolder.mTvProgressDetail.setText(vapprovemsg);
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * As a non-static inner class, each holder keeps a reference to the adapter. Its fields stay
     * non-private because ButterKnife's binding assigns them directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        // 第一行进度时间线视图
        @BindView(R.id.line_first_line)
        View mLineFirstLine;
        // 第一行进度小球容器
        @BindView(R.id.ll_first_ball_container)
        LinearLayout mLlFirstBallContainer;
        // 第一行进度小球视图
        @BindView(R.id.iv_first_ball)
        ImageView mIvFirstBall;
        // 普通行进度时间线上半部分视图
        @BindView(R.id.line_normal_top)
        View mLineNormalTop;
        // 普通行进度的小球容器
        @BindView(R.id.ll_normal_ball_container)
        LinearLayout mLlNormalBallContainer;
        // 普通行进度的小球视图
        @BindView(R.id.iv_normal_ball)
        ImageView mIvNormalBall;
        // 普通行进度的时间线下半部分视图
        @BindView(R.id.line_normal_bottom)
        View mLineNormalBottom;
        // 进度时间
        @BindView(R.id.tv_progress_time)
        TextView mTvProgressTime;
        // 进度名称
        @BindView(R.id.tv_progress_name)
        TextView mTvProgressName;
        // 进度状态
        @BindView(R.id.tv_progress_state)
        TextView mTvProgressState;
        // 进度详情
        @BindView(R.id.tv_progress_detail)
        TextView mTvProgressDetail;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
