/*
 * Implements ButterKnife's ViewBinder for TaxRequestListActivity. Both methods end in one call
 * that passes the target, finder and source to a new TaxRequestListBinding and returns it as the
 * Unbinder.
 */
package com.renmetra.cwzx.activity.index.tax_req;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaxRequestListActivity_ViewBinder implements ViewBinder<TaxRequestListActivity> {
  @Override
  public Unbinder bind(Finder finder, TaxRequestListActivity target, Object source) {
    return bindTaxRequestListActivity(finder, target, source);
  }

  public Unbinder bindTaxRequestListActivity(Finder finder, TaxRequestListActivity target,
      Object source) {
    return new TaxRequestListBinding<>(target, finder, source);
  }
}
