/*
 * Connects CustomerItem to ButterKnife by creating its CustomerItem_ViewBinding, whose Unbinder
 * the caller keeps to release the bound views.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerItem_ViewBinder implements ViewBinder<CustomerItem> {
  @Override
  public Unbinder bind(Finder finder, CustomerItem target, Object source) {
    return bindItem(finder, target, source);
  }

  /**
   * bind delegates here, so both entry points give the same CustomerItem_ViewBinding result.
   */
  public Unbinder bindItem(Finder finder, CustomerItem target, Object source) {
    return new CustomerItem_ViewBinding<>(target, finder, source);
  }
}
