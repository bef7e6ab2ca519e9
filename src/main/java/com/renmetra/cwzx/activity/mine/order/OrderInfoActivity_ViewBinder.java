/*
 * Butter Knife binder for OrderInfoActivity: bind delegates to bindTarget, which returns an
 * OrderInfoActivityUnbinder built from the target, finder and source, so binding and later
 * unbinding go through that one object.
 */
package com.renmetra.cwzx.activity.mine.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class OrderInfoActivity_ViewBinder implements ViewBinder<OrderInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderInfoActivity target, Object source) {
    return bindTarget(finder, target, source);
  }

  public Unbinder bindTarget(Finder finder, OrderInfoActivity target, Object source) {
    return new OrderInfoActivityUnbinder<>(target, finder, source);
  }
}
