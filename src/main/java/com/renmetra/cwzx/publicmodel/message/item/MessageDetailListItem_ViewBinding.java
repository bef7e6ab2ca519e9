/*
 * Puts the four text views of a plain message row into MessageDetailListItem's fields and nulls
 * them on unbind. With no click wiring, it keeps no views of its own, only the target.
 */
package com.renmetra.cwzx.publicmodel.message.item;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of MessageDetailListItem, as ButterKnife 8.2.1 generates it.
 */
public class MessageDetailListItem_ViewBinding<T extends MessageDetailListItem> implements Unbinder {
  protected T target;

  public MessageDetailListItem_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvMsgDetailListContent = finder.findRequiredViewAsType(source, R.id.tv_msg_detail_list_content, "field 'tvMsgDetailListContent'", TextView.class);
    target.tvMsgDetailListName = finder.findRequiredViewAsType(source, R.id.tv_msg_detail_list_name, "field 'tvMsgDetailListName'", TextView.class);
    target.tvMsgDetailListData = finder.findRequiredViewAsType(source, R.id.tv_msg_detail_list_data, "field 'tvMsgDetailListData'", TextView.class);
    // Every id here also appears in the picture row's binding, which adds iv_msg_detail_list. A
    // layout missing any of these four fails at bind time.
    target.tvMsgUnreadTag = finder.findRequiredViewAsType(source, R.id.tv_msg_unread_tag, "field 'tvMsgUnreadTag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMsgDetailListContent = null;
    target.tvMsgDetailListName = null;
    target.tvMsgDetailListData = null;
    target.tvMsgUnreadTag = null;

    this.target = null;
  }
}
