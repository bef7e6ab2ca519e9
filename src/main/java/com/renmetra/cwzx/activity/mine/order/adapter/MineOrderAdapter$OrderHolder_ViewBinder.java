/*
 * Adapts the untyped ViewBinder.bind call to the order row holder: bind casts the target to
 * MineOrderAdapter.OrderHolder, and bindHolder returns a new OrderHolderBinder built from the
 * target, finder and source as the Unbinder.
 */
package com.renmetra.cwzx.activity.mine.order.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineOrderAdapter$OrderHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindHolder(finder, (MineOrderAdapter.OrderHolder) target, source);
  }

  public Unbinder bindHolder(Finder finder, MineOrderAdapter.OrderHolder target, Object source) {
    return new OrderHolderBinder<MineOrderAdapter.OrderHolder>(target, finder, source);
  }
}
