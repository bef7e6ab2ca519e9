/*
 * Adapts BillReverseListActivity to ButterKnife's ViewBinder contract: bind passes target, finder
 * and source to a new BillReverseListActivity_ViewBinding, returned as the Unbinder.
 */
package com.renmetra.cwzx.activity.index.reverse_bill;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BillReverseListActivity_ViewBinder
    implements ViewBinder<BillReverseListActivity> {
  @Override
  public Unbinder bind(Finder finder, BillReverseListActivity target, Object source) {
    return new BillReverseListActivity_ViewBinding<>(target, finder, source);
  }
}
