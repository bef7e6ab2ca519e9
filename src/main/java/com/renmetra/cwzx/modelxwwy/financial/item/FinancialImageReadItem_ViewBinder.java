/*
 * ButterKnife ViewBinder for FinancialImageReadItem: bind forwards to createBinding, which returns
 * a FinancialImageReadItemBinding made from the target, Finder and source.
 */
package com.renmetra.cwzx.modelxwwy.financial.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinancialImageReadItem_ViewBinder implements ViewBinder<FinancialImageReadItem> {
  @Override
  public Unbinder bind(Finder finder, FinancialImageReadItem target, Object source) {
    return createBinding(finder, target, source);
  }

  /** Creates a binding for {@code target} and {@code source}. */
  public Unbinder createBinding(Finder finder, FinancialImageReadItem target, Object source) {
    // The binding created here is the Unbinder that later releases the views.
    return new FinancialImageReadItemBinding<>(target, finder, source);
  }
}
