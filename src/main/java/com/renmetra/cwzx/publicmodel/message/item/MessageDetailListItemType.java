/*
 * One row of the message detail list, with an image. bindData logs the bean as JSON, fills in the
 * time, type name, content and unread tag as the plain detail row does, and then loads the image
 * URL from the bean's extras into the image view with ImageLoader. bindViews must run first so the
 * bound fields are set.
 */
package com.renmetra.cwzx.publicmodel.message.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.publicmodel.message.bean.MessageDetailListBean;
import com.renmetra.cwzx.util.ImageLoader;
import com.renmetra.cwzx.util.log.Logger;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;
import com.google.gson.Gson;

public class MessageDetailListItemType extends BaseRecyclerItem<MessageDetailListBean> {




    @BindView(R.id.tv_msg_detail_list_content)
    TextView tvMsgDetailListContent;

    @BindView(R.id.tv_msg_detail_list_name)
    TextView tvMsgDetailListName;

    @BindView(R.id.tv_msg_detail_list_data)
    TextView tvMsgDetailListData;
    @BindView(R.id.tv_msg_unread_tag)
    TextView tvMsgUnreadTag;
    @BindView(R.id.iv_msg_detail_list)
    ImageView ivMsgDetailList;
    @Override
    public void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, MessageDetailListBean data, int position) {
        // Logs the whole bean, turned into JSON by Gson, under the tag "DMZ".
        Logger.log("DMZ",new Gson().toJson(data));
        tvMsgDetailListData.setText(data.getCreateTime());
        tvMsgDetailListName.setText(data.getTypeName());
        tvMsgDetailListContent.setText(data.getMsgContent());
        if (data.isIsRead()){
            tvMsgUnreadTag.setVisibility(View.GONE);
        }else {
            tvMsgUnreadTag.setVisibility(View.VISIBLE);
        }

        // With null extras, or an image URL that is null or empty (TextUtils.isEmpty checks both),
        // nothing is loaded and the image view is left as it is.
        if (data.getExtras() ==null){

        }else if (!TextUtils.isEmpty(data.getExtras().getImagesUrl())){
            Logger.log("DMZ",data.getExtras().getImagesUrl());
            // btn_gray_normal is passed for both color arguments of the image loader.
            ImageLoader.getInstance().load(data.getExtras().getImagesUrl(),ivMsgDetailList
                    ,R.color.btn_gray_normal,R.color.btn_gray_normal);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.message_detail_list_item_;
    }




}
