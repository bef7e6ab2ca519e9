/*
 * Lets ButterKnife bind SelectReceiverActivity by passing target, finder and source to a new
 * SelectReceiverActivity_ViewBinding, which it returns as the Unbinder.
 */
package com.renmetra.cwzx.activity.index.worklog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectReceiverActivity_ViewBinder implements ViewBinder<SelectReceiverActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectReceiverActivity target, Object source) {
    return new SelectReceiverActivity_ViewBinding<>(target, finder, source);
  }
}
