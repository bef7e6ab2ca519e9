/*
 * ButterKnife ViewBinder for FinancialImageAuditingItem: bind forwards to createBinding, which
 * returns a FinancialImageAuditingItemBinding built from the target, Finder and source.
 */
package com.renmetra.cwzx.modelxwwy.financial.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinancialImageAuditingItem_ViewBinder implements ViewBinder<FinancialImageAuditingItem> {
  @Override
  public Unbinder bind(Finder finder, FinancialImageAuditingItem target, Object source) {
    return createBinding(finder, target, source);
  }

  /** Creates a binding for {@code target} and {@code source}. */
  public Unbinder createBinding(Finder finder, FinancialImageAuditingItem target, Object source) {
    // The binding returned here is the Unbinder that later releases the item's views.
    return new FinancialImageAuditingItemBinding<>(target, finder, source);
  }
}
