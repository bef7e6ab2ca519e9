/*
 * Butter Knife binder for MessageItem: bind builds a MessageItem_ViewBinding and returns it as the
 * Unbinder that releases the bound views.
 */
package com.renmetra.cwzx.publicmodel.message.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageItem_ViewBinder implements ViewBinder<MessageItem> {
  @Override
  public Unbinder bind(Finder finder, MessageItem target, Object source) {
    return new MessageItem_ViewBinding<>(target, finder, source);
  }
}
