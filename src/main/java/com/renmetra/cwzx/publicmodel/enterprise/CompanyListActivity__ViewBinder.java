/*
 * Supplies ButterKnife's binding for CompanyListActivity_ by creating a CompanyListActivityBinder
 * with the target, finder and source.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyListActivity__ViewBinder implements ViewBinder<CompanyListActivity_> {
  @Override
  public Unbinder bind(Finder finder, CompanyListActivity_ target, Object source) {
    return new CompanyListActivityBinder<>(target, finder, source);
  }
}
