/*
 * Butter Knife binder for MessageDetailListItem: bind builds a MessageDetailListItem_ViewBinding
 * and returns it as the Unbinder that releases the bound views.
 */
package com.renmetra.cwzx.publicmodel.message.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDetailListItem_ViewBinder implements ViewBinder<MessageDetailListItem> {
  @Override
  public Unbinder bind(Finder finder, MessageDetailListItem target, Object source) {
    return new MessageDetailListItem_ViewBinding<>(target, finder, source);
  }
}
