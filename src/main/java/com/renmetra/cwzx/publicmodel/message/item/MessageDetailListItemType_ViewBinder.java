/*
 * Butter Knife binder for MessageDetailListItemType: bind builds a
 * MessageDetailListItemType_ViewBinding and returns it as the Unbinder that releases the bound
 * views.
 */
package com.renmetra.cwzx.publicmodel.message.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDetailListItemType_ViewBinder implements ViewBinder<MessageDetailListItemType> {
  @Override
  public Unbinder bind(Finder finder, MessageDetailListItemType target, Object source) {
    return new MessageDetailListItemType_ViewBinding<>(target, finder, source);
  }
}
