/*
 * Adapts ViewBinder.bind to the normal-step progress holder: bind casts the target to
 * OrderProgressAdapter.NormalViewHolder, and bindHolder returns a new NormalViewHolderBinder built
 * from the target, finder and source as the Unbinder.
 */
package com.renmetra.cwzx.activity.mine.order.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderProgressAdapter$NormalViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindHolder(finder, (OrderProgressAdapter.NormalViewHolder) target, source);
  }

  public Unbinder bindHolder(Finder finder, OrderProgressAdapter.NormalViewHolder target, Object source) {
    return new NormalViewHolderBinder<OrderProgressAdapter.NormalViewHolder>(target, finder, source);
  }
}
