/*
 * ButterKnife ViewBinder for ContractDetailFragment. bind hands its arguments to createBinding,
 * which returns a new ContractDetailFragment_ViewBinding built from the fragment, the finder and
 * the source object as the Unbinder.
 */
package com.renmetra.cwzx.modelxwwy.managereport.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContractDetailFragment_ViewBinder implements ViewBinder<ContractDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, ContractDetailFragment target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, ContractDetailFragment target, Object source) {
    return new ContractDetailFragment_ViewBinding<>(target, finder, source);
  }
}
