/*
 * Gives ButterKnife the binder for CollectMoneyFragment by wrapping target, finder and source in a
 * CollectMoneyFragmentBinder returned as the Unbinder.
 */
package com.renmetra.cwzx.modelxwwy.managechart.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectMoneyFragment_ViewBinder implements ViewBinder<CollectMoneyFragment> {
  @Override
  public Unbinder bind(Finder finder, CollectMoneyFragment target, Object source) {
    return new CollectMoneyFragmentBinder<>(target, finder, source);
  }
}
