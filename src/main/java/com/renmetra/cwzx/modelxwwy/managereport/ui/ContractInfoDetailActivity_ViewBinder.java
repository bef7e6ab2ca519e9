/*
 * Implements ButterKnife's ViewBinder for ContractInfoDetailActivity. bind delegates to
 * createBinding, which builds a ContractInfoDetailActivity_ViewBinding from the target activity,
 * the finder and the source, and returns it as the Unbinder.
 */
package com.renmetra.cwzx.modelxwwy.managereport.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContractInfoDetailActivity_ViewBinder implements ViewBinder<ContractInfoDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ContractInfoDetailActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, ContractInfoDetailActivity target, Object source) {
    return new ContractInfoDetailActivity_ViewBinding<>(target, finder, source);
  }
}
