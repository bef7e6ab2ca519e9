/*
 * Wires MoneyBackFragment into ButterKnife's ViewBinder interface: bind forwards finder, target
 * and source to createUnbinder, which returns a new MoneyBackFragmentUnbinder built from them.
 */
package com.renmetra.cwzx.activity.mine.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoneyBackFragment_ViewBinder implements ViewBinder<MoneyBackFragment> {
  @Override
  public Unbinder bind(Finder finder, MoneyBackFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MoneyBackFragment target, Object source) {
    return new MoneyBackFragmentUnbinder<>(target, finder, source);
  }
}
