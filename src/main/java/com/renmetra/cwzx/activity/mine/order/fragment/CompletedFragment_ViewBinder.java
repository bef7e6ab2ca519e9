/*
 * Wires CompletedFragment into ButterKnife's ViewBinder interface: bind forwards finder, target
 * and source to createUnbinder, which returns a new CompletedFragmentUnbinder built from them.
 */
package com.renmetra.cwzx.activity.mine.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompletedFragment_ViewBinder implements ViewBinder<CompletedFragment> {
  @Override
  public Unbinder bind(Finder finder, CompletedFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, CompletedFragment target, Object source) {
    return new CompletedFragmentUnbinder<>(target, finder, source);
  }
}
