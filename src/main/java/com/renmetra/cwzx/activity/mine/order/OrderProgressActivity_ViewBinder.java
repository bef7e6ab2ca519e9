/*
 * Butter Knife binder for OrderProgressActivity: bind delegates to bindTarget, which wraps the
 * target, finder and source in an OrderProgressActivityUnbinder that is returned to the caller.
 */
package com.renmetra.cwzx.activity.mine.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class OrderProgressActivity_ViewBinder implements ViewBinder<OrderProgressActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderProgressActivity target, Object source) {
    return bindTarget(finder, target, source);
  }

  public Unbinder bindTarget(Finder finder, OrderProgressActivity target, Object source) {
    return new OrderProgressActivityUnbinder<>(target, finder, source);
  }
}
