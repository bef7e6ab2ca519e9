/*
 * Adapts ViewBinder.bind to the progress header holder: bind casts the target to
 * OrderProgressAdapter.HeaderViewHolder, and bindHolder returns a new HeaderViewHolderBinder built
 * from the target, finder and source as the Unbinder.
 */
package com.renmetra.cwzx.activity.mine.order.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderProgressAdapter$HeaderViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindHolder(finder, (OrderProgressAdapter.HeaderViewHolder) target, source);
  }

  public Unbinder bindHolder(Finder finder, OrderProgressAdapter.HeaderViewHolder target, Object source) {
    return new HeaderViewHolderBinder<OrderProgressAdapter.HeaderViewHolder>(target, finder, source);
  }
}
