/*
 * Stores the content, name, date, unread tag and picture views of a message row in
 * MessageDetailListItemType's fields and nulls them on unbind. It binds no clicks.
 */
package com.renmetra.cwzx.publicmodel.message.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of MessageDetailListItemType, as ButterKnife 8.2.1 generates it.
 */
public class MessageDetailListItemType_ViewBinding<T extends MessageDetailListItemType> implements Unbinder {
  protected T target;

  public MessageDetailListItemType_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvMsgDetailListContent = finder.findRequiredViewAsType(source, R.id.tv_msg_detail_list_content, "field 'tvMsgDetailListContent'", TextView.class);
    target.tvMsgDetailListName = finder.findRequiredViewAsType(source, R.id.tv_msg_detail_list_name, "field 'tvMsgDetailListName'", TextView.class);
    target.tvMsgDetailListData = finder.findRequiredViewAsType(source, R.id.tv_msg_detail_list_data, "field 'tvMsgDetailListData'", TextView.class);
    target.tvMsgUnreadTag = finder.findRequiredViewAsType(source, R.id.tv_msg_unread_tag, "field 'tvMsgUnreadTag'", TextView.class);
    // The one view that MessageDetailListItem_ViewBinding lacks. Both bindings read the same four
    // text ids, so the two row layouts must share them.
    target.ivMsgDetailList = finder.findRequiredViewAsType(source, R.id.iv_msg_detail_list, "field 'ivMsgDetailList'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run once per binding; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMsgDetailListContent = null;
    target.tvMsgDetailListName = null;
    target.tvMsgDetailListData = null;
    target.tvMsgUnreadTag = null;
    target.ivMsgDetailList = null;

    this.target = null;
  }
}
