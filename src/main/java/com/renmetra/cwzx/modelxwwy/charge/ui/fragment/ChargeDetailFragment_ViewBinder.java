/*
 * Binds a ChargeDetailFragment. bind passes straight to createUnbinder, which builds a
 * ChargeDetailFragmentUnbinder from the same target, finder and source and returns it as the
 * Unbinder.
 */
package com.renmetra.cwzx.modelxwwy.charge.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChargeDetailFragment_ViewBinder implements ViewBinder<ChargeDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, ChargeDetailFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ChargeDetailFragment target, Object source) {
    return new ChargeDetailFragmentUnbinder<>(target, finder, source);
  }
}
