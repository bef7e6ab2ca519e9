/*
 * One row of the message summary list. bindData sets the content, the creation time formatted by
 * DateUtils.formatDate, and the unread tag. setTypeIcon then picks an icon and a type name from
 * the sysType code. The type-name view is set through the field, not through a parameter, so
 * bindViews must have bound it before bindData runs.
 */
package com.renmetra.cwzx.publicmodel.message.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.publicmodel.message.bean.MessageBean;
import com.renmetra.cwzx.util.DateUtils;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

public class MessageItem extends BaseRecyclerItem<MessageBean> {


    @BindView(R.id.tv_msg_contact)
    TextView tvMsgContact;

    @BindView(R.id.tv_msg_data)
    TextView tvMsgData;

    @BindView(R.id.iv_msg_icon)
    ImageView ivMsgIcon;

    @BindView(R.id.tv_msg_unread_tag)
    TextView tvMsgUnreadTag;

    @BindView(R.id.tv_msg_type_name)
    TextView tvMsgTypeName;

    @Override
    public void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, MessageBean data, int position) {
        tvMsgContact.setText(data.getMsgContent());
        tvMsgData.setText(DateUtils.formatDate(data.getCreateTime()));
        setTypeIcon(data.getSysType(),ivMsgIcon);

        // Only a count of exactly 0 hides the tag. Any other value, negative numbers included,
        // shows it. For example, 3 unread gives VISIBLE and 0 gives GONE.
        if (data.getUnReadCount()==0){
            tvMsgUnreadTag.setVisibility(View.GONE);
        }else {
            tvMsgUnreadTag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_item;
    }


    /**
     * Uses the same five codes as the title switch in MessageH5Activity. An unknown code leaves
     * both the icon and the name unchanged. A null sysType throws NullPointerException in the
     * switch.
     */
    private void setTypeIcon(String sysType, ImageView ivMsgIcon) {

        switch (sysType){
            case "PJ"://票据业务
                ivMsgIcon.setImageResource(R.drawable.ico_pjyw);
                tvMsgTypeName.setText("票据业务");
                break;
            case "CS"://财税业务
                ivMsgIcon.setImageResource(R.drawable.ico_csyw);
                tvMsgTypeName.setText("财税业务");

                break;
            case "QF"://企业服务
                ivMsgIcon.setImageResource(R.drawable.ico_qyfw);
                tvMsgTypeName.setText("企业服务");

                break;
            case "ActAnn"://活动公告
                ivMsgIcon.setImageResource(R.drawable.ico_hdgg);
                tvMsgTypeName.setText("活动公告");

                break;
            case "SysAnn"://系统消息
                ivMsgIcon.setImageResource(R.drawable.ico_xtxx);
                tvMsgTypeName.setText("系统消息");

                break;
        }
    }
}
