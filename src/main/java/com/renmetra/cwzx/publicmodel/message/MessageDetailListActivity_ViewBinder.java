/*
 * Hands view binding for a MessageDetailListActivity to a MessageDetailListUnbinder built from the
 * target, finder and source; the returned Unbinder releases those bindings.
 */
package com.renmetra.cwzx.publicmodel.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDetailListActivity_ViewBinder implements ViewBinder<MessageDetailListActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageDetailListActivity target, Object source) {
    return new MessageDetailListUnbinder<>(target, finder, source);
  }
}
