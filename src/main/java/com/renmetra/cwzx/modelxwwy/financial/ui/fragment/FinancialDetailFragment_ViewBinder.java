/*
 * Connects ButterKnife to FinancialDetailFragment: bind passes target, finder and source to
 * FinancialDetailFragment_ViewBinding and returns it as the Unbinder.
 */
package com.renmetra.cwzx.modelxwwy.financial.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinancialDetailFragment_ViewBinder implements ViewBinder<FinancialDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, FinancialDetailFragment target, Object source) {
    return new FinancialDetailFragment_ViewBinding<>(target, finder, source);
  }
}
