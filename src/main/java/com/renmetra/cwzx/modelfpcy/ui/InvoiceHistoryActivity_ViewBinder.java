/*
 * Implements ButterKnife's ViewBinder for InvoiceHistoryActivity; bind delegates to
 * createUnbinder, which builds an InvoiceHistoryActivityUnbinder from the target, finder and
 * source.
 */
package com.renmetra.cwzx.modelfpcy.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvoiceHistoryActivity_ViewBinder implements ViewBinder<InvoiceHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, InvoiceHistoryActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, InvoiceHistoryActivity target, Object source) {
    return new InvoiceHistoryActivityUnbinder<>(target, finder, source);
  }
}
