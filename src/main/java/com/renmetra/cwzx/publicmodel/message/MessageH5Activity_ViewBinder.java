/*
 * Butter Knife binder for MessageH5Activity: bind builds a MessageH5Activity_ViewBinding, and the
 * caller uses the returned Unbinder to release the bound views.
 */
package com.renmetra.cwzx.publicmodel.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageH5Activity_ViewBinder implements ViewBinder<MessageH5Activity> {
  @Override
  public Unbinder bind(Finder finder, MessageH5Activity target, Object source) {
    return new MessageH5Activity_ViewBinding<>(target, finder, source);
  }
}
