/*
 * Fills MessageItem's fields with the views of one overview row (contact, date, icon, unread tag
 * and type name) and clears them on unbind. No listeners are set, so only the target is tracked.
 */
package com.renmetra.cwzx.publicmodel.message.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of MessageItem, as ButterKnife 8.2.1 generates it.
 */
public class MessageItem_ViewBinding<T extends MessageItem> implements Unbinder {
  protected T target;

  public MessageItem_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvMsgContact = finder.findRequiredViewAsType(source, R.id.tv_msg_contact, "field 'tvMsgContact'", TextView.class);
    target.tvMsgData = finder.findRequiredViewAsType(source, R.id.tv_msg_data, "field 'tvMsgData'", TextView.class);
    target.ivMsgIcon = finder.findRequiredViewAsType(source, R.id.iv_msg_icon, "field 'ivMsgIcon'", ImageView.class);
    // tv_msg_unread_tag is an id the detail list rows use as well; each binding looks it up in the
    // source it is given.
    target.tvMsgUnreadTag = finder.findRequiredViewAsType(source, R.id.tv_msg_unread_tag, "field 'tvMsgUnreadTag'", TextView.class);
    target.tvMsgTypeName = finder.findRequiredViewAsType(source, R.id.tv_msg_type_name, "field 'tvMsgTypeName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind rather than ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMsgContact = null;
    target.tvMsgData = null;
    target.ivMsgIcon = null;
    target.tvMsgUnreadTag = null;
    target.tvMsgTypeName = null;

    this.target = null;
  }
}
