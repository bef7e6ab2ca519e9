/*
 * ButterKnife ViewBinder for FinancialImageItem: bind delegates to createBinding, which returns a
 * new FinancialImageItemBinding for the target and source.
 */
package com.renmetra.cwzx.modelxwwy.financial.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinancialImageItem_ViewBinder implements ViewBinder<FinancialImageItem> {
  @Override
  public Unbinder bind(Finder finder, FinancialImageItem target, Object source) {
    return createBinding(finder, target, source);
  }

  /** Creates a binding for {@code target} and {@code source}. */
  public Unbinder createBinding(Finder finder, FinancialImageItem target, Object source) {
    // The binding built here, using the Finder, is returned as the Unbinder.
    return new FinancialImageItemBinding<>(target, finder, source);
  }
}
