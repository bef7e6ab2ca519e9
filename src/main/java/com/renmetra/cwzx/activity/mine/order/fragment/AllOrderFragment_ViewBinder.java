/*
 * Wires AllOrderFragment into ButterKnife's ViewBinder interface: bind passes finder, target and
 * source straight to createUnbinder, which returns a new AllOrderFragmentUnbinder for them.
 */
package com.renmetra.cwzx.activity.mine.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllOrderFragment_ViewBinder implements ViewBinder<AllOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, AllOrderFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, AllOrderFragment target, Object source) {
    return new AllOrderFragmentUnbinder<>(target, finder, source);
  }
}
