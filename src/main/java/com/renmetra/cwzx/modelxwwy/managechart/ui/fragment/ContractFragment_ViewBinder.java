/*
 * Gives ButterKnife the binder for ContractFragment by wrapping target, finder and source in a
 * ContractFragmentBinder returned as the Unbinder.
 */
package com.renmetra.cwzx.modelxwwy.managechart.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContractFragment_ViewBinder implements ViewBinder<ContractFragment> {
  @Override
  public Unbinder bind(Finder finder, ContractFragment target, Object source) {
    return new ContractFragmentBinder<>(target, finder, source);
  }
}
