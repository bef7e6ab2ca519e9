/*
 * Hands view binding for a MessageActivity to a MessageActivityUnbinder built from the target,
 * finder and source; the returned Unbinder releases those bindings.
 */
package com.renmetra.cwzx.publicmodel.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageActivity_ViewBinder implements ViewBinder<MessageActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageActivity target, Object source) {
    return new MessageActivityUnbinder<>(target, finder, source);
  }
}
