/*
 * Hands view binding for a MessageDetailActivity to a MessageDetailUnbinder built from the target,
 * finder and source; the returned Unbinder releases those bindings.
 */
package com.renmetra.cwzx.publicmodel.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDetailActivity_ViewBinder implements ViewBinder<MessageDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageDetailActivity target, Object source) {
    return new MessageDetailUnbinder<>(target, finder, source);
  }
}
