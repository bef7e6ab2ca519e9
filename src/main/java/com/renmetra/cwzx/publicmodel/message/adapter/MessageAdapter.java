/*
 * Lets MessageDetailListActivity decide, position by position, which BaseRecyclerItem draws a row.
 * getItemType asks it for the layout id to use as the view type. convert asks it again for an
 * item, attaches that item to the holder's view and binds the message.
 */
package com.renmetra.cwzx.publicmodel.message.adapter;

import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.publicmodel.message.MessageDetailListActivity;
import com.renmetra.cwzx.publicmodel.message.bean.MessageDetailListBean;
import com.renmetra.cwzx.view.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * The messages of MessageDetailListActivity; the activity picks the row item for each position.
 */
public class MessageAdapter extends BaseRecyclerAdapter<MessageDetailListBean> {
    private final MessageDetailListActivity activity;

    public MessageAdapter(MessageDetailListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, MessageDetailListBean item, int position) {
        // Asked for again at each bind rather than kept with the holder. initView must come before
        // bind.
        BaseRecyclerItem recyclerItem = activity.createItem(position);
        recyclerItem.initView(holder.itemView);
        recyclerItem.bind(holder, item, position);
    }

    @Override
    protected int getItemType(int position, MessageDetailListBean model) {
        // The row's layout is its view type.
        return activity.createItem(position).getLayoutId();
    }
}
