/*
 * Gives ButterKnife a binder that builds an OrderDetailActicity_ViewBinding from the target,
 * finder and source.
 */
package com.renmetra.cwzx.publicmodel.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailActicity_ViewBinder implements ViewBinder<OrderDetailActicity> {
  @Override
  public Unbinder bind(Finder finder, OrderDetailActicity target, Object source) {
    return new OrderDetailActicity_ViewBinding<>(target, finder, source);
  }
}
