/*
 * Implements ButterKnife's ViewBinder for InvoiceMainActivity; bind delegates to createUnbinder,
 * which builds an InvoiceMainActivityUnbinder from the target, finder and source.
 */
package com.renmetra.cwzx.modelfpcy.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvoiceMainActivity_ViewBinder implements ViewBinder<InvoiceMainActivity> {
  @Override
  public Unbinder bind(Finder finder, InvoiceMainActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, InvoiceMainActivity target, Object source) {
    return new InvoiceMainActivityUnbinder<>(target, finder, source);
  }
}
