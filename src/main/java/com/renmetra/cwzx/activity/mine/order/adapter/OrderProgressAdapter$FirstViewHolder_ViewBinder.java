/*
 * Adapts ViewBinder.bind to the first-step progress holder: bind casts the target to
 * OrderProgressAdapter.FirstViewHolder, and bindHolder returns a new FirstViewHolderBinder built
 * from the target, finder and source as the Unbinder.
 */
package com.renmetra.cwzx.activity.mine.order.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderProgressAdapter$FirstViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindHolder(finder, (OrderProgressAdapter.FirstViewHolder) target, source);
  }

  public Unbinder bindHolder(Finder finder, OrderProgressAdapter.FirstViewHolder target, Object source) {
    return new FirstViewHolderBinder<OrderProgressAdapter.FirstViewHolder>(target, finder, source);
  }
}
