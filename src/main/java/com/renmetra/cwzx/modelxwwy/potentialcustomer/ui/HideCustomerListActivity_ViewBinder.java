/*
 * ButterKnife binder for HideCustomerListActivity: bind passes straight to bindActivity, which
 * creates a HideCustomerListActivityUnbinder for target, finder and source.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HideCustomerListActivity_ViewBinder implements ViewBinder<HideCustomerListActivity> {
  @Override
  public Unbinder bind(Finder finder, HideCustomerListActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, HideCustomerListActivity target, Object source) {
    return new HideCustomerListActivityUnbinder<>(target, finder, source);
  }
}
