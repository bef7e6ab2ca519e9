/*
 * Butter Knife binder that hands an OrderEvaluateActivity target to
 * OrderEvaluateActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.renmetra.cwzx.activity.mine.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderEvaluateActivity_ViewBinder implements ViewBinder<OrderEvaluateActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderEvaluateActivity target, Object source) {
    return new OrderEvaluateActivity_ViewBinding<>(target, finder, source);
  }
}
