/*
 * One row of the message detail list. bindViews binds the four text views with Butter Knife.
 * bindData fills in the creation time, type name and content from a MessageDetailListBean, and
 * shows the unread tag only for unread messages. bindViews must run before bindData, because the
 * fields stay null until they are bound.
 */
package com.renmetra.cwzx.publicmodel.message.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.publicmodel.message.bean.MessageDetailListBean;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

public class MessageDetailListItem extends BaseRecyclerItem<MessageDetailListBean> {




    @BindView(R.id.tv_msg_detail_list_content)
    TextView tvMsgDetailListContent;

    @BindView(R.id.tv_msg_detail_list_name)
    TextView tvMsgDetailListName;

    @BindView(R.id.tv_msg_detail_list_data)
    TextView tvMsgDetailListData;
    @BindView(R.id.tv_msg_unread_tag)
    TextView tvMsgUnreadTag;
    @Override
    public void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, MessageDetailListBean data, int position) {
        tvMsgDetailListData.setText(data.getCreateTime());
        tvMsgDetailListName.setText(data.getTypeName());
        tvMsgDetailListContent.setText(data.getMsgContent());
        // Both branches set the visibility, because row views are reused and must not keep the
        // last row's tag. GONE also removes the space the tag takes up.
        if (data.isIsRead()){
            tvMsgUnreadTag.setVisibility(View.GONE);
        }else {
            tvMsgUnreadTag.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.message_detail_list_item;
    }




}
