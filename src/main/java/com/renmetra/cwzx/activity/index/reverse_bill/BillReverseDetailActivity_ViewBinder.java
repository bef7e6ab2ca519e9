/*
 * Adapts BillReverseDetailActivity to ButterKnife's ViewBinder contract: bind passes target,
 * finder and source to a new BillReverseDetailActivity_ViewBinding, returned as the Unbinder.
 */
package com.renmetra.cwzx.activity.index.reverse_bill;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BillReverseDetailActivity_ViewBinder
    implements ViewBinder<BillReverseDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, BillReverseDetailActivity target, Object source) {
    return new BillReverseDetailActivity_ViewBinding<>(target, finder, source);
  }
}
