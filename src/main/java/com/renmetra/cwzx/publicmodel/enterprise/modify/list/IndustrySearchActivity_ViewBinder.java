/*
 * Connects ButterKnife to IndustrySearchActivity. bind creates an
 * IndustrySearchActivity_ViewBinding for the target and source, and that object serves as the
 * Unbinder.
 */
package com.renmetra.cwzx.publicmodel.enterprise.modify.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndustrySearchActivity_ViewBinder implements ViewBinder<IndustrySearchActivity> {
  @Override
  public Unbinder bind(Finder finder, IndustrySearchActivity target, Object source) {
    return new IndustrySearchActivity_ViewBinding<>(target, finder, source);
  }
}
