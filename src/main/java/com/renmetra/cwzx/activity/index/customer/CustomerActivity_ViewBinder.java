/*
 * Links ButterKnife's bind call for CustomerActivity to a CustomerActivityUnbinder. bind delegates
 * to createUnbinder, which builds it from the target, Finder and source.
 */
package com.renmetra.cwzx.activity.index.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generic in T, so subclasses of CustomerActivity reuse this binder.
 */
public final class CustomerActivity_ViewBinder<T extends CustomerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new CustomerActivityUnbinder<>(target, finder, source);
  }
}
