/*
 * ButterKnife ViewBinder for ScanCustomerItem: bind delegates to createBinding, which builds a
 * ScanCustomerItemBinding from the target, Finder and source.
 */
package com.renmetra.cwzx.modelxwwy.customermanage.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanCustomerItem_ViewBinder implements ViewBinder<ScanCustomerItem> {
  @Override
  public Unbinder bind(Finder finder, ScanCustomerItem target, Object source) {
    return createBinding(finder, target, source);
  }

  /** Creates a binding for {@code target} and {@code source}. */
  public Unbinder createBinding(Finder finder, ScanCustomerItem target, Object source) {
    // This binding object is the Unbinder handed back to the caller.
    return new ScanCustomerItemBinding<>(target, finder, source);
  }
}
